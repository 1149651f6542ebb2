/*
 * Keeps one shared session store: the login token, a user id and the signed-in user sit in one
 * private SharedPreferences file, while friends, users by id and groups by id are held in memory.
 * Every getter follows one rule: it answers from memory and starts an HttpUtils request only when
 * refresh is set, or when nothing is cached and a callback is waiting. The value returned is
 * whatever was cached before that request. Successful replies pass through cacheUser and
 * cacheGroup, which also feed RongIM, and clearToken resets the file and the memory together.
 */
package com.norratec.ytb.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.ResultFriendList;
import com.norratec.ytb.android.pojo.ResultGroupInfo;
import com.norratec.ytb.android.pojo.ResultNewFriend;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import okhttp3.Call;

/**
 * Session state and cached server data. The login token, the user id and the current user live in
 * SharedPreferences; friends, users and groups are cached in memory. A getter answers from the
 * cache at once; with refresh, or when nothing is cached, it asks the server and hands the answer
 * to the callback (on the main thread).
 */
public class DataManager {

    /**
     * Name of the preferences file; the three keys below are the only ones written here, so
     * clearing the file drops all of them.
     */
    private static final String PREFS = "ytb_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER = "user";

    private static DataManager sInstance;

    private final Gson mGson = new Gson();
    /**
     * The signed-in user; null until it is saved or first read back from the stored JSON by
     * getUserInfo.
     */
    private UserInfo mUserInfo;
    /**
     * null means the list was never loaded, unlike an empty list, which a successful fetch can
     * produce; getFriendList decides whether to fetch on that difference.
     */
    private List<UserInfo> mFriendList;
    /**
     * Users by user id; filled only through cacheUser, from the current user, friend lists,
     * lookups by id and group members.
     */
    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, GroupInfo> mGroups = new HashMap<>();

    /**
     * onResponse may run synchronously inside the getter when the cache answers; otherwise it runs
     * when the request completes.
     */
    public interface OnGetInfoCallBack<T> {
        void onResponse(T t);

        void onError(Exception e);
    }

    public static synchronized DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * Goes through the application context, so any Activity or Service context opens the same
     * file.
     */
    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String readToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /** Logs the session out: the token, the user and every cache are dropped. */
    public void clearToken(Context context) {
        // clear removes the token, the stored user id and the user JSON at once; the memory is
        // reset too, so getUserInfo cannot answer with the old user.
        prefs(context).edit().clear().apply();
        mUserInfo = null;
        mFriendList = null;
        mUsers.clear();
        mGroups.clear();
    }

    public String readShanLiLangUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, null);
    }

    public void saveShanLiLangUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    /** The signed-in user's id. */
    public String getUserId(Context context) {
        // With refresh false and no callback nothing is fetched; only memory or the stored JSON is
        // read, and if neither has a user the separately stored id, possibly null, is returned.
        UserInfo user = getUserInfo(context, false, null);
        return user != null ? user.getUserId() : readShanLiLangUserId(context);
    }

    public void saveUserInfo(Context context, UserInfo userInfo) {
        mUserInfo = userInfo;
        prefs(context).edit().putString(KEY_USER, mGson.toJson(userInfo)).apply();
        cacheUser(userInfo);
    }

    /**
     * Returns at once with what is known, possibly null or stale. Example: memory empty, JSON
     * stored, refresh false, callback given: the JSON is parsed, no request is made, and the
     * callback gets that user immediately.
     */
    public UserInfo getUserInfo(final Context context, boolean refresh, final OnGetInfoCallBack<UserInfo> callBack) {
        if (mUserInfo == null) {
            String json = prefs(context).getString(KEY_USER, null);
            if (json != null) {
                mUserInfo = mGson.fromJson(json, UserInfo.class);
            }
        }
        // Without refresh and without a callback nothing is fetched, which keeps getUserId
        // offline.
        if (refresh || (mUserInfo == null && callBack != null)) {
            HttpUtils.get(context, Consts.GET_USER_INFO_PATH, new HttpUtils.ResultCallback<ResultUserInfo>() {
                @Override
                public void onError(Call call, Exception e) {
                    if (callBack != null) callBack.onError(e);
                }

                @Override
                public void onResponse(Call call, ResultUserInfo response) {
                    // A success with no data counts as an error, so mUserInfo is never replaced by
                    // null here.
                    if (response.isSuccessful() && response.getData() != null) {
                        saveUserInfo(context, response.getData());
                        if (callBack != null) callBack.onResponse(mUserInfo);
                    } else if (callBack != null) {
                        callBack.onError(new Exception(response.getError()));
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onResponse(mUserInfo);
        }
        return mUserInfo;
    }

    /** The friends; never null. The last flag asks for friends only (always so here). */
    public List<UserInfo> getFriendList(final Context context, boolean refresh, final OnGetInfoCallBack<List<UserInfo>> callBack, boolean onlyFriends) {
        // Fetches on refresh, or when the list was never loaded and a callback waits; otherwise a
        // callback gets the loaded list, which is never null on that branch.
        if (refresh || (mFriendList == null && callBack != null)) {
            HttpUtils.get(context, Consts.GET_FRIEND_LIST_PATH, new HttpUtils.ResultCallback<ResultFriendList>() {
                @Override
                public void onError(Call call, Exception e) {
                    if (callBack != null) callBack.onError(e);
                }

                @Override
                public void onResponse(Call call, ResultFriendList response) {
                    if (response.isSuccessful()) {
                        // null data on success becomes an empty list, so later calls treat the
                        // list as loaded and do not fetch again.
                        mFriendList = response.getData() != null ? response.getData() : new ArrayList<UserInfo>();
                        // Each friend also enters the per-id cache and the IM kit, replacing any
                        // earlier entry for that id.
                        for (UserInfo user : mFriendList) {
                            cacheUser(user);
                        }
                        if (callBack != null) callBack.onResponse(mFriendList);
                    } else if (callBack != null) {
                        callBack.onError(new Exception(response.getError()));
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onResponse(mFriendList);
        }
        // The empty list handed out when nothing is loaded is not stored, so adding to it changes
        // nothing.
        return mFriendList != null ? mFriendList : new ArrayList<UserInfo>();
    }

    public boolean isMyFriend(Context context, String userId) {
        // Reads only the loaded list and makes no request; if friends were never fetched the
        // answer is false.
        for (UserInfo user : getFriendList(context, false, null, true)) {
            if (user.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public void getNewFriendList(Context context, boolean refresh, final OnGetInfoCallBack<List<ResultNewFriend.NewFriendItem>> callBack) {
        // Always requests; the result goes only to the callback and is not cached.
        HttpUtils.get(context, Consts.GET_NEW_FRIEND_LIST_PATH, new HttpUtils.ResultCallback<ResultNewFriend>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, ResultNewFriend response) {
                if (callBack == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onResponse(response.getData() != null ? response.getData() : new ArrayList<ResultNewFriend.NewFriendItem>());
                } else {
                    callBack.onError(new Exception(response.getError()));
                }
            }
        });
    }

    public UserInfo getUserInfoById(Context context, String userId, boolean refresh, final OnGetInfoCallBack<UserInfo> callBack) {
        // null when this id was never cached; that null is also what the method returns.
        UserInfo cached = mUsers.get(userId);
        // Fetches on refresh, or on a miss with a callback waiting; otherwise the callback gets
        // the cached user, which is non-null on that branch.
        if (refresh || (cached == null && callBack != null)) {
            HttpUtils.get(context, Consts.GET_USER_INFO_BY_ID_PATH, new HttpUtils.RequestParams("userId", userId),
                    new HttpUtils.ResultCallback<ResultUserInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack != null) callBack.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, ResultUserInfo response) {
                            if (response.isSuccessful() && response.getData() != null) {
                                cacheUser(response.getData());
                                if (callBack != null) callBack.onResponse(response.getData());
                            } else if (callBack != null) {
                                callBack.onError(new Exception(response.getError()));
                            }
                        }
                    });
        } else if (callBack != null) {
            callBack.onResponse(cached);
        }
        return cached;
    }

    public GroupInfo getGroupInfo(Context context, String groupId, boolean refresh, final OnGetInfoCallBack<GroupInfo> callBack) {
        GroupInfo cached = mGroups.get(groupId);
        // Same rule as for users: the request runs on refresh or on a miss with a callback, and
        // the cached group is returned even while it runs.
        if (refresh || (cached == null && callBack != null)) {
            HttpUtils.get(context, Consts.GET_GROUP_DETAIL_PATH, new HttpUtils.RequestParams("groupId", groupId),
                    new HttpUtils.ResultCallback<ResultGroupInfo>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (callBack != null) callBack.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, ResultGroupInfo response) {
                            if (response.isSuccessful() && response.getData() != null) {
                                // cacheGroup also stores the members, so later getUserInfoById
                                // calls for them answer from memory.
                                cacheGroup(response.getData());
                                if (callBack != null) callBack.onResponse(response.getData());
                            } else if (callBack != null) {
                                callBack.onError(new Exception(response.getError()));
                            }
                        }
                    });
        } else if (callBack != null) {
            callBack.onResponse(cached);
        }
        return cached;
    }

    /** The members of a group, from the group's detail. */
    public List<UserInfo> getGroupUserInfo(Context context, String groupId, boolean refresh, final OnGetInfoCallBack<List<UserInfo>> callBack) {
        // A null callback passes through as null, so without refresh no request is made and only
        // the cached group's members come back.
        GroupInfo group = getGroupInfo(context, groupId, refresh, callBack == null ? null : new OnGetInfoCallBack<GroupInfo>() {
            @Override
            public void onResponse(GroupInfo groupInfo) {
                callBack.onResponse(groupInfo == null || groupInfo.getMembers() == null ? new ArrayList<UserInfo>() : groupInfo.getMembers());
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(e);
            }
        });
        // Empty until the group is cached; a request started above does not change this return
        // value.
        return group == null || group.getMembers() == null ? new ArrayList<UserInfo>() : group.getMembers();
    }

    /**
     * Members already known by id keep their entry, so a copy from a friend list or an id lookup
     * is not replaced by the member copy.
     */
    private void cacheGroup(GroupInfo group) {
        mGroups.put(group.getGroupId(), group);
        if (group.getMembers() != null) {
            for (UserInfo member : group.getMembers()) {
                if (!mUsers.containsKey(member.getUserId())) {
                    cacheUser(member);
                }
            }
        }
    }

    /** Keeps a user and hands name and avatar to the IM kit, which shows them in chats. */
    private void cacheUser(UserInfo user) {
        if (user == null || user.getUserId() == null) {
            return;
        }
        mUsers.put(user.getUserId(), user);
        // The note name wins when set: note "Team lead" and nickname "lead01" show as "Team lead";
        // an empty or null note falls back to the nickname.
        String name = TextUtils.isEmpty(user.getNoteName()) ? user.getNickName() : user.getNoteName();
        Uri portrait = user.getHeadPortrait() == null ? null : Uri.parse(user.getHeadPortrait());
        // The IM kit takes its own UserInfo type, built from the id, the chosen name and the
        // avatar Uri.
        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUserId(), name, portrait));
    }
}

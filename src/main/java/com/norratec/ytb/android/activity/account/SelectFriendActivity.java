/*
 * A pick list shared by several group screens. onCreate builds mList from the intent or from
 * DataManager's friends and hands the same list to SelectAdapter, so taps toggle items in place
 * and only need notifyDataSetChanged. The complete tap turns the picked ids into one RequestGroup.
 * The static postGroup runs the request with its own loading dialog and closes the calling
 * activity on success; ManageActivity calls it as well. SelectAdapter and showName also serve
 * other screens.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultGroupInfo;
import com.norratec.ytb.android.pojo.SortSelectFriend;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.Call;

/**
 * Picks friends or members: "type" 1 starts a group with the picks and opens its chat, 3 adds them to
 * group "id", 2 removes them from it. "friends_list" holds the rows (locked rows keep their mark), else
 * the friends are listed. RESULT_OK once the server has done it.
 */
public class SelectFriendActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_friends)
    ListView lvFriends;

    /**
     * 1, 2 or another value, read once in onCreate. It picks the title, which rows count as picked
     * and the request path.
     */
    private int mType;
    private List<SortSelectFriend> mList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        ButterKnife.bind(this);
        // A missing "type" extra means 1, so the screen starts a new group.
        mType = getIntent().getIntExtra("type", 1);
        mList = (List<SortSelectFriend>) getIntent().getSerializableExtra("friends_list");
        // Without a passed list, each friend becomes a new SortSelectFriend that is left unpicked.
        if (mList == null) {
            mList = new ArrayList<>();
            for (UserInfo user : DataManager.getInstance().getFriendList(this, false, null, true)) {
                SortSelectFriend friend = new SortSelectFriend();
                friend.setUserInfo(user);
                mList.add(friend);
            }
        }
        // Any type other than 1 or 2, not only 3, gets the add title and later the add path.
        tvTitle.setText(mType == 1 ? "发起群聊" : mType == 2 ? "删除成员" : "添加成员");
        final SelectAdapter adapter = new SelectAdapter(this, mList, true);
        lvFriends.setAdapter(adapter);
        lvFriends.setOnItemClickListener((parent, view, position, id) -> {
            SortSelectFriend friend = mList.get(position);
            // Locked rows ignore taps, so their mark stays as it was passed in.
            if (friend.isCanSelect()) {
                friend.setSelected(!friend.isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llyt_back) {
            finish();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (SortSelectFriend friend : mList) {
            // For type 1 every picked row counts, locked ones included. For types 2 and 3 only
            // unlocked picked rows count, so marks on locked rows never reach the request.
            if (friend.isSelected() && (mType == 1 || friend.isCanSelect())) {
                ids.append(ids.length() == 0 ? "" : ",").append(friend.getUserInfo().getUserId());
            }
        }
        // An empty pick stops here with a toast and no request, e.g. when only locked rows are
        // picked for a removal.
        if (ids.length() == 0) {
            ToastUtils.showShort(this, mType == 2 ? "请选择要删除的成员" : "请选择好友");
            return;
        }
        RequestGroup req = new RequestGroup(this);
        // The group id always comes from the "id" extra, whatever the type.
        req.setGroupId(getIntent().getStringExtra("id"));
        req.setUserIds(ids.toString());
        // Only type 1 asks postGroup to open the new group's chat.
        postGroup(this, mType == 1 ? Consts.CREATE_GROUP_PATH : mType == 2 ? Consts.REMOVE_GROUP_MEMBERS_PATH : Consts.ADD_GROUP_MEMBERS_PATH, req, mType == 1);
    }

    /** Sends a group change; on success opens the group's chat if asked, then RESULT_OK and closes. */
    public static void postGroup(final BaseActivity activity, String url, RequestGroup req, final boolean openChat) {
        // A new dialog is made for each call, so callers need no dialog of their own.
        final MaterialDialog dlg = CustomDialog.loading(activity, "提交中...");
        dlg.show();
        HttpUtils.postJson(url, req, new HttpUtils.ResultCallback<ResultGroupInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(activity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultGroupInfo result) {
                // A failed response is reported and leaves the activity open, with no result set.
                if (!result.isSuccessful()) {
                    ResultBase.handleError(activity, result);
                    return;
                }
                // The chat is opened with the id and name from the server's response.
                if (openChat) {
                    RongIM.getInstance().startGroupChat(activity, result.getData().getGroupId(), result.getData().getGroupName());
                }
                activity.setResult(RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFinish() {
                // The dialog is closed here only, so it goes away after an error as well as after
                // a response.
                dlg.dismiss();
            }
        });
    }

    /**
     * Shows the first non-empty of note name, group nickname and nickname. TextUtils.isEmpty
     * treats null and "" alike, e.g. note "" with group nickname "A" gives "A".
     */
    public static String showName(UserInfo user) {
        return !TextUtils.isEmpty(user.getNoteName()) ? user.getNoteName()
                : !TextUtils.isEmpty(user.getNickNameInGroup()) ? user.getNickNameInGroup() : user.getNickName();
    }

    /** Rows of avatar and name, with a check box (disabled on locked rows) when checkable. */
    public static class SelectAdapter extends BaseAdapter {
        private final Context mContext;
        /**
         * The caller's list itself, not a copy, so the caller's changes show after
         * notifyDataSetChanged.
         */
        private final List<SortSelectFriend> mList;
        private final boolean mCheckable;

        public SelectAdapter(Context context, List<SortSelectFriend> list, boolean checkable) {
            mContext = context;
            mList = list;
            mCheckable = checkable;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position and has no link to the user id.
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // A recycled row keeps its old state, so each property below is set on every call.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.itemlist_select_member, parent, false);
            }
            SortSelectFriend item = mList.get(pos);
            CheckBox cb = view.findViewById(R.id.cb_select);
            // With mCheckable false the box is hidden but still gets the item's state.
            cb.setVisibility(mCheckable ? View.VISIBLE : View.GONE);
            cb.setChecked(item.isSelected());
            // Locked rows show their mark in a disabled box.
            cb.setEnabled(item.isCanSelect());
            BitmapUtils.displayAvatar(mContext, item.getUserInfo().getHeadPortrait(), (ImageView) view.findViewById(R.id.riv_avatar));
            ((TextView) view.findViewById(R.id.tv_name)).setText(showName(item.getUserInfo()));
            return view;
        }
    }
}

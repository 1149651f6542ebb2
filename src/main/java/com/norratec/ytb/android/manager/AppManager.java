/*
 * A singleton for app-wide jobs. handlerQRResult parses a scanned text as a ytb URI, looks up the
 * named user or group through DataManager, and opens the matching screen from the lookup's
 * callback. Quiet hours are stored as two strings in a private preferences file. An object-store
 * client is built on request from Consts, and checkUpdate compares the server's version code with
 * the installed one. Lookup failures in the scan paths are reported by Callback.
 */
package com.norratec.ytb.android.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.norratec.ytb.android.activity.account.ContactInfoActivity;
import com.norratec.ytb.android.activity.conversion.JoinGroupByQrActivity;
import com.norratec.ytb.android.activity.conversion.transfer.TransferActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUpdate;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.SystemUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.io.IOException;

import okhttp3.Call;

/**
 * App-wide jobs: scanned codes, quiet hours, the object-store client and the update check.
 * The codes the app makes and reads: ytb://user/&lt;userId&gt;, ytb://group/&lt;groupId&gt; and
 * ytb://receipt/&lt;userId&gt;?money=&lt;cents&gt;&amp;remark=&lt;text&gt; (money optional).
 */
public class AppManager {

    /**
     * A single private preferences file holds both quiet-hour bounds.
     */
    private static final String PREFS = "ytb_settings";
    private static final String KEY_MUTE_START = "mute_start_time";
    private static final String KEY_MUTE_END = "mute_end_time";
    private static final String OSS_ACCESS_KEY_ID = "ytb-oss-key";
    private static final String OSS_ACCESS_KEY_SECRET = "ytb-oss-secret";

    /**
     * Created lazily on first use; getInstance is synchronized, so concurrent first calls still
     * create only one instance.
     */
    private static AppManager sInstance;

    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    /** Opens what a scanned code names: a user's card, a group to join or a payment to a receipt code. */
    public void handlerQRResult(final Activity activity, String text) {
        // The text is trimmed before parsing, and null text takes the same unrecognized path as
        // any other bad code.
        Uri uri = text == null ? null : Uri.parse(text.trim());
        final String id = uri == null ? null : uri.getLastPathSegment();
        // A wrong scheme or a missing id stops here with a toast, before any lookup runs.
        if (uri == null || !"ytb".equals(uri.getScheme()) || TextUtils.isEmpty(id)) {
            ToastUtils.showShort(activity, "无法识别的二维码");
            return;
        }
        // The host names the kind of code; any other host gets the same toast as an unreadable
        // code.
        switch (uri.getHost()) {
            case "user":
                // The card data is built inside the callback, so the contact page opens only after
                // the user lookup succeeds.
                DataManager.getInstance().getUserInfoById(activity, id, true, new Callback<UserInfo>(activity) {
                    @Override
                    public void onResponse(UserInfo user) {
                        UserInfoBrief brief = new UserInfoBrief();
                        brief.setUserId(user.getUserId());
                        brief.setShowName(showName(user));
                        brief.setHeadPortrait(user.getHeadPortrait());
                        activity.startActivity(new Intent(activity, ContactInfoActivity.class)
                                .putExtra(ContactInfoActivity.USER_INFO_BRIEF, brief));
                    }
                });
                break;
            case "group":
                DataManager.getInstance().getGroupInfo(activity, id, true, new Callback<GroupInfo>(activity) {
                    @Override
                    public void onResponse(GroupInfo group) {
                        activity.startActivity(new Intent(activity, JoinGroupByQrActivity.class)
                                .putExtra(JoinGroupByQrActivity.GROUP_INFO, group));
                    }
                });
                break;
            case "receipt":
                String money = uri.getQueryParameter("money");
                // Money is in cents and must be all digits: "500" gives 500 cents (5.00 yuan),
                // while a missing value, "5.00" or "-5" gives 0.
                final long cents = TextUtils.isEmpty(money) || !TextUtils.isDigitsOnly(money) ? 0 : Long.parseLong(money);
                DataManager.getInstance().getUserInfoById(activity, id, true, new Callback<UserInfo>(activity) {
                    @Override
                    public void onResponse(UserInfo user) {
                        // The payment screen opens as a code payment to the looked-up user, with
                        // the amount taken from the code.
                        activity.startActivity(new Intent(activity, TransferActivity.class)
                                .putExtra(TransferActivity.TO_USER_ID, user.getUserId())
                                .putExtra(TransferActivity.TO_USER_AVATAR, user.getHeadPortrait())
                                .putExtra(TransferActivity.TO_USER_SHOW_NAME, showName(user))
                                .putExtra(TransferActivity.IS_QR_TRANSFER, true)
                                .putExtra(TransferActivity.TR_MONEY, cents));
                    }
                });
                break;
            default:
                ToastUtils.showShort(activity, "无法识别的二维码");
        }
    }

    /**
     * A contact's note name wins whenever it is non-null; otherwise the nickname is shown.
     */
    private static String showName(UserInfo user) {
        return user.getNoteName() == null ? user.getNickName() : user.getNoteName();
    }

    /** A lookup's failure is told to the user: the server's reason, or a network problem. */
    public abstract static class Callback<T> implements DataManager.OnGetInfoCallBack<T> {
        private final Context mContext;

        public Callback(Context context) {
            mContext = context;
        }

        @Override
        public void onError(Exception e) {
            // An IOException, or an error without a message, shows the network text; any other
            // error shows its own message.
            ToastUtils.showShort(mContext, e instanceof IOException || e.getMessage() == null ? "当前网络不佳" : e.getMessage());
        }
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getMuteStartTime(Context context) {
        return prefs(context).getString(KEY_MUTE_START, null);
    }

    public String getMuteEndTime(Context context) {
        return prefs(context).getString(KEY_MUTE_END, null);
    }

    /**
     * Both bounds are written in one edit. apply updates the in-memory values at once and writes
     * to disk in the background, and a null bound removes its key.
     */
    public void setMuteTime(Context context, String startTime, String endTime) {
        prefs(context).edit().putString(KEY_MUTE_START, startTime).putString(KEY_MUTE_END, endTime).apply();
    }

    /**
     * A client for the object store at Consts.OSS_ENDPOINT's scheme, host and port. For an IP host
     * (and no Host header set) the SDK addresses objects path-style (host/bucket/key).
     */
    public OSS getOssObject(Context context) {
        // getPort returns -1 when the endpoint names no port, so ":port" is added only when one is
        // present; the endpoint's path is not passed on.
        Uri endpoint = Uri.parse(Consts.OSS_ENDPOINT);
        String host = endpoint.getPort() == -1 ? endpoint.getHost() : endpoint.getHost() + ":" + endpoint.getPort();
        ClientConfiguration conf = new ClientConfiguration();
        // The application context keeps the client from holding on to an activity, and a new
        // client is built on every call.
        return new OSSClient(context.getApplicationContext(), endpoint.getScheme() + "://" + host,
                new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET), conf);
    }

    /** Asks the server for the latest version; offers its download when newer, else (if showResult) says so. */
    public void checkUpdate(final Activity activity, final boolean showResult) {
        // With showResult false the check is silent except for the update offer: failures and an
        // up-to-date result show nothing.
        HttpUtils.get(activity, Consts.UPDATE_APP, new HttpUtils.ResultCallback<ResultUpdate>() {
            @Override
            public void onError(Call call, Exception e) {
                if (showResult) {
                    ToastUtils.showShort(activity, "当前网络不佳");
                }
            }

            @Override
            public void onResponse(Call call, ResultUpdate result) {
                if (!result.isSuccessful()) {
                    if (showResult) {
                        ResultBase.handleError(activity, result);
                    }
                } else if (result.getData().getVersionCode() > SystemUtils.getAppVersionCode(activity)) {
                    final String url = result.getData().getDownloadUrl();
                    // The download address is opened with ACTION_VIEW, so another app handles it.
                    CustomDialog.alert(activity, "发现新版本，是否下载更新？", "更新", "取消",
                            (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))).show();
                } else if (showResult) {
                    ToastUtils.showShort(activity, "已是最新版本");
                }
            }
        });
    }
}

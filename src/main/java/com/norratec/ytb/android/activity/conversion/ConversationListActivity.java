/*
 * Routes the user when the conversation-list entry point is opened, either from a link whose
 * scheme is "rong" or by tapping a message while the app is in the background. When the IM
 * connection has to be made, enterActivity checks for a stored login, shows the loading dialog and
 * hands off to reconnect. The reconnect callback opens MainActivity on success or LoginActivity on
 * error. Without a stored login, enterActivity goes straight to LoginActivity. Each path that
 * starts another screen also finishes this one, so it does not stay on the back stack.
 */
package com.norratec.ytb.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ConversationListActivity extends BaseActivity {


    private MaterialDialog mDialogLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialogLoading = CustomDialog.loading(this);

        Intent intent = getIntent();

        // getData() is dereferenced without a check, so the launching intent must carry a URI. For
        // a "rong" link whose push value is anything other than "true", neither inner step runs.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("push") != null) {

            //push为true时，直接连接融云服务器
            if (intent.getData().getQueryParameter("push").equals("true")) {
                enterActivity();
            }

        } else {
            //程序切到后台，收到消息后点击进入,会执行这里
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                enterActivity();
            } else {
                startActivity(new Intent(ConversationListActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    private void enterActivity() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo(mActivity,false,null);
        String token = DataManager.getInstance().readToken(mActivity);
        // Both the session token and the cached user info must be present, but the token is only
        // checked here: the connection itself uses the user's separate IM token.
        if (token != null&&userInfo!=null) {
            // Checking isShowing keeps a dialog that is already visible from being shown again.
            if (mDialogLoading != null && !mDialogLoading.isShowing()) {
                mDialogLoading.show();
            }
            reconnect(userInfo.getImToken());
        } else {
            startActivity(new Intent(ConversationListActivity.this, LoginActivity.class));
            finish();
        }
    }
    private void reconnect(String imToken) {
        // Both result callbacks dismiss the loading dialog before starting the next screen and
        // finishing, so it is not left showing over the closing activity.
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String s) {
                if (mDialogLoading != null) {
                    mDialogLoading.dismiss();
                }
                startActivity(new Intent(ConversationListActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                // Without a connection the user signs in again.
                if (mDialogLoading != null) {
                    mDialogLoading.dismiss();
                }
                startActivity(new Intent(ConversationListActivity.this, LoginActivity.class));
                finish();
            }


        });
    }
}

/*
 * Signs a user in by phone and password in two steps. login checks the input and posts it, and on
 * success stores the returned user, token and user id through DataManager. rcLogin then connects
 * the RongIM client with the returned IM token. The one loading dialog made in onCreate is shown
 * before the request and stays up across both steps. It is dismissed on each failure path and when
 * the IM connection succeeds.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.RegexUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

/**
 * 登录。"NeedCloseAll"（默认true）时登录后关闭其他界面并打开首页，否则回到调用的界面。
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    /**
     * Created once in onCreate and reused for every attempt, so each path that shows it must also
     * dismiss it.
     */
    private MaterialDialog mDlgLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mDlgLogin = CustomDialog.loading(this, "登录中...");
    }

    /**
     * The binder passes the tapped view, so switching on its id picks the action.
     */
    @OnClick({R.id.llyt_back, R.id.tv_login, R.id.tv_register, R.id.tv_forgot_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
            case R.id.tv_forgot_pwd:
                startActivity(new Intent(mActivity, ForgotLoginPwdActivity.class));
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed, so surrounding spaces never count toward the length check or
        // reach the server.
        String phone = edtPhone.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        if (!RegexUtils.isMobilePhoneNumber(phone)) {
            ToastUtils.showShort(mActivity, "手机号格式不正确");
            return;
        }
        // Beyond trimming, the only password rule is a length of at least 6. For example " 12345 "
        // trims to 5 characters and is rejected before any request is made.
        if (pwd.length() < 6) {
            ToastUtils.showShort(mActivity, "密码格式不正确");
            return;
        }
        mDlgLogin.show();
        RequestAccount request = new RequestAccount(mActivity);
        request.setMobilePhone(phone);
        // The request carries the FileUtils.MD5 value of the password rather than the typed text.
        request.setPassword(FileUtils.MD5(pwd));
        HttpUtils.postJson(Consts.LOGIN_PATH, request, new HttpUtils.ResultCallback<ResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                mDlgLogin.dismiss();
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultUserInfo response) {
                // The user data is saved before the IM connect. If the IM step then fails, the
                // user, token and id stay stored while this screen stays open.
                if (response.isSuccessful()) {
                    UserInfo user = response.getData();
                    DataManager.getInstance().saveUserInfo(mActivity, user);
                    DataManager.getInstance().saveToken(mActivity, user.getToken());
                    DataManager.getInstance().saveShanLiLangUserId(mActivity, user.getUserId());
                    // The dialog is left showing here; rcLogin dismisses it once the IM connection
                    // succeeds or fails.
                    rcLogin(user.getImToken());
                } else {
                    mDlgLogin.dismiss();
                    ResultBase.handleError(mActivity, response);
                }
            }
        });
    }

    /**
     * 融云登录
     */
    private void rcLogin(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                mDlgLogin.dismiss();
                // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK removes every existing
                // activity of the task, so MainActivity becomes the only screen.
                if (getIntent().getBooleanExtra("NeedCloseAll", true)) {
                    startActivity(new Intent(mActivity, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // A caller that passed false gets RESULT_OK and sees its own screen again
                    // after finish.
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                mDlgLogin.dismiss();
                // The incorrect-token code gets its own message; any other code is shown by its
                // enum name.
                ToastUtils.showShort(mActivity, connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                        ? "Token错误" : connectionErrorCode.toString());
            }

            // Required by the callback interface; nothing happens when the local database opens.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }
}

/*
 * Lets the user set a new login password: both entries are checked locally, then the MD5 of the
 * password is posted together with a guid and a token taken from the launching intent. Clicking
 * complete runs inputCheck first, which stores the trimmed password in mStrNewPwd. Only then does
 * it run setPwd, which reads that field, so calling setPwd without inputCheck would send a stale
 * or null value. On success the activity returns result code 21 with the intent it was started
 * with. Cancel just finishes without setting a result.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestSetPassword;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

public class SetLoginPwdActivity extends BaseActivity {

    /**
     * Intent extra key for the guid sent as the request's disposable guid.
     */
    public static final String GUID = "guid";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_new_pwd_again)
    EditText edtNewPwdAgain;

    private String mStrNewPwd;

    /**
     * Loading dialog built once in init, shown when submitting and dismissed in the request's
     * onFinish callback.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
    }

    private boolean inputCheck() {
        mStrNewPwd = edtNewPwd.getText().toString().trim();
        final String strNewPwdAgain = edtNewPwdAgain.getText().toString().trim();
        // Length is measured after trimming, so "  12345 " is five characters and shows the format
        // toast, while six or more characters pass.
        if (mStrNewPwd.length() < 6) {
            ToastUtils.showShort(mActivity, "密码格式不正确");
            return false;
        }
        // This runs only after the length check, so a short password reports the format error even
        // if the two entries also differ.
        if (!mStrNewPwd.equals(strNewPwdAgain)) {
            ToastUtils.showShort(mActivity, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    private void setPwd() {
        mDlgSubmit.show();
        final RequestSetPassword setPassword = new RequestSetPassword(mActivity);
        setPassword.setDisposableGuid(getIntent().getStringExtra(GUID));
        // The password is sent through FileUtils.MD5 rather than as typed.
        setPassword.setNewPassword(FileUtils.MD5(mStrNewPwd));
        setPassword.setToken(getIntent().getStringExtra("token"));
        HttpUtils.postJson(Consts.SET_NEW_LOGIN_PWD_PATH, setPassword, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShort(mActivity, "密码设置成功");
                    // The result reuses the launching intent and puts its own "user" extra back
                    // into it, so the caller gets its original extras back as well.
                    final Intent intent = getIntent();
                    final UserInfo user = (UserInfo) intent.getSerializableExtra("user");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user",user);
                    intent.putExtras(bundle);
                    // Hand the user back to the caller with result code 21
                    setResult(21, intent);
                    finish();
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                if (inputCheck()) {
                    setPwd();
                }
                break;
        }
    }
}

/*
 * Resets the payment password with two server calls that share one submit helper. tv_get_code asks
 * the server to send a code to the logged-in user's phone. Once a code is typed, tv_next opens
 * PayPwdActivity for the new password. When that screen returns result code 16, onActivityResult
 * sends the typed code and the MD5 of the new password to the reset endpoint. The sent argument of
 * submit tells the two calls apart: non-null means the code request, and null means the reset,
 * which closes the screen on success.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 忘记支付密码：验证码发到登录手机号，新密码在 PayPwdActivity 输入两次，服务器核对验证码后重置
 */
public class ForgotPayPwdActivity extends BaseActivity {
    /**
     * Request code that links PayPwdActivity's result back to this screen.
     */
    private static final int REQ_NEW_PWD = 1;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private String mStrPhone;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pay_pwd);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        // The phone number comes from the cached user info, and it is also the number the code
        // request sends.
        mStrPhone = DataManager.getInstance().getUserInfo(mActivity, false, null).getMobilePhone();
        tvPhone.setText("验证码将发送至 " + FormatString.hidePhoneNumber(mStrPhone));
    }

    @OnClick({R.id.llyt_back, R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_get_code:
                RequestAccount request = new RequestAccount(mActivity);
                request.setMobilePhone(mStrPhone);
                // The button stays disabled until this request's onFinish, so no second code
                // request can start while one is in flight.
                tvGetCode.setEnabled(false);
                submit(Consts.SEND_VER_CODE_PATH, request, "验证码已发送");
                break;
            case R.id.tv_next:
                // Only emptiness is checked here. The code is not sent to the server until the
                // reset.
                if (TextUtils.isEmpty(edtVerifyCode.getText().toString().trim())) {
                    ToastUtils.showShort(mActivity, "请输入验证码");
                } else {
                    startActivityForResult(new Intent(mActivity, PayPwdActivity.class), REQ_NEW_PWD);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the one from backing out of PayPwdActivity, leaves this
        // screen open and sends nothing.
        if (requestCode == REQ_NEW_PWD && resultCode == 16) {
            RequestAccount request = new RequestAccount(mActivity);
            request.setVerificationCode(edtVerifyCode.getText().toString().trim());
            // Only the code and the hashed new password are set on this request.
            request.setNewPassword(FileUtils.MD5(data.getStringExtra(PayPwdActivity.PWD)));
            mDlgSubmit.show();
            submit(Consts.RESET_PAY_PWD_PATH, request, null);
        }
    }

    private void submit(String url, RequestAccount request, final String sent) {
        HttpUtils.postJson(url, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (!response.isSuccessful()) {
                    ResultBase.handleError(mActivity, response);
                } else if (sent != null) {
                    ToastUtils.showShort(mActivity, sent);
                } else {
                    ToastUtils.showShort(mActivity, "支付密码重置成功");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // onFinish serves both calls. Dismissing the dialog also runs for the code
                // request, which never showed it, and re-enabling tvGetCode also runs after the
                // reset.
                mDlgSubmit.dismiss();
                tvGetCode.setEnabled(true);
            }
        });
    }
}

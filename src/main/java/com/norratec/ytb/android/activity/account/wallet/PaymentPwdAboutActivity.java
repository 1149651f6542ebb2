/*
 * Runs three payment-password flows, chosen by the OptionType extra, and all of them post through
 * submit, which shows a loading dialog and runs a success Runnable. SET skips the grid and goes
 * straight to PayPwdActivity for a new password. CHANGE and CHECK first take the current password
 * in the grid and check it with the server through checkPwd. After that check, CHECK returns at
 * once, while CHANGE remembers the old password and then opens PayPwdActivity. onActivityResult
 * then posts the new password, plus the old one for CHANGE, to the set or modify endpoint.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.account.SetSafeQuestionActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 支付密码：SET 设置（注册后接着设置安全问题），CHANGE 验证原密码后修改，CHECK 验证后把密码以"pwd"返回。
 */
public class PaymentPwdAboutActivity extends BaseActivity {
    /**
     * Passed in the intent under PayPwdActivity.OPTION_TYPE. It decides the title, whether the
     * grid is used, and which endpoint receives the new password.
     */
    public enum OptionType {
        SET, CHANGE, CHECK
    }

    private static final int REQ_NEW_PWD = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ps)
    GridPasswordView ps;

    /**
     * The plain-text password that passed the server check in CHANGE mode. It is kept until the
     * new password arrives, so both can be hashed into one modify request.
     */
    private OptionType mType;
    private String mStrOldPwd;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pwd_about);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        mType = (OptionType) getIntent().getSerializableExtra(PayPwdActivity.OPTION_TYPE);
        if (mType == OptionType.SET) {
            tvTitle.setText("设置支付密码");
            // No grid listener is installed for SET, so the new-password screen is the only input.
            startActivityForResult(new Intent(mActivity, PayPwdActivity.class), REQ_NEW_PWD);
            return;
        }
        tvTitle.setText(mType == OptionType.CHANGE ? "修改支付密码" : "验证支付密码");
        tvMsg.setText(mType == OptionType.CHANGE ? "请输入原支付密码" : "请输入支付密码");
        ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Fires once the grid is full. Each complete entry is sent to the server to be
                // checked.
                checkPwd(psw);
            }
        });
    }

    private void checkPwd(final String pwd) {
        RequestAccount request = new RequestAccount(mActivity);
        request.setPassword(FileUtils.MD5(pwd));
        submit(Consts.CHECK_PAY_PWD_PATH, request, new Runnable() {
            @Override
            public void run() {
                if (mType == OptionType.CHECK) {
                    // The caller receives the plain password, not the MD5 hash that was sent to
                    // the server.
                    setResult(RESULT_OK, new Intent().putExtra(PayPwdActivity.PWD, pwd));
                    finish();
                } else {
                    mStrOldPwd = pwd;
                    startActivityForResult(new Intent(mActivity, PayPwdActivity.class), REQ_NEW_PWD);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_NEW_PWD) return;
        // Backing out of the new-password screen, or any result code other than 16, closes this
        // screen as well.
        if (resultCode != 16) {
            finish();
            return;
        }
        RequestAccount request = new RequestAccount(mActivity);
        request.setNewPassword(FileUtils.MD5(data.getStringExtra(PayPwdActivity.PWD)));
        if (mType == OptionType.CHANGE) {
            // Only CHANGE adds the old password's hash. SET sends only the new one, and mStrOldPwd
            // is never set in that flow.
            request.setOldPassword(FileUtils.MD5(mStrOldPwd));
        }
        submit(mType == OptionType.SET ? Consts.SET_PAY_PWD_PATH : Consts.MODIFY_PAY_PWD_PATH, request, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mActivity, mType == OptionType.SET ? "支付密码设置成功" : "支付密码修改成功");
                if (mType == OptionType.SET) {
                    startActivity(new Intent(mActivity, SetSafeQuestionActivity.class));
                }
                finish();
            }
        });
    }

    private void submit(String url, RequestAccount request, final Runnable onSuccess) {
        mDlgSubmit.show();
        HttpUtils.postJson(url, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                // Clearing the grid after a failure lets the user type the password again, and
                // onInputFinish fires on the next full entry.
                ps.clearPassword();
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    onSuccess.run();
                } else {
                    ResultBase.handleError(mActivity, response);
                    ps.clearPassword();
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * A payment password menu with a back row and two entries: change and forgot. Change opens
 * PaymentPwdAboutActivity with a CHANGE option type. Forgot first shows a confirmation dialog and
 * opens ForgotPayPwdActivity only from the dialog's positive button. No result is set and nothing
 * is stored here.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.view.CustomDialog;

public class PayPwdManageActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.flyt_change_pay_pwd)
    FrameLayout flytChangePayPwd;
    @BindView(R.id.flyt_forgot_pay_pwd)
    FrameLayout flytForgotPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_manage);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llyt_back, R.id.flyt_change_pay_pwd, R.id.flyt_forgot_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_change_pay_pwd:
                Intent intent = new Intent(PayPwdManageActivity.this, PaymentPwdAboutActivity.class);
                // The option type is taken from PaymentPwdAboutActivity.OptionType, while the
                // extra key is the OPTION_TYPE constant of PayPwdActivity.
                intent.putExtra(PayPwdActivity.OPTION_TYPE, PaymentPwdAboutActivity.OptionType.CHANGE);
                startActivity(intent);
                break;
            case R.id.flyt_forgot_pay_pwd:
                // The warning says a reset takes effect after 24 hours and limits operations that
                // move funds until then. Only the positive button's callback is given, so
                // cancelling just closes the dialog.
                CustomDialog.alert(mActivity, "重置支付密码后24小时后生效，生效前所有涉及到资金变动的操作都将受限，是否继续？", "继续", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(new Intent(mActivity, ForgotPayPwdActivity.class));
                    }
                }).show();

                break;
        }
    }
}

/*
 * Screen where the user enters a received SMS code, either to confirm binding a bank card (mode 1)
 * or to confirm a top-up order (mode 2). onCreate reads the account number, order info and mode
 * from the intent, binds the views and starts a 60-second resend countdown. onViewClicked routes
 * by mode: resend goes to getBindCardCode or getPayMessage, and confirm goes to bindCardCode or
 * surePay. A resend disables the button, restarts the shared timer on success and re-enables the
 * button on failure. A successful confirm pops the earlier screen of the flow and finishes.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.AgreeConfirmReq;
import com.norratec.ytb.android.pojo.AgreesmsReq;
import com.norratec.ytb.android.pojo.PayApplyAgreeReturnInfo;
import com.norratec.ytb.android.pojo.PaySMSAgree;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPayApplyAgree;
import com.norratec.ytb.android.pojo.SurePayReq;
import com.norratec.ytb.android.rc.YChatAppContext;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;

import okhttp3.Call;

/**
 * 类描述：银行卡验证码页面
 */
public class CardVerifyCodeActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;

    /**
     * Sent with all four requests, in both modes.
     */
    private String acctno;//银行卡账户号
    /**
     * Needed only in mode 2. When it is null, surePay and getPayMessage send nothing and show no
     * message.
     */
    private PayApplyAgreeReturnInfo payApplyAgreeReturnInfo;//充值订单信息

    private int codeUseType;//1：绑定银行卡 2：充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acctno = getIntent().getStringExtra("AcctNo");
        payApplyAgreeReturnInfo = getIntent().getParcelableExtra("PayOrderInfo");
        // Defaults to -1 when the extra is absent. For any value other than 1 or 2, the resend and
        // confirm clicks reach no request.
        codeUseType = getIntent().getIntExtra("CodeUseType", -1);
        setContentView(R.layout.activity_card_verify_code);
        ButterKnife.bind(this);

        // In mode 1 the title keeps the text from the layout.
        if (codeUseType == 2) {
            tvTitle.setText("请输入验证码");
        }

        // The 60-second countdown starts as soon as the screen opens, as the code was just sent.
        // Only the timer's onFinish restores the "发送验证码" label and the button.
        tvGetCode.setEnabled(false);
        mTimer.start();
    }

    @OnClick({R.id.llyt_back, R.id.tv_get_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        // The token is read on every click, including back, where it goes unused.
        String token = DataManager.getInstance().readToken(this);
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_get_code:
                switch (codeUseType) {
                    case 1:
                        getBindCardCode(token);
                        break;
                    case 2:
                        getPayMessage(token);
                        break;
                }
                break;
            case R.id.tv_bind:
                String validity = edtVerifyCode.getText().toString();

                // Only an empty field is rejected here. Whitespace or a code of the wrong length
                // is still sent to the server.
                if (validity.isEmpty()) {
                    ToastUtils.showShort(this, "请输入您收到的验证码");
                    return;
                }

                switch (codeUseType) {
                    case 1:
                        bindCardCode(token, validity);
                        break;
                    case 2:
                        surePay(token, validity);
                        break;
                }
                break;
        }
    }

    /**
     * 绑定银行卡接口
     */
    private void bindCardCode(String token, String validity) {
        AgreeConfirmReq req = new AgreeConfirmReq(token, acctno, validity);
        HttpUtils.postJson(Consts.AGREE_CONFIRM, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error leaves the entered code and the screen as they are, so the user
                // can press confirm again.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                if (result.isSuccessful()) {
                    // Pops the card-info screen by its class name through the app context before
                    // this screen finishes.
                    YChatAppContext.getInstance().popActivity(BindCardInfoActivity.class.getName());
                    ToastUtils.showShort(CardVerifyCodeActivity.this, "绑定成功");
                    finish();
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //网络请求获取验证码
    private void getBindCardCode(String token) {
        // Disabled before the request so repeated taps cannot send more while one is in flight. It
        // is re-enabled on error or failure. On success it stays disabled until the timer's
        // onFinish.
        tvGetCode.setEnabled(false);
        AgreesmsReq req = new AgreesmsReq(token, acctno);
        HttpUtils.postJson(Consts.AGREE_SMS, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                if (result.isSuccessful()) {
                    // The button is still disabled, so the timer's onFinish re-enables it 60
                    // seconds later.
                    mTimer.start();
                } else {
                    tvGetCode.setEnabled(true);
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //充值接口请求
    private void surePay(String token, String validity) {
        // A null order leaves the confirm tap with no request and no feedback.
        if (payApplyAgreeReturnInfo != null) {
            SurePayReq req = new SurePayReq(token, acctno, payApplyAgreeReturnInfo.getOrderNo()
                    , validity, payApplyAgreeReturnInfo.getThpinfo());
            HttpUtils.postJson(Consts.SURE_PAY, req, new HttpUtils.ResultCallback<ResultPayApplyAgree>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showShort(mActivity, "当前网络不佳");
                }

                @Override
                public void onResponse(Call call, ResultPayApplyAgree result) {
                    if (result.isSuccessful()) {
                        // Only resCode 0 counts as a completed top-up. Any other code on a
                        // successful result shows why and leaves the screen open.
                        if (result.getData().getResCode() == 0) {
                            // Pops the top-up screen by class name so that finishing closes both
                            // screens of the payment flow.
                            YChatAppContext.getInstance().popActivity(ChargeActivity.class.getName());
                            ToastUtils.showShort(CardVerifyCodeActivity.this, "充值成功");
                            finish();
                        } else {
                            // A successful envelope with a nonzero resCode goes to the same error
                            // handling as a failed one.
                            ResultBase.handleError(mActivity, result);
                        }
                    } else {
                        ResultBase.handleError(mActivity, result);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    //充值获取验证码
    private void getPayMessage(String token) {
        // Unlike getBindCardCode, the button is disabled only after the order check passes, so a
        // null order leaves it enabled and nothing happens.
        if (payApplyAgreeReturnInfo != null) {
            tvGetCode.setEnabled(false);
            PaySMSAgree req = new PaySMSAgree(token, payApplyAgreeReturnInfo.getOrderNo()
                    , acctno, payApplyAgreeReturnInfo.getThpinfo());
            HttpUtils.postJson(Consts.PAY_SMS_AGREE, req, new HttpUtils.ResultCallback<ResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showShort(mActivity, "当前网络不佳");
                    tvGetCode.setEnabled(true);
                }

                @Override
                public void onResponse(Call call, ResultBase result) {
                    if (result.isSuccessful()) {
                        mTimer.start();
                    } else {
                        tvGetCode.setEnabled(true);
                        ResultBase.handleError(mActivity, result);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Shared by the initial countdown and every successful resend: 60,000 ms in total, ticking
     * each 1,000 ms. The label shows whole seconds left by integer division, for example a tick at
     * 59,998 ms gives 59,998 / 1000 = 59.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips a tick at exactly zero. onFinish sets the final label instead.
            if (millisUntilFinished != 0) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching tvGetCode after the activity is destroyed.
        mTimer.cancel();
    }
}

/*
 * Lets the user enter an amount and an optional remark for a single red packet to one user, pay
 * for it from a popup dialog, and return the created packet's id to the caller. The amount field's
 * filter and watcher keep mMoney in cents, and the watcher enables the send view only for 1 to
 * 20000 cents. Send opens the dialog, whose wallet-password path and two third-party paths each
 * call sendSingleRedPacket with a pay type. A successful response stores mRedPacketId: wallet
 * payment finishes at once, while third-party payment finishes later in onPayResult using that
 * stored id and mStrRemark. mViewHolder is rebuilt each time the dialog opens and is shared with
 * the request callbacks.
 */
package com.norratec.ytb.android.activity.conversion.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BasePayActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPay;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 发个人红包
 * 输入金额、备注（可选）后点击发送，弹出支付方式选择框；
 * 钱包支付时密码输满6位直接调用sendSingleRedPacket()提交，也可选择支付宝或微信支付。
 * 如果未输入备注，则使用备注输入框的提示文字
 */
public class SendSingleRedPacketActivity extends BasePayActivity {

    /**
     * Intent extra keys: TO_USER_ID is read from the launching intent, and the other three are
     * written into the result intent.
     */
    public static final String TO_USER_ID = "to_user_id";
    public static final String RP_ID = "rp_id";
    public static final String RP_REMARK = "rp_remark";
    public static final String RP_TYPE = "rp_type";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    /**
     * Amount in cents, e.g. "12.34" gives 1234; only the money watcher sets it, and the dialog and
     * the request read it.
     */
    private long mMoney;
    /**
     * Filled from a successful response; onPayResult reads it after a third-party payment, so it
     * is stored before onAlipay or onWeChat is called.
     */
    private String mRedPacketId;
    //如果输入的备注为空，则使用输入框的提示文字作为备注
    private String mStrRemark;
    /**
     * Created once in init, then shown when a request starts and dismissed in that request's
     * onFinish.
     */
    private MaterialDialog mDlgSubmiting;
    /**
     * Replaced each time showPayDialog runs; sendSingleRedPacket and its onFinish read the
     * password grid through it, so the dialog must have been opened first.
     */
    private ViewHolder mViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        ButterKnife.bind(this);

        // init must follow ButterKnife.bind because it attaches the filter and watcher to the
        // bound edtMoney field.
        init();
    }

    private void init() {
        mDlgSubmiting = CustomDialog.loading(this, "提交中...");
        // Returning "" rejects the typed text, returning a string replaces it, and returning null
        // accepts it unchanged.
        edtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //previously present decimal point
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                //插入首位的情况，自动填补0
                if (source.equals(".") && dest.toString().length() == 0) {
                    // Typing "." into an empty field yields "0.", so the text always starts with a
                    // digit.
                    return "0.";
                }
                //at most two digits allowed after decimal point
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // decimals includes the point, so a length of 3 means two digits already
                    // follow it, e.g. dest "12.34" gives ".34".
                    String decimals = dest.toString().substring(index);
                    // Only digits after the point are limited; the integer part stays editable.
                    if (decimals.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                //限制输入长度
                if (dest.toString().length() > 8) {
                    // The check is on the text before the edit, so further input is refused once
                    // the field already holds more than 8 characters.
                    return "";
                }
                return null;
            }
        }});

        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." returns before Double.valueOf parses it, and mMoney and the views
                // keep their previous values.
                if (".".equals(s.toString().trim())) {
                    return;
                } else if (s.length() > 0 && Double.valueOf(s.toString()) >= 0.01) {
                    // Rounding absorbs binary floating error: 0.29 * 100 is 28.999999999999996,
                    // which rounds to 29 rather than truncating to 28.
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    tvMoney.setText(FormatString.formatMoney(mMoney));

                    // 20000 cents matches the 200 yuan cap named in the alert; "250" gives 25000,
                    // which shows the alert and disables send.
                    if (mMoney > 20000) {
                        tvAlert.setVisibility(View.VISIBLE);
                        tvSend.setEnabled(false);
                        tvAlert.setText("单个红包金额不可超过200元");
                    } else {
                        tvAlert.setVisibility(View.INVISIBLE);
                        tvSend.setEnabled(true);
                    }

                } else {
                    // Empty or sub-cent input resets the preview to zero and disables send.
                    tvMoney.setText("0.00");
                    tvSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds the dialog from a freshly inflated layout on every call. autoDismiss(false) keeps it
     * open when its views are clicked, so the close view dismisses it explicitly.
     */
    private void showPayDialog() {
        MaterialDialog.Builder builder = CustomDialog.defaultSet(new MaterialDialog.Builder
                (SendSingleRedPacketActivity.this));
        View view = getLayoutInflater().inflate(R.layout.view_select_pay_type,
                null, false);
        builder.customView(view, true);
        builder.autoDismiss(false);
        final MaterialDialog dialog = builder.build();
        mViewHolder = new ViewHolder(view);

        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The pay-type row swaps the password panel for the payment-method list; the balance row
        // and the back arrow swap it back.
        mViewHolder.flytPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.GONE);
                mViewHolder.llytPayType.setVisibility(View.VISIBLE);
            }
        });

        // Shows the same cents value, formatted the same way as on the main screen.
        mViewHolder.tvMoney.setText(FormatString.formatMoney(mMoney));

        mViewHolder.flytBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });

        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSingleRedPacket(1);
            }
        });

        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSingleRedPacket(2);
            }
        });

        mViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });

        // Wallet payment starts as soon as the sixth digit is entered, with no separate confirm
        // step.
        mViewHolder.ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() == 6) {
                    sendSingleRedPacket(0);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        dialog.show();

        // Posted through tvSend with a 100 ms delay, so the click on the password grid runs after
        // show() has returned and uses the mViewHolder set above.
        tvSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);

    }


    /**
     * @param payType 支付类型
     *                0、钱包余额支付
     *                1、支付宝支付
     *                2、微信支付
     */
    private void sendSingleRedPacket(final int payType) {
        mDlgSubmiting.show();
        RequestPay pay = new RequestPay(this);
        //发红包
        mStrRemark = edtRemark.getText().toString().trim().isEmpty() ? edtRemark.getHint().toString() : edtRemark.getText().toString().trim();
        pay.setRemark(mStrRemark);
        pay.setMoney(mMoney);
        // The recipient comes from the launching intent's TO_USER_ID extra.
        pay.setToUserId(getIntent().getStringExtra(TO_USER_ID));
        //"0":钱包,"1":支付宝,"2":微信
        pay.setPayType(payType);
        if (payType == 0) {
            // Only wallet payment sends a password, sent as FileUtils.MD5 of the entered digits.
            pay.setPayPassword(FileUtils.MD5(mViewHolder.ps.getPassWord()));
        }
        HttpUtils.postJson(Consts.SEND_SINGLE_RP_PATH,
                pay, new HttpUtils.ResultCallback<ResultPay>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the user stays on the dialog, with only a toast
                        // shown.
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultPay response) {
                        if (response.isSuccessful()) {
                            // The id is saved before branching so onPayResult can use it after a
                            // third-party payment.
                            mRedPacketId = response.getData().getRedEnvelopeId();

                            switch (payType) {
                                //钱包支付成功后直接返回结果并关闭界面
                                case 0:
                                    Intent intent = new Intent();
                                    intent.putExtra(RP_ID, mRedPacketId);
                                    intent.putExtra(RP_REMARK, mStrRemark);
                                    intent.putExtra(RP_TYPE, 1);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    break;
                                //第三方支付需要先调起客户端，结果在onPayResult中处理
                                case 1:
                                    onAlipay(response.getData().getCharge());
                                    break;
                                case 2:
                                    onWeChat(response.getData().getCharge());
                                    break;
                            }
                        } else if (response.getIsSuccessful() == 3) {
                            ToastUtils.showShort(getApplicationContext(), response.getError());
                        } else {
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading dialog and empties the password grid, so a retried
                        // wallet payment needs all six digits typed again.
                        mDlgSubmiting.dismiss();
                        mViewHolder.ps.clearPassword();
                    }
                });
    }

    @Override
    protected void onPayResult(PayModeType mode, PayResultType result, String info) {
        switch (result) {
            case SUCCESS:
                Intent intent = new Intent();
                intent.putExtra(RP_ID, mRedPacketId);
                intent.putExtra(RP_REMARK, mStrRemark);
                intent.putExtra(RP_TYPE, 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case CANCEL:
                ToastUtils.showShort(this, "付款取消");
                break;
            case FAIL:
                ToastUtils.showShort(this, "付款失败");
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_send:
                showPayDialog();
                break;
        }
    }

    /**
     * Holds the views of one inflated pay dialog. Its constructor binds them, so each new
     * ViewHolder points into its own view tree.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.flyt_pay_type)
        FrameLayout flytPayType;
        @BindView(R.id.ps)
        GridPasswordView ps;
        @BindView(R.id.llyt_pay)
        LinearLayout llytPay;
        @BindView(R.id.iv_back)
        ImageView ivBack;
        @BindView(R.id.flyt_balance)
        FrameLayout flytBalance;
        @BindView(R.id.flyt_alipay)
        FrameLayout flytAlipay;
        @BindView(R.id.flyt_wx)
        FrameLayout flytWx;
        @BindView(R.id.llyt_pay_type)
        LinearLayout llytPayType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

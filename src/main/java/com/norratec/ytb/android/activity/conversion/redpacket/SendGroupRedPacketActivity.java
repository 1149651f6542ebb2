/*
 * Lets the user set up a red packet for a group, pay for it and return the packet details to the
 * caller. Two text watchers keep mMoney, in cents, and mRedPacketCount in step with the amount and
 * count fields; they also raise a limit alert and enable the send view. Send opens a dialog that
 * takes a six-digit balance password or offers pay types 1 and 2. sendGroupRedPacket posts the
 * request. A balance success finishes at once, while types 1 and 2 continue through
 * BasePayActivity and come back through onPayResult with the same result extras.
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
import com.norratec.ytb.android.activity.account.wallet.BankCardListActivity;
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
 * Description ：发送群红包
 */
public class SendGroupRedPacketActivity extends BasePayActivity {
    /**
     * RP_TYPE, RP_ID and RP_REMARK key the extras of the result intent; TO_GROUP_ID and
     * GROUPD_MEMBER_COUNT key extras read from the starting intent.
     */
    public static final String RP_TYPE = "rp_type";
    public static final String RP_ID = "rp_id";
    public static final String RP_REMARK = "rp_remark";
    public static final String TO_GROUP_ID = "to_group_id";
    public static final String GROUPD_MEMBER_COUNT = "group_member_count";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_msg_rp_type)
    TextView tvMsgRpType;
    @BindView(R.id.tv_msg_rp_type_change)
    TextView tvMsgRpTypeChange;
    @BindView(R.id.edt_rp_count)
    EditText edtRpCount;
    @BindView(R.id.tv_msg_group_member)
    TextView tvMsgGroupMember;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    /**
     * Set from a successful response and read again by onPayResult, which runs after an external
     * payment returns.
     */
    private String mRedPacketId;
    /**
     * Keeps the remark that was sent, so the result intent carries the same text.
     */
    private String mStrRemark;
    /**
     * Rebuilt each time the pay dialog opens; sendGroupRedPacket and its callbacks read the
     * password grid through it.
     */
    private ViewHolder mViewHolder;
    private MaterialDialog mDlgSubmiting;

    private int mRedPacketCount = 0;//红包个数
    /**
     * Starting at 11 means the screen opens in the mode where the amount field holds the total.
     */
    private int mRedPacketType = 11;//红包类型 10普通红包 11拼手气红包

    /**
     * The watchers round the typed value times 100, so 12.34 becomes 1234. In type 10 they
     * multiply the per-packet amount by the count, so 2.00 with 3 packets gives 600.
     */
    private long mMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_red_packet);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Built once here and shown again for each submission.
        mDlgSubmiting = CustomDialog.loading(this, "提交中...");
        // Without the extra, the member label shows 0.
        int memberCount = getIntent().getIntExtra(GROUPD_MEMBER_COUNT, 0);
        tvMsgGroupMember.setText("本群共" + memberCount + "人");
        edtMoney.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Example: in "12.34" the point is at index 2 and ".34" has length 3, so a digit
                // typed after the point returns "" while one typed before it is kept.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int lenght = dest.toString().substring(index).length();
                    // Only digits after the point are limited; the integer part stays editable.
                    if (lenght == 3 && dstart > index) {
                        return "";
                    }
                }
                // This check comes after the point cases, so once the field holds 9 characters,
                // plain digits and a first point are refused.
                if (dest.toString().length() > 8) {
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
                // A lone point is skipped so that Double.valueOf never parses it.
                if (".".equals(s.toString().trim())) return;
                // An empty field or a value under 0.01 falls to the else branch, which zeroes the
                // total and disables send.
                if (s.length() > 0 && Double.valueOf(s.toString()) >= 0.01) {
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    // In type 10 the typed value is one packet, capped at 20000 cents. In type 11
                    // it is the total, capped at count times 20000 cents, so 5 packets allow
                    // 100000. The alert shows that cap in whole units, as count times 200.
                    if (mRedPacketType == 10) {
                        tvAlert.setVisibility(View.INVISIBLE);
                        if (mMoney > 20000) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过200元");
                        }
                    } else {
                        tvAlert.setVisibility(View.INVISIBLE);
                        if (mRedPacketCount != 0 && mMoney > mRedPacketCount * 20000) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过" + mRedPacketCount * 200 + "元");
                        }
                    }
                    // Type 10 turns the per-packet amount into the total. With count 0 the product
                    // is 0, so an amount typed before any count shows 0.00 and send stays off.
                    if (mRedPacketType == 10 || mRedPacketCount == 0) {
                        mMoney = mMoney * mRedPacketCount;
                    }
                    tvMoney.setText(FormatString.formatMoney(mMoney));
                    // This branch only enables send, when the total is positive and a count
                    // exists; the check below can disable it again.
                    if (mMoney >= 0.01 && mRedPacketCount > 0) {
                        tvSend.setEnabled(true);
                    }
                } else {
                    mMoney = 0;
                    tvMoney.setText("0.00");
                    tvSend.setEnabled(false);
                }
                // Runs on every path, so a visible alert overrides any enabling above.
                if (tvAlert.getVisibility() == View.VISIBLE) {
                    tvSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Appends the typed text to the current text, parses the result and refuses anything above
        // 100. For example, "10" plus "1" gives 101 and is dropped, while "10" plus "0" gives 100
        // and passes. An empty field skips the parse, so the first character is not counted.
        edtRpCount.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                int count = 0;
                if (dest.toString().length() > 0) {
                    count = Integer.valueOf((dest.toString() + source));
                }
                if (count > 100) {
                    return "";
                }
                if (dest.toString().length() > 3) {
                    return "";
                }
                return null;
            }
        }});
        edtRpCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or a count of 0 resets both the count and the total, so clearing
                // the count also clears the shown amount.
                if (s.length() > 0 && Integer.valueOf(s.toString()) > 0) {
                    mRedPacketCount = Integer.valueOf(s.toString());
                    // The total is rebuilt from the amount field rather than from mMoney, so a
                    // type-10 amount is multiplied by the new count, not by a product already
                    // computed.
                    String moneyText = edtMoney.getText().toString().trim();
                    if (!moneyText.isEmpty() && !".".equals(moneyText) && Double.valueOf(moneyText) > 0) {
                        mMoney = Math.round(Double.valueOf(moneyText) * 100);
                    }
                    if (mRedPacketType == 10) {//乘个数
                        mMoney = mMoney * mRedPacketCount;
                    } else {//拼手气红包
                        // Type 11 checks the total against count times 20000 cents, so 3 packets
                        // allow at most 60000. Raising the count can therefore clear an alert
                        // raised by the amount watcher.
                        if (mMoney > mRedPacketCount * 20000) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过" + mRedPacketCount * 200 + "元");
                        } else {
                            tvAlert.setVisibility(View.INVISIBLE);
                        }
                    }
                    tvMoney.setText(FormatString.formatMoney(mMoney));
                    if (mMoney > 0.01 && mRedPacketCount > 0) {
                        tvSend.setEnabled(true);
                    }
                } else {
                    mMoney = 0;
                    mRedPacketCount = 0;
                    tvMoney.setText("0.00");
                    tvSend.setEnabled(false);
                }
                if (tvAlert.getVisibility() == View.VISIBLE) {
                    tvSend.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 支付方式对话框
     */
    private void showPayDialog() {
        // autoDismiss(false) keeps the dialog open after its own button presses, so the code below
        // dismisses it explicitly.
        MaterialDialog.Builder builder = CustomDialog.defaultSet(new MaterialDialog.Builder(this));
        View contentView = getLayoutInflater().inflate(R.layout.view_select_pay_type, null, false);
        builder.customView(contentView, true).autoDismiss(false);
        final MaterialDialog dialog = builder.build();
        // A fresh holder is bound to each inflated view and replaces the one from any earlier
        // dialog.
        mViewHolder = new ViewHolder(contentView);
        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // llytPay and llytPayType are shown one at a time. Tapping the method row shows the list,
        // and the balance row or the back view return to llytPay.
        mViewHolder.flytPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.GONE);
                mViewHolder.llytPayType.setVisibility(View.VISIBLE);
            }
        });
        // Shows the same cent total that the request will send.
        mViewHolder.tvMoney.setText(FormatString.formatMoney(mMoney));
        mViewHolder.flytBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        // Types 1 and 2 submit as soon as they are tapped, with no password.
        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGroupRedPacket(1, dialog);
            }
        });
        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGroupRedPacket(2, dialog);
            }
        });
        mViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        mViewHolder.ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // The sixth digit submits a balance payment of type 0 without a separate confirm;
                // onFinish clears the grid afterwards.
                if (psw.length() == 6) {
                    sendGroupRedPacket(0, dialog);
                }
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
        dialog.show();

        // Clicks the password grid 100 ms after show, posted through tvSend, a view already
        // attached to the screen.
        tvSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);
    }

    /**
     * @param payType 0余额 1支付宝 2微信
     */
    private void sendGroupRedPacket(final int payType, final MaterialDialog dialog) {
        // Shown before the request; onFinish dismisses it.
        mDlgSubmiting.show();
        RequestPay record = new RequestPay(this);
        // A blank remark field sends the field's hint text instead.
        mStrRemark = edtRemark.getText().toString().trim().isEmpty() ? edtRemark.getHint().toString() : edtRemark.getText().toString().trim();
        record.setRemark(mStrRemark);
        record.setMoney(mMoney);
        record.setToGroupId(getIntent().getStringExtra(TO_GROUP_ID));
        record.setRedEnvelopeType(mRedPacketType);
        record.setCount(mRedPacketCount);
        record.setPayType(payType);
        if(payType == 0) {
            // Only balance payments carry the password, sent as the MD5 digest of the digits read
            // from the grid.
            record.setPayPassword(FileUtils.MD5(mViewHolder.ps.getPassWord()));
        }
        HttpUtils.postJson(Consts.SEND_GROUP_RP_PATH, record, new HttpUtils.ResultCallback<ResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultPay result) {
                // Success keeps the returned packet id for the result intent. Type 0 is already
                // paid and finishes now. Types 1 and 2 pass the returned charge to the
                // BasePayActivity handlers, whose outcome arrives in onPayResult.
                if (result.isSuccessful()) {
                    mRedPacketId = result.getData().getRedEnvelopeId();
                    switch (payType) {
                        case 0:
                            Intent intent = new Intent();
                            intent.putExtra(RP_ID, mRedPacketId);
                            intent.putExtra(RP_REMARK, mStrRemark);
                            intent.putExtra(RP_TYPE, mRedPacketType);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case 1:
                            onAlipay(result.getData().getCharge());
                            break;
                        case 2:
                            onWeChat(result.getData().getCharge());
                            break;
                    }
                } else if (result.getIsSuccessful() == 3) {
                    ToastUtils.showLong(getApplicationContext(), result.getError());
                    mDlgSubmiting.dismiss();
                    dialog.dismiss();
                    mViewHolder.ps.clearPassword();
                    startActivity(new Intent(SendGroupRedPacketActivity.this, BankCardListActivity.class).putExtra("IsClickable", false));
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                // Clears the grid so that the next attempt starts from an empty password.
                mDlgSubmiting.dismiss();
                mViewHolder.ps.clearPassword();
            }
        });
    }

    @Override
    protected void onPayResult(PayModeType payModeType, PayResultType payResultType, String message) {
        // Only SUCCESS returns a result, with the same three extras as a balance payment. Cancel
        // and fail just show a message and leave the screen open for another try.
        switch (payResultType) {
            case SUCCESS:
                Intent intent = new Intent();
                intent.putExtra(RP_ID, mRedPacketId);
                intent.putExtra(RP_REMARK, mStrRemark);
                intent.putExtra(RP_TYPE, mRedPacketType);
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

    @OnClick({R.id.tv_cancel, R.id.tv_msg_rp_type_change, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_msg_rp_type_change:
                String changeText = tvMsgRpTypeChange.getText().toString();
                // The link text shows which mode it switches to. If it ends with the type-10 name
                // the screen changes to type 10; otherwise it changes to type 11.
                if (changeText.endsWith("普通红包")) {//当前拼手气红包 发普通红包
                    tvMsgRpType.setText("当前为普通红包，");
                    tvMsgRpTypeChange.setText("改完拼手气红包");
                    tvMoneyTitle.setText("单个金额");
                    // The type is set before setText so that the amount watcher it triggers
                    // already uses the new mode.
                    mRedPacketType = 10;
                    if (mRedPacketCount != 0) {
                        // The total is split back per packet with integer division, so 1000 cents
                        // over 3 packets gives 333 and the 1-cent remainder is lost.
                        edtMoney.setText(FormatString.formatMoney(mMoney / mRedPacketCount));
                    }
                } else {
                    tvMsgRpType.setText("当前为拼手气红包，");
                    tvMsgRpTypeChange.setText("改完普通红包");
                    tvMoneyTitle.setText("总金额");
                    mRedPacketType = 11;
                    if (mRedPacketCount != 0) {
                        // The shown total is copied into the amount field, which again means the
                        // total.
                        edtMoney.setText(tvMoney.getText().toString());
                    }
                }
                break;
            case R.id.tv_send:
                showPayDialog();
                break;
        }
    }

    /**
     * Holds the payment dialog views; the constructor binds them to the inflated view, so the
     * holder can be used as soon as it is built.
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

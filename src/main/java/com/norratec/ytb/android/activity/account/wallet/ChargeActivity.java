/*
 * Lets the user top up a wallet by entering an amount and paying with a bank card, Alipay or
 * WeChat. On creation it defaults to bank card and asks the server for the user's cards,
 * preselecting the first one; a card can also be picked in BankCardListActivity, whose result sets
 * acctNo. Pressing charge converts the amount to cents. A bank-card charge posts an agreement
 * request and opens CardVerifyCodeActivity; the other types fetch a charge from the recharge
 * endpoint and hand it to the inherited Alipay or WeChat flow. The outcome returns through
 * onPayResult. mPayType and acctNo together decide which path a charge takes.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BasePayActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.PayApplyAgreeReq;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBankCardList;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPay;
import com.norratec.ytb.android.pojo.ResultPayApplyAgree;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.BottomPopupDialog;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 充值界面
 */

public class ChargeActivity extends BasePayActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pay_way)
    ImageView ivPayWay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.flyt_charge)
    FrameLayout flytCharge;
    @BindView(R.id.edt_charge_money)
    EditText edtChargeMoney;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    // 支付方式（3 银行卡、1 支付宝、2 微信）
    private int mPayType = 3;
    /**
     * Loading dialog used only around the recharge request in getPayInfo.
     */
    private MaterialDialog mDlgSubmit;
    private BottomPopupDialog mDlgPayWay;
    /**
     * Account number of the chosen card, set from the server's first card or from the card-list
     * result; while it is null, a bank-card charge sends the user to choose a card instead.
     */
    private String acctNo;
    // 选择银行卡请求码
    private static final int CHOOSE_BANK_CARD_REQUEST = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // 键盘一直显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Binding must follow setContentView because it looks views up in that layout, and init
        // must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The screen starts in bank-card mode with a prompt, which stays until getAccount's
        // response or a card choice replaces it.
        mPayType = 3;
        ivPayWay.setImageResource(R.mipmap.qbcard_icon);
        tvPayWay.setText("请选择银行卡");
        // Asynchronous; whenever its successful response arrives it sets the pay type to bank card
        // in both branches, replacing any type chosen before then.
        getAccount();
        edtChargeMoney.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The charge button is enabled only while the text parses to an amount above zero;
                // empty input, a lone "." or 0 disables it.
                if (!s.toString().isEmpty() && !".".equals(s.toString()) && !(Double.valueOf(s.toString()) <= 0)) {
                    tvCharge.setEnabled(true);
                } else
                    tvCharge.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        // Created once and reused for every recharge request.
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        // Option positions map to pay types: 0 sets 1 (Alipay), 1 sets 2 (WeChat), and 2 opens the
        // card list without changing mPayType, which becomes 3 only when a card comes back in
        // onActivityResult.
        mDlgPayWay = new BottomPopupDialog(this, new String[]{"支付宝", "微信", "银行卡"},
                new BottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BottomPopupDialog dialog, int which) {
                        switch (which) {
                            case 0:
                                mPayType = 1;
                                ivPayWay.setImageResource(R.mipmap.zfzfb_icon);
                                tvPayWay.setText("支付宝");
                                break;
                            case 1:
                                mPayType = 2;
                                ivPayWay.setImageResource(R.mipmap.zfwx_icon);
                                tvPayWay.setText("微信");
                                break;
                            case 2:
                                Intent intent = new Intent(ChargeActivity.this, BankCardListActivity.class)
                                        .putExtra("IsClickable", true);
                                startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
                                break;
                        }
                        // Dismissed after every option, including the one that opens the card
                        // list.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 获取可用的银行卡信息，如果获取到，更改支付方式为这张银行卡的方式；否则选择银行卡
     */
    private void getAccount() {
        final String token = DataManager.getInstance().readToken(mActivity);
        HttpUtils.RequestParams params = new HttpUtils.RequestParams();
        params.add("token", token);
        params.add("isSuccess", 1);
        HttpUtils.get(this, Consts.GET_BANK_CARD_LIST, params,
                new HttpUtils.ResultCallback<ResultBankCardList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, so the screen keeps the "choose a card" prompt
                        // set by init.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, ResultBankCardList response) {
                        if (response.isSuccessful()) {
                            // 存在可用银行卡
                            if (response.getData().size() > 0) {
                                // Only the first card in the returned list is used.
                                acctNo = response.getData().get(0).getAcctno();
                                // Only the last four digits are shown, e.g. an account ending in
                                // 1234 with bank name B displays as "B(1234)".
                                String end = acctNo.substring(acctNo.length() - 4);
                                mPayType = 3;
                                ivPayWay.setImageResource(R.mipmap.qbcard_icon);
                                tvPayWay.setText(response.getData().get(0).getBankname() + "(" + end + ")");
                            } else {
                                // 不存在可用银行卡
                                mPayType = 3;
                                ivPayWay.setImageResource(R.mipmap.qbcard_icon);
                                tvPayWay.setText("请选择银行卡");
                            }
                        } else {
                            // Non-success responses go to the shared error handler, and the
                            // display is left unchanged.
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @OnClick({R.id.tv_cancel, R.id.flyt_charge, R.id.tv_charge})
    public void onViewClicked(View view) {
        // All three ids wired by the view binder arrive here.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Tapping the pay-way area opens the card list directly.
            case R.id.flyt_charge:
                // 选择银行卡
                startActivityForResult(new Intent(ChargeActivity.this, BankCardListActivity.class)
                        .putExtra("IsClickable", true), CHOOSE_BANK_CARD_REQUEST);
                break;
            case R.id.tv_charge:
                // The entered amount is in yuan and is sent in cents: "25.5" becomes 2550.
                final int money = (int) Math.round(Double.valueOf(edtChargeMoney.getText().toString().trim()) * 100);
                // The final else below belongs to this pay-type check, not to the acctNo check, so
                // Alipay and WeChat go to getPayInfo.
                if (mPayType == 3)
                    if (acctNo != null) {
                        String token = DataManager.getInstance().readToken(ChargeActivity.this);
                        // Carries the token, the chosen account number and the amount in cents.
                        PayApplyAgreeReq request = new PayApplyAgreeReq(token, acctNo, money);
                        HttpUtils.postJson(Consts.PAY_APPLY_AGREE, request,
                                new HttpUtils.ResultCallback<ResultPayApplyAgree>() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        ToastUtils.showShort(mActivity, "当前网络不佳");
                                    }

                                    @Override
                                    public void onResponse(Call call, ResultPayApplyAgree response) {
                                        // On success the server's order data, the account number
                                        // and use type 2 go to the verification-code screen; this
                                        // screen stays open and no loading dialog is shown on this
                                        // path.
                                        if (response.isSuccessful()) {
                                            // 跳转到银行卡快捷支付界面
                                            Intent intent = new Intent(ChargeActivity.this, CardVerifyCodeActivity.class)
                                                    .putExtra("CodeUseType", 2)
                                                    .putExtra("AcctNo", acctNo)
                                                    .putExtra("PayOrderInfo", response.getData());
                                            startActivity(intent);
                                        } else
                                            ToastUtils.showShort(ChargeActivity.this,
                                                    response.getError());
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                    } else {
                        // With no card chosen, the charge is not sent; the user picks a card and
                        // must press charge again.
                        ToastUtils.showShort(mActivity, "请选择银行卡");
                        startActivityForResult(new Intent(ChargeActivity.this, BankCardListActivity.class)
                                .putExtra("IsClickable", true), CHOOSE_BANK_CARD_REQUEST);
                    }
                else
                    getPayInfo(money);
                break;
        }
    }

    private void getPayInfo(int money) {
        // Shown before the request and dismissed in onFinish, so it closes whether the request
        // succeeds or fails.
        mDlgSubmit.show();
        // The request carries the current pay type and the amount in cents.
        RequestPay request = new RequestPay(this.mActivity);
        request.setPayType(mPayType);
        request.setMoney(money);
        HttpUtils.postJson(Consts.RECHARGE_PATH, request, new HttpUtils.ResultCallback<ResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultPay response) {
                if (response.isSuccessful()) {
                    // Only types 1 and 2 reach getPayInfo, so any type other than 1 is handled as
                    // WeChat.
                    if (mPayType == 1)
                        ChargeActivity.this.onAlipay(response.getData().getCharge());
                    else
                        ChargeActivity.this.onWeChat(response.getData().getCharge());
                } else
                    ResultBase.handleError(mActivity, response);
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    @Override
    protected void onPayResult(PayModeType mode, PayResultType result, String psn) {
        switch (result) {
            case SUCCESS:
                ToastUtils.showShort(this, "付款成功");
                setResult(RESULT_OK);
                this.finish();
                break;
            case CANCEL:
                ToastUtils.showShort(this, "付款取消");
                break;
            case FAIL:
                ToastUtils.showShort(this, "付款失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: the base class may start other requests, and a cancelled card
        // choice must leave the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_BANK_CARD_REQUEST) {
            String bankName = data.getStringExtra("BankName");
            acctNo = data.getStringExtra("AcctNo");
            // The chosen card is shown as its bank name plus the last four digits, and the pay
            // type is forced back to bank card.
            String end = acctNo.substring(acctNo.length() - 4);
            mPayType = 3;
            ivPayWay.setImageResource(R.mipmap.qbcard_icon);
            tvPayWay.setText(bankName + "(" + end + ")");
        }
    }
}

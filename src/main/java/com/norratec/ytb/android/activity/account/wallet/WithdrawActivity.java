/*
 * Lets the user withdraw wallet money, on the route it shows, to a bank card. Startup fetches the
 * wallet balance and fee rate, which fix the largest amount that leaves room for the fee. It also
 * fetches the user's bank cards and preselects the first. The amount field is filtered as it is
 * typed and re-checked on every change against that maximum, and the withdraw button is enabled
 * only when the amount fits. Pressing withdraw runs local checks, then opens a payment-password
 * screen whose result arrives in onActivityResult and starts the request; success returns
 * RESULT_OK and closes the screen.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBankCardList;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPay;
import com.norratec.ytb.android.pojo.ResultPayAccount;
import com.norratec.ytb.android.pojo.ResultRate;
import com.norratec.ytb.android.pojo.WithdrawBankReq;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.BottomPopupDialog;
import com.norratec.ytb.android.view.CustomDialog;

import java.text.DecimalFormat;

import okhttp3.Call;

public class WithdrawActivity extends BaseActivity {

    /**
     * Request codes are distinct so that onActivityResult can tell which started screen has
     * answered.
     */
    private static final int REQ_BIND_ACCOUNT = 1;
    private static final int REQ_CHECK_PAY_PWD = 2;
    private static final int CHOOSE_BANK_CARD_REQUEST = 18;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_withdraw_type)
    ImageView ivWithdrawType;
    @BindView(R.id.tv_withdraw_type)
    TextView tvWithdrawType;
    @BindView(R.id.tv_msg_rate)
    TextView tvMsgRate;
    @BindView(R.id.flyt_withdraw_type)
    FrameLayout flytWithdrawType;
    @BindView(R.id.edt_withdraw_money)
    EditText edtWithdrawMoney;
    @BindView(R.id.tv_msg_money)
    TextView tvMsgMoney;
    @BindView(R.id.tv_msg_all)
    TextView tvMsgAll;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * Fee rate as a percentage, so 0.6 means 0.6 %. It stays zero until getRate answers.
     */
    private double mRate = 0;
    /**
     * Amount entered, in cents, taken from the last non-empty input.
     */
    private long mCashMoney;

    /**
     * Values 1 and 2 are checked against the two account fields of mAccountData, and 3 is the
     * bank-card route. init sets it to 3 before anything reads it.
     */
    private int mWithdrawType = 1;
    private ResultPayAccount.Data mAccountData;
    private String mStrMsgMoneySource;
    private BottomPopupDialog mDlgWithdrawType;
    /**
     * Wallet balance in cents, from getRate.
     */
    private long mAllMoney;
    /**
     * Balance minus the fee charged on the whole balance: the most that can be withdrawn while the
     * fee is still covered.
     */
    private long mMaxCashMoney;

    private MaterialDialog mDlgSubmit;
    private MaterialDialog mDlgLoading;
    /**
     * Account number sent with a bank withdrawal. It stays empty until a card is loaded or picked,
     * which the withdraw click checks.
     */
    private String acctNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Keeps the keyboard up so the amount can be typed at once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Starts on the bank-card route with a prompt until getPayAccount or a card pick fills in
        // a real card.
        mWithdrawType =3;
        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
        tvWithdrawType.setText("请选择银行卡");

        // Two separate loading dialogs are used: one while a withdrawal is submitting and one
        // while the rate loads.
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        mDlgLoading = CustomDialog.loading(this);
        // The popup has a single option, index 0, which opens the card list in selectable mode.
        // The popup closes for any option.
        mDlgWithdrawType = new BottomPopupDialog(this, new String[]{"银行卡"}, new BottomPopupDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(BottomPopupDialog dialog, int position) {
                if(position ==0){
                    Intent intent = new Intent(mActivity, BankCardListActivity.class).putExtra("IsClickable",true);
                    startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
                }
                dialog.dismiss();
            }
        });
        // Allow at most one decimal point, two decimal places and a limited length
        edtWithdrawMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and returning null keeps it. A deletion has
                // an empty source, and replacing it with "" still deletes, so these rules only
                // block typing. This rule refuses a second point.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                // A point typed into an empty field becomes "0.", so the text never starts with a
                // point.
                if (source.equals(".") && dest.toString().length() ==0){
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // fraction includes the point, so a length of 3 means two decimals are already
                    // present; for example, "12.34" gives ".34".
                    String fraction = dest.toString().substring(index);
                    // Only digits after the point are limited; the integer part stays editable.
                    if (fraction.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Once the current text is longer than eight characters, nothing more is inserted.
                if (dest.toString().length() > 8) {
                    return "";
                }
                return null;
            }
        }});
        edtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is disabled on every change and is only re-enabled below when the
                // amount fits under the maximum.
                tvWithdraw.setEnabled(false);
                tvMsgMoney.setTextColor(getResources().getColor(R.color.grey5));
                // A lone "." is no amount yet.
                if (s.length() > 0 && !".".equals(s.toString())) {
                    // Amounts are in cents; fee is the rate percentage plus one yuan
                    mCashMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    // Example: input "50.5" gives 5050 cents. At 0.6 % the fee is 5050×0.6/100
                    // truncated to 30, plus 100, making 130 cents. The rounding above matters for
                    // inputs such as 0.29, whose product with 100 falls just below 29.
                    long fee = (long) ((double) mCashMoney * mRate / 100) + 100;
                    // With a nonzero rate the fee is at least 110 cents. For example, 1000 cents
                    // at 0.5 % gives 5 + 100 = 105, which is raised to 110.
                    if (mRate != 0 && fee < 110) {
                        fee = 110;
                    }
                    tvMsgAll.setVisibility(View.INVISIBLE);
                    // Since the fee grows with the amount, any amount up to the maximum plus its
                    // own fee stays within the balance.
                    if (mCashMoney <= mMaxCashMoney) {
                        tvWithdraw.setEnabled(true);
                        tvMsgMoney.setText("额外扣除¥" + FormatString.formatMoney(fee) + "手续费");
                    } else if (mCashMoney > mMaxCashMoney && mCashMoney <= mAllMoney) {
                        CustomDialog.alert(mActivity, "剩余零钱不足以支付提现手续费¥" + FormatString.formatMoney(fee) + "。当前最大可提现金额为¥" + FormatString.formatMoney(mMaxCashMoney) + "，是否要全部提现？", "全部提现", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                edtWithdrawMoney.setText(FormatString.formatMoney(mMaxCashMoney));
                            }
                        }).show();
                    } else {
                        // An amount above the whole balance turns the message red and leaves the
                        // button disabled.
                        tvMsgMoney.setTextColor(getResources().getColor(R.color.red1));
                        tvMsgMoney.setText("输入金额超过零钱余额");
                    }
                } else {
                    // An empty field or a lone point restores the balance message and the all-in
                    // link.
                    tvMsgAll.setVisibility(View.VISIBLE);
                    tvMsgMoney.setText(mStrMsgMoneySource);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The two requests set separate fields, so the order in which they complete does not
        // matter.
        getPayAccount();
        getRate();
    }

    /**
     * Fetches the bank card list for the stored token and preselects the first card. Its account
     * number becomes acctNo, and the label shows the bank name with the last four characters of
     * that number.
     */
    private void getPayAccount() {
        String token = DataManager.getInstance().readToken(mActivity);
        HttpUtils.RequestParams params = new HttpUtils.RequestParams();
        params.add("token", token);
        params.add("isSuccess", 1);

        HttpUtils.get(this, Consts.GET_BANK_CARD_LIST, params, new HttpUtils.ResultCallback<ResultBankCardList>() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed load is only logged. The prompt from init stays, and the withdraw click
                // will then ask for a card.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, ResultBankCardList response) {
                if (response.isSuccessful()) {
                    if(response.getData().size()>0){
                        acctNo = response.getData().get(0).getAcctno();
                        String value = acctNo.substring(acctNo.length() - 4);
                        mWithdrawType =3;
                        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                        tvWithdrawType.setText(response.getData().get(0).getBankname() + "(" + value + ")");
                    }else{
                        // With no cards, the choose-a-card prompt is kept and acctNo is left as it
                        // was.
                        mWithdrawType =3;
                        ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                        tvWithdrawType.setText("请选择银行卡");
                    }
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads the wallet balance and fee rate, which every amount check depends on. Any failure
     * closes the screen rather than leaving it with a zero balance and rate.
     */
    private void getRate() {
        mDlgLoading.show();
        HttpUtils.get(mActivity, Consts.GET_WHITHDRAW_CASH_FEE_RATE_PATH, new HttpUtils.ResultCallback<ResultRate>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                finish();
            }

            @Override
            public void onResponse(Call call, ResultRate response) {
                if (response.isSuccessful()) {
                    mAllMoney = response.getData().getWallet();
                    mStrMsgMoneySource = "零钱余额¥ " + FormatString.formatMoney(mAllMoney) + "，";
                    tvMsgMoney.setText(mStrMsgMoneySource);
                    mRate = response.getData().getWithdrawCashCashRate();
                    // The fee here is taken on the whole balance. For example, 10000 cents at 0.6
                    // % gives 60 + 100 = 160, so mMaxCashMoney becomes 9840.
                    long fee = (long) ((double) mAllMoney * mRate / 100) + 100;
                    if (mRate > 0 && fee < 110) {
                        fee = 110;
                    }
                    // The "0.##" pattern shows up to two decimals without trailing zeros, so a
                    // rate of 0.6 appears as 0.6 and a rate of 1 appears as 1.
                    tvMsgRate.setText("提现手续费率" + new DecimalFormat("0.##").format(mRate) + "%+1元");
                    mMaxCashMoney = mAllMoney - fee;
                } else {
                    ResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // The loading dialog is dismissed here rather than in each result branch.
                mDlgLoading.dismiss();
            }
        });
    }

    /**
     * Sends the withdrawal with the amount in cents and an MD5 digest of the password from the
     * check screen. mWithdrawType picks the endpoint and request body.
     */
    private void withdraw(String paymentPwd) {
        mDlgSubmit.show();
        if(mWithdrawType!=3){
            // Non-bank types post their type code, together with the amount, to the cash endpoint.
            RequestPay params = new RequestPay(mActivity);
            params.setCashType(mWithdrawType);
            params.setMoney(mCashMoney);
            params.setPayPassword(FileUtils.MD5(paymentPwd));
            HttpUtils.postJson(Consts.WITHDRAW_CASH_PATH, params, new HttpUtils.ResultCallback<ResultPay>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showShort(mActivity, "当前网络不佳");
                }

                @Override
                public void onResponse(Call call, ResultPay response) {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort(mActivity, "提现申请成功");
                        setResult(RESULT_OK);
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
        }else{
            // The bank route sends the token and the chosen account number instead of a type code.
            WithdrawBankReq params = new WithdrawBankReq();
            params.setToken(DataManager.getInstance().readToken(this));
            params.setAcctno(acctNo);
            params.setMoney(mCashMoney);
            params.setPayPassword(FileUtils.MD5(paymentPwd));
            HttpUtils.postJson(Consts.WITHDRAW_BANK_CASH_PATH, params, new HttpUtils.ResultCallback<ResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    // After a failure the screen stays open, so the user can try again. The submit
                    // dialog is closed in onFinish.
                    ToastUtils.showShort(mActivity, "当前网络不佳");
                }
                @Override
                public void onResponse(Call call, ResultBase response) {
                    if (response.isSuccessful()) {
                        ToastUtils.showShort(mActivity, "提现申请成功");
                        setResult(RESULT_OK);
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

    }

    /**
     * All five clickable views share this handler, and the view id picks the action.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_more, R.id.flyt_withdraw_type, R.id.tv_msg_all, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_more:{
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", Consts.WITHDRAW_ARGEEMENT_URL);
                intent.putExtra("title", "提现说明");
                startActivity(intent);
                break;
            }
            case R.id.flyt_withdraw_type:{
                Intent intent = new Intent(mActivity, BankCardListActivity.class).putExtra("IsClickable",true);
                startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
                break;
            }
            case R.id.tv_msg_all:
                // Fills in the precomputed maximum, which the text watcher then checks and
                // accepts.
                edtWithdrawMoney.setText(FormatString.formatMoney(mMaxCashMoney));
                break;
            case R.id.tv_withdraw:
                // The checks run in order, and each failure returns before the password screen
                // opens. The amount must be at least 100 cents, then the current type needs a
                // bound account or a chosen card.
                if (mCashMoney < 100) {
                    CustomDialog.alert(mActivity, "提现金额不得少于1元。", "确定", null).show();
                    return;
                }
                if (mWithdrawType == 1 && TextUtils.isEmpty(mAccountData.getAlipayAccount())) {
                    ToastUtils.showShort(this, "请先绑定支付账号");
                    startActivityForResult(new Intent(this, PayAccountActivity.class), REQ_BIND_ACCOUNT);
                    return;
                }
                if (mWithdrawType == 2 && TextUtils.isEmpty(mAccountData.getWeixinAccount())) {
                    ToastUtils.showShort(this, "请先绑定支付账号");
                    startActivityForResult(new Intent(this, PayAccountActivity.class), REQ_BIND_ACCOUNT);
                    return;
                }
                if(mWithdrawType==3 && TextUtils.isEmpty(acctNo)){
                    ToastUtils.showShort(this, "您还未选择银行卡");
                    Intent intent = new Intent(mActivity, BankCardListActivity.class).putExtra("IsClickable",true);
                    startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
                    return;
                }
                // The password is asked for only after all checks pass. Its result comes back
                // under REQ_CHECK_PAY_PWD.
                Intent intent = new Intent(this, PaymentPwdAboutActivity.class);
                intent.putExtra(PayPwdActivity.OPTION_TYPE, PaymentPwdAboutActivity.OptionType.CHECK);
                startActivityForResult(intent, REQ_CHECK_PAY_PWD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and each case reads the extras its child screen
        // returned.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BANK_CARD_REQUEST:{
                    // The picked card replaces acctNo and the label, using the last four
                    // characters as getPayAccount does.
                    String name = data.getStringExtra("BankName");
                    acctNo = data.getStringExtra("AcctNo");
                    String value = acctNo.substring(acctNo.length() - 4);
                    mWithdrawType = 3;
                    ivWithdrawType.setImageResource(R.mipmap.qbcard_icon);
                    tvWithdrawType.setText(name + "(" + value + ")");
                    break;
                }
                case REQ_BIND_ACCOUNT:{
                    // After an account is bound, the card list is reloaded.
                    getPayAccount();
                    break;
                }
                case REQ_CHECK_PAY_PWD:
                    // The password entered on the check screen goes straight into the withdrawal
                    // request.
                    String paymentPwd = data.getStringExtra(PayPwdActivity.PWD);
                    withdraw(paymentPwd);
                    break;
            }
        }
    }
}

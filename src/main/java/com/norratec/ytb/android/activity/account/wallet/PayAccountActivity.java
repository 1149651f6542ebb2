/*
 * Shows the payout accounts stored on the server, with the getWeixinAccount and getAlipayAccount
 * values partly masked, and opens bind screens to change them. onCreate binds the views, then init
 * shows a loading dialog before getPayAccount fetches from Consts.GET_PAY_ACCOUNT_PATH. onFinish
 * dismisses the dialog, and a network or server error closes the screen. Tapping a row passes the
 * current mAccountData to a bind activity under request code 1. When that activity returns
 * RESULT_OK, onActivityResult passes RESULT_OK on to this screen's caller and fetches again.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPayAccount;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.RegexUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 收款账号管理
 */


public class PayAccountActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.flyt_wx)
    FrameLayout flytWx;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.flyt_alipay)
    FrameLayout flytAlipay;

    /**
     * Created and shown once in init; the refetch after onActivityResult does not show it again,
     * but onFinish still calls dismiss on it.
     */
    private MaterialDialog mDlgLoading;
    /**
     * Null until the first successful response, so a row tapped before then sends null under
     * account_info.
     */
    private ResultPayAccount.Data mAccountData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because the response handler writes into tvWx and tvAlipay.
        init();
    }

    private void init() {
        mDlgLoading = CustomDialog.loading(this);
        mDlgLoading.show();
        getPayAccount();
    }

    /**
     * 获取收款账号信息
     */
    private void getPayAccount() {
        HttpUtils.get(mActivity, Consts.GET_PAY_ACCOUNT_PATH, new HttpUtils.ResultCallback<ResultPayAccount>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                // A failed request closes the screen after the toast instead of leaving it without
                // account data.
                finish();
            }

            @Override
            public void onResponse(Call call, ResultPayAccount response) {
                if (response.isSuccessful()) {
                    mAccountData = response.getData();

                    // An empty value skips the update, so the view keeps its previous text: the
                    // layout's default on first load, or the earlier account after a refetch.
                    if (!TextUtils.isEmpty(mAccountData.getWeixinAccount())) {
                        tvWx.setText(FormatString.hideAccount(mAccountData.getWeixinAccount()));
                    }

                    if (!TextUtils.isEmpty(mAccountData.getAlipayAccount())) {
                        String alipayAccount = mAccountData.getAlipayAccount();
                        String account;
                        // The masking helper depends on the format: a mobile number goes to
                        // hidePhoneNumber, an email to hideEmail, and anything else to
                        // hideAccount. The phone test runs first, so a value matching both
                        // patterns is masked as a number.
                        if (RegexUtils.isMobilePhoneNumber(alipayAccount)) {
                            account = FormatString.hidePhoneNumber(alipayAccount);
                        } else if (RegexUtils.isEmail(alipayAccount)) {
                            account = FormatString.hideEmail(alipayAccount);
                        } else {
                            account = FormatString.hideAccount(alipayAccount);
                        }
                        tvAlipay.setText(account);
                    }

                } else {
                    // A server-reported failure is handled by ResultBase.handleError, and the
                    // screen then closes just as it does on a network error.
                    ResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // Runs for both the first load and every refetch, dismissing the single dialog
                // created in init.
                mDlgLoading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and data are not checked, so RESULT_OK from either bind screen passes
        // RESULT_OK on to whichever activity started this one and then reloads the accounts.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            getPayAccount();
        }
    }

    @OnClick({R.id.llyt_back, R.id.flyt_wx, R.id.flyt_alipay})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_wx:
                intent = new Intent(PayAccountActivity.this, BindPayAccountWXActivity.class);
                intent.putExtra("account_info", mAccountData);
                startActivityForResult(intent, 1);                  //Finish 本Activity后会回调onActivityResult
                break;
            case R.id.flyt_alipay:
                intent = new Intent(PayAccountActivity.this, BindPayAccountActivity.class);
                // Only the flyt_alipay path adds type 1; the flyt_wx path opens
                // BindPayAccountWXActivity and sends no type extra.
                intent.putExtra("type", 1);
                intent.putExtra("account_info", mAccountData);
                startActivityForResult(intent, 1);                  //Finish 本Activity后会回调onActivityResult
                break;
        }
    }
}

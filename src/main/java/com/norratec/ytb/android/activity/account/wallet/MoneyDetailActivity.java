/*
 * Shows the wallet balance and sends taps to the charge, withdraw, payment management and payout
 * account screens. The first value comes from the "money" intent extra. When the user comes back
 * from any of those screens, onRestart fetches the current balance from the server and redraws it
 * through the same showMoney used at creation.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultSamllCharge;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;

import okhttp3.Call;

/**
 * 零钱：余额（"money"，分），充值、提现、支付管理和提现账户的入口；回到本页时刷新余额
 */
public class MoneyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
        // A missing extra shows 0. The balance is not fetched when the screen is created, only on
        // restart.
        showMoney(getIntent().getLongExtra("money", 0));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the stopped activity is shown again, not on first launch, so this
        // refresh only follows leaving and returning. No loading dialog is used for it.
        HttpUtils.get(mActivity, Consts.GET_SMALL_CHANGE_PATH, new HttpUtils.ResultCallback<ResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultSamllCharge response) {
                if (response.isSuccessful()) {
                    showMoney(response.getData().getSmallChange());
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }
        });
    }

    private void showMoney(long money) {
        // The intent value and the server value both pass through this same formatter, so they
        // display alike.
        tvMoney.setText("¥ " + FormatString.formatMoney(money));
    }

    @OnClick({R.id.llyt_back, R.id.tv_charge, R.id.tv_withdraw, R.id.tv_pay_manage, R.id.tv_pay_account})
    public void onViewClicked(View view) {
        // Each sub-screen is started without asking for a result; a changed balance is picked up
        // by onRestart instead.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_charge:
                startActivity(new Intent(this, ChargeActivity.class));
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.tv_pay_manage:
                startActivity(new Intent(this, PayManageActivity.class));
                break;
            case R.id.tv_pay_account:
                startActivity(new Intent(this, PayAccountActivity.class));
                break;
        }
    }
}

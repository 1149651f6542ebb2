/*
 * Shows the small-change balance and links to related wallet screens. Each time the activity
 * resumes, getMoney requests the balance from Consts.GET_SMALL_CHANGE_PATH. A successful reply
 * updates mMoney and the tvMoney label, and that stored value is what the balance row passes to
 * MoneyDetailActivity. Taps on the six rows reach onViewClicked, which either finishes or starts
 * the matching activity.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.conversion.gather.GatherActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultSamllCharge;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;

import okhttp3.Call;

/**
 * 我的钱包
 */


public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * The last balance received from the server; it stays 0 until the first successful response
     * and is what the "money" extra carries.
     */
    private long mMoney = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Only the views are bound here; the first balance load happens in onResume, which always
        // runs after onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 获取零钱余额
     */
    private void getMoney() {
        HttpUtils.get(mActivity, Consts.GET_SMALL_CHANGE_PATH, new HttpUtils.ResultCallback<ResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast, leaving mMoney and the label at their
                // previous values.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultSamllCharge response) {
                // On success the label is "¥ " followed by formatMoney of the new value. A
                // server-reported failure goes to ResultBase.handleError and leaves mMoney
                // unchanged.
                if (response.isSuccessful()) {
                    mMoney = response.getData().getSmallChange();
                    tvMoney.setText("¥ " + FormatString.formatMoney(mMoney));
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the balance every time the user returns
        // from any of the screens opened below.
        getMoney();
    }

    @OnClick({R.id.llyt_back, R.id.flyt_gather, R.id.flyt_money, R.id.flyt_pay_pwd, R.id.flyt_record, R.id.bind_card_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                this.finish();
                break;
            case R.id.flyt_money:
                // If this row is tapped before the first response arrives, the detail screen
                // receives 0 as the money extra.
                Intent intent = new Intent(this, MoneyDetailActivity.class);
                intent.putExtra("money", mMoney);
                this.startActivityForResult(intent, 1);
                break;
            case R.id.flyt_gather:
                this.startActivity(new Intent(mActivity, GatherActivity.class));
                break;
            case R.id.flyt_record:
                this.startActivity(new Intent(this, TradingRecordActivity.class));
                break;
            case R.id.flyt_pay_pwd:
                this.startActivity(new Intent(this, PayPwdManageActivity.class));
                break;
            case R.id.bind_card_layout:
                // The card list is opened with IsClickable set to false.
                this.startActivity(new Intent(this, BankCardListActivity.class).putExtra("IsClickable", false));
                break;
        }
    }

}

/*
 * Shows one trading record, passed as a serializable TradingRecordEntity in the "item" extra: a
 * signed amount, an income or expense label, the formatted time and the remark. Everything is
 * filled once in onCreate after binding, and the back area finishes the screen.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultTradingRecord;
import com.norratec.ytb.android.util.DateUtils;

/**
 * 交易详情（"item"）
 */
public class TradingDetailActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_detail);
        ButterKnife.bind(this);
        // The extra must be present and of this type; otherwise the cast or the first getter
        // fails.
        ResultTradingRecord.TradingRecordEntity item = (ResultTradingRecord.TradingRecordEntity) getIntent().getSerializableExtra("item");
        // Only type 0 counts as income, and any other value shows as expense. For example, type 1
        // gives a leading "-" and the label 支出.
        boolean income = item.getType() == 0;
        // The sign is prepended to whatever text FormatString.formatMoney returns for the amount.
        tvMoney.setText((income ? "+" : "-") + FormatString.formatMoney(item.getMoney()));
        tvType.setText(income ? "收入" : "支出");
        tvTime.setText(DateUtils.getStrTime(item.getTradingTime(), "yyyy-MM-dd HH:mm:ss"));
        tvRemark.setText(item.getRemark());
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}

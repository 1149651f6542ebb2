/*
 * Shows the user's trading records as a list, with a header for the month at the top. onCreate
 * binds the views and calls init, which builds a year-month picker, attaches the adapter over the
 * shared mDataList and loads the records. Each load goes through getRecord, which sends the picked
 * year and month if there are any and hands a non-empty result to fliterAndSetData. That method
 * marks the first item of each month group with the group's income and expense totals, fills the
 * header from the first item and replaces the list contents. A network error or an unsuccessful
 * reply closes the screen.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.TradingDetailActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultTradingRecord;
import com.norratec.ytb.android.util.DateUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 交易记录页
 */
public class TradingRecordActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.flyt_title)
    FrameLayout flyt_title;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;
    private MaterialDialog mDlgLoading;
    TimePickerView mPvTime;
    /**
     * mYear and mMonth stay 0 until the picker returns a choice, and while either is 0, getRecord
     * sends no date filter.
     */
    private int mYear, mMonth;
    /**
     * mDataList is the same list object the adapter reads, so the activity changes it in place and
     * then notifies the adapter instead of building a new list.
     */
    private ArrayList<ResultTradingRecord.TradingRecordEntity> mDataList = new ArrayList<>();
    private TradingRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgLoading = CustomDialog.loading(this);
        // The picker's range runs from the fixed start date set on the next line up to the moment
        // init runs, and the picker opens on that current moment.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                int[] dateParts = DateUtils.getIntDate(date.getTime());
                // The first two entries of the getIntDate array are taken as year and month. They
                // replace the current filter and trigger a fresh load.
                mYear = dateParts[0];
                mMonth = dateParts[1];
                getRecord();
            }
        })
                //只显示年和月
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();

        lvData.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TradingRecordAdapter(mDataList);
        lvData.setAdapter(mAdapter);
        // Tapping a row opens TradingDetailActivity with the tapped record under the extra key
        // "item", so the entity has to be a type an Intent extra can carry.
        mAdapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(mActivity, TradingDetailActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        });
        getRecord();
    }

    @OnClick({R.id.llyt_back, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_select_date:
                mPvTime.show();
                break;
        }
    }

    /**
     * 获取交易记录
     */
    private void getRecord() {
        mDlgLoading.show();
        HttpUtils.RequestParams params = new HttpUtils.RequestParams();
        if (mYear != 0 && mMonth != 0) {
            params.add("year", mYear);
            params.add("month", mMonth);
        }
        HttpUtils.get(mActivity, Consts.GET_TRADING_LIST_PATH, params, new HttpUtils.ResultCallback<ResultTradingRecord>() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows a short notice and closes the screen rather than leaving
                // an empty list.
                ToastUtils.showShort(mActivity, "当前网络不佳");
                finish();
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();

            }

            @Override
            public void onResponse(Call call, ResultTradingRecord result) {
                if (result.isSuccessful()) {
                    List<ResultTradingRecord.TradingRecordEntity> tradingList = result.getData().getTradingList();
                    // A missing or empty list clears the rows here instead of reaching
                    // fliterAndSetData, which needs at least one item.
                    if (tradingList == null || tradingList.size() == 0) {
                        ToastUtils.showShort(mActivity, "暂无记录");
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        fliterAndSetData(tradingList);
                    }
                } else {
                    ResultBase.handleError(mActivity, result);
                    finish();
                }
            }
        });
    }

    /**
     * 按月份汇总支出和收入，并设置数据
     */
    private void fliterAndSetData(List<ResultTradingRecord.TradingRecordEntity> fliterDataList) {
        // The list must be non-empty, because groupFirst stays null otherwise and the header update
        // dereferences it. Consecutive items with the same calendar month of the same year form a
        // group. Only neighbours are compared, so groups match months only when the list arrives
        // ordered by time.
        ResultTradingRecord.TradingRecordEntity groupFirst = null;
        long tempOutMoneyTotal = 0;
        long tempInMoneyTotal = 0;
        for (int i = 0; i < fliterDataList.size(); i++) {
            ResultTradingRecord.TradingRecordEntity item = fliterDataList.get(i);
            Calendar cal = Calendar.getInstance();
            Date date = new Date(item.getTradingTime());
            cal.setTime(date);
            // Year Y and zero-based Calendar month M map to Y*12+M, so month 11 of one year
            // (Y*12+11) and month 0 of the next (Y*12+12) get distinct, adjacent keys.
            int month = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
            if (i == 0) {
                groupFirst = item;
            }
            if (i > 0) {
                ResultTradingRecord.TradingRecordEntity prevItem = fliterDataList.get(i - 1);
                cal = Calendar.getInstance();
                Date prevDate = new Date(prevItem.getTradingTime());
                cal.setTime(prevDate);
                int prevMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
                // When the month changes, the running totals belong to the group that just ended,
                // so they go onto its first item before groupFirst moves to item i and the totals
                // reset. For example, with A (month m, income 500), B (month m, expense 200) and C
                // (month m-1, income 100), at i=2 A gets expense 200 and income 500, and C starts
                // a new group.
                if (month != prevMonth) {
                    groupFirst.setFirst(true);
                    groupFirst.setOutMoneyTotal(tempOutMoneyTotal);
                    groupFirst.setInMoneyTotal(tempInMoneyTotal);
                    //新的月份，重新累计
                    groupFirst = fliterDataList.get(i);
                    tempOutMoneyTotal = 0;
                    tempInMoneyTotal = 0;
                }
            }
            // Type 0 counts as income and every other type as expense. The item is added after any
            // reset, so it counts toward its own group.
            if (item.getType() == 0) {
                tempInMoneyTotal += item.getMoney();
            } else {
                tempOutMoneyTotal += item.getMoney();
            }
            // The last group has no later month change to close it, so its totals are written
            // here; in the example above, C ends with income 100 and expense 0.
            if (i == fliterDataList.size() - 1) {
                groupFirst.setFirst(true);
                groupFirst.setOutMoneyTotal(tempOutMoneyTotal);
                groupFirst.setInMoneyTotal(tempInMoneyTotal);
            }
        }
        // The header shows the month at the top of the list.
        groupFirst = fliterDataList.get(0);
        tv_year_month.setText(DateUtils.getStrTime(groupFirst.getTradingTime(), "yyyy年MM月"));
        tv_money_total.setText("支出 ¥" + FormatString.formatMoney(groupFirst.getOutMoneyTotal()) + "  收入 ¥" + FormatString.formatMoney(groupFirst.getInMoneyTotal()));
        mDataList.clear();
        mDataList.addAll(fliterDataList);
        mAdapter.notifyDataSetChanged();
    }
}

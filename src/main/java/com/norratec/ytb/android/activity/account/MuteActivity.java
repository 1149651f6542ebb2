/*
 * Shows and edits the quiet-hours window for RongIM message notifications: a switch turns it on or
 * off, and two time pickers set its start and end. init loads the saved start and end strings from
 * AppManager and fills the labels. It then asks RongIM for its current quiet hours and sets the
 * switch from the answer. Turning the switch on, or picking a time, converts the two strings into
 * a start time plus a span in minutes and sends them through setConversationTime. Picks are also
 * saved back to AppManager, and turning the switch off removes the quiet hours.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.util.DateUtils;
import com.norratec.ytb.android.util.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     desc   : 消息免打扰
 * </pre>
 */
public class MuteActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.sw_mute)
    SwitchCompat swMute;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.flyt_start_time)
    FrameLayout flytStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.flyt_end_time)
    FrameLayout flytEndTime;
    @BindView(R.id.llyt_time)
    LinearLayout llytTime;

    /**
     * Both pickers are built once in init and shown when the matching frame is tapped, so
     * onViewClicked depends on init having run.
     */
    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;
    /**
     * A 24-hour hours:minutes:seconds pattern, used both to parse the stored strings for span and
     * picker setup and to format picked times.
     */
    private String mTimeFormat = "HH:mm:ss";
    private String mStartTime;
    private String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 获取设定时间
        mStartTime = AppManager.getInstance().getMuteStartTime(mActivity);
        mEndTime = AppManager.getInstance().getMuteEndTime(mActivity);
        // If either saved value is missing, both fall back to the defaults, so a lone saved start
        // is never paired with the default end.
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
            mStartTime = "00:00:00";
            mEndTime = "07:00:00";
        }
        tvStartTime.setText(mStartTime);
        tvEndTime.setText(mEndTime);

        // This listener is set before the quiet-hours query below. If that query flips the switch
        // on, this handler fires and re-sends the stored window.
        swMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llytTime.setVisibility(View.VISIBLE);
                    long spanMins = DateUtils.compareMin(DateUtils.stringToDate(mStartTime, mTimeFormat), DateUtils
                            .stringToDate(mEndTime, mTimeFormat));
                    // The long span is narrowed to int here, and wrapping across midnight is
                    // handled in setConversationTime.
                    setConversationTime(mStartTime, (int) spanMins);
                } else {
                    // INVISIBLE keeps the time row's space in the layout, so the screen does not
                    // shift as the switch toggles.
                    llytTime.setVisibility(View.INVISIBLE);
                    // Only a failure shows a toast. mStartTime and mEndTime are left as they are,
                    // so turning the switch back on sends the same window again.
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient
                            .OperationCallback() {

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShort(mActivity, "操作失败");
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }
        });
        // RongIM's own start time is ignored, and the labels keep the locally saved times. If the
        // query errors, the switch stays as the layout set it.
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient
                .GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                //此处为0,表示没有设置过免打扰
                swMute.setChecked(spanMinutes == 0 ? false : true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // The saved string is parsed into a timestamp only so the picker opens on that hour,
        // minute and second.
        startDate.setTime(
                new Date(DateUtils.getLongTimeFromString(mStartTime, mTimeFormat)));
        // The six type flags select the year, month, day, hour, minute and second columns, so only
        // the time is pickable, and all six labels are blank. On select, the time is formatted
        // back to the pattern, the window is re-sent with the current end, and both strings are
        // saved.
        mPvStartTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartTime = DateUtils.getStrTime(date.getTime(), mTimeFormat);
                tvStartTime.setText(mStartTime);
                long spanMins = DateUtils.compareMin(DateUtils.stringToDate(mStartTime, mTimeFormat), DateUtils
                        .stringToDate(mEndTime, mTimeFormat));
                setConversationTime(mStartTime, (int) spanMins);
                AppManager.getInstance().setMuteTime(mActivity, mStartTime, mEndTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setDate(startDate)
                .build();


        Calendar endDate = Calendar.getInstance();
        endDate.setTime(
                new Date(DateUtils.getLongTimeFromString(mEndTime, mTimeFormat)));

        // Mirrors the start picker: it updates mEndTime and recomputes the span against the
        // current start, so a pick on either side re-sends the whole window.
        mPvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndTime = DateUtils.getStrTime(date.getTime(), mTimeFormat);
                tvEndTime.setText(mEndTime);
                long spanMins = DateUtils.compareMin(DateUtils.stringToDate(mStartTime, mTimeFormat), DateUtils
                        .stringToDate(mEndTime, mTimeFormat));
                setConversationTime(mStartTime, (int) spanMins);
                AppManager.getInstance().setMuteTime(mActivity, mStartTime, mEndTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setContentSize(20)
                .setCancelColor(getResources().getColor(R.color.grey4))
                .setSubmitColor(getResources().getColor(R.color.orange1))
                .setDate(endDate)
                .build();

    }

    @OnClick({R.id.llyt_back, R.id.flyt_start_time, R.id.flyt_end_time})
    public void onViewClicked(View view) {
        // Back closes the screen, each time frame opens its prebuilt picker, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_start_time:
                mPvStartTime.show();
                break;
            case R.id.flyt_end_time:
                mPvEndTime.show();
                break;
        }
    }

    /**
     * 设置消息免打扰通用调用
     *
     * @param startTime 开始时间
     * @param spanMins  时长
     */
    private void setConversationTime(String startTime, int spanMins) {
        // An end before the start crosses midnight, so the window ends the next day.
        final int span = spanMins < 0 ? spanMins + 1440 : spanMins;
        // An empty start time sends nothing and shows no message. For a worked span, -960 minutes
        // becomes -960 + 1440 = 480.
        if (!TextUtils.isEmpty(startTime))
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The span must lie strictly within one day: 1 to 1439 minutes, since 24 × 60
                    // = 1440. Zero is rejected with a toast instead of being sent.
                    if (span > 0 && span < 1440) {
                        RongIM.getInstance().setNotificationQuietHours(startTime, span,
                                new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastUtils.showShort(mActivity, "操作失败");
                                    }
                                });
                    } else {
                        // The toast is posted to the window's decor view, so it runs on the UI
                        // thread after the current work.
                        getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(mActivity, "间隔时间必须>0");
                            }
                        });
                    }
                }
            });
    }
}

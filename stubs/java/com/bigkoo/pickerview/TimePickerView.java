// Stand-in for Android-PickerView's com.bigkoo.pickerview.TimePickerView (library not served).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom dialog of NumberPickers for the chosen fields (year, month, day, hours, min, second: each
 * picker is tagged with that name and shows the calendar value, months 1-12) between the "取消" and
 * "确定" buttons (tags "cancel" and "submit"). Submitting reports the picked date to the listener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener { void onTimeSelect(Date date, View v); }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hours", "min", "second"};

    private final Builder mBuilder;
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private Dialog mDialog;
    private boolean mPickersSet;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) mValues[i] = date.get(FIELDS[i]);
    }

    public void show() {
        // This stub always shows the picker in a Dialog. Android-PickerView by default adds its
        // view to the activity's decor view and uses a dialog only when asked to.
        if (mDialog == null) mDialog = createDialog();
        normalize();
        mDialog.show();
    }

    private Dialog createDialog() {
        Context context = mBuilder.context;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", mBuilder.cancelColor, "cancel", dp);
        TextView submit = button(context, "确定", mBuilder.submitColor, "submit", dp);
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mBuilder.type != null && i < mBuilder.type.length && !mBuilder.type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setFormatter(i == 0 ? null : v -> String.format(Locale.US, "%02d", v));
            picker.setOnValueChangedListener((p, oldVal, newVal) -> normalize());
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            String label = mBuilder.labels != null ? mBuilder.labels[i] : null;
            if (label != null && !label.isEmpty()) {
                TextView tv = new TextView(context);
                tv.setText(label);
                if (mBuilder.contentSize > 0) tv.setTextSize(mBuilder.contentSize);
                wheels.addView(tv);
            }
        }
        root.addView(wheels);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            normalize();
            dialog.dismiss();
            if (mBuilder.listener != null) mBuilder.listener.onTimeSelect(toCalendar().getTime(), v);
        });
        return dialog;
    }

    private static TextView button(Context context, String text, int color, String tag, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTag(tag);
        tv.setTextSize(16);
        tv.setTextColor(color != 0 ? color : Color.BLUE);
        tv.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return tv;
    }

    /** Takes the pickers' values, keeps each field within its month and the range, and shows the result. */
    private void normalize() {
        for (int i = 0; i < FIELDS.length && mPickersSet; i++) {
            if (mPickers[i] != null) mValues[i] = mPickers[i].getValue() - (i == 1 ? 1 : 0);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar start = mBuilder.startDate, end = mBuilder.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? (start != null ? start.get(f) : 1900) : c.getActualMinimum(f);
            int max = i == 0 ? (end != null ? end.get(f) : 2100) : c.getActualMaximum(f);
            if (atStart) min = Math.max(min, start.get(f));
            if (atEnd) max = Math.min(max, end.get(f));
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            c.set(f, mValues[i]);
            atStart = atStart && mValues[i] == start.get(f);
            atEnd = atEnd && mValues[i] == end.get(f);
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                int shift = i == 1 ? 1 : 0;
                picker.setMinValue(0);
                picker.setMaxValue(max + shift);
                picker.setMinValue(min + shift);
                picker.setValue(mValues[i] + shift);
            }
        }
        mPickersSet = true;
    }

    private Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) c.set(FIELDS[i], mValues[i]);
        return c;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private int contentSize, cancelColor, submitColor;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are shown. */
        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The labels always sit beside their wheels here. */
        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public Builder setContentSize(int size) { contentSize = size; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setRangDate(Calendar start, Calendar end) { startDate = start; endDate = end; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public TimePickerView build() { return new TimePickerView(this); }
    }
}

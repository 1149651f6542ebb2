/*
 * Builds a bottom sheet in code, without a layout file: a vertical column of 50dp rows, one for
 * each option string, and a cancel row set 8dp lower. The grey column background shows through the
 * 1dp gaps between option rows and looks like divider lines. A tap on an option reports its index
 * to the listener, while the cancel row only dismisses the dialog.
 */
package com.norratec.ytb.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A sheet at the bottom of the screen: one row per option, then 取消. */
public class BottomPopupDialog extends Dialog {

    public interface OnOptionClickListener {
        void onOptionClick(BottomPopupDialog dialog, int index);
    }

    public BottomPopupDialog(Context context, String[] options, final OnOptionClickListener listener) {
        super(context);
        // Has to be called before setContentView, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.parseColor("#EEEEEE"));
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            // The first row sits flush at the top and later rows leave a 1dp gap, so with three
            // options the gaps are 0, 1 and 1dp.
            TextView row = addRow(column, options[i], i == 0 ? 0 : 1);
            // The listener gets the dialog and the index but the dialog stays open, so the
            // listener must dismiss it when the sheet should close.
            row.setOnClickListener(v -> listener.onOptionClick(this, index));
        }
        addRow(column, "取消", 8).setOnClickListener(v -> dismiss());
        setContentView(column);
        Window window = getWindow();
        // The transparent window background removes the default dialog frame, so only the rows
        // show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after the content so the sheet spans the full screen width at the height of its
        // rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addRow(LinearLayout column, String text, int gapDp) {
        Context context = column.getContext();
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#D0D0D0")));
        // The empty state set matches any state, so it has to be added after the pressed state,
        // which would otherwise never be chosen.
        background.addState(new int[0], new ColorDrawable(Color.WHITE));
        row.setBackground(background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        lp.topMargin = dp(context, gapDp);
        column.addView(row, lp);
        return row;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels rounded to the nearest one; at density 2.0, 50dp becomes 100px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

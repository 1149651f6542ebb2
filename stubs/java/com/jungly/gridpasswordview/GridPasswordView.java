// Stand-in for GridPasswordView's com.jungly.gridpasswordview.GridPasswordView (library not served).
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six password cells drawn over a hidden EditText (child 0), which takes the typing: each change
 * reports onTextChanged, the sixth digit also onInputFinish. A click focuses it and opens the keyboard.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * The stub fixes the length at six and reads none of the view's XML attributes, whereas the
     * library takes the password length, colours and style from its attributes.
     */
    private static final int LENGTH = 6;
    private final EditText mInput;
    private final TextView[] mCells = new TextView[LENGTH];
    private OnPasswordChangedListener mListener;
    private boolean mClearing;

    public GridPasswordView(Context context) { this(context, null); }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setBackground(null);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke((int) dp, Color.GRAY);
        row.setBackground(frame);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) dp, Color.LTGRAY);
            cell.setBackground(border);
            row.addView(cell, new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
            mCells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) mCells[i].setText(i < psw.length() ? "●" : "");
                if (mClearing || mListener == null) return;
                mListener.onTextChanged(psw);
                if (psw.length() == LENGTH) mListener.onInputFinish(psw);
            }
        });
        setOnClickListener(v -> {
            mInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) { mListener = listener; }

    public String getPassWord() { return mInput.getText().toString(); }

    /** Empties the cells without reporting a change. */
    public void clearPassword() {
        mClearing = true;
        mInput.setText("");
        mClearing = false;
    }
}

/*
 * Collects an amount and an optional remark and returns them to the calling activity as a result.
 * init installs an input filter that limits what can be typed into the amount field, and a text
 * watcher that turns each valid entry into hundredths in mMoney and enables confirm only for
 * amounts above zero. Starting values come from the MONEY and REMARK extras. The remark is edited
 * in an input dialog, and confirm returns RESULT_OK with both values under the same keys.
 */
package com.norratec.ytb.android.activity.conversion.gather;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.view.CustomDialog;

public class SetMoneyActivity extends BaseActivity {

    /**
     * Extra keys shared with GatherActivity, used for both the incoming values and the result.
     */
    public static final String REMARK = "remark";
    public static final String MONEY = "money";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_add_remark)
    TextView tvAddRemark;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private String mStrRemark;
    /**
     * Amount in hundredths; it changes only when the text holds a positive amount, so clearing the
     * field keeps the last value but disables confirm.
     */
    private long mMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_money);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // In the filter, returning an empty string rejects the typed text and returning null
        // accepts it unchanged.
        edtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects a second decimal point.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                // A point typed into an empty field becomes "0.", so the text always parses as a
                // number.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The substring starts at the dot, so length 3 means two decimals; for example
                    // "12.34" gives ".34".
                    // Only digits after the point are limited; the integer part stays editable.
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // The check adds the new text to the end of the current text; for example "999999"
                // plus "9" gives 9999999 and is accepted, while "1000000" plus "0" reaches
                // 10000000 and is rejected.
                if (dest.toString().length() > 0 && Double.valueOf(dest.toString() + source) >= 10000000) {
                    return "";
                }
                // Once the text is longer than 10 characters, every further insertion is rejected.
                if (dest.toString().length() > 10) {
                    return "";
                }
                return null;
            }
        }});

        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is no amount yet.
                if (s.length() > 0 && !".".equals(s.toString()) && Double.valueOf(s.toString()) > 0) {
                    // Rounding absorbs floating-point error; for example 0.29 times 100 gives
                    // 28.999999999999996, which rounds to 29, and "12.34" gives 1234.
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    tvSure.setEnabled(true);
                } else {
                    tvSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A missing extra reads as 0 and leaves the field empty. A non-zero value is written back
        // as text, which runs the watcher above and enables confirm.
        mMoney = getIntent().getLongExtra(MONEY, 0);
        if (mMoney != 0) {
            edtMoney.setText(FormatString.formatMoney(mMoney));
        }

        mStrRemark = getIntent().getStringExtra(REMARK);
        // A null or empty remark shows the add label; otherwise the remark is shown and the button
        // offers to change it.
        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark.setText(null);
            tvAddRemark.setText("添加收钱备注");
        } else {
            tvRemark.setText(mStrRemark + " ");
            tvAddRemark.setText("修改");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_add_remark, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_add_remark:
                CustomDialog.inputDialog(mActivity, "收钱备注", "付款方可见，最多10个字", mStrRemark, 0, 10, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog input is trimmed, so a remark of only spaces counts as empty
                        // and restores the add label.
                        mStrRemark = dialog.getInputEditText().getText().toString().trim();
                        if (mStrRemark.isEmpty()) {
                            tvRemark.setText(null);
                            tvAddRemark.setText("添加收钱备注");
                        } else {
                            tvRemark.setText(mStrRemark + " ");
                            tvAddRemark.setText("修改");
                        }
                    }
                }).show();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // The remark may be null or empty; GatherActivity treats both as no remark.
                intent.putExtra(MONEY, mMoney);
                intent.putExtra(REMARK, mStrRemark);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

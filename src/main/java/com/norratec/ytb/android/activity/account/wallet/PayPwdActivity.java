/*
 * Collects a six-digit payment password that must be typed twice, and returns the confirmed value
 * to the calling screen. The first full entry is stored and the grid is cleared. Each later full
 * entry is compared with the stored one: a match shows the complete button, a mismatch shows the
 * alert row. Tapping complete puts the stored value in the result intent and finishes. The back
 * row finishes without setting a result.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;

public class PayPwdActivity extends BaseActivity {

    public enum OptionType
    {
        CHECK,SET,CHANGE,FORGOT
    }


    public static final String CODE = "code";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String OPTION_TYPE = "option_type";
    public static final String PWD = "pwd";
    public static final String DISPOSABLEGUID = "disposableGuid";


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * 支付密码输入框
     */
    @BindView(R.id.ps)
    GridPasswordView ps;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.llyt_alert)
    LinearLayout llytAlert;
    /**
     * 完成按钮
     */
    @BindView(R.id.tv_complete)
    TextView tvComplete;


    /**
     * 对话框
     */
    private MaterialDialog mDlgChcek;
    private MaterialDialog mDlgSetting;
    private MaterialDialog mDlgChange;


    /**
     * Stays null until the first six-digit entry. After that it is never reset, so every later
     * entry is checked against it.
     */
    private String mStrFirstPwd = null;
    private String mStrOldPwd = null;

    private OptionType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);

        ButterKnife.bind(this);

        init();
    }

    private void init() {



        // Taps the password grid in code 300 ms after setup, as if the user had touched it.
        tvComplete.postDelayed(new Runnable() {
            @Override
            public void run() {
                ps.performClick();
            }
        },300);

        ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // 第一次输入满6位记为初始密码，第二次输入需与之一致
                if(psw.length() == 6)
                {

                    // Example: typing 123456 stores it and clears the grid. Typing 123456 again
                    // shows the complete button, while 654321 shows the alert and clears the grid.
                    if(mStrFirstPwd != null)
                    {
                        if(mStrFirstPwd.equals(psw))
                        {
                            tvComplete.setVisibility(View.VISIBLE);
                        }else
                        {
                            // The stored first entry is kept, so after a mismatch the user repeats
                            // only the confirmation.
                            llytAlert.setVisibility(View.VISIBLE);

                            clearPayPwd();
                        }
                    }else
                    {
                        mStrFirstPwd = psw;

                        tvMsg.setText("请再次填写以确认");
                        clearPayPwd();
                    }



                }else
                {
                    // Any length short of six, including while deleting, hides both the alert and
                    // the complete button. The button therefore stays visible only while a full
                    // matching entry sits in the grid.
                    llytAlert.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                }


            }

            @Override
            public void onInputFinish(String psw) {
            }
        });

    }


    private void clearPayPwd()
    {
        // Clearing is posted to the view's queue, so it runs after the current onTextChanged
        // callback has returned rather than inside it.
        tvComplete.post(new Runnable() {
            @Override
            public void run() {
                ps.clearPassword();
            }
        });
    }


    @OnClick({R.id.llyt_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_complete:
                Intent intent = new Intent();
                intent.putExtra(PWD,mStrFirstPwd);
                // The complete button is visible only after a match, so the first entry sent here
                // equals the confirmed one. It goes out under the PWD key with result code 16.
                setResult(16, intent);
                finish();
                break;
        }
    }

}

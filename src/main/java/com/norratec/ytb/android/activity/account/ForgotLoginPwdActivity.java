/*
 * Runs a two-step password recovery. The get-question tap validates the phone number, stores it,
 * and fetches three safety questions that fill the labels and reveal the question block. The next
 * tap posts that stored number with the three trimmed answers. A successful check opens
 * SetLoginPwdActivity with the returned disposable guid and token, and waits for its result. Each
 * request shows the loading dialog and dismisses it in its onFinish. Network errors show a toast,
 * and unsuccessful results go to ResultBase.handleError.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultSafeQuestion;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.RegexUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 忘记登录密码：输入手机号，回答安全问题后设置新密码。
 */
public class ForgotLoginPwdActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult recognise the reply from SetLoginPwdActivity.
     */
    private static final int REQ_SET_PWD = 1;

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.llyt_questions)
    LinearLayout llytQuestions;
    @BindView(R.id.tv_question1)
    TextView tvQuestion1;
    @BindView(R.id.tv_question2)
    TextView tvQuestion2;
    @BindView(R.id.tv_question3)
    TextView tvQuestion3;
    @BindView(R.id.edt_answer1)
    EditText edtAnswer1;
    @BindView(R.id.edt_answer2)
    EditText edtAnswer2;
    @BindView(R.id.edt_answer3)
    EditText edtAnswer3;

    /**
     * Set on every get-question tap and sent again by checkAnswers, so editing the phone field
     * after fetching questions does not change the number checked. It is null until the first tap.
     */
    private String mStrPhone;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_login_pwd);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
    }

    @OnClick({R.id.llyt_back, R.id.tv_get_question, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_get_question:
                // The trimmed text is stored before validation, so an invalid number still
                // replaces the one that checkAnswers will send.
                mStrPhone = edtPhone.getText().toString().trim();
                if (RegexUtils.isMobilePhoneNumber(mStrPhone)) {
                    getQuestions();
                } else {
                    ToastUtils.showShort(mActivity, "手机号格式不正确");
                }
                break;
            case R.id.tv_next:
                checkAnswers();
                break;
        }
    }

    private void getQuestions() {
        mDlgSubmit.show();
        // The stored number is sent as the mobilePhone parameter.
        HttpUtils.get(mActivity, Consts.GET_SAFE_QUESTION_PATH, new HttpUtils.RequestParams("mobilePhone", mStrPhone),
                new HttpUtils.ResultCallback<ResultSafeQuestion>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultSafeQuestion response) {
                        if (response.isSuccessful()) {
                            // The reply must carry at least three questions, since indexes 0 to 2
                            // are read; any further entries are ignored.
                            String[] questions = response.getData().getQuestions();
                            tvQuestion1.setText(questions[0]);
                            tvQuestion2.setText(questions[1]);
                            tvQuestion3.setText(questions[2]);
                            // The question block is made visible only after a successful fetch; a
                            // failure leaves it as it was.
                            llytQuestions.setVisibility(View.VISIBLE);
                        } else {
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgSubmit.dismiss();
                    }
                });
    }

    private void checkAnswers() {
        String answer1 = edtAnswer1.getText().toString().trim();
        String answer2 = edtAnswer2.getText().toString().trim();
        String answer3 = edtAnswer3.getText().toString().trim();
        // A single blank answer stops the check here with a toast, and no request is sent.
        if (TextUtils.isEmpty(answer1) || TextUtils.isEmpty(answer2) || TextUtils.isEmpty(answer3)) {
            ToastUtils.showShort(mActivity, "请回答全部安全问题");
            return;
        }
        mDlgSubmit.show();
        RequestAccount request = new RequestAccount(mActivity);
        request.setMobilePhone(mStrPhone);
        request.setAnswer1(answer1);
        request.setAnswer2(answer2);
        request.setAnswer3(answer3);
        HttpUtils.postJson(Consts.CHECK_SAFE_QUESTION_PATH, request, new HttpUtils.ResultCallback<ResultSafeQuestion>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultSafeQuestion response) {
                if (response.isSuccessful()) {
                    Intent intent = new Intent(mActivity, SetLoginPwdActivity.class);
                    // The guid and token from the check are passed on to SetLoginPwdActivity, and
                    // this screen stays beneath it until a result comes back.
                    intent.putExtra(SetLoginPwdActivity.GUID, response.getData().getDisposableGuid());
                    intent.putExtra("token", response.getData().getToken());
                    startActivityForResult(intent, REQ_SET_PWD);
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 21 under REQ_SET_PWD closes this screen as well. Any other result, such
        // as a cancel from backing out, leaves the user here to try again.
        if (requestCode == REQ_SET_PWD && resultCode == 21) {
            finish();
        }
    }
}

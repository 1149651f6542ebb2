/*
 * Screen where the user picks three different security questions from one string-array resource,
 * types an answer to each, and sends them to the server. init fills three spinners from fresh
 * copies of that array, and each spinner's selection listener rebuilds the other two lists so that
 * no question can be chosen twice. Pressing complete runs inputCheck, which caches the questions
 * and trimmed answers in fields, and then setSafeQuestion posts them, marks the saved user info,
 * and opens MainActivity. Leaving through back asks for confirmation, then clears the token and
 * logs out of RongIM.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * *****************************************
 * 设置安全问题
 * ****************************************
 */

public class SetSafeQuestionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sp_question1)
    Spinner spQuestion1;
    @BindView(R.id.sp_question2)
    Spinner spQuestion2;
    @BindView(R.id.sp_question3)
    Spinner spQuestion3;
    @BindView(R.id.edt_question1)
    EditText edtQuestion1;
    @BindView(R.id.edt_question2)
    EditText edtQuestion2;
    @BindView(R.id.edt_question3)
    EditText edtQuestion3;
    @BindView(R.id.tv_cimplete)
    TextView tvCimplete;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;

    /**
     * Each list is the data its adapter was built on. The listeners clear and refill the list in
     * place and call notifyDataSetChanged, because ArrayAdapter keeps the list it was given;
     * assigning a new list would not reach the spinner.
     */
    private List<String> mList1, mList2, mList3;
    private ArrayAdapter<String> mAdapter1, mAdapter2, mAdapter3;

    /**
     * Set by inputCheck and read by setSafeQuestion, so a submit sends the values that passed the
     * latest check.
     */
    private String mStrQuestion1, mStrQuestion2, mStrQuestion3;
    private String mStrAnswer1, mStrAnswer2, mStrAnswer3;
    /**
     * Loading dialog built once in init, shown when the request starts and dismissed in the
     * request's onFinish.
     */
    private MaterialDialog mDlgSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_safe_question);

        // Binding must follow setContentView so that the views exist, and must come before init,
        // which uses the spinners.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        mDlgSetting = CustomDialog.loading(mActivity, "设置中...");

        // The first lists make each spinner start on a different question. With an array of A, B,
        // C, D: removing index 1 twice drops B and then C, so list 1 is A, D. List 2 drops A and
        // then C, giving B, D. List 3 drops A and then B, giving C, D. The spinners therefore
        // start on A, B and C. The array needs at least three entries, or these removals throw.
        mList1 = getOriQuestionList();
        mList1.remove(1);
        mList1.remove(1);

        mAdapter1 = new ArrayAdapter<String>(SetSafeQuestionActivity.this,
                android.R.layout.simple_spinner_item, mList1);

        spQuestion1.setAdapter(mAdapter1);
        spQuestion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds list 2 as every question except the ones now chosen in spinners 1 and
                // 3, then reselects spinner 2's current question at its new index.
                List<String> oriList = getOriQuestionList();
                oriList.remove(String.valueOf(spQuestion1.getSelectedItem()));
                oriList.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int position2 = oriList.indexOf(
                        String.valueOf(spQuestion2.getSelectedItem()));
                mList2.clear();
                mList2.addAll(oriList);
                mAdapter2.notifyDataSetChanged();
                spQuestion2.setSelection(position2);


                // List 3 is rebuilt after list 2, so it excludes the question that spinner 2 holds
                // after its reselection.
                List<String> oriList2 = getOriQuestionList();
                oriList2.remove(String.valueOf(spQuestion1.getSelectedItem()));
                oriList2.remove(String.valueOf(spQuestion2.getSelectedItem()));
                int position3 = oriList2.indexOf(
                        String.valueOf(spQuestion3.getSelectedItem()));
                mList3.clear();
                mList3.addAll(oriList2);
                mAdapter3.notifyDataSetChanged();
                spQuestion3.setSelection(position3);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // These assignments come after spinner 1's listener is registered; the listener reads
        // these fields when it runs, not when it is created.
        mList2 = getOriQuestionList();
        mList2.remove(0);
        mList2.remove(1);

        mAdapter2 = new ArrayAdapter<String>(SetSafeQuestionActivity.this,
                android.R.layout.simple_spinner_item, mList2);

        spQuestion2.setAdapter(mAdapter2);
        spQuestion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same scheme as spinner 1's listener: list 1 loses the choices of spinners 2 and
                // 3, and then list 3 loses the choices of spinners 1 and 2.
                List<String> oriList = getOriQuestionList();
                oriList.remove(String.valueOf(spQuestion2.getSelectedItem()));
                oriList.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int position2 = oriList.indexOf(
                        String.valueOf(spQuestion1.getSelectedItem()));
                mList1.clear();
                mList1.addAll(oriList);
                mAdapter1.notifyDataSetChanged();
                spQuestion1.setSelection(position2);


                List<String> oriList2 = getOriQuestionList();
                oriList2.remove(String.valueOf(spQuestion1.getSelectedItem()));
                oriList2.remove(String.valueOf(spQuestion2.getSelectedItem()));
                int position3 = oriList2.indexOf(
                        String.valueOf(spQuestion3.getSelectedItem()));
                mList3.clear();
                mList3.addAll(oriList2);
                mAdapter3.notifyDataSetChanged();
                spQuestion3.setSelection(position3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mList3 = getOriQuestionList();
        mList3.remove(0);
        mList3.remove(0);

        mAdapter3 = new ArrayAdapter<String>(SetSafeQuestionActivity.this,
                android.R.layout.simple_spinner_item, mList3);

        spQuestion3.setAdapter(mAdapter3);
        spQuestion3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // List 1 loses the choices of spinners 2 and 3, and then list 2 loses the choices
                // of spinners 1 and 3, so each list again excludes the questions selected in the
                // other two spinners.
                List<String> oriList = getOriQuestionList();
                oriList.remove(String.valueOf(spQuestion2.getSelectedItem()));
                oriList.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int position2 = oriList.indexOf(
                        String.valueOf(spQuestion1.getSelectedItem()));
                mList1.clear();
                mList1.addAll(oriList);
                mAdapter1.notifyDataSetChanged();
                spQuestion1.setSelection(position2);


                List<String> oriList2 = getOriQuestionList();
                oriList2.remove(String.valueOf(spQuestion1.getSelectedItem()));
                oriList2.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int position3 = oriList2.indexOf(
                        String.valueOf(spQuestion2.getSelectedItem()));
                mList2.clear();
                mList2.addAll(oriList2);
                mAdapter2.notifyDataSetChanged();
                spQuestion2.setSelection(position3);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });







    }

    /**
     * Must run before setSafeQuestion, which sends the fields set here. Questions are compared
     * before answers. The first empty answer, checked in order 1 to 3, shows that field's hint as
     * the message. Answers are trimmed, so an answer made only of spaces counts as empty.
     */
    private boolean inputCheck() {
        mStrQuestion1 = spQuestion1.getSelectedItem().
                toString();
        mStrQuestion2 =spQuestion2.getSelectedItem().
                toString();
        mStrQuestion3 = spQuestion3.getSelectedItem().
                toString();
        mStrAnswer1 = edtQuestion1.getText().
                toString().trim();
        mStrAnswer2 = edtQuestion2.getText().
                toString().trim();
        mStrAnswer3 = edtQuestion3.getText().
                toString().trim();


        if (mStrQuestion1.equals(mStrQuestion2) || mStrQuestion1.equals(mStrQuestion3)
                || mStrQuestion2.equals(mStrQuestion3)) {
            ToastUtils.showShort(mActivity, "安全问题请勿重复");
            return false;
        } else if (TextUtils.isEmpty(mStrAnswer1)) {
            ToastUtils.showShort(mActivity, edtQuestion1.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(mStrAnswer2)) {
            ToastUtils.showShort(mActivity, edtQuestion2.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(mStrAnswer3)) {
            ToastUtils.showShort(mActivity, edtQuestion3.getHint().toString());
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns a new ArrayList on each call, because callers remove items and the fixed-size list
     * from Arrays.asList rejects removal. A new list also keeps one caller's removals out of
     * another caller's list.
     */
    private List<String> getOriQuestionList() {
        List<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(getResources().getStringArray(R.array.safe_question)));
        return list;
    }

    private void setSafeQuestion() {
        mDlgSetting.show();
        RequestAccount request = new RequestAccount(mActivity);

        request.setQuestion1(mStrQuestion1);
        request.setQuestion2(mStrQuestion2);
        request.setQuestion3(mStrQuestion3);

        request.setAnswer1(mStrAnswer1);
        request.setAnswer2(mStrAnswer2);
        request.setAnswer3(mStrAnswer3);

        HttpUtils.postJson(Consts.SET_SAFE_QUESTION_PATH, request, new HttpUtils.ResultCallback<ResultBase>() {


            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");

            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                // On success, the locally saved user info gets its question flag set to 1 and is
                // saved back, so later reads see the questions as set. This screen is then
                // replaced by MainActivity.
                if (response.isSuccessful()) {

                    UserInfo oriUserInfo = DataManager.getInstance().getUserInfo
                            (mActivity, false, null);
                    oriUserInfo.setIsSetSecurityQuestion(1);
                    DataManager.getInstance().saveUserInfo(mActivity, oriUserInfo);
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                } else {
                    // A failure reported by the server goes to ResultBase.handleError, and the
                    // user stays on this screen.
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSetting.dismiss();
            }
        });
    }

    /**
     * Does not call the superclass, so the back key never closes the screen directly. Only
     * confirming the dialog does, after the saved token is cleared and the user is logged out of
     * RongIM.
     */
    @Override
    public void onBackPressed() {
        MaterialDialog dlg = CustomDialog.alert(this, "确定要放弃设置安全问题？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                DataManager.getInstance().clearToken(mActivity);
                finish();
                //退出融云
                RongIM.getInstance().logout();

            }
        });
        dlg.show();
    }

    /**
     * Shared handler for both bound clicks, told apart by view id. The back layout opens the same
     * confirmation as the back key, and complete submits only when inputCheck passes.
     */
    @OnClick({R.id.llyt_back, R.id.tv_cimplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                onBackPressed();
                break;
            case R.id.tv_cimplete:
                if (inputCheck())
                    setSafeQuestion();
                break;
        }
    }
}

/*
 * Reads the type once in onCreate and uses it to set the title and hint. On submit, it posts a
 * RequestFeedback built from the type, the "id" extra and the trimmed text to FEEDBACK_PATH. A
 * loading dialog covers the request. Success shows a toast and closes the screen; a failed result
 * goes to ResultBase.handleError.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestFeedback;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/** Feedback ("type" 3), or a complaint about a user (1) or a group (2) whose id is "id". */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;

    private int mType;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Without a type extra the screen acts as feedback. The id extra is read only at submit
        // time and is null if it was not passed.
        mType = getIntent().getIntExtra("type", 3);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        // Only type 3 is titled as feedback; every other type is titled as a complaint.
        tvTitle.setText(mType == 3 ? "意见反馈" : "投诉");
        // Type 3 gets the feedback hint, type 1 the user-complaint hint, and any other value, such
        // as 2, the group-complaint hint.
        edtContent.setHint(mType == 3 ? "请输入您的意见或建议" : mType == 1 ? "请输入投诉该用户的原因" : "请输入投诉该群的原因");
    }

    @OnClick({R.id.llyt_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_submit:
                // Because the text is trimmed, input of only whitespace is rejected with a toast
                // and nothing is sent.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(mActivity, "请输入内容");
                } else {
                    submit(content);
                }
                break;
        }
    }

    private void submit(String content) {
        // The dialog is shown before posting and dismissed only in onFinish.
        mDlgSubmit.show();
        RequestFeedback req = new RequestFeedback(this, mType, getIntent().getStringExtra("id"), content);
        HttpUtils.postJson(Consts.FEEDBACK_PATH, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                // On success the screen closes after the toast; on failure it stays open with the
                // text still entered.
                if (result.isSuccessful()) {
                    ToastUtils.showShort(mActivity, "提交成功");
                    finish();
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }
}

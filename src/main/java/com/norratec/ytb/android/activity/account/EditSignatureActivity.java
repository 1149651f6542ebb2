/*
 * Lets the user edit their profile signature and send it to the server. onCreate binds the views
 * and then calls init, which loads the cached user info, attaches a text watcher and only then
 * fills the field with the stored signature. Tapping complete posts the trimmed text with
 * HttpUtils.postJson while a loading dialog is shown. On success the cached user info is updated
 * and saved, RESULT_OK is set and the screen closes.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestUserInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

public class EditSignatureActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_signature)
    EditText edtSignature;
    @BindView(R.id.tv_num_left)
    TextView tvNumLeft;
    private MaterialDialog mDlgSubmit;
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        // Binding must come before init, because init uses edtSignature, tvComplete and tvNumLeft.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDlgSubmit = CustomDialog.loading(this, "提交中...");

        mUserInfo = DataManager.getInstance().getUserInfo(mActivity, false, null);

        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The complete button is hidden while the untrimmed text equals the stored
                // signature, so there is nothing to submit. INVISIBLE keeps its place in the
                // layout.
                if (s.toString().equals(mUserInfo.getSignature())) {
                    tvComplete.setVisibility(View.INVISIBLE);
                } else {
                    tvComplete.setVisibility(View.VISIBLE);
                }

                // characters left out of 30
                tvNumLeft.setText(String.valueOf(30 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This runs after the watcher is attached, so onTextChanged fires for the stored value.
        // That hides the complete button and fills in the count at start.
        edtSignature.setText(mUserInfo.getSignature());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Only the submitted value is trimmed, so text that differs from the stored
                // signature only by spaces still shows the button.
                modifyUserInfo(edtSignature.getText().toString().trim());
                break;
        }
    }


    private void modifyUserInfo(final String signature) {
        mDlgSubmit.show();

        RequestUserInfo req = new RequestUserInfo(this);
        req.setSignature(signature);

        // onFinish dismisses the dialog shown above, after either onError or onResponse.
        HttpUtils.postJson(Consts.MODIFY_USER_INFO_PATH, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    // The in-memory and saved copies change only after the server reports success,
                    // so a failed request leaves the old signature cached.
                    mUserInfo.setSignature(signature);
                    DataManager.getInstance().saveUserInfo(mActivity, mUserInfo);

                    // RESULT_OK tells the calling screen that the signature was changed.
                    setResult(RESULT_OK);
                    finish();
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
}

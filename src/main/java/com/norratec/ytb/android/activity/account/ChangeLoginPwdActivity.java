/*
 * Lets the user change the login password. The complete button validates the three inputs and, if
 * they pass, posts the old and new passwords as MD5 hashes to the server. inputCheck stores the
 * trimmed passwords in fields that changePwd then reads, so it must run first. A submit dialog
 * stays up until the request finishes. Success closes the screen, while a network or server error
 * leaves it open for another attempt.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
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
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 功能: 修改登录密码的界面
 */

public class ChangeLoginPwdActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_new_pwd_again)
    EditText edtNewPwdAgain;

    /**
     * Written by inputCheck and read by changePwd; they hold the trimmed input text.
     */
    private String mStrOldPwd, mStrNewPwd;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
    }

    /**
     * 输入检查
     */
    private boolean inputCheck() {
        // Lengths are checked after trimming, so an entry such as " 12345 " counts as 5 characters
        // and is rejected.
        mStrOldPwd = edtOldPwd.getText().toString().trim();
        mStrNewPwd = edtNewPwd.getText().toString().trim();
        String strNewAgainPwd = edtNewPwdAgain.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one message is shown per
        // tap.
        if (mStrOldPwd.length() < 6) {
            ToastUtils.showShort(mActivity, "旧密码格式不正确");
            return false;
        }
        if (mStrNewPwd.length() < 6) {
            ToastUtils.showShort(mActivity, "新密码格式不正确");
            return false;
        }
        // The repeat entry is compared exactly after trimming; it needs no length check of its
        // own, because it must equal a new password already at least 6 long.
        if (!mStrNewPwd.equals(strNewAgainPwd)) {
            ToastUtils.showShort(mActivity, "两次密码输入不一致");
            return false;
        }

        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // A request is sent only when all three checks pass; otherwise the toast from
                // inputCheck is the only feedback.
                if (inputCheck()) {
                    changePwd();
                }
                break;
        }
    }

    /**
     * 填写信息没有错误后，提交服务器
     */
    private void changePwd() {
        mDlgSubmit.show();
        RequestAccount pwd = new RequestAccount(mActivity);
        // Both passwords are hashed before they go into the request, so the server receives only
        // the MD5 digests.
        pwd.setOldPassword(FileUtils.MD5(mStrOldPwd));
        pwd.setNewPassword(FileUtils.MD5(mStrNewPwd));
        HttpUtils.postJson(Consts.MODIFY_LOING_PWD_PATH, pwd, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // The screen stays open on a network error so the user can submit again.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase resultBase) {
                if (resultBase.isSuccessful()) {
                    ToastUtils.showShort(mActivity, "修改密码成功");
                    finish();
                } else {
                    // On a server-side rejection the screen also stays open; handleError decides
                    // what to show.
                    ResultBase.handleError(mActivity, resultBase);
                }
            }

            @Override
            public void onFinish() {
                // This runs after both the error and the response paths, so the dialog is always
                // closed once the request ends.
                mDlgSubmit.dismiss();
            }
        });
    }

}

/*
 * Collects one payment account string for the type given in the intent and posts it to the bind
 * endpoint. onCreate fixes mType and its display name. It then words the title as binding or
 * replacing, depending on whether the passed account info already holds an account of that type.
 * onViewClicked checks the input, shows a loading dialog and submits, and closes the screen with
 * RESULT_OK on success.
 */
package com.norratec.ytb.android.activity.account.wallet;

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
import com.norratec.ytb.android.pojo.RequestPayAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPayAccount;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 绑定或更换收款账号："type" 1 支付宝，不给时为 2 微信（BindPayAccountWXActivity）；"account_info" 为当前账号，成功后 RESULT_OK
 */
public class BindPayAccountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_account)
    EditText edtAccount;

    private int mType;
    private String mName;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_pay_account);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        // Any type other than 1 is labelled as WeChat, and a missing extra falls back to 2.
        mType = getIntent().getIntExtra("type", 2);
        mName = mType == 1 ? "支付宝" : "微信";
        ResultPayAccount.Data info = (ResultPayAccount.Data) getIntent().getSerializableExtra("account_info");
        // Example: type 1 with a non-empty Alipay account gives the title "更换支付宝账号". A null info
        // or an empty account gives a title that starts with "绑定".
        String account = info == null ? null : mType == 1 ? info.getAlipayAccount() : info.getWeixinAccount();
        tvTitle.setText((TextUtils.isEmpty(account) ? "绑定" : "更换") + mName + "账号");
        edtAccount.setHint("请输入" + mName + "账号");
    }

    @OnClick({R.id.llyt_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        // Only the back view and tv_bind are bound here, so any id other than back means submit.
        if (view.getId() == R.id.llyt_back) {
            finish();
            return;
        }
        // The text is trimmed so that input made only of spaces counts as empty and is rejected
        // before any request is sent.
        String account = edtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(mActivity, "请输入" + mName + "账号");
            return;
        }
        mDlgSubmit.show();
        HttpUtils.postJson(Consts.BIND_PAY_ACCOUNT_PATH, new RequestPayAccount(mActivity, mType, account), new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    ToastUtils.showShort(mActivity, "绑定成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // The dialog shown before posting is dismissed here, not in onError or onResponse.
                mDlgSubmit.dismiss();
            }
        });
    }
}

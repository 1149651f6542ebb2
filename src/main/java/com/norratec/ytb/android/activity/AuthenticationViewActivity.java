/*
 * Collects an identity number, real name and phone number and submits them for identity binding.
 * On creation it reads the type extra and title, then fetches the user info: if the checked id is
 * null the three inputs stay editable with their clear icons and the bind button, and otherwise
 * they are filled from the server and locked. The bind button checks that no input is empty, then
 * posts an AuthenticationReq built with the stored token; on success it sets result code 14 and
 * finishes, and type 1 also opens BindCardInfoActivity. The loading dialog is shown before
 * validation, so every exit path has to dismiss it.
 */
package com.norratec.ytb.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.account.wallet.BindCardInfoActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.AuthenticationReq;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 身份绑定页面
 */
public class AuthenticationViewActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.edt_id_no)
    EditText edtIdNo;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.iv_clear_id_no)
    ImageView clearIdNo;
    @BindView(R.id.iv_clear_real_name)
    ImageView clearRealName;
    @BindView(R.id.iv_clear_phone)
    ImageView clearPhone;
    /**
     * Intent extra key for the text shown in tvTitle.
     */
    public static final String TITLE = "title";
    /**
     * Recreated on every bind click; it is dismissed either by a failed check or in the request's
     * onFinish.
     */
    private MaterialDialog mDlgLoading;
    /**
     * Input values captured at the moment the bind button is clicked.
     */
    String idno;
    String acctname;
    String mobile;
    /**
     * Read from the type extra, 0 when absent; only 0 and 1 lead to a result being set after a
     * successful bind.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_view);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        getUserInfo();
    }
    //获取用户信息
    private void getUserInfo() {
        HttpUtils.get(getApplicationContext(), Consts.GET_USER_INFO_PATH, new HttpUtils.ResultCallback<ResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, ResultUserInfo response) {
                // An unsuccessful response or null data leaves the views as they were inflated.
                if (response.isSuccessful()) {
                    UserInfo data = response.getData();
                    if (data != null) {
                        // If this id is null, nothing is bound yet, so the inputs stay editable
                        // and the bind button and clear icons are shown.
                        if (data.getHnapayId() == null) {
                            tvBind.setVisibility(View.VISIBLE);
                            clearIdNo.setVisibility(View.VISIBLE);
                            clearRealName.setVisibility(View.VISIBLE);
                            clearPhone.setVisibility(View.VISIBLE);
                            edtIdNo.setFocusable(true);
                            edtRealName.setFocusable(true);
                            edtPhone.setFocusable(true);
                        } else {
                            tvBind.setVisibility(View.GONE);
                            edtIdNo.setText(data.getHnapayidno());
                            edtRealName.setText(data.getHnapayacctname());
                            edtPhone.setText(data.getHnapaymobile());
                            clearIdNo.setVisibility(View.GONE);
                            clearRealName.setVisibility(View.GONE);
                            clearPhone.setVisibility(View.GONE);
                            edtIdNo.setFocusable(false);
                            edtRealName.setFocusable(false);
                            edtPhone.setFocusable(false);
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @OnClick({R.id.llyt_back, R.id.iv_clear_id_no, R.id.iv_clear_real_name, R.id.iv_clear_phone,R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_clear_id_no:
                // Each clear icon empties only its own input.
                edtIdNo.setText(null);
                break;
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;
            case R.id.iv_clear_phone:
                edtPhone.setText(null);
                break;
            case R.id.tv_bind:
                //绑定身份信息
                mDlgLoading = CustomDialog.loading(this);
                mDlgLoading.show();
                idno = edtIdNo.getText().toString();
                acctname = edtRealName.getText().toString();
                mobile = edtPhone.getText().toString();
                // Checked in the order id number, name, phone, so only the first empty field gets
                // a toast; the check is for emptiness only, so a value of spaces passes.
                if (idno.isEmpty()) {
                    ToastUtils.showShort(this,"请输入您的身份证号码");
                    mDlgLoading.dismiss();
                    break;
                }
                if (acctname.isEmpty()) {
                    ToastUtils.showShort(this,"请输入您的姓名");
                    mDlgLoading.dismiss();
                    break;
                }
                if (mobile.isEmpty()) {
                    ToastUtils.showShort(this,"请输入您的手机号码");
                    mDlgLoading.dismiss();
                    break;
                }
                // The stored token is sent inside the request body together with the three values.
                String token = DataManager.getInstance().readToken(this);
                AuthenticationReq authenticationReq = new AuthenticationReq(token,idno,acctname,mobile);
                HttpUtils.postJson(Consts.CERTIFICATION, authenticationReq, new HttpUtils.ResultCallback<ResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(AuthenticationViewActivity.this, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultBase response) {
                        if (response.isSuccessful()) {
                            // For a type other than 0 or 1 a successful bind sets no result and
                            // the screen stays open.
                            if (type == 1) {
                                setResult(14);
                                finish();
                                // This call still starts BindCardInfoActivity even though finish()
                                // was already called.
                                startActivity(new Intent(AuthenticationViewActivity.this,BindCardInfoActivity.class));
                            } else if (type == 0) {
                                setResult(14);
                                finish();
                            }
                        } else {
                            // A rejected request shows the server's error text, and the screen
                            // stays open so the user can correct the inputs.
                            ToastUtils.showShort(AuthenticationViewActivity.this,response.getError());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either onError or onResponse, so the dialog is dismissed
                        // whatever the outcome.
                        mDlgLoading.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        onBackPressed();
    }

}

/*
 * Registration screen. The user enters a phone number, requests an SMS code, enters the password
 * twice, a nickname and the code, picks an avatar and ticks the agreement. Register runs a chain:
 * inputCheck fills the mStr fields, ossUploadAvatar uploads the avatar, register posts the account
 * with the upload's object key, and rcLogin connects to RongIM before the payment password setup
 * screen opens. The mDlgSubmit loading dialog is shown when the upload starts and dismissed at
 * each failure point or on the final success. mTimer blocks the get-code button for 60 seconds
 * after a code is sent.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseSelectPhotosActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.activity.account.wallet.PaymentPwdAboutActivity;
import com.norratec.ytb.android.activity.account.wallet.PayPwdActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestAccount;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.RegexUtils;
import com.norratec.ytb.android.util.SystemUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;

public class RegisterActivity extends BaseSelectPhotosActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.ch_agreement)
    AppCompatCheckBox chAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Created once in init, so every step of the register chain shows and dismisses this same
     * dialog.
     */
    private MaterialDialog mDlgSubmit;
    @BindView(R.id.edt_pwd_again)
    EditText edtPwdAgain;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_yonghu)
    TextView tvYonghu;
    // 用户输入的信息
    private String mStrPhoneNumber;
    /**
     * Like the phone number, this is overwritten on each inputCheck call, so getCode and register
     * must run only after a passing inputCheck.
     */
    private String mStrPwd;
    private String mStrCode;
    private String mStrNickName;
    // 头像存放路径
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The dialog is only created here; ossUploadAvatar shows it.
        mDlgSubmit = CustomDialog.loading(this, "注册中...");
        tvTitle.setText(SystemUtils.getAppName(this) + "注册");
        tvAgree.setText("我已阅读并同意" + SystemUtils.getAppName(this));
        tvAgreement.setText(Html.fromHtml("<u>《隐私政策》</u>"));
        tvYonghu.setText(Html.fromHtml("<u>《用户协议》</u>"));
    }

    /**
     * 输入框内容检测
     */
    private boolean inputCheck(boolean telCheck, boolean pwdCheck, boolean codeCheck, boolean agreementCheck) {
        // All inputs are read on every call, whatever the flags, so the mStr fields are fresh even
        // after a code request that only checks the phone.
        mStrPhoneNumber = edtPhone.getText().toString().trim();
        mStrPwd = edtPwd.getText().toString().trim();
        mStrCode = edtCode.getText().toString().trim();
        String pwdAgain = edtPwdAgain.getText().toString().trim();
        mStrNickName = edtNickName.getText().toString().trim();

        if (telCheck) {
            if (!RegexUtils.isMobilePhoneNumber(mStrPhoneNumber)) {
                ToastUtils.showShort(mActivity, "手机号格式不正确");
                return false;
            }
        }

        if (pwdCheck) {
            // This checks length only, after trimming: "12345" fails and "123456" passes, and
            // spaces around the password don't count.
            if (mStrPwd.length() < 6) {
                ToastUtils.showShort(mActivity, "密码格式不正确");
                return false;
            }

            // The repeat field is trimmed the same way, so "abc123 " and "abc123" count as equal.
            if (!mStrPwd.equals(pwdAgain)) {
                ToastUtils.showShort(mActivity, "两次密码输入不一致");
                return false;
            }
        }

        if (codeCheck) {
            // Any 6-character code passes here; only the server decides whether it is correct.
            if (mStrCode.length() < 6) {
                ToastUtils.showShort(mActivity, "验证码格式不正确");
                return false;
            }
        }

        // Nickname and avatar are tied to the pwdCheck flag, so they are checked for registration
        // but not when only a code is requested.
        if (pwdCheck) {
            if (mStrNickName.length() == 0) {
                ToastUtils.showShort(mActivity, "请输入昵称");
                return false;
            }
            // mPhotoPath comes from BaseSelectPhotosActivity and is set once a photo has been
            // selected.
            if (mPhotoPath == null) {
                ToastUtils.showShort(mActivity, "请设置头像");
                return false;
            }
        }

        if (agreementCheck) {
            // An unticked agreement stops registration with no toast.
            if (!chAgreement.isChecked()) {
                return false;
            }
        }


        return true;
    }

    /**
     * These ids match the six click bindings set up in the view binder, including the avatar
     * frame, which has no field.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_get_code, R.id.tv_register, R.id.tv_yonghu, R.id.flyt_avatar, R.id.llyt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:// 隐私政策
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", Consts.PRIVATE_URL);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_get_code:// 获取验证码
                // Only the phone number is checked here. The button stays disabled until the
                // request fails or the countdown finishes.
                if (inputCheck(true, false, false, false)) {
                    tvGetCode.setEnabled(false);
                    getCode();// 获取验证码
                }
                break;
            case R.id.tv_register:// 注册
                // Nothing is sent to the account server yet; register runs only from the upload's
                // success callback.
                if (inputCheck(true, true, true, true)) {
                    ossUploadAvatar(avatarPath);
                }
                break;
            case R.id.tv_yonghu:// 用户协议
                Intent intentAgreement = new Intent(mActivity, WebViewActivity.class);
                intentAgreement.putExtra("url", Consts.AGREEMENT_URL);
                intentAgreement.putExtra("title", "用户协议");
                startActivity(intentAgreement);
                break;
            case R.id.flyt_avatar:// 上传头像
                showSelectPhotoDialog(SelectPhotoType.AVATAR);
                break;
            case R.id.llyt_back:
                finish();
                break;
        }
    }

    /**
     * 注册
     */
    private void register(String headPortrait) {
        RequestAccount request = new RequestAccount(mActivity);
        request.setMobilePhone(mStrPhoneNumber);
        // The server receives the MD5 digest of the trimmed password, never the plain text.
        request.setPassword(FileUtils.MD5(mStrPwd));
        request.setVerificationCode(mStrCode);
        request.setNickName(mStrNickName);
        // headPortrait is the OSS object key produced by ossUploadAvatar, not a URL or a local
        // path.
        request.setHeadPortrait(headPortrait);

        HttpUtils.postJson(Consts.REGISTER_PATH, request, new HttpUtils.ResultCallback<ResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultUserInfo response) {
                // User info, token and user id are saved before the IM connection, so they stay
                // stored even if rcLogin then fails.
                if (response.isSuccessful()) {
                    UserInfo user = response.getData();
                    DataManager.getInstance().saveUserInfo(mActivity, user);
                    DataManager.getInstance().saveToken(mActivity, user.getToken());
                    DataManager.getInstance().saveShanLiLangUserId(RegisterActivity.this, user.getUserId());
                    rcLogin(user.getImToken());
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

    /**
     * 融云登录
     */
    private void rcLogin(String token) {
        // Uses the IM token from the registration response. On success the screen finishes, so
        // Back from the payment password screen doesn't return to registration.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                mDlgSubmit.dismiss();
                Intent intent = new Intent(mActivity, PaymentPwdAboutActivity.class);
                // The SET option has PaymentPwdAboutActivity start by setting a new payment
                // password.
                intent.putExtra(PayPwdActivity.OPTION_TYPE, PaymentPwdAboutActivity.OptionType.SET);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // A rejected token gets its own message; any other error code is shown by its enum
                // name.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    mDlgSubmit.dismiss();
                    ToastUtils.showShort(mActivity, "Token错误");
                } else {
                    mDlgSubmit.dismiss();
                    ToastUtils.showShort(mActivity, connectionErrorCode.toString());
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        RequestAccount request = new RequestAccount(this);
        request.setMobilePhone(mStrPhoneNumber);
        request.setType("0");
        HttpUtils.postJson(Consts.SEND_VER_CODE_PATH, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                // The button is re-enabled here and on a failed response, so the user can retry
                // without waiting for the countdown.
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    // On success the button stays disabled and the countdown takes over its label.
                    mTimer.start();
                } else {
                    tvGetCode.setEnabled(true);
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Counts 60 seconds in 1-second ticks. A tick at 45800 ms left shows 45800 / 1000 = 45 via
     * integer division, so the label reads "45s后重新发送".
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // A zero remainder is skipped, leaving the label for onFinish to reset.
            if (millisUntilFinished != 0)
                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("发送验证码");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvGetCode after the activity is gone.
        mTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection returns early, so any avatar chosen before stays in place.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_SELECT_PHOTO:
                // mPhotoPath has already been set by the base class for this result, so it is
                // copied here for the upload and shown in the round avatar view.
                avatarPath = mPhotoPath;
                Glide.with(this).load(mPhotoPath).into(rivAvatar);
                break;
        }
    }

    /**
     * 上传头像
     */
    private void ossUploadAvatar(String avatarPath) {
        OSS oss = AppManager.getInstance().getOssObject(this);
        // The object key is the current time in milliseconds, and this key is what register sends
        // as the head portrait.
        String objectKey = String.valueOf(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(Consts.OSS_BUCKET_NAME, objectKey, avatarPath);
        // The dialog is shown before the async upload starts. Failure dismisses it here; on
        // success it stays up through register and rcLogin.
        mDlgSubmit.show();
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The registration request is sent only after the upload has succeeded, so an
                // account is never created without an uploaded avatar key.
                register(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtils.showShort(mActivity, "头像上传失败");
                mDlgSubmit.dismiss();
            }
        });
    }
}

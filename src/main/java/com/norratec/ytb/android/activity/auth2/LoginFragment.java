/*
 * Checks a phone number and password typed into the login form, posts them as a JSON sign-in
 * request carrying the app id and state from the fragment's arguments, and on success returns the
 * resulting code and state as the hosting activity's result. getInstance stores the arguments,
 * onCreateView inflates and binds the views, and onViewClicked reads those arguments when the
 * login button is tapped, so the fragment has to be built through getInstance. A loading dialog
 * covers the request and is dismissed in onFinish, and onDestroyView releases the bindings.
 */
package com.norratec.ytb.android.activity.auth2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.fragment.BaseFragment;
import com.norratec.ytb.android.pojo.auth.AuthCode;
import com.norratec.ytb.android.pojo.auth.AuthLoginRequest;
import com.norratec.ytb.android.pojo.auth.AuthResult;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.RegexUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/** Signs in with mobile and password and hands the authorisation code to the calling app. */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields and the button
     * listener.
     */
    Unbinder unbinder;

    /**
     * Stores appId and state under the AuthActivity keys; onViewClicked reads these two back to
     * fill the request.
     */
    public static LoginFragment getInstance(String appId, String appSec, String scope, String state, Boolean isRefreshToken, String refreshToken) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AuthActivity.APP_ID_CODE, appId);
        bundle.putString(AuthActivity.APP_STATE_CODE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass call and nulls edtPhone and edtPwd; calling unbind a second
        // time throws.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // Both inputs are trimmed, so a password made only of spaces counts as empty and is
        // rejected below.
        String phone = edtPhone.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // The phone is checked first: a bad number shows its toast and returns before the password
        // check, and no request is sent unless both checks pass.
        if (!RegexUtils.isMobilePhoneNumber(phone)) {
            ToastUtils.showShort(mActivity, "手机号格式不正确");
            return;
        }
        if (pwd.isEmpty()) {
            ToastUtils.showShort(mActivity, "请输入密码");
            return;
        }
        final Dialog dialog = CustomDialog.loading(mActivity, "正在登录,请稍候...");
        dialog.show();
        // The password travels as the FileUtils.MD5 digest of the trimmed text, not as typed.
        AuthLoginRequest request = new AuthLoginRequest(1, phone, FileUtils.MD5(pwd), null,
                getArguments().getString(AuthActivity.APP_ID_CODE), getArguments().getString(AuthActivity.APP_STATE_CODE));
        HttpUtils.postJson(Consts.AUTH_GET_CODE, request, new HttpUtils.ResultCallback<AuthResult<AuthCode>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a toast on failure; the dialog is left for onFinish to close.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, AuthResult<AuthCode> response) {
                // handResult takes a success handler and an error handler: on success the code and
                // state go back as the "Code" and "State" extras with RESULT_OK and the activity
                // finishes, on failure the error text from the server is toasted.
                response.handResult(authCode -> {
                    mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("Code", authCode.getCode()).putExtra("State", authCode.getState()));
                    mActivity.finish();
                }, (errorCode, error) -> ToastUtils.showShort(mActivity, error));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }
}

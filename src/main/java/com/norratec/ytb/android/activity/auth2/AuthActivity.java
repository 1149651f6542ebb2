/*
 * Hosts an authorization flow and picks which fragment fills the content area. The caller's app
 * id, secret, scope, state, refresh flag and refresh token come from the launching intent. If a
 * stored token exists, it is checked against the server first and the answer decides between the
 * login fragment and the authorization fragment; otherwise the login fragment is shown at once.
 * Both fragments receive the same intent values, and the authorization fragment also gets the
 * stored token. The cancel view closes the activity.
 */
package com.norratec.ytb.android.activity.auth2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.auth.AuthResult;
import com.norratec.ytb.android.pojo.auth.CheckTokenInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AuthActivity extends BaseActivity {

	/**
	 * These intent-extra keys double as the fragments' argument-bundle keys, so both sides must
	 * keep the same strings.
	 */
	public static final String APP_ID_CODE = "APP_ID";
	public static final String APP_SEC_CODE = "APP_SEC";
	public static final String APP_SCOPE_CODE = "APP_SCOPE";
	public static final String APP_STATE_CODE = "APP_STATE";

	public static final String IS_REFRESH_TOKEN = "IS_REFRESH_TOKEN";
	public static final String REFRESH_TOKEN = "REFRESH_TOKEN";

	/**
	 * Key under which the stored token travels in the authorization fragment's arguments.
	 */
	public static final String USER_TOKEN = "Y_CHAT_USER_TOKEN";


	@BindView(R.id.title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);
		// Binding must follow setContentView, since the title view is looked up in the layout just
		// set.
		ButterKnife
                .bind(this);

		title.setText(getString(R.string.app_name) + "登录");

		final String appId = getIntent().getStringExtra(APP_ID_CODE);
		final String appSec = getIntent().getStringExtra(APP_SEC_CODE);
		final String scope = getIntent().getStringExtra(APP_SCOPE_CODE);
		final String state = getIntent().getStringExtra(APP_STATE_CODE);
		// Defaults to false when the extra is absent; the primitive result is boxed into a Boolean
		// and passed on to either fragment.
		final Boolean isRefreshToken = getIntent().getBooleanExtra(IS_REFRESH_TOKEN, false);
		final String refreshToken = getIntent().getStringExtra(REFRESH_TOKEN);


		// A null token skips the network check and goes straight to the login fragment in the else
		// branch.
		String token = DataManager.getInstance().readToken(this);
		if(token != null){
			HttpUtils.RequestParams params = new HttpUtils.RequestParams();
			params.add("token", token);
			// Anonymous callbacks can only capture final locals, so the token is copied here for
			// the authorization fragment.
			final String finalToken = token;
			Request request = new Request
					.Builder()
					.url(HttpUtils.makeGetUrl(Consts.AUTH_CHECK_TOKEN, params))
					.get()
					.build();

			HttpUtils.getInstance().mOkHttpClient
					.newCall(request)
					.enqueue(new okhttp3.Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							// On a network failure no fragment is placed; the user is told.
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtils.showShort(AuthActivity.this, "当前网络不佳");
								}
							});
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {
							// An error status carries no answer to parse.
							if (!response.isSuccessful()) {
								onFailure(call, new IOException("HTTP " + response.code()));
								return;
							}
							// OkHttp delivers this callback on a background thread, so the dialog
							// and toast go through runOnUiThread. The fragment may arrive after
							// the screen has saved its state, so it is committed allowing that.
							Type type = new TypeToken<AuthResult<CheckTokenInfo>>() {
							}.getType();
							// The TypeToken keeps the generic argument, so Gson builds a
							// CheckTokenInfo for the data instead of a plain map.
							AuthResult<CheckTokenInfo> result = new Gson().fromJson(response.body().string(), type);
							result.handResult(new AuthResult.OnCorrectCallback<CheckTokenInfo>() {
								@Override
								public void onCorrect(final CheckTokenInfo info) {
									// A check result of 0 means the token was rejected: the user
									// is warned and sent to login. Any other value, for example 1,
									// opens the authorization fragment with the stored token.
									if(info.getCheckResult() == 0){

										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												//Token未通过，提示帐号已在其他设备登录
												CustomDialog.alert(mActivity, "您的帐号在其他设备登录，如这不是你的操作，你的俩件同城密码已经泄漏，请尽快登录俩件同城修改密码。", "知道了", null).show();
											}
										});

										getSupportFragmentManager()
												.beginTransaction()
												.replace(R.id.fragmentContent,
														LoginFragment.getInstance(
																appId,
																appSec,
																scope,
																state,
																isRefreshToken,
																refreshToken))
												.commitAllowingStateLoss();

									}else{
										//Token通过，直接进入授权页
										getSupportFragmentManager()
												.beginTransaction()
												.replace(R.id.fragmentContent,
														AuthFragment.getInstance(
																appId,
																appSec,
																scope,
																state,
																finalToken,
																isRefreshToken,
																refreshToken))
												.commitAllowingStateLoss();

									}
								}
							}, new AuthResult.OnErrorCallback() {
								// On the error callback only a toast appears, and no fragment is
								// placed.
								@Override
								public void onError(int errorCode, final String error) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtils.showShort(AuthActivity.this, error);
										}
									});
								}
							});

						}
					});

		}else{
			// With no stored token there is nothing to check. The login fragment is placed with a
			// plain commit, which is allowed because onCreate runs before the state is saved.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragmentContent,
							LoginFragment.getInstance(
									appId,
									appSec,
									scope,
									state,
									isRefreshToken,
									refreshToken))
					.commit();

		}

	}

	/**
	 * Bound to the cancel view. Finishing without setResult leaves the caller with the default
	 * canceled result.
	 */
	@OnClick(R.id.tv_cancel)
	public void onViewClicked() {
		finish();
	}
}

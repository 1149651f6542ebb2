/*
 * Shows which client app asks for access and, on confirmation, obtains an authorization code for
 * it. getInstance packs the launch values into arguments, onCreate reads them back into fields,
 * and onCreateView binds the views and requests the client's name, icon and scope list. Pressing
 * the authorize button posts the user token, app id and state as JSON. On success, it returns the
 * code and state to the host activity's caller and finishes that activity. Network callbacks run
 * off the UI thread and reach the screen through the activity captured before each request.
 */
package com.norratec.ytb.android.activity.auth2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.auth.AuthClientInfo;
import com.norratec.ytb.android.pojo.auth.AuthCode;
import com.norratec.ytb.android.pojo.auth.AuthLoginRequest;
import com.norratec.ytb.android.pojo.auth.AuthResult;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AuthFragment extends Fragment {

	@BindView(R.id.scopeTV)
	TextView scopeTV;
	@BindView(R.id.appIcon)
	ImageView appIcon;
	@BindView(R.id.appName)
	TextView appName;
	@BindView(R.id.authButton)
	TextView authButton;

	private String appId;
	private String appSec;
	private String userToken;
	private String appScope;
	private String appState;

	private boolean isRefreshToken;
	private String refreshToken;

	Unbinder unbinder;

	/**
	 * Values go through the argument bundle so they survive the framework recreating the fragment
	 * with its no-argument constructor; the keys are shared with AuthActivity.
	 */
	public static AuthFragment getInstance(String appId, String appSec, String appScope, String appState, String token, Boolean isRefreshToken, String refreshToken){
		AuthFragment authFragment = new AuthFragment();
		Bundle bundle = new Bundle();
		bundle.putString(AuthActivity.APP_ID_CODE, appId);
		bundle.putString(AuthActivity.APP_SEC_CODE, appSec);
		bundle.putString(AuthActivity.USER_TOKEN, token);
		bundle.putString(AuthActivity.APP_SCOPE_CODE, appScope);
		bundle.putString(AuthActivity.APP_STATE_CODE, appState);

		// The Boolean parameter is unboxed here, so callers must not pass null for it.
		bundle.putBoolean(AuthActivity.IS_REFRESH_TOKEN, isRefreshToken);
		bundle.putString(AuthActivity.REFRESH_TOKEN, refreshToken);

		authFragment.setArguments(bundle);
		return authFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Without arguments every field stays null or false.
		if(bundle != null){
			this.appId = bundle.getString(AuthActivity.APP_ID_CODE);
			this.appSec = bundle.getString(AuthActivity.APP_SEC_CODE);
			this.userToken = bundle.getString(AuthActivity.USER_TOKEN);
			this.appScope = bundle.getString(AuthActivity.APP_SCOPE_CODE);
			this.appState = bundle.getString(AuthActivity.APP_STATE_CODE);

			this.isRefreshToken = bundle.getBoolean(AuthActivity.IS_REFRESH_TOKEN, false);
			this.refreshToken = bundle.getString(AuthActivity.REFRESH_TOKEN);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_auth, container, false);
		// Kept so onDestroyView can release the bindings; after that the bound fields are null.
		unbinder = ButterKnife.bind(this, view);

		HttpUtils.RequestParams params = new HttpUtils.RequestParams();
		params.add("clientId", appId);
		params.add("scope", appScope);
		params.add("state", appState);

		Request request = new Request
				.Builder()
				.url(HttpUtils.makeGetUrl(Consts.AUTH_GET_CLIENT_INFO, params))
				.get()
				.build();

		// The answer may come after the fragment has left its activity, so the activity is kept.
		final Activity activity = getActivity();
		HttpUtils.getInstance().mOkHttpClient
				.newCall(request)
				.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						e.printStackTrace();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.showShort(activity, "当前网络不佳");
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
						// The TypeToken preserves AuthClientInfo as the generic data type for
						// Gson.
						Type type = new TypeToken<AuthResult<AuthClientInfo>>(){}.getType();
						AuthResult<AuthClientInfo> result = new Gson().fromJson(response.body().string(), type);
						result.handResult(new AuthResult.OnCorrectCallback<AuthClientInfo>() {
							@Override
							public void onCorrect(final AuthClientInfo data) {
								// The response arrives on an OkHttp thread, so view updates are
								// posted to the UI thread, and skipped once the view is gone.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The unbind in onDestroyView sets these fields to null,
										// so a null appName means the view is gone and nothing
										// else is touched.
										if (appName == null) return;
										Glide
												.with(getActivity())
												.load(data.getClientIcon())
												.into(appIcon);
										appName.setText(data.getClientName());
										// Each scope becomes its own bullet line appended to the
										// view's existing text; for example, scopes read and write
										// add ·read\r\n·write\r\n.
										for (String scope : data.getScopeList()) {
											scopeTV.append("·" + scope + "\r\n");
										}

									}
								});
							}
						}, new AuthResult.OnErrorCallback() {
							@Override
							public void onError(int errorCode, final String error) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtils.showShort(activity, error);
									}
								});
							}
						});
					}
				});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound fields and detaches the button listener; a second call would
		// throw.
		unbinder.unbind();
	}

	@OnClick(R.id.authButton)
	public void onViewClicked() {
		final Activity activity = getActivity();
		// The dialog covers the screen until one of the callbacks below dismisses it.
		final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "正在登录,请稍候...");
		progressDialog.show();
		// The JSON body comes from an AuthLoginRequest built from a fixed first argument of 2, two
		// nulls, then the user token, app id and state, in that order.
		HttpUtils.getInstance().mOkHttpClient
				.newCall(HttpUtils.buildJsonPostRequest(Consts.AUTH_GET_CODE,
						new Gson().toJson(new AuthLoginRequest(
								2,
								null,
								null,
								userToken,
								appId,
								appState))))
				.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// Guarded because the dialog may already be dismissed. The activity stays
						// open and says why.
						if(progressDialog.isShowing())
							progressDialog.dismiss();
						e.printStackTrace();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.showShort(activity, "当前网络不佳");
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// Any status outside 200–299 is routed through onFailure, which dismisses
						// the dialog and shows the network toast.
						if (!response.isSuccessful()) {
							onFailure(call, new IOException("HTTP " + response.code()));
							return;
						}
						Type type = new TypeToken<AuthResult<AuthCode>>(){}.getType();
						AuthResult<AuthCode> result = new Gson().fromJson(response.body().string(), type);
						result.handResult(new AuthResult.OnCorrectCallback<AuthCode>() {
							@Override
							public void onCorrect(AuthCode authCode) {
								if(progressDialog.isShowing())
									progressDialog.dismiss();

								// The code and state are handed back under the extra keys Code and
								// State, so callers must read exactly these names.
								String code = authCode.getCode();
								String state = authCode.getState();

								Intent data = new Intent();
								data.putExtra("Code", code);
								data.putExtra("State", state);

								// Setting RESULT_OK and finishing ends the whole host activity, so
								// its caller receives the code directly.
								activity.setResult(Activity.RESULT_OK, data);
								activity.finish();
							}
						}, new AuthResult.OnErrorCallback() {
							@Override
							public void onError(int errorCode, final String error) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Errors are logged under the YChatAuth tag and shown as a
										// toast. The dialog is closed so the user can press
										// authorize again.
										Log.e("YChatAuth", error);
										ToastUtils.showShort(activity, error);
										if(progressDialog.isShowing())
											progressDialog.dismiss();
									}
								});
							}
						});
					}
				});
	}
}

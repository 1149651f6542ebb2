/*
 * Lets the user accept a friend request with an optional note name. On complete, the trimmed note
 * and the msg_id extra from the launching intent are posted as a RequestMakeFriend to the
 * add-friend path while a loading dialog shows. On success it posts two EventBus events so the
 * friend lists refresh, returns RESULT_OK and closes. Server errors go to ResultBase.handleError
 * and network errors to a short toast, and in both cases the screen stays open.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.pojo.RequestMakeFriend;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.eventbus.EventBus;

import okhttp3.Call;

public class AddFriendAccceptActivity extends BaseActivity {
	/**
	 * Intent extra key the launcher must set; if it is absent, getStringExtra yields null and that
	 * null is sent as the message id.
	 */
	public static final String MSG_ID = "msg_id";

	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_complete)
	TextView tvComplete;
	@BindView(R.id.edt_note_name)
	EditText edtNoteName;
	@BindView(R.id.iv_clear_note_name)
	ImageView ivClearNoteName;

	/**
	 * Created once in init, shown at the start of agreeFriend and dismissed in the request's
	 * onFinish.
	 */
	private MaterialDialog mDlgSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend_acccept);
		ButterKnife.bind(this);

		init();
	}

	private void init() {
		mDlgSubmit = CustomDialog.loading(this, "处理中...");

		edtNoteName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// INVISIBLE hides the icon but keeps its space in the layout.
				if (s.length() == 0) {
					ivClearNoteName.setVisibility(View.INVISIBLE);
				} else {
					ivClearNoteName.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@OnClick({R.id.tv_cancel, R.id.tv_complete, R.id.iv_clear_note_name})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_complete:
				// Trimming means a note made only of spaces is sent as an empty string.
				agreeFriend(edtNoteName.getText().toString().trim());
				break;
			case R.id.iv_clear_note_name:
				// Clearing the text fires onTextChanged with length 0, which hides this icon
				// again.
				edtNoteName.setText("");
				break;
		}
	}

	private void agreeFriend(String noteName) {
		mDlgSubmit.show();

		RequestMakeFriend req = new RequestMakeFriend(mActivity);
		req.setMsgId(getIntent().getStringExtra(MSG_ID));
		req.setNoteName(noteName);

		HttpUtils.postJson(Consts.ADD_FRIEND_PATH, req, new HttpUtils.ResultCallback<ResultBase>() {
			@Override
			public void onError(Call call, Exception e) {
				ToastUtils.showShort(mActivity, "当前网络不佳");
			}

			@Override
			public void onResponse(Call call, ResultBase result) {
				if (result.isSuccessful()) {
					// 通知更新返回
					EventBus.getDefault().post(new EventType.UpdateFriendsList());
					EventBus.getDefault().post(new EventType.UpdateNewFriendsList());
					// RESULT_OK lets a caller that used startActivityForResult know the request
					// was accepted.
					setResult(Activity.RESULT_OK);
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

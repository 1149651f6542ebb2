/*
 * Serves as the hub for adding friends: it shows the user's phone number and opens search, a QR
 * scanner, the user's own QR card, or a share of an invitation web page. Clicks from all five
 * tappable views reach onViewClicked, which switches on the view id. A scan started with
 * REQ_QR_SCAN comes back through onActivityResult, and its result string is handed to
 * AppManager.handlerQRResult. mUserInfo is loaded once in init and feeds both the phone label and
 * the QR card.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class AddFriendMainActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult matches to recognize the scanner's reply.
	 */
	public static final int REQ_QR_SCAN = 17;

	@BindView(R.id.tv_back)
	TextView tvBack;
	@BindView(R.id.llyt_back)
	LinearLayout llytBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.flyt_search)
	FrameLayout flytSearch;
	@BindView(R.id.flyt_qr_scan)
	FrameLayout flytQrScan;
	@BindView(R.id.tv_my_phone)
	TextView tvMyPhone;
	@BindView(R.id.llyt_my_qr_card)
	LinearLayout llytMyQrCard;

	private UserInfo mUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend_main);
		ButterKnife.bind(this);

		init();
	}

	private void init() {
        // Read once here; the QR card case passes this same object as the user_info extra.
        mUserInfo = DataManager.getInstance().getUserInfo(this, false, null);
		tvMyPhone.setText("我的手机号：" + mUserInfo.getMobilePhone());
	}

	@OnClick({R.id.llyt_back, R.id.flyt_search, R.id.flyt_qr_scan, R.id.llyt_my_qr_card,R.id.flyt_invite})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.llyt_back:
				finish();
				break;
			case R.id.flyt_search:
				startActivity(new Intent(this, AddFriendSearchActivity.class));
				break;
			case R.id.flyt_qr_scan:
				// The scanner opens only when checkPermissionCamera returns true; otherwise the
				// tap does nothing further here.
				if (checkPermissionCamera()) {
					startActivityForResult(new Intent(mActivity, QRReaderActivity.class), REQ_QR_SCAN);
				}
				break;
			case R.id.llyt_my_qr_card:
				Intent intent = new Intent(mActivity, PrivateQRCardActivity.class);
				intent.putExtra("user_info", mUserInfo);
				startActivity(intent);
				break;
           case  R.id.flyt_invite:
				// Builds a shareable link card with a title, an app-icon thumbnail and a
				// description, then sends it to the WEIXIN platform. The listener reports success,
				// failure or cancellation with a long toast and ignores onStart.
				UMWeb web = new UMWeb("http://www.baidu.com");
				web.setTitle("邀请你使用俩件同城");
			    web.setThumb(new UMImage(this,  R.mipmap.app_icon));
			    web.setDescription("我正在使用俩件同城，你也来下载吧！");
			    new ShareAction(AddFriendMainActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
					   @Override
					   public void onResult(SHARE_MEDIA share_media) {

						   Toast.makeText(AddFriendMainActivity.this,"分享成功",Toast.LENGTH_LONG).show();
					   }

					   @Override
					   public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						   Toast.makeText(AddFriendMainActivity.this,"分享失败",Toast.LENGTH_LONG).show();
					   }

					   @Override
					   public void onCancel(SHARE_MEDIA share_media) {
						   Toast.makeText(AddFriendMainActivity.this,"取消分享",Toast.LENGTH_LONG).show();
					   }

					   @Override
					   public void onStart(SHARE_MEDIA share_media) {

					   }
				   }).share();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results return before data is read, so a cancelled scan does
		// nothing.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case REQ_QR_SCAN:
				// The scan's string is read from the result extra and handed to AppManager
				// together with this activity.
				String result = data.getStringExtra("result");
				AppManager.getInstance().handlerQRResult(mActivity, result);
				break;
		}
	}

}

/*
 * Reads a UserInfo from the "user_info" extra and shows its avatar and nickname. It also shows a
 * 600 by 600 QR bitmap that QRReaderActivity.createQRImage builds from the user's link.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.norratec.ytb.android.util.BitmapUtils;

/** My QR card: the code of ytb://user/&lt;userId&gt;, which a scan opens as my profile. */
public class PrivateQRCardActivity extends BaseActivity {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_qr_card);
        ButterKnife.bind(this);
        // The extra must hold a UserInfo; every line below reads from it.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
        BitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar);
        tvNickname.setText(userInfo.getNickName());
        ivQr.setImageBitmap(QRReaderActivity.createQRImage("ytb://user/" + userInfo.getUserId(), 600, 600));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a group's avatar, its name and a QR code made from its id, all taken from the group object
 * in the intent; tapping the back area closes the screen.
 */
package com.norratec.ytb.android.activity.conversion;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.norratec.ytb.android.util.BitmapUtils;

/** The group's QR card ("group_info"): the code of ytb://group/&lt;groupId&gt;, which a scan opens to join. */
public class GroupQRCardActivity extends BaseActivity {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_card);
        ButterKnife.bind(this);
        // A missing "group_info" extra leaves group null, and the next line throws.
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra("group_info");
        BitmapUtils.displayGroupAvatar(this, group.getGroupHeadPortrait(), rivAvatar);
        tvGroupName.setText(group.getGroupName());
        // The QR bitmap is built at 600 by 600 pixels during onCreate, so the screen appears only
        // after it is generated.
        ivQr.setImageBitmap(QRReaderActivity.createQRImage("ytb://group/" + group.getGroupId(), 600, 600));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}

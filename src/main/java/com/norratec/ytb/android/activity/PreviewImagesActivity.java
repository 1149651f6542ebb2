/*
 * Takes the messaging library's Message from the "message" extra, casts its content to
 * ImageMessage and has Glide load that picture into ivImage. Both bound click targets call
 * onViewClicked, which finishes.
 */
package com.norratec.ytb.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Shows the picture of an image message ("message") at full size; a tap closes it. */
public class PreviewImagesActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_images);
        ButterKnife.bind(this);
        // The extra must be a Message whose content is an ImageMessage; otherwise the cast or the
        // getContent call fails.
        ImageMessage image = (ImageMessage) ((Message) getIntent().getSerializableExtra("message")).getContent();
        // The local copy is used when it is set; otherwise the thumbnail URI is shown.
        Uri uri = image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri();
        Glide.with(this).load(uri).into(ivImage);
    }

    @OnClick({R.id.llyt_back, R.id.iv_image})
    public void onViewClicked() {
        finish();
    }
}

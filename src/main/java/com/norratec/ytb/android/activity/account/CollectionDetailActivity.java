/*
 * Shows one image from a URL passed in the intent. When the screen is opened from a chat, it also
 * offers a button that sends the image into the conversation named by the intent's target id and
 * conversation type. Sending loads the image again as a bitmap, writes it to a JPEG file under the
 * pictures save path, named by the MD5 of the URL, and sends that file through RongIMClient.
 * Success sets RESULT_OK and closes the screen, while failure leaves the screen open with a toast.
 */
package com.norratec.ytb.android.activity.account;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

public class CollectionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img_detail)
    ImageView iv_img_detail;
    @BindView(R.id.tv_send_collection)
    TextView tv_send_collection;
    @BindView(R.id.llyt_back)
    LinearLayout llyt_back;

    /**
     * Defaults to false when the extra is absent, which keeps the send button hidden.
     */
    private boolean isFromChat = false;
    private String imgUrl;
    private String targetId;
    private Conversation.ConversationType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        imgUrl = getIntent().getStringExtra("imgUrl");
        targetId = getIntent().getStringExtra("targetId");
        // getSerializableExtra returns null when no conversation type was passed.
        type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        Glide.with(mActivity).load(imgUrl).into(iv_img_detail);
        // The send button appears only for the chat entry point; otherwise only the image and the
        // back row are usable.
        tv_send_collection.setVisibility(isFromChat ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.llyt_back, R.id.tv_send_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_send_collection:
                sendImageMessage(targetId, type);
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same name and carry the same values from
     * onViewClicked.
     */
    private void sendImageMessage(final String targetId, final Conversation.ConversationType type) {
        // Loaded as a bitmap, so any picture (an animated one too) can be saved and sent.
        Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The file name comes from the URL's MD5, so sending the same URL twice writes to
                // the same file and replaces the earlier copy.
                File file = FileUtils.makeFile(FileUtils.getSDCardPicturesSavePath(),
                        FileUtils.MD5(imgUrl) + ".jpg");
                BitmapUtils.saveBitmap(resource, file);
                String filePath = file.getPath();
                // RongIM's ImageMessage takes URIs, so the saved path is turned into a file URI.
                Uri uri = Uri.parse("file://" + filePath);
                // The same local file is given as both the thumbnail URI and the full image URI.
                ImageMessage content = ImageMessage.obtain(uri, uri);
                RongIMClient.getInstance().sendImageMessage(type, targetId, content, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // The error code value and message are logged for diagnosis, while the
                        // user sees only a short failure toast.
                        Log.e("share", "url-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                        ToastUtils.showShort(CollectionDetailActivity.this, "发送失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        ToastUtils.showShort(CollectionDetailActivity.this,"发送成功");
                        // RESULT_OK tells the screen that opened this one that the image was sent
                        // before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }


                });
            }
        });
    }


}

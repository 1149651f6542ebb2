/*
 * Shows the user's avatar from the intent and lets them pick a new one. The pick is shown at once
 * and uploaded to the object store under a key made from the millisecond clock; once the upload
 * succeeds, the key is posted as the user's head portrait. A successful reply sets RESULT_OK and
 * closes the screen. A loading dialog spans both the upload and the save.
 */
package com.norratec.ytb.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.pojo.RequestUserInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Shows my avatar ("image_list", a local file when "is_local") and lets me pick a new one, which is
 * uploaded to the object store and saved as my avatar; then RESULT_OK.
 */
public class PreviewAvatarActivity extends BaseSelectPhotosActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Picture kind from the image_type extra, read once and passed to the picker dialog.
     */
    private SelectPhotoType mType;
    /**
     * Built once in onCreate, shown by upload, and dismissed by the upload's onFailure or the
     * save's onFinish.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_avatar);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        mType = (SelectPhotoType) getIntent().getSerializableExtra("image_type");
        ArrayList<String> images = getIntent().getStringArrayListExtra("image_list");
        // Only the first image is shown; a missing or empty list gives null.
        String image = images == null || images.isEmpty() ? null : images.get(0);
        // A local path goes straight to Glide; any other value goes to BitmapUtils.displayAvatar.
        if (getIntent().getBooleanExtra("is_local", false)) {
            Glide.with(this).load(image).into(ivAvatar);
        } else {
            BitmapUtils.displayAvatar(this, image, ivAvatar);
        }
    }

    @OnClick({R.id.llyt_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_change:
                showSelectPhotoDialog(mType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super must run first: it fills mPhotoPath, which is checked next.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_PHOTO && resultCode == RESULT_OK && mPhotoPath != null) {
            Glide.with(this).load(mPhotoPath).into(ivAvatar);
            upload(mPhotoPath);
        }
    }

    private void upload(String path) {
        mDlgSubmit.show();
        // The key is the clock's millisecond count written in decimal; a reading of 1000 would
        // give "1000".
        final String objectKey = String.valueOf(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(Consts.OSS_BUCKET_NAME, objectKey, path);
        AppManager.getInstance().getOssObject(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success goes straight on to saving the key, so the dialog stays up until saving
                // ends.
                saveAvatar(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtils.showShort(mActivity, "头像上传失败");
                // runOnUiThread puts the dismiss on the main thread, whichever thread this
                // callback runs on.
                runOnUiThread(mDlgSubmit::dismiss);
            }
        });
    }

    private void saveAvatar(String objectKey) {
        RequestUserInfo req = new RequestUserInfo(this);
        // The stored key, not the local path, becomes the head portrait.
        req.setHeadPortrait(objectKey);
        HttpUtils.postJson(Consts.MODIFY_USER_INFO_PATH, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                // Only a successful result closes the screen with RESULT_OK; otherwise
                // ResultBase.handleError reports it and the screen stays open.
                if (result.isSuccessful()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only here; onError and onResponse leave it alone.
                mDlgSubmit.dismiss();
            }
        });
    }
}

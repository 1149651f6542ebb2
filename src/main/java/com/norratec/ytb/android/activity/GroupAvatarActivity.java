/*
 * Shows a group's current avatar from the intent and, on change, opens the photo picker. A picked
 * file is shown at once and uploaded asynchronously to the object store under a key built from the
 * group id and the clock. On success the key is sent as the group's head portrait through
 * SelectFriendActivity.postGroup. A loading dialog covers the upload and is dismissed on the main
 * thread on either outcome.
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
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;

/**
 * Shows group "group"'s avatar ("image_list", a local file when "is_local") and lets its owner pick a
 * new one, which is uploaded to the object store and saved as the group's avatar; then RESULT_OK.
 */
public class GroupAvatarActivity extends BaseSelectPhotosActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Loading dialog built once in onCreate and reused for each upload.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_avatar);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "上传中...");
        ArrayList<String> images = getIntent().getStringArrayListExtra("image_list");
        // Only the first image is shown; a missing or empty list gives null.
        String image = images == null || images.isEmpty() ? null : images.get(0);
        // A local path goes straight to Glide; any other value goes to
        // BitmapUtils.displayGroupAvatar.
        if (getIntent().getBooleanExtra("is_local", false)) {
            Glide.with(this).load(image).into(ivAvatar);
        } else {
            BitmapUtils.displayGroupAvatar(this, image, ivAvatar);
        }
    }

    @OnClick({R.id.llyt_back, R.id.tv_change})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llyt_back) {
            finish();
        } else {
            // Any click other than back is the change view; the image_type extra is passed on to
            // the picker dialog.
            showSelectPhotoDialog((SelectPhotoType) getIntent().getSerializableExtra("image_type"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super must run first: it copies the picked path into mPhotoPath, which this method then
        // reads.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_PHOTO && resultCode == RESULT_OK && mPhotoPath != null) {
            Glide.with(this).load(mPhotoPath).into(ivAvatar);
            mDlgSubmit.show();
            // For group "42" the key is "group42-" followed by the millisecond clock, so each
            // upload gets a new key.
            final String objectKey = "group" + getIntent().getStringExtra("group") + "-" + System.currentTimeMillis();
            PutObjectRequest put = new PutObjectRequest(Consts.OSS_BUCKET_NAME, objectKey, mPhotoPath);
            AppManager.getInstance().getOssObject(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The dialog and the follow-up request are handled through runOnUiThread,
                    // which puts them on the main thread.
                    runOnUiThread(() -> {
                        mDlgSubmit.dismiss();
                        RequestGroup req = new RequestGroup(mActivity);
                        req.setGroupId(getIntent().getStringExtra("group"));
                        req.setGroupHeadPortrait(objectKey);
                        // The uploaded object's key, not the local path, is what gets saved as the
                        // group's avatar.
                        SelectFriendActivity.postGroup(mActivity, Consts.SET_GROUP_HEAD_PORTRAIT_PATH, req, false);
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On failure no save request is sent; the dialog is dismissed on the main
                    // thread.
                    ToastUtils.showShort(mActivity, "头像上传失败");
                    runOnUiThread(mDlgSubmit::dismiss);
                }
            });
        }
    }
}

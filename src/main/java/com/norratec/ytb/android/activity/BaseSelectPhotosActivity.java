/*
 * Gives photo-picking screens a one-item bottom menu that opens a single-pick picker for a result,
 * then keeps the first returned path in mPhotoPath for subclasses. A subclass must call this
 * onActivityResult through super before it reads mPhotoPath, since that call is what fills it.
 */
package com.norratec.ytb.android.activity;

import android.content.Intent;

import com.imnjh.imagepicker.SImagePicker;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.norratec.ytb.android.view.BottomPopupDialog;

import java.util.ArrayList;

/**
 * Base of the screens that pick a photo: showSelectPhotoDialog opens the picker, and the chosen
 * file's path is in mPhotoPath when onActivityResult sees REQ_SELECT_PHOTO with RESULT_OK.
 */
public class BaseSelectPhotosActivity extends BaseActivity {

    public enum SelectPhotoType {AVATAR}

    /**
     * Request code that ties the picker's result back to this screen; subclasses compare against
     * it too.
     */
    public static final int REQ_SELECT_PHOTO = 275;

    /**
     * Set only by onActivityResult below; it stays null until a pick succeeds.
     */
    protected String mPhotoPath;

    protected void showSelectPhotoDialog(final SelectPhotoType type) {
        new BottomPopupDialog(this, new String[]{"从相册选择"}, (dialog, index) -> {
            dialog.dismiss();
            // One photo at most, shown three to a row, in the picker's avatar mode.
            SImagePicker.from(this).maxCount(1).rowCount(3)
                    .pickMode(SImagePicker.MODE_AVATAR)
                    .forResult(REQ_SELECT_PHOTO);
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result leaves mPhotoPath as it was,
        // so it may still hold an earlier pick.
        if (requestCode == REQ_SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION);
            if (paths != null && !paths.isEmpty()) {
                mPhotoPath = paths.get(0);
            }
        }
    }
}

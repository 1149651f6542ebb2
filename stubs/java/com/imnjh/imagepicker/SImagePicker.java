// Stand-in for SImagePicker's com.imnjh.imagepicker.SImagePicker (library not served).
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

/**
 * Holds the picker's config ({@link #init}) and starts a pick:
 * {@code SImagePicker.from(activity).maxCount(1).rowCount(3).pickMode(MODE_AVATAR).forResult(code)};
 * the chosen path comes back under {@link PhotoPickerActivity#EXTRA_RESULT_SELECTION}. Every caller
 * picks one picture, so the count and mode are taken and the picker always returns one.
 */
public class SImagePicker {

    /** Pick one picture (an avatar); a tap returns it at once. */
    public static final int MODE_AVATAR = 2;

    private static PickerConfig sConfig;

    private final Activity mActivity;
    private int mRowCount = 4;

    private SImagePicker(Activity activity) { mActivity = activity; }

    public static void init(PickerConfig config) { sConfig = config; }

    public static PickerConfig getPickerConfig() { return sConfig; }

    public static SImagePicker from(Activity activity) { return new SImagePicker(activity); }

    public SImagePicker maxCount(int maxCount) { return this; }

    /** Pictures in one row of the grid. */
    public SImagePicker rowCount(int rowCount) { mRowCount = rowCount; return this; }

    public SImagePicker pickMode(int pickMode) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_ROW_COUNT, mRowCount);
        mActivity.startActivityForResult(intent, requestCode);
    }
}

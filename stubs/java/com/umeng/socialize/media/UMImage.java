// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (library not served).
package com.umeng.socialize.media;

import android.content.Context;

/** A picture from the app's resources, used as a share thumbnail. */
public class UMImage {

    private final Context mContext;
    private final int mResId;

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }
}

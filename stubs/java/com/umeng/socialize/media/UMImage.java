// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (library not served).
package com.umeng.socialize.media;

import android.content.Context;

/** A picture from the app's resources, used as a share thumbnail; the share stand-in shows none. */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}

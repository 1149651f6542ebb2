// Stand-in for SImagePicker's com.imnjh.imagepicker.ImageLoader (library not served).
package com.imnjh.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** How the picker makes its grid cells and draws a picture into one. */
public interface ImageLoader {
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    ImageView createImageView(Context context);
}

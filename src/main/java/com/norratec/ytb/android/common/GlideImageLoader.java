/*
 * Adapts Glide to the photo picker's ImageLoader by supplying the cell views and loading a picture
 * into each one.
 */
package com.norratec.ytb.android.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.imnjh.imagepicker.ImageLoader;

/**
 * The photo picker's image loader: pictures are loaded through Glide, cropped to fill the cell.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // override decodes the picture at the cell's width and height instead of full size, and
        // centerCrop fills the cell, cutting off whatever overflows.
        Glide.with(imageView.getContext()).load(uri)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Uses the same crop as bindImage, so a cell keeps the same framing before and after its
        // picture loads.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

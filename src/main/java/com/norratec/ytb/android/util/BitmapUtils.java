package com.norratec.ytb.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.Consts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Loading avatars and saving pictures. */
public class BitmapUtils {

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        display(context, url, imageView);
    }

    public static void displayGroupAvatar(Context context, String url, ImageView imageView) {
        display(context, url, imageView);
    }

    private static void display(Context context, String url, ImageView imageView) {
        // An answer may arrive after its screen has closed; Glide refuses to load for it then.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // An uploaded avatar is stored as its object key; the object store serves it under the bucket.
        if (url != null && !url.isEmpty() && !url.contains("://")) {
            url = Consts.BASE_URL + Consts.OSS_BUCKET_NAME + "/" + url;
        }
        Glide.with(context).load(url).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(imageView);
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Draws the view on white (a JPEG has no transparency), laying it out first if it never was. */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}

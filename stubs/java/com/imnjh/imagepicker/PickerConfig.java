// Stand-in for SImagePicker's com.imnjh.imagepicker.PickerConfig (library not served).
package com.imnjh.imagepicker;

import android.content.Context;

/** The picker's settings: the app context, the image loader and the colour of its top bar. */
public class PickerConfig {

    private final Context appContext;
    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        appContext = builder.appContext;
        imageLoader = builder.imageLoader;
        toolbarColor = builder.toolbarColor;
    }

    public ImageLoader getImageLoader() { return imageLoader; }

    public int getToolbarColor() { return toolbarColor; }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;
        private int toolbarColor = 0xFF3F51B5;

        public Builder setAppContext(Context context) { appContext = context.getApplicationContext(); return this; }

        public Builder setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }

        public Builder setToolbaseColor(int color) { toolbarColor = color; return this; }

        public PickerConfig build() { return new PickerConfig(this); }
    }
}

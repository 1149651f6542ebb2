// Stand-in for SImagePicker's com.imnjh.imagepicker.PickerConfig (library not served).
package com.imnjh.imagepicker;

import android.content.Context;

/** The picker's settings: the image loader and the colour of its top bar. */
public class PickerConfig {

    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        toolbarColor = builder.toolbarColor;
    }

    public ImageLoader getImageLoader() { return imageLoader; }

    public int getToolbarColor() { return toolbarColor; }

    public static class Builder {
        private ImageLoader imageLoader;
        private int toolbarColor = 0xFF3F51B5;

        /** The stand-in's picker needs no context of its own. */
        public Builder setAppContext(Context context) { return this; }

        public Builder setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }

        public Builder setToolbaseColor(int color) { toolbarColor = color; return this; }

        public PickerConfig build() { return new PickerConfig(this); }
    }
}

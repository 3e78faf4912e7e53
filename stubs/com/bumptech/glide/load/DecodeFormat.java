// Stand-in for Glide's DecodeFormat: the bitmap config to decode into.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public enum DecodeFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888), PREFER_RGB_565(Bitmap.Config.RGB_565);

    final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}

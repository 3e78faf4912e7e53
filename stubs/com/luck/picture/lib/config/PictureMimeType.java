// Stand-in for PictureSelector's PictureMimeType: media kinds and path checks.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String MP4 = ".mp4";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static String ofMP4() {
        return MP4;
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}

package com.wangxingTrain.code.mvvmTrain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
    /** A file name made from the current time, e.g. IMG_20240101_120000_123. */
    public static String getTempFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}

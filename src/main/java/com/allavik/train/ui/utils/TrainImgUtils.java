/*
 * Builds thumbnail URLs by appending resize query parameters to any URL containing "pangu" and
 * returns other URLs unchanged.
 */
package com.allavik.train.ui.utils;

public class TrainImgUtils {

    public static String thumbnailImgUrl(String url) {
        return thumbnailImgUrl(url, 100);
    }

    public static String thumbnailImgUrl(String url, int width, int height) {
        if (url.contains("pangu")) {
            return url + "?imageView2/2/w/" + width + "/h/" + height + "/q/100";
        }
        return url;
    }
    /**
     * size is doubled for both sides, so thumbnailImgUrl(url) asks for 200 by 200.
     */
    public static String thumbnailImgUrl(String url, int size) {
        return thumbnailImgUrl(url, 2 * size, 2 * size);
    }

}

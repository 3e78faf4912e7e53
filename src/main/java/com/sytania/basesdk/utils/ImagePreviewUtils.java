/*
 * Shows a list of images one at a time in a full-screen black dialog, loading each original url
 * through GlideUtils.
 */
package com.sytania.basesdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytania.basesdk.utils.glide.GlideUtils;

import cc.shinichi.library.bean.ImageInfo;

import java.util.List;

/** Full-screen preview of images: starts at index, a tap shows the next one and closes after the last. */
public class ImagePreviewUtils {
    public static void startPreview(Context context, int index, List<ImageInfo> images, boolean showDownButton) {
        // Nothing is shown for a null context or a null or empty list.
        if (context == null || images == null || images.isEmpty()) return;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A one-element array lets the click lambda change the index. The start is clamped to the
        // list, so index 5 with three images becomes 2 and -1 becomes 0.
        int[] position = {Math.max(0, Math.min(index, images.size() - 1))};
        GlideUtils.loadWithOutCenterCrop(imageView, images.get(position[0]).getOriginUrl());
        imageView.setOnClickListener(v -> {
            // Pre-increment: with three images, taps from 0 show 1, then 2, and the third tap
            // reaches 3 and closes the dialog.
            if (++position[0] >= images.size()) {
                dialog.dismiss();
            } else {
                GlideUtils.loadWithOutCenterCrop(imageView, images.get(position[0]).getOriginUrl());
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}

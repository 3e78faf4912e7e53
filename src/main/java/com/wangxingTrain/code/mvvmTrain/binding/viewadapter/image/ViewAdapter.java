package com.wangxingTrain.code.mvvmTrain.binding.viewadapter.image;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.wangxing.code.glide.ImageLoader;

/** Binding adapters for images. */
public class ViewAdapter {
    /** Rounds the view's corners by roundSize dp and, with a url, loads it. */
    public static void loadWithRound(ImageView imageView, String url, int placeholderRes, int roundSize) {
        final float r = roundSize * imageView.getResources().getDisplayMetrics().density;
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
            }
        });
        imageView.setClipToOutline(r > 0);
        if (placeholderRes != 0) imageView.setImageResource(placeholderRes);
        if (!TextUtils.isEmpty(url)) ImageLoader.getInstance().load(imageView, url);
    }
}

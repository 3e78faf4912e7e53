/*
 * Supplies the banner library with a Glide-backed image loader.
 */
package com.sytania.task.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class BannerUtilV2 {

    /**
     * 用Glide加载图片
     */
    public static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Loads through the application context so the request is not tied to the calling
            // screen, fits the image inside the view and caches the original source data on disk.
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .apply(options)
                    .into(imageView);
        }
    }

}

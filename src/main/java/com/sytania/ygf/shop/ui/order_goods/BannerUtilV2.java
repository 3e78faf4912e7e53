/*
 * Fills a carousel widget from a banner bean. The constructor finds the Banner view inside a given
 * view. setBanner turns each banner entry's image address into an http URL and starts
 * auto-scrolling. The nested loader passes each URL to a Glide-based image helper.
 */
package com.sytania.ygf.shop.ui.order_goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerUtilV2 {
    /**
     * Passed as the last argument of every image load in GlideImageLoader; because it is static,
     * one value serves all instances and all carousels.
     */
    public static String SourceApi = "";
    private Banner banner;
    /**
     * Milliseconds between automatic page changes.
     */
    private static final int DELAY_TIME = 3000;
    private BeannerSearchsortBean mBanners;

    public BannerUtilV2(View view) {
        initViews(view);
    }

    private void initViews(View view) {
        banner = view.findViewById(R.id.banner);
    }

    public void setBanner(BeannerSearchsortBean banner) {
        mBanners = banner;
        List<Object> svgImageUrls = new ArrayList<>();

        if (mBanners != null) {
            for (int i = 0; i < mBanners.getBanners().size(); i++) {
                svgImageUrls.add("http://" + mBanners.getBanners().get(i).getImageUrl());
            }
            // With no images the carousel is hidden instead of started; INVISIBLE keeps its layout
            // space.
            if (svgImageUrls.size() > 0) {
                this.banner.setImages(svgImageUrls).setDelayTime(DELAY_TIME)
                        .setImageLoader(new GlideImageLoader())
                        .setIndicatorGravity(6)
                        .start();
                if (this.banner != null) {
                    this.banner.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.banner != null) {
                    this.banner.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (this.banner != null) {
                this.banner.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setBannerClickable(OnBannerListener onBannerListener) {
        banner.setOnBannerListener(onBannerListener);
    }

    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast to String holds for the list built in setBanner; 900 and SourceApi go to
            // the shared loader unchanged.
            com.wangxing.code.glide.ImageLoader.getInstance().loadFitCenter(imageView, (String) path, context.getApplicationContext(), 900, SourceApi);
        }
    }
}

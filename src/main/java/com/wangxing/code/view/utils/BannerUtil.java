package com.wangxing.code.view.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wangxing.code.glide.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the layout's banner view (id banner) with the images of a list of DataBean, turning every DELAY_TIME ms.
 */
public class BannerUtil {
    /** The call the banner images came from, for the image log. */
    public static String SourceApi = "";
    private static final int DELAY_TIME = 3000;
    public Banner banner;
    private OnLoadFinish mOnLoadFinish;

    public interface OnLoadFinish {
        void onLoadFinish();
    }

    /** A banner of the server: its image and the activity (event) it opens. */
    public static class DataBean {
        private String imageUrl;
        private String eventId;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }

    public BannerUtil(Activity activity) {
        banner = activity.findViewById(activity.getResources().getIdentifier("banner", "id", activity.getPackageName()));
    }

    public BannerUtil(View view) {
        Context c = view.getContext();
        banner = view.findViewById(c.getResources().getIdentifier("banner", "id", c.getPackageName()));
    }

    public void setOnLoadFinish(OnLoadFinish onLoadFinish) {
        mOnLoadFinish = onLoadFinish;
    }

    public void setBannerClickable(OnBannerListener listener) {
        if (banner != null) banner.setOnBannerListener(listener);
    }

    /** An empty list hides the banner (keeping its room). */
    public void setBanner(List<DataBean> list) {
        if (banner == null) return;
        List<Object> urls = new ArrayList<>();
        if (list != null) {
            for (DataBean b : list) if (b != null && b.getImageUrl() != null) urls.add(b.getImageUrl());
        }
        if (urls.isEmpty()) {
            banner.setVisibility(View.INVISIBLE);
        } else {
            banner.setImages(urls).setDelayTime(DELAY_TIME).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).start();
            banner.setVisibility(View.VISIBLE);
        }
        if (mOnLoadFinish != null) mOnLoadFinish.onLoadFinish();
    }

    private static class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.getInstance().loadFitCenter(imageView, String.valueOf(path), context.getApplicationContext(), 900, SourceApi);
        }
    }
}

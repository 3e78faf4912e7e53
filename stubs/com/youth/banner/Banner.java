// Stand-in for com.youth.banner.Banner: shows its images one at a time, turning to the next every delay time while shown, with clickable indicator dots; reports image clicks and page changes.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /**
     * Pages are stacked in a FrameLayout rather than a ViewPager as in the library's banner, so a
     * user cannot swipe between them; only the timer and clicks on the dots change the page.
     */
    private final FrameLayout pages;
    private final LinearLayout dots;
    private List<?> images = new ArrayList<>();
    private int delayTime = 2000, bannerStyle = 1;
    private int current;
    private boolean started;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (isShown() && images.size() > 1) select((current + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** 5 puts the dots on the left, 7 on the right, anything else in the centre. */
    public Banner setIndicatorGravity(int type) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM
                | (type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    /** 0 hides the indicator dots; any other style shows them. */
    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        dots.setVisibility(style != 0 && images.size() > 1 ? VISIBLE : GONE);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Builds one page per image through the image loader, shows the first and starts turning. */
    public Banner start() {
        pages.removeAllViews();
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(i), image);
            image.setOnClickListener(v -> {
                if (onBannerListener != null) onBannerListener.OnBannerClick(position);
            });
            pages.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(dp(6), dp(6));
            dl.setMargins(dp(3), 0, dp(3), 0);
            dot.setOnClickListener(v -> select(position));
            dots.addView(dot, dl);
        }
        setBannerStyle(bannerStyle);
        current = 0;
        show();
        removeCallbacks(turn);
        started = true;
        postDelayed(turn, delayTime);
        return this;
    }

    private void select(int position) {
        current = position;
        show();
        // Only onPageSelected reaches the page change listener in this stub; onPageScrolled and
        // onPageScrollStateChanged, which a ViewPager also sends while paging, are never called.
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }

    private void show() {
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(turn);
            postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}

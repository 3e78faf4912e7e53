/*
 * Shows a set of course images as a non-looping banner, built from one string of image URLs joined
 * by "|". Tapping a page opens a full-screen preview of that one image. actionStart puts the URL
 * string and sourceApi in the intent and stores the start page in the static finalIndex.
 * getIntentData reads the extras into fields, and initConfig splits imgs, builds the pages and
 * scrolls to finalIndex, so imgs must be set before initConfig runs. While the user swipes,
 * pageIndex follows the visible page and finalIndex only ever grows.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.sytania.basesdk.utils.ImagePreviewUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.TitleBar;
import com.allavik.train.R;
import com.allavik.train.ui.adapter.CourseDetailVideoBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程图片轮播界面
 */
public class CourseImgsActivity extends BaseActivity {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * One entry per URL segment, in banner page order, so a page position indexes straight into
     * this list.
     */
    private List<ImageInfo> imageInfos;
    /**
     * Static, so every instance shares the index of the page shown last.
     */
    public static int pageIndex;
    /**
     * Set by actionStart to the requested start page, then raised by onPageSelected, so it holds
     * the highest page index reached.
     */
    public static int finalIndex;
    private String imgs;

    /**
     * Overwritten by getIntentData with the "sourceApi" extra, which is null if the caller passed
     * null.
     */
    public String sourceApi = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_course_imgs;
    }

    @Override
    protected Object getIntentData() {
        // initConfig calls split on this value, so callers must supply a non-null "Imgs" extra.
        imgs = getIntent().getStringExtra("Imgs");
        sourceApi = getIntent().getStringExtra("sourceApi");
        return imgs;
    }

    /**
     * The position goes into a static field, not the intent: calling it with position 2 sets
     * finalIndex to 2, and initConfig then opens page 2.
     */
    public static void actionStart(Context context, String imgs, int position, String sourceApi) {
        Intent intent = new Intent(context, CourseImgsActivity.class);
        intent.putExtra("Imgs", imgs);
        intent.putExtra("sourceApi", sourceApi);
        finalIndex = position;
        context.startActivity(intent);
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        titleBar.setVideoStyle();
        titleBar.setLeftImgDefaultBack(this);
        pageIndex = finalIndex;
        // The bar is escaped because split takes a regex. "a.jpg|b.jpg" gives two pages, and
        // trailing empty segments are dropped.
        String[] imgUrls = imgs.split("\\|");
        imageInfos = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imgUrls[i]);
            // The same URL serves as both the full image and the thumbnail.
            imageInfo.setThumbnailUrl(imgUrls[i]);
            imageInfos.add(imageInfo);
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public CourseDetailVideoBannerAdapter createHolder(View view) {
                return new CourseDetailVideoBannerAdapter(view, CourseImgsActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_img_list_detail;
            }
        }, imageInfos).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the tapped image is passed, so the preview opens at index 0 on that
                        // image and cannot swipe to the others.
                        ArrayList<ImageInfo> tappedImage = new ArrayList<>();
                        tappedImage.add(imageInfos.get(position));
                        ImagePreviewUtils.startPreview(CourseImgsActivity.this, 0, tappedImage, false);
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Starting at page 2, a swipe to 3 sets both fields to 3. Going back to 1
                        // sets pageIndex to 1, but finalIndex stays 3.
                        pageIndex = position;
                        if (pageIndex > finalIndex) {
                            finalIndex = pageIndex;
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });
        // Without looping, the first and last pages do not wrap around, and finalIndex maps
        // straight to a page.
        banner.setCanLoop(false);
        banner.setCurrentItem(finalIndex, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean addTitleBar() {
        // The layout has its own TitleBar (title_bar), which initConfig styles, so the base title
        // bar is left out.
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View view) {
    }
}

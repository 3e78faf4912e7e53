/*
 * Banner page holder that finds its ImageView once in initView and then loads each item's origin
 * URL with fit-center scaling on every updateUI. The URL first goes through the thumbnail helper
 * with 900 as its second argument, and no load happens when the context is null.
 */
package com.allavik.train.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.bean.ImageInfo;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.allavik.train.R;
import com.allavik.train.ui.utils.TrainImgUtils;

public class CourseDetailVideoBannerAdapter extends Holder<ImageInfo> {

    private ImageView iv;
    private final Context context;
    /**
     * Passed to the Glide load and empty by default; it must be set before updateUI runs to take
     * effect.
     */
    public String sourceApi = "";

    public CourseDetailVideoBannerAdapter(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        // Runs before updateUI, which relies on iv having been found here.
        iv = itemView.findViewById(R.id.item_image_banner);
    }

    @Override
    public void updateUI(ImageInfo data) {
        if (context != null) {
            GlideUtils.loadFitCenter(iv, TrainImgUtils.thumbnailImgUrl(data.getOriginUrl(), 900), sourceApi);
        }
    }
}

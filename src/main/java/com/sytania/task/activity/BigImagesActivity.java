/*
 * Shows a list of images in a swipeable banner with a page indicator, opening at a given index,
 * and keeps a parallel list of image remarks. getIntentData fills the fields from the launching
 * intent, and initConfig then builds the banner from them. Delete and remark results that carry
 * the "delete" or "remark" extras, under BigPictureActivity's request code, update both lists in
 * onActivityResult. Both the back path and the emptied-list path put the current images, remarks
 * and layoutPosition on the intent and return RESULT_OK, so the caller can read the edited lists.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.BannerIndicatorView;

import java.util.ArrayList;

/**
 * 查看多张大图
 */
public class BigImagesActivity extends BaseActivity {

    public static final int REQUEST_CODE = 9001;
    public static final int REQUEST_Camera = 9002;

    private ConvenientBanner convenientBanner;
    private BannerIndicatorView bannerIndicatorView;
    private ArrayList<String> images;
    //保存旧的备注
    private ArrayList<String> imgRemarks;

    private int layoutPosition;
    private int index;

    private boolean isEnabled;

    /**
     * Needs an Activity context, because of the cast. The caller later reads the lists back under
     * "data" and "imageRemarks", not under "remarkString".
     */
    public static void actionStart(Context context, ArrayList<String> paths, ArrayList<String> imgRemarks, int layoutPosition, boolean isEnabled, int index) {
        Intent intent = new Intent(context, BigImagesActivity.class);
        intent.putStringArrayListExtra("data", paths);
        intent.putStringArrayListExtra("remarkString", imgRemarks);
        intent.putExtra("layoutPosition", layoutPosition);
        intent.putExtra("isEnabled", isEnabled);
        intent.putExtra("index", index);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Object getIntentData() {
        // The image list from "data" must be present, because initConfig calls size() on it.
        images = getIntent().getStringArrayListExtra("data");
        imgRemarks = getIntent().getStringArrayListExtra("remarkString");
        // Both positions fall back to -1 when the caller leaves them out.
        layoutPosition = getIntent().getIntExtra("layoutPosition", -1);
        index = getIntent().getIntExtra("index", -1);
        isEnabled = getIntent().getBooleanExtra("isEnabled", true);
        return images;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_big_images;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        convenientBanner = findViewById(R.id.banner);
        TaskUtils.setTitleBarStyle3(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, false);
        bannerIndicatorView = findViewById(R.id.mIndicator);
        // The indicator is shown only when there are two or more images; a single image gets no
        // dots.
        if (images.size() > 1) {
            bannerIndicatorView.setVisibility(View.VISIBLE);
        } else {
            bannerIndicatorView.setVisibility(View.GONE);
        }

        bannerIndicatorView.initIndicatorCount(images.size());
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View v) {
                return new BigImgListAdapter(v);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_inspec_big_imgs;
            }
        }, images).setFirstItemPos(index)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                }).setPointViewVisible(false);

        // Keeps the indicator dots in step with the page the banner selects.
        convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                bannerIndicatorView.changeIndicator(i);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Marks the starting page in the indicator to match setFirstItemPos(index).
        bannerIndicatorView.changeIndicator(index);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data and use BigPictureActivity's request code are
        // handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == BigPictureActivity.REQUEST_CODE) {
            // Both indexes come from the same "position" extra, so the image and its remark are
            // always removed at the same slot.
            int imgRemarkPos = data.getIntExtra("position", -1);
            int currentPos = data.getIntExtra("position", -1);
            int posLayout = data.getIntExtra("layoutPosition", -1);
            String remark = data.getStringExtra("remark");
            // Does nothing unless the result carries both a layout position and an image position.
            if (posLayout != -1 && imgRemarkPos != -1) {
                boolean delete = data.getBooleanExtra("delete", false);
                if (delete) {
                    // The banner, the indicator count and the indicator visibility are all
                    // refreshed from the shortened list.
                    images.remove(currentPos);
                    convenientBanner.notifyDataSetChanged();
                    bannerIndicatorView.initIndicatorCount(images.size());
                    bannerIndicatorView.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
                    imgRemarks.remove(imgRemarkPos);
                    // Removing a remark and appending "" keeps the remark list the same length.
                    // For example, remarks [a, b, c] with position 1 deleted become [a, c, ""],
                    // while images [x, y, z] become [x, z].
                    imgRemarks.add("");
                    // Once the last image is gone, the empty list and the remarks are returned
                    // straight away and the screen closes, without waiting for back.
                    if (images.size() == 0) {
                        Intent intent = getIntent();
                        intent.putStringArrayListExtra("data", images);
                        intent.putExtra("layoutPosition", layoutPosition);
                        intent.putStringArrayListExtra("imageRemarks", imgRemarks);
                        setResult(Activity.RESULT_OK, intent);
                        try {
                            // Frees Glide's in-memory image cache before leaving; any exception is
                            // swallowed so that finish() still runs.
                            Glide.get(this).clearMemory();
                        } catch (Exception e) {
                        }
                        finish();
                    }
                } else {
                    // Without a delete, the returned remark replaces the old one at that position;
                    // it may be null if no "remark" extra was sent.
                    imgRemarks.set(imgRemarkPos, remark);
                }
            }
        }
    }

    /**
     * Puts the current, possibly shortened, images and remarks onto the launching intent as the
     * RESULT_OK result before the normal back handling.
     */
    @Override
    protected boolean setOnBack() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("data", images);
        intent.putExtra("layoutPosition", layoutPosition);
        intent.putStringArrayListExtra("imageRemarks", imgRemarks);
        setResult(Activity.RESULT_OK, intent);
        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
        }
        return super.setOnBack();
    }

    @Override
    protected void delayOnclick(View v) {

    }

    /**
     * Banner page holder that binds one image path to the page's ImageView.
     */
    private class BigImgListAdapter extends Holder<String> {
        private ImageView imageView;

        public BigImgListAdapter(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_cj);
        }

        @Override
        public void updateUI(String data) {
            // Paths starting with "http" (which also covers https) load a large thumbnail URL
            // through GlideUtils. All other paths are loaded directly, and both are scaled with
            // fitCenter.
            String img = PictureSelectorUtils.getImagePath(data);
            if (img.startsWith("http")) {
                Glide.with(BigImagesActivity.this).load(GlideUtils.imgUrl(PictureSelectorUtils.thumbnailImgUrlBig(img), InspectionProblemActivity.imgUriSource)).apply(new RequestOptions().fitCenter()).into(imageView);
            } else {
                Glide.with(BigImagesActivity.this).load(img).apply(new RequestOptions().fitCenter()).into(imageView);
            }
        }
    }
}

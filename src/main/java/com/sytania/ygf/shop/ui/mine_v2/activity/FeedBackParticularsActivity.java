/*
 * Shows the details of one feedback entry: date, codes, stall, client, contact, content, and a
 * non-scrolling four-column grid of image thumbnails. goTo(Context, FeedbacksDTO) puts the entry
 * in a static field and in the Intent under "detail". initIntentData prefers the Intent's copy,
 * and initView reads it to fill the text views and the grid. The adapter binds each image URL to a
 * thumbnail that opens a full-size viewer. The static feedbackId set by the other goTo is used to
 * build the source endpoint URL for loading and viewing each image.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.FeedbacksListBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class FeedBackParticularsActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * initView reads this without a null check, so goTo(Context, FeedbacksDTO) must have been
     * called first. That goTo also puts it in the Intent, and initIntentData reads it back, so a
     * screen the system recreates shows its own entry.
     */
    private static FeedbacksListBean.FeedbacksDTO detail;
    /**
     * Written only by goTo(Context, int, String). The adapter uses it to build the feedback detail
     * endpoint URL for each image.
     */
    private static int feedbackId;
    private static String Time;
    private MyImgListAdapter imgListAdapter;
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> videos = new ArrayList<>();
    private ArrayList<String> files = new ArrayList<>();
    XRecyclerView imgList;

    /**
     * Stores the id and time in static fields and puts nothing in the Intent, so they live only as
     * long as the process does.
     */
    public static void goTo(Context context, int feedbackId, String Time) {
        Intent intent = new Intent(context, FeedBackParticularsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        FeedBackParticularsActivity.feedbackId = feedbackId;
        FeedBackParticularsActivity.Time = Time;
        context.startActivity(intent);
    }

    public static void goTo(Context context, FeedbacksListBean.FeedbacksDTO detail) {
        Intent intent = new Intent(context, FeedBackParticularsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        FeedBackParticularsActivity.detail = detail;
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // Takes the entry from the Intent only if it was put there. Otherwise the static value set
        // by an earlier goTo stays in use.
        if (getIntent().hasExtra("detail")) detail = (FeedbacksListBean.FeedbacksDTO) getIntent().getSerializableExtra("detail");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("详情", R.color.white);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tvCode = findViewById(R.id.tvCode);
        TextView tvStallCode = findViewById(R.id.tvStallCode);
        TextView tvStall = findViewById(R.id.tvStall);
        TextView tvClient = findViewById(R.id.tvClient);
        TextView tvContact = findViewById(R.id.tvContact);
        TextView tvMobile = findViewById(R.id.tvMobile);
        TextView tv_questions_comments = findViewById(R.id.tv_questions_comments);


        // The feedback time is formatted into a date string before display.
        tvDate.setText(TimeUtil.getNewDatayMd2(detail.feedbackTime));
        tvCode.setText(detail.code);
        tvStallCode.setText(detail.stallCode);
        tvStall.setText(detail.stallName);
        tvClient.setText(detail.clientName);
        tvContact.setText(detail.contactName);
        tvMobile.setText(detail.contactPhone);
        tv_questions_comments.setText(detail.getContent());

        ArrayList<String> list = new ArrayList<>();
        imgListAdapter = new MyImgListAdapter(this, list);
        imgList = findViewById(R.id.list_img);
        // The grid decoration and the layout manager both use 4 columns, so spacing matches the
        // rows.
        imgList.addItemDecoration(new GridItemDecoration(this, 4, 0, false));
        imgList.setLayoutManager(new GridLayoutManager(this, 4));
        // Refresh, scrolling and load-more are all off, so the grid acts as a fixed block showing
        // every image at once.
        imgList.setPullRefreshEnabled(false);
        imgList.setEnabledScroll(false);
        imgList.setLoadingMoreEnabled(false);
        imgList.setAdapter(imgListAdapter);
        // When there are no image URLs, the grid stays empty. Otherwise all URLs are copied into
        // the list and handed to the adapter in one call.
        if (detail.imageUrls == null) {
        } else {
            list.addAll(detail.imageUrls);
            imgListAdapter.setListAll(list);
        }





    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed_back_particulars;
    }


    /**
     * Binds each image URL string to a thumbnail that opens BigImgShowActivity when tapped. The
     * video marker is always hidden.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {

        public ArrayList<String> list;

        MyImgListAdapter(Context context, ArrayList<String> list) {
            super(context, R.layout.item_attachment_small);

        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
            // This holder is kept out of view recycling, so each thumbnail keeps its own image and
            // click listener.
            helper.setIsRecyclable(false);
            ImageView imageView = helper.getView(R.id.iv);
            String url = item;

            if (!item.startsWith("http")) {
                url = "http://" + item;
            }
            imageView.setVisibility(View.VISIBLE);
            // url is reassigned above, so it is not effectively final and the click listener
            // cannot capture it. The final copy lets the listener use it.
            final String finalUrl = url;
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
            ImageLoader.getInstance().load(imageView, url, mContext, 90, Const.BASE_URL_DEBUG + "/javaapi/feedback/"+feedbackId+"/detail");
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    // The adapter's context may not be an Activity, and a start from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", finalUrl);
                    // Sends the same source endpoint URL that was used to load the thumbnail, so
                    // the viewer gets the same value.
                    intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/javaapi/feedback/"+feedbackId+"/detail");
                    startActivity(intent);
                }
            });


        }

        private void loadVideoIv(ImageView iv, String url) {
            if (url.contains("aliyun")) {
                url = url.replace("?video", "");
                url = url + "?x-oss-process=video/snapshot,t_1000,m_fast";
                ImageLoader.getInstance().load(iv, url);
            } else {
                iv.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }


        }


    }

}

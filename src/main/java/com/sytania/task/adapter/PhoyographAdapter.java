/*
 * Lays out square thumbnails for a question's photos, with an add cell after them while editing is
 * enabled and fewer than selectMax images are shown. getItemCount and getItemViewType together
 * place that add cell at the position equal to the data size. mCount holds how many more images
 * are hidden, shown as a "+N" badge on one cell. Clicks go to onAddPicClickListener, which adds a
 * picture, opens one picture or opens the full list.
 */
package com.sytania.task.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.task.R;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.utils.PictureSelectorUtils;

import java.util.List;

/**
 * 巡查任务拍图的图列表
 */
public class PhoyographAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * These are the two view types: the add cell and an image cell.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;

    private onAddPicClickListener mOnAddPicClickListener;

    private final boolean mIsEnabled;
    private final int imageWidth;
    private int selectMax = 4;
    /**
     * Number of hidden images shown on the badge, set only through setNewData(data, count).
     */
    private int mCount;

    public void setNewData(List<String> data, int count) {
        setNewData(data);
        mCount = count;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public PhoyographAdapter(List<String> list, boolean isEnabled, onAddPicClickListener onAddPicClickListener) {
        super(R.layout.gv_filter_image, list);
        mOnAddPicClickListener = onAddPicClickListener;
        mIsEnabled = isEnabled;
        int screenWidth = ScreenUtils.getScreenWidth();
        // The cell side is (screen width / 5.4 × 4.4 − 85dp) / 4. For a width of 1080 px at
        // density 3 that is 200 × 4.4 = 880, minus 255 gives 625, and 625 / 4 truncates to 156 px.
        double rowWidth = screenWidth / 5.4;
        rowWidth = rowWidth * 4.4 - SizeUtils.dp2px(85);
        imageWidth = (int) (rowWidth / 4); //4个图
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        rootView.setLayoutParams(layoutParams);

        ImageView imageView = helper.getView(R.id.fiv);
        if (getItemViewType(helper.getLayoutPosition()) == TYPE_CAMERA) {
            imageView.setImageResource(R.mipmap.add_img);
            imageView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());

        } else {
            // The badge goes on index 2, or on index 3 when the data is full at selectMax and no
            // add cell follows; 4 of 4 images put it on the last one.
            int i = 2;
            if (getData().size() == selectMax) {
                i = 3;
            }
            if (mCount > 0 && helper.getLayoutPosition() == i) {//有隐藏图片
                helper.setGone(R.id.count, true).setText(R.id.count, "+" + mCount);
                imageView.setOnClickListener(v -> mOnAddPicClickListener.showPictrueList());
            } else {
                helper.setGone(R.id.count, false);
                imageView.setOnClickListener(v -> mOnAddPicClickListener.showBigPictrue(item, helper.getLayoutPosition()));
            }

            // Nothing is loaded when the resolved local path is empty.
            String localPath = PictureSelectorUtils.getImagePath(getData().get(helper.getLayoutPosition()));

            if (localPath.length() > 0) {
                GlideUtils.loadWithRound(imageView, PictureSelectorUtils.thumbnailImgUrl(localPath), 4, InspectionProblemActivity.imgUriSource);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsEnabled && isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // Enabled with 2 images and selectMax 4 gives 3 items, the last being the add cell. At 4
        // images, or when disabled, the count is just the data size.
        return (mIsEnabled && getData().size() < selectMax) ? getData().size() + 1 : getData().size();
    }

    private boolean isShowAddItem(int position) {
        // Both branches give the data size, so the add cell sits just after the last image.
        int size = 0 == getData().size() ? 0 : getData().size();
        return position == size;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();

        void showBigPictrue(String path, int pos);

        void showPictrueList();
    }
}

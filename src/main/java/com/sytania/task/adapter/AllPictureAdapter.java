/*
 * Shows image paths as a grid of square thumbnails with an optional trailing add tile, and lets
 * the user pick images for removal in edit mode. getItemCount and getItemViewType together decide
 * that the add tile exists only when the adapter is enabled, not editing, and below selectMax.
 * Single taps, setAllSelect and setEdit all work on selectMap, keyed by image path, and leaving
 * edit mode removes every selected path from the data. Selection changes, add taps and preview
 * taps are reported to the onAddPicClickListener.
 */
package com.sytania.task.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.task.R;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AllPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Upper bound on images; once the data reaches this size the add tile is no longer counted.
     */
    private int selectMax = 9;
    // 选中集合
    private HashMap<String, String> selectMap = new HashMap<>();

    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * When false the grid is view-only: no add tile is counted or typed, whatever the data size.
     */
    private boolean mIsEnabled;

    private final int imageWidth;

    private boolean mIsEdit;

    /**
     * Tracks whether everything is selected; setAllSelect decides between selecting and clearing
     * from it, and single taps keep it in step.
     */
    private boolean mIsAllSelect;

    public AllPictureAdapter(boolean isEnabled, ArrayList<String> imgUrls, int selectMax, onAddPicClickListener onAddPicClickListener) {
        super(R.layout.item_all_picture, imgUrls);
        this.selectMax = selectMax;
        mIsEnabled = isEnabled;
        // Screen width minus 67dp of margins, split into four columns; e.g. 1080px at density 3
        // gives (1080 - 201) / 4 = 219px per tile.
        this.imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(67)) / 4;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setEdit(boolean edit) {
        this.mIsEdit = edit;
        if (!mIsEdit) {
            // 移除
            Iterator<String> iterator = this.getData().iterator();
            // Removing through the iterator changes the list while walking it; selectMap is not
            // cleared here but is emptied the next time edit mode starts.
            while (iterator.hasNext()) {
                String url = iterator.next();
                if (selectMap.get(url) != null) {
                    iterator.remove();
                }
            }
        } else {
            // Entering edit mode always starts from an empty selection with select-all off.
            selectMap.clear();
            mIsAllSelect = false;
        }
        notifyDataSetChanged();
    }

    public void setAllSelect() {
        // Each call flips between selecting every image (uploaded ones stay out when isYgf()
        // holds, as with single taps) and clearing the selection, telling the listener either way.
        if (mIsAllSelect) {
            selectMap.clear();
            mOnAddPicClickListener.unAllSelect();
        } else {
            for (int i = 0; i < this.getData().size(); i++) {
                String imgUrl = this.getData().get(i);
                if (PictureSelectorUtils.isUploaded(imgUrl) && TaskUtils.isYgf()) {
                    continue;
                }
                selectMap.put(imgUrl, imgUrl);
            }
            mOnAddPicClickListener.onAllSelect();
        }
        mIsAllSelect = !mIsAllSelect;
        notifyDataSetChanged();
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final RelativeLayout rootView = (RelativeLayout) holder.getView(R.id.root_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Width and height both use imageWidth, so every tile is square whatever the item layout
        // declares.
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        rootView.setLayoutParams(layoutParams);
        final ImageView fiv = holder.getView(R.id.fiv);

        //未达上限时，显示继续添加的图标
        if (getItemViewType(holder.getLayoutPosition()) == TYPE_CAMERA) {
            fiv.setImageResource(R.mipmap.add_img);
            fiv.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            // Only picture tiles reach this lookup, so the position always falls inside the data.
            String url = PictureSelectorUtils.getImagePath(getData().get(holder.getLayoutPosition()));
            if (url.length() > 0) {
                try {
                    // Remote URLs load a thumbnail through GlideUtils; any other path is read as a
                    // local file.
                    if (url.startsWith("http")) {
                        GlideUtils.load(fiv, PictureSelectorUtils.thumbnailImgUrl(url), 0, InspectionProblemActivity.imgUriSource);
                    } else {
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        Glide.with(mContext)
                                .load(new File(url))
                                .apply(requestOptions)
                                .into(fiv);
                    }
                } catch (Exception e) {
                }
            }
        }

        // 编辑
        if (mIsEdit) {
            // The check mark shows only in edit mode and reflects whether this path is in
            // selectMap.
            holder.setGone(R.id.select, true)
                    .setImageResource(R.id.select, selectMap.get(item) == null ? R.mipmap.ic_picture_unselect : R.mipmap.ic_app_select);
        } else {
            holder.setGone(R.id.select, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    Log.d("allimg", "onClick: " + selectMap.size() + " " + getData().size() + " " + item);
                    // When isYgf() holds, uploaded images cannot be selected, so the tap shows a
                    // toast and changes nothing.
                    if (PictureSelectorUtils.isUploaded(item) && TaskUtils.isYgf()) {
                        ToastUtils.showLong("已上传图片不能删除");
                        return;
                    }
                    if (selectMap.get(item) == null) {
                        selectMap.put(item, item);
                        // Select-all is reported once the count equals the data size, e.g. the
                        // third selected image out of three.
                        if (selectMap.size() == getData().size()) {
                            mIsAllSelect = true;
                            mOnAddPicClickListener.onAllSelect();
                        }
                    } else {
                        selectMap.remove(item);
                        // Any deselection turns select-all off, so the next setAllSelect selects
                        // everything again rather than clearing.
                        mIsAllSelect = false;
                        mOnAddPicClickListener.unAllSelect();
                    }
                    notifyDataSetChanged();
                } else {
                    // Outside edit mode a tap opens the preview for this path at its position.
                    mOnAddPicClickListener.showBigPictrue(item, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (!mIsEnabled) {
            return TYPE_PICTURE;
        } else {
            if (isShowAddItem(position))
                return TYPE_CAMERA;
            else
                return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // 如果开启编辑则一直不显示添加按钮
        if (!mIsEnabled) {
            return getData().size();
        } else {
            // Adds one slot for the add tile; e.g. with selectMax 9, eight images give 9 items and
            // nine images give 9 with no add tile.
            return getData().size() < selectMax && !mIsEdit ? getData().size() + 1 : getData().size();
        }
    }

    /**
     * 当前位置是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // 如果开启编辑则一直不显示添加按钮
        if (mIsEdit) {
            return false;
        }
        // The add tile sits at the index equal to the data size, just past the last image.
        int size = getData().size() == 0 ? 0 : getData().size();
        return position == size;
    }

    public HashMap<String, String> getSelectMap() {
        return selectMap;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();

        void showBigPictrue(String url, int pos);

        void onAllSelect();

        void unAllSelect();
    }

}

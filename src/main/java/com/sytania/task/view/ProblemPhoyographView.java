/*
 * Shows a photo question as a four-column grid of thumbnails and keeps mItemRecod.getImages() as
 * the list of image paths. New pictures come from a BottomPictureDialog that is created on the
 * first tap and reused after that. Each returned picture passes through TaskImageUtils.drawInPath
 * with the question's watermark flag and is then appended to the record. Viewing one or all
 * pictures opens BigPictureActivity or AllPictureActivity with the record's paths and remarks, and
 * updateImage and deleteImage change the list from outside. After each change, adapterNotify
 * recomputes which slice of the list the grid shows and how many images are left over.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.sytania.task.activity.AllPictureActivity;
import com.sytania.task.activity.BigPictureActivity;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.adapter.PhoyographAdapter;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.view.dialog.BottomPictureDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class ProblemPhoyographView extends ProblemBaseView {
    private PhoyographAdapter phoyographAdapter;


    public ProblemPhoyographView(Context context) {
        this(context, null);
    }

    public ProblemPhoyographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProblemPhoyographView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProblemPhoyographView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setViewData(final boolean isEnabled) {
        // Starts with no data, which adapterNotify fills in. The adapter's enabled flag comes from
        // the status map at this item's position, separately from isEnabled.
        phoyographAdapter = new PhoyographAdapter(null, mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition), new PhoyographAdapter.onAddPicClickListener() {


            @Override
            public void onAddPicClick() {
                if (!isEnabled)
                    return;
                //添加照片
                if (bottomPictureDialog == null) {
                    // Built once and kept; it receives the question's image source, the record's
                    // image list and the maximum count as they are at this moment.
                    bottomPictureDialog = new BottomPictureDialog(mContext, mItem.getImageSource(), mItemRecod.getImages(), mItem.getImageSizeMax(), new BottomPictureDialog.OnResultCallbackListener() {
                        @Override
                        public void onResult(int compressType, ArrayList<LocalMedia> result) {
                            ArrayList<String> imgStrings = new ArrayList<>();
                            for (LocalMedia localMedia : result) {
                                String imgpath = PictureSelectorUtils.getPath(localMedia);
                                if (imgpath != null && imgpath.length() > 0) {
                                    // compressType 0 adds a time check: a flagged photo only
                                    // raises a long toast and is still kept.
                                    if (compressType ==0){
                                        if(isImgTimeCheck(imgpath)){
                                            ToastUtils.showLong("拍照照片可能存在问题，请检查");
                                        }
                                    }
                                    String imgPathNew = TaskImageUtils.drawInPath(InspectionProblemActivity.mTaskId, imgpath, mContext, !(mItem.isNotNeedWaterMark()));
                                    Log.d("img", "onResult: 0");
                                    // Results for which drawInPath returns an empty path are
                                    // dropped, so fewer images can be added than were picked.
                                    if (imgPathNew.length() > 0) {
                                        imgStrings.add(imgPathNew);
                                    }
                                }
                            }
                            // All new paths are appended at once, then the required flags, the
                            // grid and the listener are refreshed in that order.
                            mItemRecod.getImages().addAll(imgStrings);
                            mItemRecod.isOperated = true;
                            setRequiredV();
                            adapterNotify();
                            mOnItemProblemListener.onContentChanges(mLayoutPosition);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                showPicDia();
            }


            @Override
            public void showBigPictrue(String img, int position) {
                // The remark is read at the same index as the image, so getImgRemarks() needs an
                // entry for every position shown.
                BigPictureActivity.actionStart(mContext, img,
                        mItemRecod.getImgRemarks().get(position), mLayoutPosition, position, isEnabled);
            }

            @Override
            public void showPictrueList() {
                // The cast needs the remarks list to be an ArrayList at runtime, or a
                // ClassCastException is thrown.
                AllPictureActivity.actionStart(mContext, mItemRecod.getImages(), (ArrayList<String>) mItemRecod.getImgRemarks(), mItem.getImageSource(), mLayoutPosition, isEnabled, !(mItem.isNotNeedWaterMark()));
            }

        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setAdapter(phoyographAdapter);
        adapterNotify();
        phoyographAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateImage(ArrayList<String> newImg) {
        // Replaces the record's list, then rebuilds the visible slice from the new list.
        mItemRecod.setImages(newImg);
        adapterNotify();
        phoyographAdapter.notifyDataSetChanged();
    }

    /**
     * When editable, more than three images show the first three plus a count of the rest, but a
     * full list (size equal to getImageSizeMax) shows four. With a maximum of 9, seven images show
     * 3 and pass 4, and nine images show 4 and pass 5. When not editable, more than four images
     * show 4 and pass the size minus 4.
     */
    public void adapterNotify() {
        if (mProblemStatusData.getIsItemEnabledMap().get(mLayoutPosition)) {
            if (mItemRecod.getImages().size() > 3) {
                if (mItemRecod.getImages().size() == mItem.getImageSizeMax()) {
                    // subList returns a view backed by the record's list, so the slice is rebuilt
                    // after every change rather than kept.
                    phoyographAdapter.setNewData(mItemRecod.getImages().subList(0, 4), mItemRecod.getImages().size() - 4);
                } else {
                    phoyographAdapter.setNewData(mItemRecod.getImages().subList(0, 3), mItemRecod.getImages().size() - 3);
                }
            } else {
                phoyographAdapter.setNewData(mItemRecod.getImages(), 0);
            }
        } else {
            if (mItemRecod.getImages().size() > 4) {
                phoyographAdapter.setNewData(mItemRecod.getImages().subList(0, 4), mItemRecod.getImages().size() - 4);
            } else {
                phoyographAdapter.setNewData(mItemRecod.getImages(), 0);
            }
        }
    }

    /**
     * Removes the image through the adapter's data, then recomputes the required flags and the
     * grid window.
     */
    public void deleteImage(int imgLayoutPosition) {
        phoyographAdapter.getData().remove(imgLayoutPosition);
        setRequiredV();
        adapterNotify();
        phoyographAdapter.notifyDataSetChanged();
    }
}

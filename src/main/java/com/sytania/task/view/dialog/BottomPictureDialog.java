/*
 * Bottom sheet offering camera or album for adding images. showDialog takes the current path list
 * and shows only the buttons named by mImageSource. The camera button refuses when the list is
 * already at the cap. Otherwise it stores a new capture path in
 * InspectionProblemActivity.imgCameraPath, and under isYgf it opens the camera with a callback
 * reported as index 0; in the other case it opens the camera with that path. The album button
 * opens the selector for the free slots and reports results as index 1.
 */
package com.sytania.task.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.task.R;
import com.sytania.task.activity.InspectionProblemActivity;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class BottomPictureDialog extends BaseDialog{
    private TextView photograph;//拍照
    private TextView photoAlbum;//相册
    /**
     * Paths already chosen; its size against mImageSizeMax gives the free slots. showDialog
     * replaces it on each call.
     */
    private ArrayList<String> mLocalMedia;
    /**
     * Image cap: 9 unless the five-argument constructor passes another value.
     */
    private int mImageSizeMax = 9;
    /**
     * Read by showDialog as "AlbumAndPhotograph", "Photograph" or "Album".
     */
    private String mImageSource;
    private View dividingLine;

    private final OnResultCallbackListener mlistener;

    public BottomPictureDialog(Context context, String mImageSource, ArrayList<String> localMedia, int mImageSizeMax, OnResultCallbackListener listener) {
        super(context, R.style.dialogstyle_transparent);
        mlistener = listener;
        mLocalMedia = localMedia;
        this.mImageSizeMax = mImageSizeMax;
        this.mImageSource = mImageSource;
    }
    private TextView cancel;

    public BottomPictureDialog(Context context, String mImageSource, ArrayList<String> localMedia, OnResultCallbackListener listener) {
        super(context, R.style.dialogstyle_transparent);
        mlistener = listener;
        mLocalMedia = localMedia;
        this.mImageSource = mImageSource;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_picture;
    }

    @Override
    protected void initView(View view, Context context) {

        photograph = view.findViewById(R.id.photograph);
        photoAlbum = view.findViewById(R.id.photo_album);
        dividingLine = view.findViewById(R.id.dividing_line);

        cancel = view.findViewById(R.id.cancel);

        cancel.setOnClickListener(v -> dismiss());


        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so the sheet is gone even when the limit toast shows.
                dismiss();
                // Only the equal case stops, e.g. with cap 9, nine paths show the toast while
                // eight go on.
                if (mLocalMedia.size() == mImageSizeMax){
                    ToastUtils.showShort("最多只能选择" + mImageSizeMax + "张照片");
                    return;
                }
                // The static path is set in both branches, but only the second branch passes it to
                // the camera call.
                InspectionProblemActivity.imgCameraPath = TaskImageUtils.getPathImageName(InspectionProblemActivity.mTaskId);// 获取photo的路径
                // In this branch the camera opens only when a listener exists, and results come
                // back through it with index 0.
                if (TaskUtils.isYgf()){
                    if (mlistener != null){
                        PictureSelectorUtils.openCamera((Activity) context,new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                mlistener.onResult(0, (ArrayList<LocalMedia>) result);
                            }
                            @Override
                            public void onCancel() {
                                mlistener.onCancel();
                            }
                        });
                    }
                }else{
                    PictureSelectorUtils.openCamera((Activity) context, InspectionProblemActivity.imgCameraPath);
                }
            }
        });

        photoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a listener the album is not opened at all.
                if (mlistener != null){
                    // Asks for at most the free slots, e.g. cap 9 with 3 paths allows 6, and
                    // passes the current paths along.
                    PictureSelectorUtils.openPictureSelectorForActivity((Activity) context,
                            mImageSizeMax - mLocalMedia.size(),
                            false,
                            mLocalMedia,
                            new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    mlistener.onResult(1, (ArrayList<LocalMedia>) result);
                                }
                                @Override
                                public void onCancel() {
                                    mlistener.onCancel();
                                }
                            });
                }

            }
        });

    }

    @Override
    protected void initConfig() {
        setGravity(Gravity.BOTTOM);
        // Ninety percent of the width, bottom placement, transparent panel and no title divider.
        setShowWidthScale(0.9f);
        setDialogLLBackgroundColor(0);
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    public void showDialog(ArrayList<String> mLocalMedia) {
        this.mLocalMedia = mLocalMedia;
        // Any other value leaves the buttons as the layout set them; the views come from initView.
        switch (mImageSource){
            case "AlbumAndPhotograph":
                photograph.setVisibility(View.VISIBLE);
                photoAlbum.setVisibility(View.VISIBLE);
                dividingLine.setVisibility(View.VISIBLE);
                break;
            case "Photograph":
                photograph.setVisibility(View.VISIBLE);
                photoAlbum.setVisibility(View.GONE);
                dividingLine.setVisibility(View.GONE);
                break;
            case "Album":
                photoAlbum.setVisibility(View.VISIBLE);
                photograph.setVisibility(View.GONE);
                dividingLine.setVisibility(View.GONE);
                break;
        }
        // Shows with no base dialog text, then sets the animation again after the show call.
        showDialog(null, null, null, null,null);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    public interface OnResultCallbackListener{
        void onResult(int index, ArrayList<LocalMedia> result);

        void onCancel();
    }

}

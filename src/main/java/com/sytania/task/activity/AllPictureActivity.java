/*
 * Shows a four-column grid of image paths handed in by a caller, and returns the edited list to
 * it. The caller must have started this screen for a result. Pictures come in three ways: through
 * BottomPictureDialog, through the camera result, or by editing one in BigPictureActivity, which
 * can change its remark or delete it. mLocalMedias holds the paths and mImgRemarks holds the
 * remarks, matched by index. Each deletion removes a remark and appends an empty one, so the
 * remark list never changes length and its size is what the adapter and dialog are given.
 * setOnBack writes the paths, remarks and layout position back onto the launching Intent as the
 * result.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.R2;
import com.sytania.task.adapter.AllPictureAdapter;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.utils.TaskUtils;
import com.sytania.task.view.dialog.BottomPictureDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe: 所有图片界面
 */
public class AllPictureActivity extends BaseActivity {

    /**
     * Echoed back unchanged in every result, so the caller can tell which of its image groups was
     * edited. Defaults to -1.
     */
    private int mLayoutPosition;
    /**
     * The same list object is passed to the adapter and the dialog and is appended to in place, so
     * all three see the same contents.
     */
    private ArrayList<String> mLocalMedias;
    private String mImageSource;
    /**
     * One remark per image slot, kept at a fixed length. Index i is the remark for path i.
     */
    private ArrayList<String> mImgRemarks;
    /**
     * Defaults to true. When false, adding pictures does nothing and edit mode is never set up.
     */
    private boolean mIsEnabled;
    private AllPictureAdapter allPictureAdapter;
    private boolean mIsEdit;
    /**
     * Defaults to true. Passed to drawInPath for pictures added through the dialog.
     */
    private boolean mIsWaterMark;
    /**
     * Created on the first add-picture tap and reused for every later one.
     */
    private BottomPictureDialog bottomPictureDialog;

    public static final int REQUEST_CODE = 1000;
    public static final int REQUEST_Camera = 1001;

    @BindView(R2.id.hint_view)
    LinearLayout llHintView;
    @BindView(R2.id.select_view)
    LinearLayout llSelectView;
    @BindView(R2.id.select_image)
    ImageView ivSelect;
    @BindView(R2.id.rv)
    RecyclerView rv;

    public static void actionStart(Context context,
                                   ArrayList<String> data,
                                   ArrayList<String> remarks,
                                   String imageResource,
                                   int position,
                                   boolean isEnabled,
                                   boolean isWaterMark) {
        // context is cast to Activity, so this must be called from an Activity. The result comes
        // back with REQUEST_CODE.
        Intent intent = new Intent(context, AllPictureActivity.class);
        intent.putStringArrayListExtra("data", data);
        intent.putExtra("layoutPosition", position);
        intent.putExtra("image_source", imageResource);
        intent.putStringArrayListExtra("imageRemarks", remarks);
        intent.putExtra("isEnabled", isEnabled);
        intent.putExtra("isWaterMark", isWaterMark);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Object getIntentData() {
        mLocalMedias = getIntent().getStringArrayListExtra("data");
        mLayoutPosition = getIntent().getIntExtra("layoutPosition", -1);
        mImgRemarks = getIntent().getStringArrayListExtra("imageRemarks");
        mImageSource = getIntent().getStringExtra("image_source");
        mIsEnabled = getIntent().getBooleanExtra("isEnabled", true);
        mIsWaterMark = getIntent().getBooleanExtra("isWaterMark", true);
        return mLocalMedias;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_all_pictrue;
    }

    @Override
    protected void initConfig(Bundle saveBundle) {
        TaskUtils.setTitleBarStyle(getmTitleBar());
        BarUtils.setStatusBarLightMode(this, true);

        // mIsEdit is still false here, so the title is always the all-pictures text. setEditStyle
        // never changes it.
        getmTitleBar().setTitleText(mIsEdit ? "编辑" : "所有图片");
        // The right-hand title text toggles edit mode. Leaving edit mode runs setImageRemarks.
        getmTitleBar().getmRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditStyle(!mIsEdit);
            }
        });

        allPictureAdapter = new AllPictureAdapter(
                mIsEnabled,
                mLocalMedias,
                mImgRemarks.size(),
                new AllPictureAdapter.onAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        // The adapter already receives mIsEnabled, but this check still blocks
                        // adding pictures when editing is disabled.
                        if (!mIsEnabled) return;
                        if (bottomPictureDialog == null) {
                            bottomPictureDialog = new BottomPictureDialog(
                                    AllPictureActivity.this,
                                    mImageSource,
                                    mLocalMedias,
                                    mImgRemarks.size(),
                                    new BottomPictureDialog.OnResultCallbackListener() {
                                        @Override
                                        public void onResult(int requestCodes, ArrayList<LocalMedia> result) {
                                            // Paths that come back empty are skipped, whether from
                                            // PictureSelectorUtils or after drawInPath. Only
                                            // pictures that produced a file are appended. The task
                                            // id is read from InspectionProblemActivity's static
                                            // field.
                                            ArrayList<String> addList = new ArrayList<>();
                                            for (LocalMedia media : result) {
                                                String path = PictureSelectorUtils.getPath(media);
                                                if (path.length() > 0) {
                                                    String drawInPath = TaskImageUtils.drawInPath(InspectionProblemActivity.mTaskId, path, AllPictureActivity.this, mIsWaterMark);
                                                    if (drawInPath.length() > 0) {
                                                        addList.add(drawInPath);
                                                    }
                                                }
                                            }
                                            mLocalMedias.addAll(addList);
                                            // The same list is passed again after appending, so
                                            // the adapter redraws the grown list.
                                            allPictureAdapter.setNewData(mLocalMedias);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                        bottomPictureDialog.showDialog(mLocalMedias);
                    }

                    @Override
                    public void onAllSelect() {
                        ivSelect.setImageResource(R.mipmap.ic_app_select);
                    }

                    @Override
                    public void unAllSelect() {
                        ivSelect.setImageResource(R.mipmap.ic_app_unselect);
                    }

                    @Override
                    public void showBigPictrue(String imagePath, int position) {
                        // Positions past the last remark are ignored. For example, with 9 remarks,
                        // position 9 returns without opening the big picture.
                        if (position > mImgRemarks.size() - 1) {
                            return;
                        }

                        BigPictureActivity.actionStart(AllPictureActivity.this,
                                imagePath,
                                mImgRemarks.get(position),
                                mLayoutPosition,
                                position,
                                mIsEnabled);
                    }
                });

        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(allPictureAdapter);

        // When editing is disabled, the right-hand title text is never made visible, so edit mode
        // cannot be entered.
        if (mIsEnabled) {
            setEditStyle(mIsEdit);
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        llSelectView.setOnClickListener(this);
    }

    @Override
    protected void delayOnclick(View view) {
        if (view.getId() == R.id.select_view) {
            if (allPictureAdapter != null) {
                allPictureAdapter.setAllSelect();
            }
        }
    }


    /**
     * Updates the right-hand label, the visible panel and the adapter's edit state. In edit mode
     * the label reads delete, so tapping it ends edit mode. Leaving edit mode also updates the
     * remarks for selected images. mIsEdit is set last, so the toggle in the title listener flips
     * between the two states.
     */
    private void setEditStyle(boolean isEdit) {
        TextView mRightTxt = getmTitleBar().getmRightText();
        mRightTxt.setVisibility(View.VISIBLE);
        mRightTxt.setText(isEdit ? "删除" : "编辑");
        // The label is coloured app_style while editing and c_e83617 otherwise.
        mRightTxt.setTextColor(getResources().getColor(isEdit ? R.color.app_style : R.color.c_e83617));

        if (isEdit) {
            llHintView.setVisibility(View.GONE);
            llSelectView.setVisibility(View.VISIBLE);
            allPictureAdapter.setEdit(true);
        } else {
            llHintView.setVisibility(View.VISIBLE);
            llSelectView.setVisibility(View.GONE);
            allPictureAdapter.setEdit(false);
            setImageRemarks();
        }

        mIsEdit = isEdit;
    }

    /**
     * For each adapter path found in the select map, the remark at that index is removed and an
     * empty one appended. Walking backwards keeps earlier indices valid. For example, remarks
     * [a,b,c] with indices 0 and 2 selected become [a,b,""] and then [b,"",""]. This runs after
     * adapter.setEdit(false), so it reads the adapter's data and select map as they are at that
     * point.
     */
    private void setImageRemarks() {
        HashMap<String, String> selectMap = allPictureAdapter.getSelectMap();
        for (int i = allPictureAdapter.getData().size() - 1; i >= 0; i--) {
            String select = selectMap.get(allPictureAdapter.getData().get(i));
            if (select == null) continue;
            mImgRemarks.remove(i);//删除比较要倒序
            mImgRemarks.add("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureSelectorUtils.REQUEST_CAMERA:
                    // When TaskUtils.isYgf() is true, camera results are ignored here.
                    if (TaskUtils.isYgf()) return;
                    // The captured file's path is read from InspectionProblemActivity's static
                    // field, not from the result Intent.
                    String imgCameraPath = InspectionProblemActivity.imgCameraPath;
                    if (imgCameraPath == null || imgCameraPath.length() == 0) {
                        ToastUtils.showShort("所传照片有问题，请检查相关权限");
                        return;
                    }
                    // A failed time check only warns. The photo is still added.
                    if (PictureSelectorUtils.isImgTimeCheck(imgCameraPath)) {
                        ToastUtils.showLong("请检查所拍图片!");
                    }

                    // Camera photos use the three-argument drawInPath with an empty task id,
                    // unlike dialog picks.
                    String drawInPath = TaskImageUtils.drawInPath("", imgCameraPath, this);
                    if (drawInPath == null || drawInPath.length() == 0) {
                        ToastUtils.showShort("所传照片有问题，请检查相关权限");
                        return;
                    }
                    ArrayList<String> addList =new ArrayList<>();
                    addList.add(drawInPath);
                    mLocalMedias.addAll(addList);
                    allPictureAdapter.setNewData(mLocalMedias);

                    break;
                case BigPictureActivity.REQUEST_CODE:
                    int layoutPosition = data.getIntExtra("layoutPosition", -1);
                    int position = data.getIntExtra("position", -1);
                    // Both indices must be present. A missing extra reads as -1 and the result is
                    // ignored.
                    if (layoutPosition != -1 && position != -1) {
                        String remark = data.getStringExtra("remark");
                        boolean isDeleted = data.getBooleanExtra("delete", false);
                        // On delete, the path and its remark are removed at the same index. An
                        // empty remark is then appended to keep the remark list's fixed length.
                        if (isDeleted) {
                            allPictureAdapter.getData().remove(position);
                            mImgRemarks.remove(position);
                            mImgRemarks.add("");
                            allPictureAdapter.notifyDataSetChanged();
                        } else {
                            mImgRemarks.set(position, remark);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean setOnBack() {
        // The result is written onto the Intent that started this screen. The adapter's current
        // data is returned as the path list.
        Intent mIntent = getIntent();
        mIntent.putStringArrayListExtra("data", (ArrayList<String>) allPictureAdapter.getData());
        mIntent.putExtra("layoutPosition", mLayoutPosition);
        mIntent.putStringArrayListExtra("imageRemarks", mImgRemarks);
        setResult(RESULT_OK, mIntent);
        try {
            // Glide's in-memory cache is cleared on leaving, and any failure there is ignored.
            Glide.get(this).clearMemory();
        } catch (Exception ignored) {
        }
        return super.setOnBack();
    }
}

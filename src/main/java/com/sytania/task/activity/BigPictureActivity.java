/*
 * Shows one image full screen and lets the user delete it, add or edit its remark, or save the
 * displayed layout to the album. Long images go to a subsampling view and others to a zoomable
 * PhotoView loaded through Glide. Delete returns RESULT_OK with "delete" set to true. Back returns
 * RESULT_OK with the possibly edited remark, together with position and layoutPosition, so the
 * caller can match the result to its item. The remark is edited in PictureRemarkActivity, and any
 * successful result from it replaces remarkString.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.R;
import com.sytania.task.utils.PictureSelectorUtils;
import com.sytania.task.utils.TaskUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;

/**
 * 查看照片
 */
public class BigPictureActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2000;
    public static final int REQUEST_Camera = 2001;

    @BindView(R.id.preview_image)
    PhotoView previewImage;

    @BindView(R.id.longImg)
    SubsamplingScaleImageView longImg;

    @BindView(R.id.remark)
    TextView tvRemark;

    //添加备注
    @BindView(R.id.add_remark)
    TextView tvAddRemark;

    //保存到相册
    @BindView(R.id.save_into_album)
    TextView tSsaveIntoAlbum;

    @BindView(R.id.save_image)
    RelativeLayout rlSaveImage;

    private String localMedia, remarkString;
    private int position, layoutPosition;
    //无权限查看旧图备注
    private boolean mIsEnabled;

    /**
     * The remark extra is added only when it is non-empty, so getIntentData reads null for an
     * empty remark.
     */
    public static void actionStart(Context context, String paths, String remark, int layoutPosition, int position, boolean isEnabled) {
        Intent intent = new Intent(context, BigPictureActivity.class);
        intent.putExtra("data", paths);
        if (ObjectUtils.isNotEmpty(remark)) {
            intent.putExtra("remark", remark);
        }
        intent.putExtra("layoutPosition", layoutPosition);
        intent.putExtra("position", position);
        intent.putExtra("isEnabled", isEnabled);
        ((Activity) context).startActivityForResult(intent, BigPictureActivity.REQUEST_CODE);
    }

    @Override
    protected Object getIntentData() {
        localMedia = getIntent().getStringExtra("data");
        remarkString = getIntent().getStringExtra("remark");
        position = getIntent().getIntExtra("position", -1);
        layoutPosition = getIntent().getIntExtra("layoutPosition", -1);
        // Defaults to true, so the editing controls are allowed unless the caller turns them off.
        mIsEnabled = getIntent().getBooleanExtra("isEnabled", true);
        return localMedia;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    protected void initListener() {
        tvAddRemark.setOnClickListener(this);
        tSsaveIntoAlbum.setOnClickListener(this);
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleBarBackgroundColor(getResources().getColor(R.color.color_35));
        getmTitleBar().setTitleText("图片详情");
        getmTitleBar().setTitleTextColor(Color.WHITE);
        getmTitleBar().setLeftImgColor(Color.WHITE);
        // An uploaded image is read-only when editing is disabled or TaskUtils.isYgf() is true, so
        // it gets no delete button and no remark views. Otherwise a delete button is added to the
        // title bar.
        if ((!mIsEnabled || TaskUtils.isYgf()) && PictureSelectorUtils.isUploaded(localMedia)) {
            tvAddRemark.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);
        } else {
            TextView mRightText = getmTitleBar().getmRightText();
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText("删除");
            mRightText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(4), SizeUtils.dp2px(15), SizeUtils.dp2px(4));
            mRightText.setTextColor(getResources().getColor(R.color.white));
            mRightText.setBackgroundResource(R.drawable.shape_solid_app_style_corners_4);
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getIntent();
                    intent.putExtra("position", position);
                    intent.putExtra("layoutPosition", layoutPosition);
                    intent.putExtra("delete", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            // Even when delete is allowed, an uploaded image still gets no remark controls.
            if (PictureSelectorUtils.isUploaded(localMedia)) {
                tvAddRemark.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
            }
        }
        // The remark text is loaded only if the add-remark control stayed visible.
        if (tvAddRemark.getVisibility() != View.GONE) {
            loadRemark();
        }
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void initData() {
        loadImage();
    }

    @Override
    protected void delayOnclick(View v) {
        // add_remark opens the remark editor, whose result comes back through onActivityResult.
        int id = v.getId();
        if (id == R.id.add_remark) {
            PictureRemarkActivity.actionStart(this, remarkString);
        } else if (id == R.id.save_into_album) {
            // Renders the whole rlSaveImage container to a bitmap and saves it as a PNG. Success
            // is judged by whether a file exists at the path save2Album returns.
            Bitmap bitmap = ImageUtils.view2Bitmap(rlSaveImage);
            boolean isSave = FileUtils.isFileExists(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG));
            if (isSave) {
                ToastUtils.showShort("保存成功!");
            } else {
                ToastUtils.showShort("保存失败!");
            }
        }
    }

    /**
     * 初始化备注
     */
    private void loadRemark() {
        // Null and empty remarks both count as no remark: the text is hidden and the button reads
        // "添加备注".
        if (ObjectUtils.isNotEmpty(remarkString)) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remarkString);
            tvAddRemark.setText("编辑备注");
        } else {
            tvRemark.setVisibility(View.GONE);
            tvAddRemark.setText("添加备注");
        }
    }

    private void loadImage() {
        // Long-image detection runs on the resolved path, and the result picks which of the two
        // views is shown.
        String path = PictureSelectorUtils.getImagePath(localMedia);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        boolean isLong = MediaUtils.isLongImg(media);
        if (isLong) {
            longImg.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE);
        } else {
            longImg.setVisibility(View.GONE);
            previewImage.setVisibility(View.VISIBLE);
        }
        if (isLong) {
            // Content-scheme paths are parsed as URIs; all other paths are treated as local files.
            displayLongPic(PictureMimeType.isContent(path)
                    ? Uri.parse(path) : Uri.fromFile(new File(path)), longImg);
        } else {
            if (path.startsWith("http")) {
                // Non-long remote images use the large-thumbnail URL built through GlideUtils, the
                // same way BigImagesActivity does.
                Glide.with(this).load(GlideUtils.imgUrl(PictureSelectorUtils.thumbnailImgUrlBig(path), InspectionProblemActivity.imgUriSource)).apply(new RequestOptions().fitCenter()).into(previewImage);
            } else {
                Glide.with(this).load(path).apply(new RequestOptions().fitCenter()).into(previewImage);
            }
        }
    }

    /**
     * 加载长图
     */
    private void displayLongPic(final Uri uri, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        // Starts from an explicit initial state: scale 0, centre point at the origin and
        // orientation 0.
        longImg.setImage(ImageSource.uri(uri), new ImageViewState(0, new PointF(0, 0), 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no request-code check, so any successful result with data replaces
        // remarkString. A result without a "remark" extra therefore clears it to null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            remarkString = data.getStringExtra("remark");
            loadRemark();
        }
    }

    @Override
    protected boolean setOnBack() {
        // Returns the current remark, which may be null, together with both positions, as
        // RESULT_OK on back.
        Intent intent = getIntent();
        intent.putExtra("position", position);
        intent.putExtra("layoutPosition", layoutPosition);
        intent.putExtra("remark", remarkString);
        setResult(Activity.RESULT_OK, intent);
        return super.setOnBack();
    }
}

/*
 * Shows one or two files whose paths are handed over by goTo, and lets the user open each one full
 * size. goTo puts the path list in a static field and the type string in the Intent. initView then
 * reads the list to fill two thumbnails. Tapping a thumbnail sends document paths to
 * DocPreivewActivity. Any other path opens a full-screen dialog, where a save button writes the
 * shown bitmap as a JPEG into MediaStore. initToolBar reads type, so it relies on initIntentData
 * having run first.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.DocPreivewActivity;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ManufacturersLicenseActivity extends BaseActivityV2 {

    /**
     * Reassigned each time a dialog opens, so the save button saves whatever image the most
     * recently opened dialog holds.
     */
    private ImageView dialogImageView;
    private TextView textView;
    private ImageView iv1;
    private ImageView iv2;
    private String type;
    /**
     * Request code passed with the storage permission request in initView.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Shared by every instance and replaced by each goTo call. Index 0 feeds iv1 and index 1 feeds
     * iv2.
     */
    private static ArrayList<String> images = new ArrayList<>();

    public static void goTo(Context context, String type, ArrayList<String> imgs) {
        Intent intent = new Intent(context, ManufacturersLicenseActivity.class);
        intent.putExtra("type", type);
        // Set before startActivity so the list is already in place when the new activity's
        // initView reads it.
        images = imgs;
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil util = new ToolbarUtil(this);
        util.setLineBackgroundColor(R.color.white_00ffffff);
        // Only the exact string "manufacturers_license" selects the first title; every other value
        // gets the second.
        if (type.equals("manufacturers_license")) {
            util.setLightBackTheme("供应商证照");
        } else {
            util.setLightBackTheme("质检报告");
        }
    }

    @Override
    protected void initView() {
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        floatMainBtn = findViewById(R.id.main_float_btn);
        // With a one-element list iv2 is hidden, so its click handler, which reads index 1, cannot
        // be reached by tapping it.
        if (images.size() < 2) {
            iv2.setVisibility(View.GONE);
        }

        // 检查存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Matching is case-sensitive except for pdf. For example, "a.PDF" goes to the
                // preview screen, but "a.DOCX" falls through to the image dialog.
                if (images.get(0).endsWith("pdf") || images.get(0).endsWith("PDF")
                || images.get(0).endsWith("docx") || images.get(0).endsWith("xlsx")) {
                    // The path, null and the mode value 3 are forwarded unchanged to the preview
                    // activity.
                    DocPreivewActivity.goTo(ManufacturersLicenseActivity.this, images.get(0), null, 3);
                } else {
                    // Translucent full-screen theme, so the dialog covers the whole activity with
                    // no title bar.
                    Dialog dialog = new Dialog(ManufacturersLicenseActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.dialog_image);
                    dialogImageView = dialog.findViewById(R.id.dialogImageView);
                    // Shows the thumbnail's current drawable at once; the loadFitCenter call below
                    // then reloads the same path into the dialog.
                    dialogImageView.setImageDrawable(((ImageView) view).getDrawable());
                    textView = dialog.findViewById(R.id.tv_button);
                    ImageLoader.getInstance().loadFitCenter(dialogImageView, images.get(0), Const.BASE_URL_DEBUG + "/sku/");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the drawable at tap time, so whatever the loader has put into
                            // the view by then is what gets saved.
                            saveImageToGallery(dialogImageView);
                        }
                    });
                    // Tapping the image closes the dialog, and setCancelable also lets the back
                    // key close it.
                    dialogImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show();
                }

            }
        });
        // Each thumbnail is loaded with its path plus a prefix built from Const.BASE_URL_DEBUG and
        // "/sku/" as the third argument.
        ImageLoader.getInstance().loadFitCenter(iv1, images.get(0), Const.BASE_URL_DEBUG + "/sku/");
        if (images.size() > 1) {
            ImageLoader.getInstance().loadFitCenter(iv2, images.get(1), Const.BASE_URL_DEBUG + "/sku/");
        }
        // Same flow as iv1, using index 1 of the list.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (images.get(1).endsWith("pdf") || images.get(1).endsWith("PDF")
                        || images.get(1).endsWith("docx") || images.get(1).endsWith("xlsx")) {
                    DocPreivewActivity.goTo(ManufacturersLicenseActivity.this, images.get(1), null, 3);
                } else {
                    Dialog dialog = new Dialog(ManufacturersLicenseActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.dialog_image);
                    dialogImageView = dialog.findViewById(R.id.dialogImageView);
                    dialogImageView.setImageDrawable(((ImageView) view).getDrawable());
                    textView = dialog.findViewById(R.id.tv_button);
                    ImageLoader.getInstance().loadFitCenter(dialogImageView, images.get(1), Const.BASE_URL_DEBUG + "/sku/");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            saveImageToGallery(dialogImageView);
                        }
                    });
                    dialogImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show();
                }

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manufacturers_license;
    }

    /**
     * Requires the view to hold a BitmapDrawable because of the cast. It inserts a MediaStore row,
     * writes the bitmap through that row's Uri, and then broadcasts the Uri.
     */
    private void saveImageToGallery(ImageView imageView) {
        // 将 ImageView 转换为 Bitmap
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        // 生成保存文件的文件名
        String fileName = System.currentTimeMillis() + ".jpg";

        // 获取 ContentValues 对象
        ContentValues contentValues = new ContentValues();
        // The title is a millisecond timestamp, for example 123456789.jpg, so two saves made in
        // different milliseconds get different titles.
        contentValues.put(MediaStore.Images.Media.TITLE, fileName);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Captured image");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        // 将 ContentValues 对象插入到 MediaStore 中，获取图片的 Uri
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        // Only the open, write and close steps are inside the try; the insert above runs before
        // them.
        try {
            // 打开一个输出流
            OutputStream outputStream = getContentResolver().openOutputStream(imageUri);
            // 将 Bitmap 写入输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // 关闭输出流
            outputStream.close();

            // 显示保存成功的提示
            Toast.makeText(this, "保存图片成功", Toast.LENGTH_SHORT).show();

            // 通知系统刷新相册
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request carries the content Uri returned by insert, not a file path.
            mediaScanIntent.setData(imageUri);
            sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
            // Any IOException from opening, writing or closing the stream ends up here and shows
            // the failure toast in place of the success toast.
            e.printStackTrace();
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}

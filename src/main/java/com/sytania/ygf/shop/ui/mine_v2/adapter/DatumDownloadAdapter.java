/*
 * Binds download-list entries to rows and handles their actions. Each bind picks an icon from the
 * entry's type and image URL and decides which link, comment and copy controls show for file rows
 * versus folders. In search mode (type 1) it colors matches of keyword in the name. Row clicks go
 * to three private helpers: copyCD puts the entry's link on the clipboard, showImg opens a
 * full-screen preview, and the preview's button calls saveImageToGallery to write the shown bitmap
 * into the device image collection.
 */
package com.sytania.ygf.shop.ui.mine_v2.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.bean.DataDownloadBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatumDownloadAdapter extends BaseQuickAdapter<DataDownloadBean.ResultsDTO> {
    /**
     * 1 turns on keyword highlighting in the name, and any other value shows the plain name.
     */
    public int type = 0;
    /**
     * Used only when type is 1. While it is empty, matcherSearchTitle leaves the name uncolored.
     */
    public String keyword= "";
    public DatumDownloadAdapter(Context mContext) {
        super(mContext, R.layout.datum_download_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int pos, DataDownloadBean.ResultsDTO item) {
        // Keeping the holder out of the recycled pool means the listeners and the VISIBLE state
        // set on v_dd_list below, which are never reset, do not carry over to another entry's row.
        helper.setIsRecyclable(false);
        ImageView iv_dd_list = helper.getView(R.id.iv_dd_list);
        TextView tv_feedback_type = helper.getView(R.id.tv_feedback_type);
        TextView tv_linkUrl = helper.getView(R.id.tv_linkUrl);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_feedback_comment = helper.getView(R.id.tv_feedback_comment);

        TextView tv_dd_list = helper.getView(R.id.tv_dd_list);
        Button shopping_car_check = helper.getView(R.id.shopping_car_check);
        View view_tv_dd_list = helper.getView(R.id.v_dd_list);
        if(type==1){
            tv_dd_list.setText(matcherSearchTitle(item.getName(), ""+keyword));
        }else {
            tv_dd_list.setText(item.getName());
        }

        tv_feedback_type.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A non-folder with a non-empty link is a file row that shows the link, comment and
        // copy-link views. A folder, or a file without a link, takes the else branch and hides
        // those views.
        if(!item.getType().equals("FOLDER")&&!ObjectUtils.isEmpty(item.getLinkUrl())) {

            if (TextUtils.isEmpty(item.getImageUrl())) {
                iv_dd_list.setImageResource(R.drawable.picture_file);
            } else {
                // Tapping v_dd_list opens the same URL full screen, and the overlay is made
                // visible only when an image URL exists.
                ImageLoader.getInstance().loadFitCenter(iv_dd_list, item.getImageUrl(), 60,
                        Const.BASE_URL_DEBUG + "/javaapi/profile/classification/api/getAllById");
                view_tv_dd_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(item.getImageUrl());
                    }
                });
                view_tv_dd_list.setVisibility(View.VISIBLE);
            }

            // An empty comment shows -- instead of a blank cell.
            if (TextUtils.isEmpty(item.getComment())) {
                tv_feedback_comment.setText("--");
            } else {
                tv_feedback_comment.setText(item.getComment());
            }

            tv_comment.setVisibility(View.VISIBLE);
            tv_feedback_comment.setVisibility(View.VISIBLE);
            tv_linkUrl.setVisibility(View.VISIBLE);
            // The copy button is made visible and then hidden at once, so file rows end with it
            // gone and only folders with a link show it.
            shopping_car_check.setVisibility(View.VISIBLE);
            tv_feedback_type.setVisibility(View.VISIBLE);
            shopping_car_check.setVisibility(View.GONE);
        }else {
            // Folders use the folder icon and get the copy button only when they carry a link,
            // which the button copies.
            if(item.getType().equals("FOLDER")){
                iv_dd_list.setImageResource(R.drawable.folder_picture);
                if (TextUtils.isEmpty(item.getLinkUrl())){
                    shopping_car_check.setVisibility(View.GONE);
                }else {
                    shopping_car_check.setVisibility(View.VISIBLE);
                    shopping_car_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyCD(item);
                        }
                    });
                }
            }else {
                // A non-folder without a link gets the same image handling as a file row but no
                // copy button.
                shopping_car_check.setVisibility(View.GONE);
                if(TextUtils.isEmpty(item.getImageUrl())){
                    iv_dd_list.setImageResource(R.drawable.picture_file);
                }else {
                    ImageLoader.getInstance().loadFitCenter(iv_dd_list, item.getImageUrl(), 60,
                            Const.BASE_URL_DEBUG + "/javaapi/profile/classification/api/getAllById");
                    view_tv_dd_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImg(item.getImageUrl());
                        }
                    });
                    view_tv_dd_list.setVisibility(View.VISIBLE);
                }
            }

            tv_linkUrl.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            tv_feedback_comment.setVisibility(View.GONE);
            tv_feedback_type.setVisibility(View.GONE);
        }

        // Runs for every entry, so the copy-link label gets a listener whenever a link exists,
        // even when the else branch above has hidden it for folders.
        if (TextUtils.isEmpty(item.getLinkUrl())) {
            tv_feedback_type.setText("--");
        } else {
            tv_feedback_type.setText("复制链接");
            tv_feedback_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyCD(item);
                }
            });
        }

    }

    /**
     * Returns content with every literal, case-insensitive occurrence of key colored, and a null
     * or empty key returns it uncolored. Offsets found in the lowercased copy are applied to the
     * original text, so the spans line up when lowercasing keeps the length. For example, content
     * Price List with key list matches from 6 to 10, coloring List.
     */
    public static SpannableString matcherSearchTitle(String content, String key) {
        SpannableString s = new SpannableString(content);
        Pattern pattern;
        Matcher matcher;
        if (key != null && key.length() != 0) {
            String lowerCaseContent = content.toLowerCase();
            // 关键字按字面匹配
            pattern = Pattern.compile(Pattern.quote(key.toLowerCase()));
            matcher = pattern.matcher(lowerCaseContent);

            // find resumes after the previous match, so overlapping occurrences are skipped: a key
            // of aa in aaa colors only the first two characters.
            while(matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff22B573")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /**
     * An empty URL opens nothing. Otherwise a full-screen translucent dialog shows the image:
     * tapping the image dismisses it, back cancels it, and tv_button saves whatever bitmap the
     * image view holds at that moment.
     */
    private void showImg(String imgUrl){
        if (ObjectUtils.isEmpty(imgUrl)){
            return;
        }else {
            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_image);

            ImageView dialogImageView = (ImageView) dialog.findViewById(R.id.dialogImageView);
            TextView tvButton = (TextView) dialog.findViewById(R.id.tv_button);

            ImageLoader.getInstance().loadFitCenter(dialogImageView,imgUrl,
                    Const.BASE_URL_DEBUG + "/javaapi/profile/classification/api/getAllById");

            //设置按钮及监听
            tvButton.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Copies the entry's link as unlabelled plain text and shows a toast. A null or empty link
     * copies nothing and shows no toast.
     */
    private void copyCD(DataDownloadBean.ResultsDTO item){
        ClipboardManager myClipboard=(ClipboardManager) mContext
                .getSystemService(mContext.CLIPBOARD_SERVICE);
        String text;
        text = item.getLinkUrl();
        if(text!=null&&text.length()>0){
            ToastUtil.showShort(mContext,"已复制下载信息");
            ClipData myClip ;
            myClip = ClipData.newPlainText(null, text);
            myClipboard.setPrimaryClip(myClip);
        }
    }

    private void saveImageToGallery(ImageView imageView) {
        // Nothing is saved unless the view holds a BitmapDrawable with a bitmap.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) imageView.getDrawable()).getBitmap() == null) {
            Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        // 保存Bitmap到相册
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Captured image");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        // insert creates the gallery row and returns its content Uri, and the bitmap is then
        // written through that Uri as JPEG at quality 100, the highest setting.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = mContext.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
            // 通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
        }

    }
}

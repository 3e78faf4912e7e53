/*
 * Shows a centered dialog with an activity picture, a name and a QR code, and lets the user save
 * the dialog's rendered view as a PNG. show stores the id, image URL and name before it builds the
 * dialog, because createDialog calls initView, which reads those fields into the views. The
 * confirm button calls saveView, which draws the view into a bitmap, writes it under external
 * storage and asks the media scanner to index it, and then the dialog is dismissed. Every
 * dismissal is passed on to the registered onDismissListener.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.util.ImageUtil;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WelfareScanQRDialog {

    private Activity mContext;
    private Dialog mDialog;

    private TextView tv_name;
    private TextView tv_qr_text;
    private Button btn_dialog_confirm;
    private ImageView iv_cj;
    private ImageView iv_qr;
    private String achievedImageUrl;
    private int id;
    private String name;

    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;


    public WelfareScanQRDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    private Dialog createDialog() {
        // Inflating with a null parent drops the root element's layout parameters; the window
        // width and height set below take their place.
        final ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_scanqr, null);
        initView(root);
        Dialog tempDialog = new Dialog(mContext, R.style.CommonDialog);
        tempDialog.setContentView(root);
        tempDialog.setCanceledOnTouchOutside(true);
        tempDialog.setCancelable(true);

        Window win = tempDialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(win.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Runs for every way the dialog closes, including back and an outside touch, not only
        // through dismiss().
        tempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });

        return tempDialog;
    }

    private void initView(ViewGroup root) {
        tv_name = root.findViewById(R.id.tv_name);
        tv_qr_text = root.findViewById(R.id.tv_qr_text);


        iv_cj = root.findViewById(R.id.iv_cj);
        iv_qr = root.findViewById(R.id.iv_qr);

        btn_dialog_confirm = root.findViewById(R.id.btn_dialog_confirm);

        tv_name.setText(name);
        // Two fixed instruction lines: first save the picture to the album, then open the app and
        // scan the code.
        tv_qr_text.setText("第一步：保存图片到相册\n" +
                "第二步：打开APP扫码即可参与活动");
        Glide.with(mContext).load(achievedImageUrl).into(iv_cj);
        // The code text is the ygfactivity: prefix followed by the activity id, client id and user
        // code joined with &. For id 7, client id c1 and user code u1 it is ygfactivity:7&c1&u1.
        // The text is built when the dialog is created, so it reflects whichever user is signed in
        // at that moment.
        Bitmap qrCodeBitmap = ImageUtil.createQRCodeBitmap("ygfactivity:" + id + "&" + UserManager.getInstance().getClientId() + "&" + UserManager.getInstance().getUserCode(), 250, 250, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        iv_qr.setImageBitmap(qrCodeBitmap);
        btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A save failure is only printed. dismiss still runs afterwards, and the success
                // toast is not shown because saveView throws before it reaches that line.
                try {
                    saveView(mContext,root);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });


    }

    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener {
        void onDismess();
    }

    public void show(Activity context, int id, String achievedImageUrl, String name) {
        this.id = id;
        this.achievedImageUrl = achievedImageUrl;
        this.name = name;
        // Builds a new dialog unless one is already showing. If one is showing, the new id, image
        // URL and name are stored, but the visible views keep the old values until the next build.
        if (mDialog == null || !mDialog.isShowing()) {
            this.mContext = context;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    /**
     * Must not be called before show, when mDialog is null. Only this method clears mDialog. A
     * dialog closed by back or an outside touch stays set until the next show builds a new one.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    /**
     * Lays the view out at the screen width and at most 1000 pixels high, draws it onto a white
     * bitmap, writes it as a timestamped PNG and broadcasts a media scan for the new file. File
     * errors are rethrown to the caller.
     */
    public static void saveView(Activity activity,View v) throws Exception {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int viewHeight = 1000;
        int measuredWidth;
        int measuredHeight;

        v.layout(0, 0, width, viewHeight);
        measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // EXACTLY fixes the width to the screen width. AT_MOST lets the height shrink to fit the
        // content but never exceed 1000 pixels, so anything taller than that is not drawn.
        measuredHeight = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        // A second layout at the measured size makes getWidth and getHeight in
        // viewConversionBitmap match the measured content.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        Bitmap cachebmp = viewConversionBitmap(v);
        //图片保存路径
        String path = Environment.getExternalStorageDirectory() + "/ActivityImage/";
        //判断路径下的文件夹是否存在不存在创建文件夹
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        //生成的图片名字使用时间戳（可根据实际需要更改图片名字）
        File file = new File(path, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 does not change the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            v.destroyDrawingCache();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        //保存成功发送广播刷新本地相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        activity.sendBroadcast(intent);
        ToastUtil.showShort(activity,"保存成功");
    }
    //View转Bitmap
    private static Bitmap viewConversionBitmap(View v) {
        // Uses the size left by the last layout. A zero width or height makes createBitmap throw,
        // and that exception reaches the confirm button's catch.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Filling with white first keeps the transparent parts of the view white in the PNG.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}

/*
 * Wraps a full-screen, cancellable loading Dialog whose spinner uses the drawable from
 * CommonLayout.getLoadingId(). The Dialog is built lazily on the first show, and dismiss drops it
 * so the next show builds a new one. However the Dialog closes, the registered dismiss listener is
 * called.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.R;
import com.wangxing.code.view.CommonLayout;

public class LuckDrawDialog {

    private Activity mContext;

    private Dialog mDialog;

    private onUpdateListener mOnUpdateListener;

    private onDismissListener mOnDismissListener;


    public LuckDrawDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }

    public void setOnDismissListener(onDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private Dialog createDialog() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.luckdraw_dialog_loading, null);
        initView(view);
        final Dialog dialog = new Dialog(mContext, R.style.CustomProgressDialog2);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        dialog.getWindow().setAttributes(layoutParams);
        if (Build.VERSION.SDK_INT >= 21) {//大于安卓版本需要设置
            Window window = dialog.getWindow();
            //去掉Activity上面的状态栏
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            //改为全透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Lets the window draw behind the status bar and paints that bar transparent, so the
            // loading layout covers the whole screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Also runs for back presses and outside touches, since the dialog is cancellable
                // both ways.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }


    private void initView(ViewGroup view) {
        ProgressBar progressbar = view.findViewById(R.id.callback_progress);
        progressbar.setIndeterminateDrawable(ContextCompat.getDrawable(mContext, CommonLayout.getLoadingId()));
    }


    /**
     * The passed Activity is used only when no Dialog exists yet; calls made while it is already
     * showing do nothing.
     */
    public void show(Activity context) {
        if (null == mDialog) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * mDialog must be non-null, meaning show has run since the last dismiss; a Dialog that is no
     * longer showing is kept rather than cleared.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onDismissListener {
        void onDismess();
    }

    public interface onUpdateListener {
        void onUpdate();
    }
}

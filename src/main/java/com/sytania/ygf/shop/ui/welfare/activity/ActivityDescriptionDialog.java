/*
 * Shows an HTML string in a WebView inside a centered, wrap-content dialog that the back key or a
 * touch outside can close. show stores the string and builds the dialog only when none exists, so
 * the content is loaded at build time; calling show while a dialog still exists reuses that dialog
 * as it is. Dismissal, by the user or through dismiss, clears mDialog and notifies the dismiss
 * listener, so the next show builds a fresh dialog with the new content.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sytania.ygf.shop.R;

public class ActivityDescriptionDialog {
    private Dialog mDialog;
    private Activity mContext;
    private WebView baseWebView;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private String url;

    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener {
        void onDismess();
    }

    public ActivityDescriptionDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener onPrintListener) {
        this.mOnUpdateListener = onPrintListener;
    }

    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }


    private Dialog createDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_description, null);
        initView((ViewGroup) view);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(dialog.getWindow().getAttributes());
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The comparison keeps a dismissal of an older dialog from clearing a newer one
                // that is already stored.
                if (mDialog == dialog) {
                    mDialog = null;
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    /**
     * The stored string is loaded as HTML text with a null base URL. JavaScript is enabled for it,
     * and overview mode fits the page to the view width.
     */
    private void initView(ViewGroup view) {
        baseWebView = view.findViewById(R.id.webview);
        baseWebView.getSettings().setJavaScriptEnabled(true);
        baseWebView.getSettings().setLoadWithOverviewMode(true);
        baseWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    /**
     * The string has to be stored before createDialog runs, because initView reads it while the
     * dialog is being built.
     */
    public void show(Activity activity, String data) {
        this.url = data;
        if (mDialog == null) {
            mContext = activity;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}

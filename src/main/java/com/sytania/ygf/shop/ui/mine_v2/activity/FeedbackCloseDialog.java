/*
 * A confirmation dialog for closing a feedback entry, built lazily on the first show from
 * dialog_feedback_close. The cancel button dismisses it. The confirm button only calls the
 * registered onUpdateListener and does not dismiss the dialog itself. Every dismissal, including
 * back or an outside touch, reaches onDismissListener through the Dialog's own listener.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytania.ygf.shop.R;

public class FeedbackCloseDialog {
    private Activity mContext;
    private Dialog mDialog;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private TextView bt_cancel;
    private TextView bt_notarize;

    public FeedbackCloseDialog(Activity context) {
        this.mContext = context;
    }


    /**
     * Registers the listener that the confirm button calls; with none set, the confirm button does
     * nothing.
     */
    public void setOnPrintListener(onUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    /**
     * 设置dialog消失的监听。
     * @param onDismissListener
     */
    public void setOnDismissListener(onDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Inflates the layout, binds the buttons, and makes a centred window that fills the screen in
     * both directions, using the CommonDialog style.
     */
    private Dialog createDialog() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_feedback_close, null);
        initView( view);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so only gravity, width and height are
        // overridden.
        wl.copyFrom(dialog.getWindow().getAttributes());
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wl);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return dialog;
    }

    private void initView( ViewGroup layout) {
        bt_cancel=layout.findViewById(R.id.bt_cancel);
        bt_notarize=layout.findViewById(R.id.bt_notarize);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_notarize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate();
                }
            }
        });
    }



    /**
     * mContext is replaced only when a new Dialog is built; if one already exists, the passed
     * activity is ignored. show() has no effect when the dialog is already showing.
     */
    public void show(Activity context) {
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }



    /**
     * Clearing mDialog makes the next show() build a fresh dialog. A dismissal by back or an
     * outside touch bypasses this method and leaves mDialog set, so that Dialog is reused.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener {
        void onDismiss();
    }

}

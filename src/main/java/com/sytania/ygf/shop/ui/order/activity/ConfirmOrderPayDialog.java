/*
 * Shows a centered, wrap-content Dialog built from dialog_complete, with a title and two text
 * buttons whose labels are passed to show. show records the three strings, builds the Dialog only
 * when none exists, and shows it if it is not already visible; initView reads the recorded
 * strings, so they must be set before createDialog runs. A bt_cancel click fires the
 * onUpdateListener and a bt_delete click fires the seTmOnSureListener; neither click closes the
 * dialog itself. Each dismissal clears mDialog before notifying the onDismissListener, so the next
 * show builds a fresh Dialog.
 */
package com.sytania.ygf.shop.ui.order.activity;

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

public class ConfirmOrderPayDialog {
    /**
     * The live dialog. It is null before the first show and after each dismissal, and show checks
     * it to decide whether to build a new one.
     */
    private Dialog mDialog;
    private Activity mContext;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private seTmOnSureListener msetmOnSureListener;
    private TextView bt_cancel;
    private TextView bt_delete;
    private TextView tv_title;

    /**
     * Labels recorded by show and applied only inside initView, so a show call made while mDialog
     * already exists records new text but leaves the visible views unchanged.
     */
    private String cancelText;
    private String deleteText;
    private String titleText;

    public ConfirmOrderPayDialog(Activity context) {
        mContext = context;
    }

    /**
     * 设置打印回调监听器
     *
     * @param listener
     */
    public void setOnPrintListener(ConfirmOrderPayDialog.onUpdateListener listener) {
        // Stores the callback that bt_cancel clicks invoke.
        this.mOnUpdateListener = listener;
    }

    /**
     * 设置关闭回调监听器
     *
     * @param listener
     */
    public void setOnDismissListener(ConfirmOrderPayDialog.onDismissListener listener) {
        mOnDismissListener = listener;
    }
    /**
     * Stores the callback that bt_delete clicks invoke.
     */
    public void seTmOnSureListener(seTmOnSureListener listener) {
        msetmOnSureListener = listener;
    }

    private Dialog createDialog() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_complete, null);
        initView(rootView);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the window's current attributes first means that only gravity and size change,
        // and the rest of the CommonDialog style settings are kept.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The field is cleared only when the dismissed dialog is still the current one, so
                // an older instance cannot null out a newer one.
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

    private void initView(ViewGroup rootView) {
        bt_cancel = rootView.findViewById(R.id.bt_cancel);
        bt_delete = rootView.findViewById(R.id.bt_delete);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText(titleText);
        bt_cancel.setText(cancelText);
        bt_delete.setText(deleteText);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate();
                }
            }
        });

        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msetmOnSureListener != null) {
                    msetmOnSureListener.onOnSure();
                }
            }
        });

    }

    public void show(Activity context, String title, String delete, String cancel) {
        titleText = title;
        cancelText = cancel;
        deleteText = delete;
        if (mDialog == null) {
            // The Activity passed here replaces the constructor's one only when a new dialog is
            // about to be built.
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing when no dialog exists or it is hidden; Dialog's own dismiss listener still
        // runs and notifies mOnDismissListener.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onUpdateListener {
        void onUpdate();
    }

    public interface seTmOnSureListener {
        void onOnSure();
    }

    public interface onDismissListener {
        void onDismess();
    }

}

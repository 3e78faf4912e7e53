/*
 * Shows a full-screen confirmation dialog with a confirm button and a cancel button, and the text
 * view shows the string given to the constructor. show() inflates the layout and wires both
 * buttons the first time it runs. Each button runs its optional listener and then dismisses the
 * dialog. dismiss() drops the Dialog reference, so the next show() inflates and wires a fresh
 * view, using the Activity passed to that show().
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytania.ygf.shop.R;

public class ConfimOrderResellerDialog {

    private Dialog mDialog;
    private Activity mActivity;
    private onSureListener mOnBtnListener;
    private onCancelListener mOnCancelListener;

    private Button btnSure, btnCancel;
    private TextView amountTv;
    private String titleString;

    public ConfimOrderResellerDialog(Activity context, String title) {
        mActivity = context;
        titleString = title;
    }


    /**
     * Listeners may be set before or after show(), because the click handlers read these fields
     * when clicked, not when wired; a null listener just skips the callback.
     */
    public void setmOnCancelListener(onCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setmOnSureListener(onSureListener onBtnListener) {
        this.mOnBtnListener = onBtnListener;
    }


    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.dialog_confirm_order_lack, null);

        initView(root);

        Dialog dialog = new Dialog(mActivity, R.style.CommonDialog);
        dialog.setContentView(root);
        // Outside touches are ignored but back is allowed; a back press closes the window without
        // running either listener and without clearing mDialog, so the next show() reshows the
        // same view.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        return dialog;
    }

    private void initView(ViewGroup view) {
        btnSure = (Button) view.findViewById(R.id.btn_dialog_one);
        btnCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        amountTv = view.findViewById(R.id.tv_amount);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnListener != null) {
                    mOnBtnListener.onSure();
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
                dismiss();
            }
        });

        amountTv.setText(titleString);
    }


    public void show(Activity activity) {
        // The activity argument is used only when no Dialog exists, that is on the first call or
        // after dismiss(); otherwise it is ignored and the existing dialog is reused.
        if (mDialog == null) {
            mActivity = activity;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Only a showing dialog is released, and the field is cleared so a later show() rebuilds
        // the view rather than reusing the dismissed one.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    public interface onSureListener {
        void onSure();
    }

    public interface onCancelListener {
        void onCancel();
    }
}

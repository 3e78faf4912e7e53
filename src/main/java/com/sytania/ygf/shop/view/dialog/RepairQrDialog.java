/*
 * Shows a centred full-screen dialog with one button and a public ImageView for callers to fill,
 * and reports closing through OnBtnClickListener. show builds the dialog on first use or after
 * dismiss. The button and Back both invoke the listener, while touches outside the content are
 * ignored.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.sytania.ygf.shop.R;

public class RepairQrDialog {

    private Activity mActivity;

    private String titleString;
    private Dialog mDialog;
    private OnBtnClickListener mOnBtnListener;
    private Button btnOne;
    /**
     * Assigned in initView, so it is null until the first show builds the dialog.
     */
    public ImageView iv;

    public RepairQrDialog(Activity context, String titleString) {
        mActivity = context;
        this.titleString = titleString;
    }


    /**
     * The same listener serves the button and Back; when it is null, neither calls back.
     */
    public void setOnCancelListener(OnBtnClickListener onBtnListener) {
        mOnBtnListener = onBtnListener;
    }

    private Dialog createDialog() {

        LayoutInflater factory = LayoutInflater.from(mActivity);
        ViewGroup root = (ViewGroup) factory.inflate(R.layout.dialog_qr_code_image, null);

        initView(root);

        Dialog dialog = new Dialog(mActivity, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Runs when Back cancels the dialog; a button press calls onClick directly instead.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnBtnListener != null)
                    mOnBtnListener.onClick();
            }
        });

        return dialog;
    }

    private void initView(final ViewGroup root) {

        btnOne = (Button) root.findViewById(R.id.btn_dialog_one);
        iv = (ImageView) root.findViewById(R.id.iv);
        btnOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnBtnListener != null)
                    mOnBtnListener.onClick();
                // The button path calls the listener before dismiss, which drops mDialog so the
                // next show inflates a new layout and a new iv.
                dismiss();

            }
        });
    }

    /**
     * context replaces mActivity only when a new Dialog is built.
     */
    public void show(Activity context) {
        if (mDialog == null) {
            mActivity = context;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Only a showing dialog is closed and dropped. A Back cancel hides the dialog without this
     * method, so mDialog is kept and reused by the next show.
     */
    public void dismiss() {
        if (!mDialog.isShowing()) {
            return;
        }

        mDialog.dismiss();
        mDialog = null;
    }

    public interface OnBtnClickListener {
        public void onClick();
    }


}

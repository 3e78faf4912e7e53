/*
 * Shows a small centered confirmation dialog that, when quantity is positive, displays "+quantity"
 * with an icon. show builds the dialog on first use or after dismiss and starts a one-second
 * timer. When the timer ends, it dismisses the dialog and finishes the activity that owns it.
 * Closing the dialog by any path calls the registered dismiss listener.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.R;

public class CompleteInformationOkDialog {
    private Dialog mDialog;
    private Activity mContext;
    /**
     * Read only when createDialog builds the view, so a new value takes effect only once the
     * dialog is rebuilt.
     */
    private int quantity;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    private CountDownTimer countDownTimer;

    public CompleteInformationOkDialog(Activity con) {
        mContext = con;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        mOnDismissListener = listener;
    }


    private Dialog createDialog() {
        Dialog dialog;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_bc, null);
        initView(viewGroup);
        dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(viewGroup);
        // Tapping outside or pressing back also closes it, which still triggers the dismiss
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Copies the current window attributes, then overrides gravity and size so the dialog
        // wraps its content in the center.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup viewGroup) {
        TextView tv_numCount = viewGroup.findViewById(R.id.tv_fubean_num);
        ImageView iv_fubean_add = viewGroup.findViewById(R.id.iv_bean);
        // Zero or negative quantities hide the count and icon but keep their space, since
        // INVISIBLE rather than GONE is used.
        if (quantity > 0) {
            tv_numCount.setText("+" + quantity);
            iv_fubean_add.setVisibility(View.VISIBLE);
            tv_numCount.setVisibility(View.VISIBLE);

        } else {
            iv_fubean_add.setVisibility(View.INVISIBLE);
            tv_numCount.setVisibility(View.INVISIBLE);
        }

        // Closes the dialog and the activity shortly after showing
        countDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Dismisses first, then finishes the activity that hosts the dialog.
                dismiss();
                mContext.finish();
            }
        };
    }


    public interface onUpdateListener {
        void onUpdate();
    }

    public interface onDismissListener {
        void onDismess();
    }


    /**
     * Updates quantity on every call, but the view reads it only when the dialog is created, on
     * first show or after dismiss has cleared mDialog.
     */
    public void show(Activity con, int quantity) {
        this.quantity = quantity;
        if (mDialog == null) {
            mContext = con;
            mDialog = createDialog();
        }
        // Prevents a second call from showing again or restarting the timer while the dialog is
        // visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
            countDownTimer.start();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing mDialog makes the next show rebuild the dialog and a fresh timer.
            mDialog = null;
        }
    }
}

/*
 * Shows a centered, non-cancellable notice closed only by its single confirm button. Its text
 * comes from the main_alert_dialog_title format string filled with the caller's text. show stores
 * the text before building the dialog lazily, and dismiss clears mDialog so the next show starts
 * over. The onDismissListener, if set, runs on each dismissal.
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
import android.widget.TextView;

import com.sytania.ygf.shop.R;

public class MainAlertDialog {
    private Activity mContext;
    private Dialog mDialog;

    /**
     * Used only while initView runs, so only the text from the show that creates the dialog
     * appears; later calls while it is open change nothing visible.
     */
    private String showText;

    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;

    public MainAlertDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener l) {
        mOnUpdateListener = l;
    }

    public void setOnDismissListener(onDismissListener l) {
        mOnDismissListener = l;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_timeout, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false); // 外部点击不可取消
        dialog.setCancelable(false); //不可以用“返回键”取消
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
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

    private TextView tvMessage;
    private Button btn;

    private void initView(ViewGroup root) {
        tvMessage = root.findViewById(R.id.tv_message);
        btn = root.findViewById(R.id.btn_dialog_confirm);
        // The button only dismisses; callers learn of it through onDismissListener.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs once per created dialog, which is why show must set showText before it calls
        // createDialog.
        tvMessage.setText(mContext.getString(R.string.main_alert_dialog_title, showText));
    }

    public void show(Activity context, String text) {
        showText = text;

        if (mDialog == null) {
            // The activity changes only when a new dialog is built.
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Requires a prior show; a call while the dialog is hidden leaves mDialog in place.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onUpdateListener {
        public void onUpdate();
    }

    public interface onDismissListener {
        public void onDismess();
    }

}

/*
 * Builds a confirm dialog lazily and reuses it. show stores the id and builds the Dialog on the
 * first call only. The confirm button picks a listener by whether that id is empty, and both
 * buttons close the dialog. setCanceledOnTouchOutside(false) keeps it open until a button is
 * pressed.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.wangxing.code.utils.StringUtils;

/**
 * Asks to confirm a deletion (or another step) with the given message; confirm calls the listener
 * with the id given to show, or without one when none was given.
 */
public class DeleteAlertDialog {
    /**
     * Assigned in createDialog, so it is null until the first show; after that a caller can
     * restyle the confirm button.
     */
    public Button btn;
    private Activity mContext;
    private String showTitle;
    private Dialog mDialog;
    private String id;
    private onConfirmListener mOnConfirmListener;
    private onConfirmListenerWithId mOnConfirmListenerWithId;

    /**
     * The message is put on the view once, when the dialog is first built.
     */
    public DeleteAlertDialog(Activity mContext, String showTitle) {
        this.mContext = mContext;
        this.showTitle = showTitle;
    }

    public void setOnConfirmListener(onConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }

    /**
     * Both listeners can be set at once, but a click calls only one of them, chosen by the id.
     */
    public void setOnConfirmListener(onConfirmListenerWithId listener) {
        this.mOnConfirmListenerWithId = listener;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_is_sure, null);
        ((TextView) root.findViewById(R.id.tv_message)).setText(showTitle);
        btn = (Button) root.findViewById(R.id.btn_dialog_one);
        btn.setText("删除");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtils.isEmpty judges the id empty, the no-argument listener runs;
                // otherwise the id listener does. For example, show(a, "7") leads to
                // onConfirm("7").
                if (StringUtils.isEmpty(id)) {
                    if (mOnConfirmListener != null) mOnConfirmListener.onConfirm();
                } else if (mOnConfirmListenerWithId != null) {
                    mOnConfirmListenerWithId.onConfirm(id);
                }
                dismiss();
            }
        });
        Button btnCancel = (Button) root.findViewById(R.id.btn_dialog_cancel);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        // Copying the window's current attributes first keeps the style's settings, so only
        // gravity and size change; here the window fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    public void show(Activity context, String id) {
        this.id = id;
        // Only the first call adopts context and builds the dialog. Later calls reuse it with the
        // first context and message.
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        // A call while the dialog is already open only replaces id, which the next confirm then
        // uses.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface onConfirmListener {
        void onConfirm();
    }

    public interface onConfirmListenerWithId {
        void onConfirm(String id);
    }

    public interface onDismissListener {
        void onDismess();
    }
}

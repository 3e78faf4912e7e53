/*
 * Shows a centered, non-cancellable confirmation with a message and two button labels set at
 * construction. show stores an optional id. The confirm button picks which callback to fire based
 * on whether that id is empty, while the cancel button only closes the dialog. Every dismissal,
 * from either button, ends in the onCancelListener if one is set.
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
import com.wangxing.code.utils.StringUtils;

public class InventorySureAlertDialog {
    private Activity mContext;
    private Dialog mDialog;
    private onSureListener mOnSureListener;
    private onCancelListener mOnCancelListener;
    private onSureListenerWithId mOnSureListenerWithId;
    private Button btnSure;
    private Button btnCancel;
    private TextView tvTitle;
    /**
     * Selects the confirm path: an id that StringUtils.isEmpty reports as empty goes to
     * onSureListener, and anything else goes to onSureListenerWithId along with the id.
     */
    private String id;
    private String showTitle;
    private String sureString, cancelString;

    public void setmOnSureListener(onSureListener mOnSureListener) {
        this.mOnSureListener = mOnSureListener;
    }

    public void setmOnSureListenerWithId(onSureListenerWithId mOnSureListenerWithId) {
        this.mOnSureListenerWithId = mOnSureListenerWithId;
    }

    public void setmOnCancelListener(onCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public InventorySureAlertDialog(Activity context, String showTitle, String sureString, String cancelString) {
        mContext = context;
        this.showTitle = showTitle;
        this.sureString = sureString;
        this.cancelString = cancelString;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_is_sure, null);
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
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup root) {
        tvTitle = (TextView) root.findViewById(R.id.tv_message);
        btnSure = (Button) root.findViewById(R.id.btn_dialog_one);
        btnSure.setText(sureString);
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Neither callback is null-checked, so the listener for the matching case must be
                // registered before the tap. For example, show(activity, "12") needs
                // setmOnSureListenerWithId to have been called.
                if (StringUtils.isEmpty(id))
                    mOnSureListener.onSure();
                else
                    mOnSureListenerWithId.onSure(id);
                dismiss();
            }
        });
        btnCancel = (Button) root.findViewById(R.id.btn_dialog_cancel);
        btnCancel.setText(cancelString);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            // This button fires no callback of its own; the caller hears about it only through
            // onCancelListener from the dismiss listener.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle.setText(showTitle);
    }

    /**
     * id updates on every call and is read at click time, but the message and labels are applied
     * only when a new dialog is created.
     */
    public void show(Activity context, String id) {
        this.id = id;
        if (mDialog == null) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Requires a prior show, since mDialog is read without a null check. Clearing it makes the
     * next show inflate a fresh view.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onSureListener {
        public void onSure();
    }

    public interface onSureListenerWithId {
        public void onSure(String id);
    }

    public interface onCancelListener {
        public void onCancel();
    }
}

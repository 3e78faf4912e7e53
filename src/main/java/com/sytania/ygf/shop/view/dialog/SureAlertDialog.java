/*
 * Shows a centred confirm dialog with a title and two labelled buttons that Back and outside
 * touches cannot cancel. show stores an optional id and builds the dialog on first use or after
 * dismiss. The sure button calls onSureListener when id is empty and onSureListenerWithId
 * otherwise, then closes. Every close through either button fires onCancelListener through the
 * Dialog's dismiss listener, so a sure press reports both sure and cancel.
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

public class SureAlertDialog {
    /**
     * Public, and assigned in initView, so both stay null until the first show.
     */
    public Button btnSure, btnCancel;

    private Activity mContext;
    public TextView tvTitle;
    /**
     * Read only when a dialog is built; a later change shows up only after a dismiss and the next
     * show.
     */
    public String showTitle;
    private String sureString;
    private String cancelString;

    private Dialog mDialog;

    public void setmOnSureListener(onSureListener mOnSureListener) {
        this.mOnSureListener = mOnSureListener;
    }

    private onSureListener mOnSureListener;

    public void setmOnSureListenerWithId(onSureListenerWithId mOnSureListenerWithId) {
        this.mOnSureListenerWithId = mOnSureListenerWithId;
    }

    private onSureListenerWithId mOnSureListenerWithId;

    private onCancelListener mOnCancelListener;

    public void setmOnCancelListener(onCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public SureAlertDialog(Activity mContext, String showTitle, String sureString, String cancelString) {
        this.mContext = mContext;
        this.showTitle = showTitle;
        this.sureString = sureString;
        this.cancelString = cancelString;
    }

    private Dialog createDialog() {

        LayoutInflater factory = LayoutInflater.from(mContext);
        ViewGroup root = (ViewGroup) factory.inflate(R.layout.dialog_is_sure, null);

        initView(root);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are disabled, so closing goes through the two buttons.
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Fires on every dismissal, including the one after the sure button, so a cancel listener
        // may run right after a sure callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnCancelListener != null)
                    mOnCancelListener.onCancel();
            }
        });

        return dialog;
    }

    private void initView(final ViewGroup root) {

        tvTitle = (TextView) root.findViewById(R.id.tv_message);
        btnSure = (Button) root.findViewById(R.id.btn_dialog_one);
        btnSure.setText(sureString);
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // StringUtils.isEmpty picks the route: show(a, "42") leads to onSure("42") on the
                // id listener, and show(a, "") leads to the plain onSure. The matching listener
                // must be set, since neither call checks for null.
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

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTitle.setText(showTitle);

    }

    private String id;

    /**
     * id is updated on every call, even while the dialog is already showing, so the sure button
     * uses the latest id.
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
     * Closes only a showing dialog and then drops it, so the next show inflates fresh views with
     * the current strings.
     */
    public void dismiss() {
        if (!mDialog.isShowing()) {
            return;
        }
        mDialog.dismiss();
        mDialog = null;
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

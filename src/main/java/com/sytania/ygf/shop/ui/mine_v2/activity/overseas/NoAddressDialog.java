/*
 * Shows a blocking full-screen notice asking the user to add a freight-forwarder address, with one
 * button that logs out and one that opens the add-address screen. The dialog is built on the first
 * show call and dropped by dismiss, so the next show builds a fresh one and runs initView again.
 * Every dismissal calls the registered dismiss listener.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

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
import com.sytania.ygf.shop.util.LoginUtils;

public class NoAddressDialog {


    private Activity mContext;
    private Dialog mDialog;

    private TextView bt_logout;
    private TextView bt_fill_in;
    private TextView tv_content;

    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;

    public NoAddressDialog(Activity mContext) {
        this.mContext = mContext;
    }

    public void setOnPrintListener(onUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }


    private Dialog createDialog() {
        // The root is inflated with no parent; the dialog becomes its parent when it is set as the
        // content view.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_foodsafety, null);

        initView(viewGroup);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(viewGroup);
        // Outside touches and the back key are both ignored, so only the two buttons can close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only gravity and size change;
        // the size is then stretched to fill the screen.
        attributes.copyFrom(dialog.getWindow().getAttributes());
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);



        // Passes every dismissal, including those the two buttons trigger, to the optional
        // listener.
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
        bt_logout = viewGroup.findViewById(R.id.bt_logout);
        bt_fill_in = viewGroup.findViewById(R.id.bt_fill_in);
        tv_content = viewGroup.findViewById(R.id.tv_title);
        tv_content.setText("请先添加货代地址\n才能继续使用APP订货");

        bt_fill_in.setText("去添加");

        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginUtils.logout(mContext);

                dismiss();
            }
        });
        bt_fill_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddFreightAddressActivity.goTo(mContext, null, true);
                dismiss();
            }
        });
    }


    /**
     * The activity argument replaces the stored one only when a new dialog is being built. While a
     * dialog exists, repeated calls neither rebuild it nor show it twice.
     */
    public void show(Activity mContext) {
        if (mDialog == null) {
            this.mContext = mContext;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * mDialog is cleared only when the dialog was showing; clearing it is what lets the next show
     * build a new dialog.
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
        void onDismess();
    }
}

/*
 * Shows a centered, full-window prompt that neither outside taps nor the back key can close, so
 * the user must choose logout or fill-in. show records the type and creates the dialog lazily.
 * Both buttons go through dismiss, which clears mDialog so the next show builds it again. Any
 * dismissal notifies the registered onDismissListener.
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
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.activity.food_safety.FoodSafetySelftestActivity;
import com.sytania.ygf.shop.util.LoginUtils;

/**
 * 食安自查弹框
 */
public class FoodSafetyDialog {
    private TextView bt_logout;
    private TextView bt_fill_in;
    private Activity mContext;
    private Dialog mDialog;
    private onUpdateListener mOnUpdateListener;
    private onDismissListener mOnDismissListener;
    /**
     * Read when the fill-in button is tapped, not when the view is built, so the latest show call
     * decides the outcome: 0 opens the self-test screen, and any other value only closes the
     * dialog.
     */
    private int type;

    public FoodSafetyDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener l) {
        mOnUpdateListener = l;
    }

    public void setOnDismissListener(onDismissListener l) {
        mOnDismissListener = l;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_foodsafety, null);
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


    private void initView(ViewGroup root) {
        bt_logout = root.findViewById(R.id.bt_logout);
        bt_fill_in = root.findViewById(R.id.bt_fill_in);
        bt_logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The prompt closes before logout starts. Any exception from LoginUtils.logout is
                // caught and dropped, so a failed logout leaves the dialog closed with no error
                // shown.
                dismiss();
                try {
                    LoginUtils.logout(mContext);
                }catch (Exception e){
                    // 忽略登出异常
                }

            }
        });

        //type为0时跳转填写
        bt_fill_in.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 0) {
                    FoodSafetySelftestActivity.goTo(mContext);
                }
                dismiss();
            }
        });
    }

    /**
     * @param type 0：填写
     */
    public void show(Activity context, int type) {
        this.type = type;
        if (mDialog == null) {
            // The activity is replaced only when a new dialog is created, so it stays the one the
            // current dialog was built with.
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Needs a prior show, since mDialog has no null check; a call while the dialog is hidden does
     * nothing.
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

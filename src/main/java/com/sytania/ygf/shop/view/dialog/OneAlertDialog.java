/*
 * Builds a full-window Dialog with one message and one button for an Activity; Back and outside
 * taps cannot close it. The Dialog is created lazily on show and discarded on dismiss, so the next
 * show rebuilds it from titleString and btnString. A tap on the button calls the listener's
 * onClick and then closes the dialog, after which the dismiss listener forwards onDismiss.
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

public class OneAlertDialog {
    private Activity mActivity;
    private TextView tvTitle;
    /**
     * Public so callers can restyle the button; it refers to the views of the current Dialog and
     * is replaced each time the dialog is rebuilt.
     */
    public Button btnOne;
    private String titleString, btnString;
    private Dialog mDialog;
    //监听接口
    private OnBtnClickListener mOnBtnListener;

    /**
     * 点击事件的监听事件
     */
    public interface OnBtnClickListener {
        //确定按鈕
        void onClick();

        //消失的时候
        void onDismiss();
    }

    /**
     * 先设置监听
     */
    public void setOnCancelListener(OnBtnClickListener listener) {
        // Read at click and dismiss time, so it can be set before or after show; a null listener
        // just skips both callbacks.
        mOnBtnListener = listener;
    }

    public OneAlertDialog(Activity context, String title, String btn) {
        mActivity = context;
        titleString = title;
        btnString = btn;
    }

    /**
     * 创建Dialog
     */
    private Dialog createDialog() {
        //创建view
        ViewGroup dialogContentView = (ViewGroup) LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_one_btn, null);
        //得到textview
        initView(dialogContentView);
        //创建Dialog
        Dialog tipDialog = new Dialog(mActivity, R.style.CommonDialog);
        tipDialog.setContentView(dialogContentView);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        //自定义布局
        Window window = tipDialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starting from the window's current attributes keeps the style's settings, while width,
        // height and gravity are overridden to fill the screen.
        lp.copyFrom(window.getAttributes());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;
        tipDialog.getWindow().setAttributes(lp);
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mOnBtnListener!=null){
                    mOnBtnListener.onDismiss();
                }
            }
        });
        return tipDialog;
    }

    /**
     * 实例化控件对象
     */
    private void initView(ViewGroup parent) {
        tvTitle = (TextView) parent.findViewById(R.id.tv_message);
        btnOne = (Button) parent.findViewById(R.id.btn_dialog_one);
        tvTitle.setText(titleString);
        btnOne.setText(btnString);
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnBtnListener) {
                    mOnBtnListener.onClick();
                }
                dismiss();
            }
        });

    }

    /**
     * The Activity argument is used only when no Dialog exists yet; a second show while the dialog
     * is visible does nothing.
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
     * Requires a prior show, since mDialog is read without a null check; clearing it afterwards
     * makes the next show build a fresh Dialog.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}

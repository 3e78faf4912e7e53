/*
 * Shows a full-screen dialog that tells the user which rewards were received, built from a
 * GrantedreceiveBean. show() stores the bean and, when no dialog exists, builds the layout and
 * message through createDialog() and initView(). The confirm button calls dismiss(), which clears
 * mDialog so the next show() builds fresh text. Every dismissal is reported to the optional
 * onDismissListener.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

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
import com.sytania.ygf.shop.ui.welfare.bean.GrantedreceiveBean;

public class ReceiveWelfareDialog {

    private Activity mContext;
    private onUpdateListener mOnUpdateListener;
    private Dialog mDialog;
    private onDismissListener mOnDismissListener;
    private TextView viewById;
    private Button btn;
    /**
     * Read by initView(), so it must be set before createDialog() runs; show() assigns it first
     * for that reason.
     */
    private GrantedreceiveBean grantedreceiveBean;

    public ReceiveWelfareDialog(Activity context) {
        mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        mOnDismissListener = listener;
    }


    private Dialog createDialog() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_receive, null);
        initView(contentView);

        final Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(contentView);
        // Outside touches and the back key are ignored, so from this class only the confirm button
        // closes the dialog, and dismiss() then resets mDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);


        // Fires for every dismissal, including the one made by dismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismess();
            }
        });


        return dialog;
    }

    private void initView(ViewGroup viewGroup) {

        viewById = viewGroup.findViewById(R.id.tv_message);
        btn = viewGroup.findViewById(R.id.btn_dialog_confirm);
        String text = "恭喜您领取到";
        // Each reward with a positive count appends its count and unit; a zero or negative count
        // is left out. For couponNum 2, growth 5 and the rest 0, the text is the greeting, then 2
        // with the coupon unit and a comma, then 5 with the growth unit and a comma.
        if (grantedreceiveBean.getCouponNum() > 0) {
            text = text + grantedreceiveBean.getCouponNum() + "张优惠券,";
        }
        if (grantedreceiveBean.getLuckyBeanDenomination() > 0) {
            text = text + grantedreceiveBean.getLuckyBeanDenomination() + "福豆,";
        }
        if (grantedreceiveBean.getGrowthDenomination() > 0) {
            text = text + grantedreceiveBean.getGrowthDenomination() + "成长值,";

        }
        if (grantedreceiveBean.getMilestoneNum() > 0) {
            text = text + grantedreceiveBean.getMilestoneNum() + "枚成就!";
        }
        // replace the trailing comma (or last character) with an exclamation mark
        char[] ch = text.toCharArray();
        // When the milestone part was added, the text already ends in '!' and stays the same; when
        // every count is zero, the greeting's own last character is replaced.
        ch[ch.length - 1] = '!';
        String message = new String(ch);
        if (grantedreceiveBean.isAllGranted()) {
            viewById.setText(message);
        } else {
            // A partial grant gets the portion notice from resources appended after the message.
            viewById.setText(message + mContext.getString(R.string.tv_receiver_portion_text));
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void show(Activity activityContext, GrantedreceiveBean bean) {
        grantedreceiveBean = bean;
        // While a dialog exists, a new bean is stored but the text already shown is kept; only a
        // rebuild after dismiss() uses it.
        if (mDialog == null) {
            mContext = activityContext;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {

            mDialog.show();

        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface onDismissListener {
        void onDismess();
    }

    public interface onUpdateListener {
        void onUpdate();
    }
}

/*
 * Shows a notice that cannot be cancelled, about a pending inventory task, built on BaseDialog
 * with a deadline taken from an InventorySettingBean. showDialog fills the text and wires two
 * buttons: ok2 reports true through onDismissListener, while logout logs the user out when
 * isForceTrue is set and otherwise reports false. isShow records whether showDialog opened the
 * notice and neither button has closed it yet. initLayoutId, initView and initConfig are
 * BaseDialog overrides, and showDialog relies on the views found in initView.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.InventorySettingBean;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;

/**
 * Description: 盘点
 */
public class StockDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView ok;
    private TextView ok2;
    private TextView clientInfo;
    private TextView logout;
    private RelativeLayout rlTwoBtns;
    private LinearLayout linearLayout;
    private ImageView ivCancel;
    private CountDownTimer countDownTimer;
    public Context context;
    /**
     * Set true at the end of showDialog and false when either button closes the dialog.
     */
    public boolean isShow = false;
    private InventorySettingBean inventorySetting;
    public StockDialog(Context context) {
        super(context, R.style.notice_dialogstyle);

    }
    @Override
    protected int initLayoutId() {
        return R.layout.dialog_stock;
    }

    @Override
    protected void initView(View view, Context context) {
        this.context = context;
        tvTitle = view.findViewById(R.id.title);
        linearLayout = view.findViewById(R.id.root);
        ok = view.findViewById(R.id.ok);
        ok2 = view.findViewById(R.id.ok2);
        clientInfo = view.findViewById(R.id.client_info);
        logout = view.findViewById(R.id.logout);
        tvContent = view.findViewById(R.id.notice_content);
        rlTwoBtns = view.findViewById(R.id.rl_two_btn);
        // Lets the notice text scroll inside its view when it is longer than the box.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivCancel = view.findViewById(R.id.close);
    }

    @Override
    protected void initConfig() {
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialogMessageDivider().setVisibility(View.GONE);
        // Neither Back nor a touch outside closes the notice, so closing is left to its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setShowWidthScale(0.9f);
    }

    public void showDialog(InventorySettingBean inventorySetting) {
        this.inventorySetting = inventorySetting;
        // The close icon is hidden for this notice but keeps its space in the layout, since
        // INVISIBLE is used rather than GONE.
        ivCancel.setVisibility(View.INVISIBLE);
        // Only the month and day of endAt appear in the notice text.
        String date = TimeUtil.getNewDate(inventorySetting.getEndAt(), "MM月dd日");
        String content = "您有一个盘点任务待完成，请于"+date+"前完成盘点。";
        tvContent.setText(content);
        // A task that is not forced relabels the logout button as a close button; a forced task
        // keeps the layout's label.
        if(!inventorySetting.isForceTrue) {
              logout.setText("关 闭");
        }

        // Listeners are set again on every showDialog call, replacing earlier ones, and they read
        // the inventorySetting passed to this call.
        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQWeb();
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow is cleared and the dialog dismissed before the branch, so the notice is
                // closed even if logout throws.
                isShow = false;
                dismiss();
                // 退出登录
                if(inventorySetting.isForceTrue) {
                    try {
                        // The cast requires context to be an Activity; any exception here,
                        // including from the cast, is swallowed.
                        LoginUtils.logout(((Activity) context));
                    } catch (Exception e) {

                    }
                }else {
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismess(false);
                    }
                }
            }
        });

        showDialog(null, null, null, null, null);

        isShow = true;
    }


    /**
     * Replaces any earlier timer with a two-second timer whose finish clears isBusy; it is built
     * here but not started.
     */
    private void createCD() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;
        countDownTimer = new CountDownTimer(1000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isBusy = false;
            }
        };

    }

    private boolean isBusy = false;

    /**
     * isBusy blocks re-entry while the listener runs. It is reset before returning, so a later click
     * proceeds again. The listener gets true.
     */
    private void gotoQWeb() {
        if (isBusy) return;
        isBusy = true;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismess(true);
        }
        dismiss();
        isBusy = false;
        isShow = false;
    }

    private onDismissListener mOnDismissListener;

    public void setOnDismissListener(onDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public interface onDismissListener {
        public void onDismess(boolean isSure);
    }

    /**
     * Multiplies sp by scaledDensity and adds 0.5 before the int cast so the result rounds; for
     * example, 14sp at a scale of 2.75 gives 38.5 + 0.5 = 39.0, which becomes 39.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}

/*
 * Assembles a dialog from a rounded white vertical LinearLayout holding title, divider, message,
 * divider, an optional subclass layout, a top divider and a row of two equal-width buttons. The
 * constructor builds this tree and then calls the subclass hooks initView and initConfig.
 * showDialog fills the texts, hides the unused parts together with their dividers, attaches the
 * button actions for that call, shows the dialog, and only then sizes and positions its window.
 * Width share and gravity are read again on each showDialog.
 */
package com.sytania.basesdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytania.basesdk.interfaces.DialogCallBack;

/**
 * Base of the modules' dialogs, built in code: title, divider, message, divider, the subclass layout
 * (initLayoutId, 0 for none) and a row of "no" / "ok" buttons. initView and initConfig run in the constructor.
 * showDialog hides each part whose text is null.
 */
public abstract class BaseDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mDialogLL;
    private final TextView mDialogTitle;
    private final View mDialogTitleDivider;
    private final TextView mDialogMessage;
    private final View mDialogMessageDivider;
    private final View mButtonsTopDivider;
    private final LinearLayout mButtons;
    protected final TextView mOk;
    protected final TextView mNo;
    private final View mButtonsMiddleDivider;
    private float mShowWidthScale = 0.8f;
    private int mGravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        mContext = context;
        mDialog = themeResId == 0 ? new Dialog(context) : new Dialog(context, themeResId);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = dp(1);
        mDialogLL = new LinearLayout(context);
        mDialogLL.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // setDialogLLBackgroundColor replaces this drawable with a flat colour, so the corners are
        // then square.
        bg.setCornerRadius(8 * dp);
        mDialogLL.setBackground(bg);

        mDialogTitle = text(17, 0xFF333333);
        mDialogTitle.getPaint().setFakeBoldText(true);
        mDialogTitle.setPadding(16 * dp, 16 * dp, 16 * dp, 12 * dp);
        mDialogLL.addView(mDialogTitle);
        mDialogTitleDivider = divider(true);
        mDialogLL.addView(mDialogTitleDivider);
        mDialogMessage = text(15, 0xFF555555);
        mDialogMessage.setPadding(20 * dp, 16 * dp, 20 * dp, 16 * dp);
        mDialogLL.addView(mDialogMessage);
        mDialogMessageDivider = divider(true);
        mDialogLL.addView(mDialogMessageDivider);

        // initLayoutId runs inside this constructor, before the subclass's own field initialisers
        // and constructor body, so it must not rely on subclass fields; it is called twice here.
        if (initLayoutId() != 0) {
            // Inflated against mDialogLL so its root layout params are honoured, but attached by
            // the next line, between the message divider and the buttons.
            View content = LayoutInflater.from(context).inflate(initLayoutId(), mDialogLL, false);
            mDialogLL.addView(content);
        }
        mButtonsTopDivider = divider(true);
        mDialogLL.addView(mButtonsTopDivider);
        mButtons = new LinearLayout(context);
        mNo = text(16, 0xFF666666);
        mNo.setPadding(0, 12 * dp, 0, 12 * dp);
        mOk = text(16, 0xFF1F8D4D);
        mOk.setPadding(0, 12 * dp, 0, 12 * dp);
        // Zero width with weight 1 splits the row evenly; when showDialog hides one button, the
        // other takes the whole row.
        mButtons.addView(mNo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mButtonsMiddleDivider = divider(false);
        mButtons.addView(mButtonsMiddleDivider);
        mButtons.addView(mOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDialogLL.addView(mButtons);

        mDialog.setContentView(mDialogLL);
        // A transparent window background lets only the rounded layout show.
        if (mDialog.getWindow() != null) mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // initView receives the root LinearLayout, so subclass views are found in it by id.
        initView(mDialogLL, context);
        initConfig();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private TextView text(int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View divider(boolean horizontal) {
        View v = new View(mContext);
        v.setBackgroundColor(0xFFE5E5E5);
        // Dividers are 1 px thick, not 1 dp.
        v.setLayoutParams(horizontal ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    protected abstract int initLayoutId();

    protected abstract void initView(View view, Context context);

    protected abstract void initConfig();

    /** Shows the dialog; a null title, message or button text hides that part. */
    public void showDialog(String title, CharSequence msg, String okText, String noText, DialogCallBack callBack) {
        mDialogTitle.setText(title);
        // The title is hidden only for null, but the message for null or empty, so an empty title
        // still shows its padding and divider.
        mDialogTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        mDialogTitleDivider.setVisibility(title == null ? View.GONE : View.VISIBLE);
        mDialogMessage.setText(msg);
        mDialogMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        mDialogMessageDivider.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        mOk.setText(okText);
        mOk.setVisibility(okText == null ? View.GONE : View.VISIBLE);
        mNo.setText(noText);
        mNo.setVisibility(noText == null ? View.GONE : View.VISIBLE);
        mButtonsMiddleDivider.setVisibility(okText != null && noText != null ? View.VISIBLE : View.GONE);
        boolean buttons = okText != null || noText != null;
        mButtons.setVisibility(buttons ? View.VISIBLE : View.GONE);
        mButtonsTopDivider.setVisibility(buttons ? View.VISIBLE : View.GONE);
        // The listeners are replaced on every call, so only the latest callback is used. With no
        // callback the ok button just closes; with one, the dialog closes only when doselectOk
        // returns true, so the callback can keep it open.
        mOk.setOnClickListener(v -> {
            if (callBack == null || callBack.doselectOk()) dismiss();
        });
        // The no button always closes first and then calls doselectNo.
        mNo.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.doselectNo();
        });
        // The window attributes are set after show(); the width is widthPixels times
        // mShowWidthScale, truncated, e.g. 1080 px × 0.8 = 864 px.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mShowWidthScale);
            lp.gravity = mGravity;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing.
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Context getContext() {
        return mContext;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void setGravity(int gravity) {
        // Takes effect on the next showDialog, which applies it to the window.
        mGravity = gravity;
    }

    /** The dialog's width as a share of the screen's (1 = full width). */
    public void setShowWidthScale(float scale) {
        mShowWidthScale = scale;
    }

    public void setDialogLLBackgroundColor(int color) {
        mDialogLL.setBackgroundColor(color);
    }

    public View getmDialogTitleDivider() {
        return mDialogTitleDivider;
    }

    public View getDialogMessageDivider() {
        return mDialogMessageDivider;
    }

    public TextView getmDialogMessage() {
        return mDialogMessage;
    }
}

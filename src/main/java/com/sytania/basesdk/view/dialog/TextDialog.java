package com.sytania.basesdk.view.dialog;

import android.content.Context;
import android.view.View;

/** A message dialog with up to two buttons (BaseDialog without a layout of its own). */
public class TextDialog extends BaseDialog {
    public TextDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Context context) {
    }

    @Override
    protected void initConfig() {
    }

    /** Replaces the message, e.g. with styled text, after showDialog. */
    public void setMsgText(CharSequence msg) {
        getmDialogMessage().setText(msg);
        getmDialogMessage().setVisibility(View.VISIBLE);
    }

    /** Colour of the cancel ("no") button. */
    public void setCallColor(int color) {
        mNo.setTextColor(color);
    }
}

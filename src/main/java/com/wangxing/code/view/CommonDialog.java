package com.wangxing.code.view;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog of the framework. */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }
}

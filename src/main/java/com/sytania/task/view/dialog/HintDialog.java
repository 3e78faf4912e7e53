/*
 * Asks a yes/no question through TextDialog with the fixed title "提示" and the buttons "是" and "否",
 * passing callBack through unchanged.
 */
package com.sytania.task.view.dialog;

import android.content.Context;

import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.view.dialog.TextDialog;

/**
 * Yes/no question with the title "提示".
 */
public class HintDialog extends TextDialog {

    public HintDialog(Context context) {
        super(context);
    }

    public void showDialog(String msg, DialogCallBack callBack) {
        showDialog("提示", msg, "是", "否", callBack);
    }
}

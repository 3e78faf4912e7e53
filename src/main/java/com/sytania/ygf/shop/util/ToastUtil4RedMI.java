package com.sytania.ygf.shop.util;

import android.widget.Toast;

import com.sytania.ygf.shop.YGFShopMVPApplication;

/**
 * Toast without a context argument; the text is set after creation so that no app-name prefix is shown on MIUI.
 */
public class ToastUtil4RedMI {

    public static void showShort(String msg) {
        Toast toast = Toast.makeText(YGFShopMVPApplication.myApplication, null, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }
}

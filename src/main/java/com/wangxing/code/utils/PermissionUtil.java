package com.wangxing.code.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /** Asks for the permissions not yet granted; the answer is not awaited. */
    public static void ApplyWithOutCallBack(Context context, String... permissions) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (!missing.isEmpty()) ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1);
    }
}

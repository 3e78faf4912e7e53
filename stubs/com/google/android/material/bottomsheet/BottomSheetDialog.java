// Stand-in for material BottomSheetDialog: a platform Dialog whose content sits full width at the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * There is no dragging or swipe-down dismissal here, unlike the material bottom sheet.
 */
public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context) { this(context, 0); }
    public BottomSheetDialog(Context context, int theme) { super(context, theme); requestWindowFeature(Window.FEATURE_NO_TITLE); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

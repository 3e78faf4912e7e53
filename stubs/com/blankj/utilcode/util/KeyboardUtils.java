// Stand-in for utilcode's KeyboardUtils: hides the soft keyboard and reports its height changes.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

public final class KeyboardUtils {
    private static final WeakHashMap<Window, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        Window window = activity.getWindow();
        View content = window.getDecorView().findViewById(android.R.id.content);
        int[] last = {heightOf(window)};
        ViewTreeObserver.OnGlobalLayoutListener l = () -> {
            int h = heightOf(window);
            if (h != last[0]) {
                last[0] = h;
                listener.onSoftInputChanged(h);
            }
        };
        unregisterSoftInputChangedListener(window);
        LISTENERS.put(window, l);
        content.getViewTreeObserver().addOnGlobalLayoutListener(l);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        ViewTreeObserver.OnGlobalLayoutListener l = LISTENERS.remove(window);
        if (l != null) window.getDecorView().findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }

    /** Height of the window covered from below, which is the keyboard's when it shows. */
    private static int heightOf(Window window) {
        View decor = window.getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        // Any covered height counts here, so a navigation bar alone reads as a keyboard height,
        // unlike utilcode, which treats a covered area no taller than the status and navigation
        // bars as 0.
        int covered = decor.getBottom() - r.bottom;
        return covered > 0 ? covered : 0;
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}

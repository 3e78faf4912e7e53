package com.sytania.ygf.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sytania.ygf.shop.ui.main.activity.MainActivity;

/**
 * Floating button that takes the user back to the main screen. Screens show it while isNeedShow is
 * set; reloadUI brings it to full view and starts a count-down after which it dims, cancelCT stops it.
 */
public class FloatMainBtn extends FrameLayout {
    public static boolean isNeedShow;
    private CountDownTimer ct;

    public FloatMainBtn(Context context) {
        this(context, null);
    }

    public FloatMainBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    public void reloadUI() {
        cancelCT();
        setAlpha(1f);
        ct = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                setAlpha(0.5f);
            }
        }.start();
    }

    public void cancelCT() {
        if (ct != null) {
            ct.cancel();
            ct = null;
        }
    }
}

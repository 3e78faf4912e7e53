package com.wangxingTrain.code.mvvmTrain.binding.viewadapter.view;

import android.view.View;

import com.wangxingTrain.code.mvvmTrain.binding.command.BindingCommand;

/** Binding adapters for any view. */
public class ViewAdapter {
    private static final long CLICK_INTERVAL = 1000;

    /** Hands the view itself to the command once it is bound. */
    @SuppressWarnings("unchecked")
    public static void replyCurrentView(View currentView, BindingCommand replyCurrentView) {
        if (replyCurrentView != null) replyCurrentView.execute(currentView);
    }

    /** Runs the command on a click; with isThrottleFirst, clicks within a second of the last one are dropped. */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long mLast;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (isThrottleFirst && now - mLast < CLICK_INTERVAL) return;
                mLast = now;
                clickCommand.execute();
            }
        });
    }
}

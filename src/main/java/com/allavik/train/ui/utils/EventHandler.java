/*
 * Refreshes the countdown text of on-screen event rows once per second. It holds the context,
 * adapter and list weakly. Each tick reads the visible position range and lets EventTypeUtils
 * classify each row's event. For the three outcomes that carry a registration countdown, it
 * rewrites the row's time view with a label and a formatted remaining time. handleMessage ignores
 * msg.what and posts itself again one second later, so callers start the chain with any message
 * and stop it with removeCallbacksAndMessages(null).
 */
package com.allavik.train.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;
import com.allavik.train.ui.adapter.TrainingRegistrationAdapter;
import com.allavik.train.ui.bean.EventSearchBean;

import java.lang.ref.WeakReference;

/**
 * 每秒刷新列表中可见条目的倒计时
 */
public class EventHandler extends Handler {

    /**
     * Weak references keep a pending tick from holding the screen's context or views alive. Each
     * one is checked at the start of every tick.
     */
    private WeakReference<Context> mContext;
    private WeakReference<TrainingRegistrationAdapter> mTrainingRegistrationAdapter;
    private WeakReference<BaseRecyclerView> mRv;
    /**
     * Created on the first row that needs formatting and then reused by every later tick, together
     * with its number format.
     */
    private EventTypeUtils eventTypeUtils;

    public EventHandler(Context context, TrainingRegistrationAdapter trainingRegistrationAdapter, BaseRecyclerView rv) {
        mContext = new WeakReference<>(context);
        mTrainingRegistrationAdapter = new WeakReference<>(trainingRegistrationAdapter);
        mRv = new WeakReference<>(rv);
    }

    @Override
    public void handleMessage(Message msg) {
        // When any referent is gone nothing is drawn, all pending ticks are dropped and the tick
        // is not rescheduled.
        if (mTrainingRegistrationAdapter.get() == null
                || mRv.get() == null
                || mContext.get() == null) {
            removeCallbacksAndMessages(null);
            return;
        } else {

            // A finishing activity also ends the chain: it drops all pending ticks and does not
            // repost.
            if (mContext.get() instanceof BaseActivity && ((BaseActivity) mContext.get()).isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }
            // Positions come from the list. The loop skips -1 and any position past the adapter's
            // data size: with first -1, last 3 and 2 items, only 0 and 1 are processed.
            int firstItemPosition = mRv.get().getFirstItemPosition();
            int lastItemPosition = mRv.get().getLastItemPosition();

            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                if (i < mTrainingRegistrationAdapter.get().getData().size()&&i!=-1) {
                    EventSearchBean eventSearchBean = mTrainingRegistrationAdapter.get().getData().get(i);
                    TextView timeView = (TextView) mTrainingRegistrationAdapter.get().getViewByPosition(i, R.id.time);
                    // The current text is read before anything is decided, because it controls
                    // whether a row whose countdown has passed is still handled.
                    String timeStr = timeView.getText().toString();
                    // Rows with a negative getCountdownMills are skipped unless their text still
                    // contains the seconds unit, so rows still showing a seconds countdown keep
                    // being updated.
                    if (eventSearchBean.getCountdownMills() < 0 && !timeStr.contains("秒")) {
                        continue;
                    }
                    if (eventTypeUtils == null) {
                        eventTypeUtils = new EventTypeUtils();
                    }
                    // Only the three outcomes with a registration countdown are overridden here.
                    // The label names the registration start when registration has not opened and
                    // the registration end when it is open, and the time is drawn in a second
                    // color.
                    eventTypeUtils.setEventData(eventSearchBean, new EventTypeListener() {
                        @Override
                        public void onNotStartedRegistrationHasNotStarted(long countdownTime) {
                            SpanUtils.with(timeView)
                                    .append("距报名开始 : ")
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.color_4f))
                                    .append(eventTypeUtils.getEventCountdownTime(countdownTime))
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.c_eb5757))
                                    .create();
                        }

                        @Override
                        public void onNotStartedNotRegistered(long countdownTime) {
                            SpanUtils.with(timeView)
                                    .append("距报名结束 : ")
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.color_4f))
                                    .append(eventTypeUtils.getEventCountdownTime(countdownTime))
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.c_eb5757))
                                    .create();
                        }


                        @Override
                        public void inProgressNotRegistered(long countdownTime) {
                            SpanUtils.with(timeView)
                                    .append("距报名结束 : ")
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.color_4f))
                                    .append(eventTypeUtils.getEventCountdownTime(countdownTime))
                                    .setForegroundColor(mContext.get().getResources().getColor(R.color.c_eb5757))
                                    .create();
                        }


                    });

                }

            }
        }
        // Reposts every second. The chain ends only on a finishing activity, a collected
        // referent or removeCallbacksAndMessages.
        sendEmptyMessageDelayed(1, 1000);
    }

}

/*
 * Classifies an event for display and formats its remaining time. For each of the three known
 * statuses, setEventData calls exactly one EventTypeListener callback, chosen from the seconds
 * left until the relevant registration time, whether the user has registered and whether they have
 * signed in. Where a countdown applies, the callback receives the remaining seconds.
 * getEventCountdownTime turns such a second count into a string in one unit. Any other status
 * calls no callback.
 */
package com.allavik.train.ui.utils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.basesdk.utils.Util;
import com.allavik.train.ui.bean.EventSearchBean;

import java.text.DecimalFormat;

public class EventTypeUtils {
    public void setEventData(EventSearchBean eventSearchBean, EventTypeListener eventTypeListener) {
        if (eventTypeListener == null) {
            return;
        }
        switch (eventSearchBean.getStatus()) {
            case "NOT_STARTED":
                // Seconds from now until registration starts, or until the published time when no
                // start is set. TimeUtils.getTimeSpanByNow is positive for a future time, so a
                // start 90 seconds ahead yields 90 and the not-yet-open callback.
                long timeSpanByNow = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(ObjectUtils.isNotEmpty(eventSearchBean.getRegisterStartAt())?eventSearchBean.getRegisterStartAt():eventSearchBean.getPublishedAt()), TimeConstants.SEC);
                // Zero still counts as not started and reports a zero countdown.
                if (timeSpanByNow < 0) {//已过报名开始时间
                    eventStartStyle(eventSearchBean, eventTypeListener);
                } else {
                    eventTypeListener.onNotStartedRegistrationHasNotStarted(timeSpanByNow);
                }
                break;
            case "IN_PROGRESS":
            case "ENDED":
                eventStartStyle(eventSearchBean, eventTypeListener);
                break;
        }
    }

    private void eventStartStyle(EventSearchBean eventSearchBean, EventTypeListener eventTypeListener) {
        // Seconds until registration closes, or until the event end when no registration end is
        // set. A positive value means registration is still open.
        long timeToRegisterEnd = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(ObjectUtils.isNotEmpty(eventSearchBean.getRegisterEndAt())?eventSearchBean.getRegisterEndAt():eventSearchBean.getEndAt()), TimeConstants.SEC);
        // Counts as signed in only when register info exists and its status is exactly SIGNED_IN.
        boolean hasSignIn = ObjectUtils.isNotEmpty(eventSearchBean.getRegisterInfo()) &&
                ObjectUtils.equals("SIGNED_IN", eventSearchBean.getRegisterInfo().getStatus());
        // Zero counts as closed, so at exactly the deadline the expired branch is taken.
        if (timeToRegisterEnd > 0) {//未过报名截止时间
            if (eventSearchBean.isIsRegistered()) {//已报名
                if (hasSignIn) {//已签到
                    switch (eventSearchBean.getStatus()) {
                        case "NOT_STARTED":
                            eventTypeListener.onNotStartedSignIn();
                            break;
                        case "IN_PROGRESS":
                            eventTypeListener.inProgressSignin();
                            break;
                        case "ENDED":
                            eventTypeListener.endSignin();
                            break;
                    }
                } else {//没有签到
                    switch (eventSearchBean.getStatus()) {
                        case "NOT_STARTED":
                            eventTypeListener.onNotStartedNotSignIn(timeToRegisterEnd);
                            break;
                        case "IN_PROGRESS":
                            eventTypeListener.inProgressNotSignin(timeToRegisterEnd);
                            break;
                        case "ENDED":
                            eventTypeListener.endNotSignin(timeToRegisterEnd);
                            break;
                    }
                }
            } else {//未报名
                switch (eventSearchBean.getStatus()) {
                    case "NOT_STARTED":
                        eventTypeListener.onNotStartedNotRegistered(timeToRegisterEnd);
                        break;
                    case "IN_PROGRESS":
                        eventTypeListener.inProgressNotRegistered(timeToRegisterEnd);
                        break;
                    case "ENDED":
                        // An unregistered user of an ended event gets no countdown, even while
                        // registration is still open.
                        eventTypeListener.endNotRegistered();
                        break;
                }
            }
        } else {
            //报名已截止
            switch (eventSearchBean.getStatus()) {
                case "NOT_STARTED":
                    eventTypeListener.onNotStartedHasExpired();
                    break;
                case "IN_PROGRESS":
                    eventTypeListener.inProgressHasExpired();
                    break;
                case "ENDED":
                    // After closing, an ended event still separates registered users by sign-in.
                    // timeToRegisterEnd is zero or negative here.
                    if (eventSearchBean.isIsRegistered()) {//报名
                        if (hasSignIn) {
                            eventTypeListener.endSignin();
                        } else {
                            eventTypeListener.endNotSignin(timeToRegisterEnd);
                        }
                    } else {//未报名
                        eventTypeListener.endHasExpired();
                    }
                    break;
            }
        }
    }


    /**
     * Shared two-digit format, created on first use in the under-a-day branch.
     */
    private DecimalFormat df;

    /**
     * Returns only the largest unit. For example, 90061 gives "1 天", 3700 gives "01时", 125 gives
     * "02分" and 45 gives "45秒". Days are truncated and not zero-padded.
     */
    public String getEventCountdownTime(long timeSpan) {
        StringBuilder timeBuilder;

        if (timeSpan > 24 * 60 * 60) {//天
            long days = timeSpan / 24 / 60 / 60;
            timeBuilder = new StringBuilder()
                    .append(days)
                    .append(" 天");
        } else if (timeSpan < (24 * 60 * 60)) {//小于一天
            if (df == null) {
                df = new DecimalFormat();
                df.applyPattern("00");
            }
            // Integer division truncates, so 7199 seconds show "01时" and not two hours.
            long hours = timeSpan / 60 / 60;
            if (hours > 0) {//时
                timeBuilder = new StringBuilder()
                        .append(df.format(hours))
                        .append("时");
            } else {
                // hours is 0 here, so remainingSeconds equals the full span.
                long remainingSeconds = timeSpan - hours * 60 * 60;

                long minutes = remainingSeconds / 60;
                if (minutes > 0) {//分
                    timeBuilder = new StringBuilder()
                            .append(df.format(minutes))
                            .append("分");
                } else {//秒
                    long sencondTime = remainingSeconds - minutes * 60;
                    timeBuilder = new StringBuilder()
                            .append(df.format(sencondTime))
                            .append("秒");
                }
            }
        } else {
            return "";
        }
        return timeBuilder.toString();
    }

}

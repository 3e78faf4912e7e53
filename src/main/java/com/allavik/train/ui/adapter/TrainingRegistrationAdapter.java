/*
 * Binds event cards that show a banner, a date range, a district, status labels and a bottom
 * action bar. EventTypeUtils classifies each item and calls one of the EventTypeListener
 * callbacks. That callback sets the bottom bar, the countdown text, the labels and the item's
 * stored countdown. The action button's click handler reads the button's text and alpha back at
 * click time, so the callbacks decide whether it registers, opens the scanner or does nothing.
 * Registering and cancelling each confirm in a TextDialog, then call the API through the host
 * BaseActivity. On an "ok" reply they update the bean in place and redraw the whole list, with
 * locallyRegistered keeping the seat arithmetic consistent.
 */
package com.allavik.train.ui.adapter;

import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.Util;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.activity.EventDetailActivity;
import com.allavik.train.ui.activity.ScanActivity;
import com.allavik.train.ui.bean.EventSearchBean;
import com.allavik.train.ui.utils.EventTypeListener;
import com.allavik.train.ui.utils.EventTypeUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 描述：活动
 */
public class TrainingRegistrationAdapter extends BaseQuickAdapter<EventSearchBean, BaseViewHolder> {
    /**
     * Forwarded to GlideUtils for each banner; empty unless the owner sets it.
     */
    public String sourceApi = "";
    /**
     * A single instance is shared by every bind, and every callback's countdown text is formatted
     * through it.
     */
    private final EventTypeUtils eventTypeUtils;
    // Items registered in this adapter; their registeredNum does not yet count the user.
    private final Set<EventSearchBean> locallyRegistered = Collections.newSetFromMap(new IdentityHashMap<>());

    public TrainingRegistrationAdapter(List<EventSearchBean> data) {
        super(R.layout.item_training_egistration, data);
        // The host context must be a BaseActivity for the API calls and an AppCompatActivity for
        // the scanner, because both casts happen on click.
        eventTypeUtils = new EventTypeUtils();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EventSearchBean item) {
        LogUtils.dTag("倒计时", "刷新");
        // The id is turned into a string before it is handed to the details screen, just as the
        // register and unregister calls do.
        helper.itemView.setOnClickListener(v -> EventDetailActivity.actionStart(mContext, item.getId() + ""));

        // 图片
        if (ObjectUtils.isNotEmpty(item.getBanner())) {
            GlideUtils.loadWithRound(helper.getView(R.id.banner), item.getBanner(), 6, sourceApi);
        }
        // 标题
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.date, Util.getTime(item.getStartAt()).replaceAll("-", ".").split(" ")[0] + " - " + Util.getTime(item.getEndAt()).replaceAll("-", ".").split(" ")[0])
                .setText(R.id.district, getDistrict(item.getDistrict()));

        // 活动（状态：默认为已结束、未开始、进行中、已结束）
        setEventStyle(helper, item);

        //  立即报名
        setRegisterNow(helper, item);

        // 取消报名
        setCancelRegistration(helper, item);
    }

    /**
     * 设置活动样式
     * 条件：活动（状态：默认为已结束、未开始、进行中、已结束） 【未报名、已报名】 【未签到、已签到】
     */
    private void setEventStyle(BaseViewHolder helper, EventSearchBean item) {
        // setEventData runs the callback for the item's state synchronously on this holder, so the
        // views and item.countdownMills are set before convert goes on to attach the button
        // listeners.
        eventTypeUtils.setEventData(item, new EventTypeListener() {
            @Override
            public void onNotStartedRegistrationHasNotStarted(long countdownMills) {
                // 活动（状态：未开始）；报名（状态：未开始）
                helper.setGone(R.id.ll_bottom, true).setVisible(R.id.time, true)
                        .setGone(R.id.cancel_registration, false)
                        .setGone(R.id.register_now, true).setText(R.id.register_now, "立即报名").setAlpha(R.id.register_now, 0.6f);
                // The grey prefix and the red countdown are two spans in one TextView, and the
                // text is rebuilt from countdownMills on every bind.
                SpanUtils.with(helper.getView(R.id.time)).append("距报名开始 : ")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_4f))
                        .append(eventTypeUtils.getEventCountdownTime(countdownMills))
                        .setForegroundColor(mContext.getResources().getColor(R.color.c_eb5757))
                        .create();
                setLabelStyle(helper, "未开始", R.drawable.shape_solid_ef8332_corners_tl_6);
                // 倒计时
                item.setCountdownMills(countdownMills);
            }

            @Override
            public void onNotStartedNotRegistered(long countdownMills) {
                // 活动（状态：未开始）；报名（状态：进行中）
                helper.setGone(R.id.ll_bottom, true).setVisible(R.id.time, true)
                        .setGone(R.id.cancel_registration, false)
                        .setGone(R.id.register_now, true).setText(R.id.register_now, "立即报名").setAlpha(R.id.register_now, getRegisterNowAlpha(item));
                SpanUtils.with(helper.getView(R.id.time)).append("距报名结束 : ")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_4f))
                        .append(eventTypeUtils.getEventCountdownTime(countdownMills))
                        .setForegroundColor(mContext.getResources().getColor(R.color.c_eb5757))
                        .create();
                setLabelStyle(helper, "未开始", R.drawable.shape_solid_ef8332_corners_tl_6);
                // 倒计时
                item.setCountdownMills(countdownMills);
            }

            @Override
            public void onNotStartedHasExpired() {
                // 活动（状态：未开始）；报名（状态：已结束）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "未开始", R.drawable.shape_solid_ef8332_corners_tl_6);
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void onNotStartedNotSignIn(long countdownMills) {
                // 活动（状态：未开始）；报名（状态：已报名、未签到）
                helper.setGone(R.id.ll_bottom, true).setVisible(R.id.time, false)
                        .setGone(R.id.cancel_registration, true)
                        .setGone(R.id.register_now, true).setText(R.id.register_now, "扫码签到").setAlpha(R.id.register_now, 1f);
                setLabelStyle(helper, "未开始", R.drawable.shape_solid_ef8332_corners_tl_6, true, "已报名", mContext.getResources().getColor(R.color.app_style_train));
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void onNotStartedSignIn() {
                // 活动（状态：未开始）；报名（状态：已报名、已签到）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "未开始", R.drawable.shape_solid_ef8332_corners_tl_6, true, "已签到", mContext.getResources().getColor(R.color.app_style_train));
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void inProgressNotRegistered(long countdownMills) {
                // 活动（状态：进行中）；报名（状态：进行中）
                helper.setGone(R.id.ll_bottom, true).setVisible(R.id.time, true)
                        .setGone(R.id.cancel_registration, false)
                        .setGone(R.id.register_now, true).setText(R.id.register_now, "立即报名").setAlpha(R.id.register_now, getRegisterNowAlpha(item));
                SpanUtils.with(helper.getView(R.id.time)).append("距报名结束 : ")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_4f))
                        .append(eventTypeUtils.getEventCountdownTime(countdownMills))
                        .setForegroundColor(mContext.getResources().getColor(R.color.c_eb5757))
                        .create();
                setLabelStyle(helper, "进行中", R.drawable.shape_solid_1f8d4d_corners_tl_6);
                // 倒计时
                item.setCountdownMills(countdownMills);
            }

            @Override
            public void inProgressHasExpired() {
                // 活动（状态：进行中）；报名（状态：已结束）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "进行中", R.drawable.shape_solid_1f8d4d_corners_tl_6);
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void inProgressNotSignin(long countdownMills) {
                // 活动（状态：进行中）；报名（状态：已报名、未签到）
                helper.setGone(R.id.ll_bottom, true).setVisible(R.id.time, false)
                        .setGone(R.id.cancel_registration, true)
                        .setGone(R.id.register_now, true).setText(R.id.register_now, "扫码签到").setAlpha(R.id.register_now, 1f);
                setLabelStyle(helper, "进行中", R.drawable.shape_solid_1f8d4d_corners_tl_6, true, "已报名", mContext.getResources().getColor(R.color.app_style_train));
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void inProgressSignin() {
                // 活动（状态：进行中）；报名（状态：已报名、已签到）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "进行中", R.drawable.shape_solid_1f8d4d_corners_tl_6, true, "已签到", mContext.getResources().getColor(R.color.app_style_train));
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void endNotRegistered() {
                // 活动（状态：已结束）；报名（状态：未报名）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "已结束", R.drawable.shape_solid_bfbfbf_corners_tl_6);
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void endHasExpired() {
                // 活动（状态：已结束）；报名（状态：已结束）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "已结束", R.drawable.shape_solid_bfbfbf_corners_tl_6);
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void endNotSignin(long countdownMills) {
                // 活动（状态：已结束）；报名（状态：已报名，未签到）
                helper.setGone(R.id.ll_bottom, false);
                // This is the only state that colours the second label with the red resource
                // instead of the theme colour.
                setLabelStyle(helper, "已结束", R.drawable.shape_solid_bfbfbf_corners_tl_6, true, "未签到", mContext.getResources().getColor(R.color.c_eb5757));
                // 倒计时
                item.setCountdownMills(-1);
            }

            @Override
            public void endSignin() {
                // 活动（状态：已结束）；报名（状态：已报名、已签到）
                helper.setGone(R.id.ll_bottom, false);
                setLabelStyle(helper, "已结束", R.drawable.shape_solid_bfbfbf_corners_tl_6, true, "已签到", mContext.getResources().getColor(R.color.app_style_train));
                // 倒计时
                item.setCountdownMills(-1);
            }
        });
    }

    /**
     * 获取立即报名透明度
     * 条件：报名名额（不限、有限、报满）
     */
    private float getRegisterNowAlpha(EventSearchBean item) {
        // A maxNum of 0 means unlimited. Otherwise the button greys out when no seats remain: for
        // example maxNum 5 with registeredNum 5 gives 0, so alpha is 0.6, while registeredNum 4
        // leaves 1 seat and alpha 1.
        int maxNum = item.getMaxNum();
        // 名额（0-不限，其余-有限）
        if (maxNum == 0) {
            return 1; // 不限
        } else {
            return maxNum - item.getRegisteredNum() <= 0 ? 0.6f : 1;  // 报满状态
        }
    }

    /**
     * 设置标签样式
     * 条件：活动（状态：默认为已结束、未开始、进行中、已结束） 【未报名、已报名】 【未签到、已签到】
     */
    private void setLabelStyle(BaseViewHolder helper, String text1, @DrawableRes int drawableCorners) {
        // Delegates with showText2 false, so label2 is hidden and the null text and 0 colour are
        // never applied.
        setLabelStyle(helper, text1, drawableCorners, false, null, 0);
    }

    /**
     * label2Color is a resolved color int applied to label2, not a resource id. When showText2 is
     * false, label2 is hidden and text2 and the color are ignored.
     */
    private void setLabelStyle(BaseViewHolder helper, String text1, @DrawableRes int drawableCorners, boolean showText2, String text2, @ColorInt int label2Color) {
        if (showText2) {
            helper.setText(R.id.label1, text1)
                    .setBackgroundRes(R.id.label1, drawableCorners)
                    .setGone(R.id.label2, true)
                    .setText(R.id.label2, text2)
                    .setBackgroundColor(R.id.label2, label2Color);

        } else {
            helper.setText(R.id.label1, text1)
                    .setBackgroundRes(R.id.label1, drawableCorners)
                    .setGone(R.id.label2, false);
        }
    }

    /**
     * 取消报名
     * 条件：活动（状态：默认为已结束、未开始、进行中、已结束） 【未报名、已报名】
     */
    private void setCancelRegistration(BaseViewHolder helper, EventSearchBean item) {
        // The listener is attached on every bind, but the button is visible only in the
        // registered, not-signed-in states.
        helper.getView(R.id.cancel_registration).setOnClickListener(v -> eventsUnregister(item));
    }

    private void eventsUnregister(EventSearchBean item) {
        // Nothing is sent until the user confirms in the dialog; the request goes through the host
        // BaseActivity's api method.
        new TextDialog(mContext)
                .showDialog("提示",
                        "确定取消报名？",
                        "是",
                        "否",
                        new DialogCallBack() {
                            @Override
                            public boolean doselectOk() {
                                ((BaseActivity) mContext).api(TrainApiUtils.getInstance().eventsUnregister(item.getId() + ""), new RvCallBack<String>() {

                                    @Override
                                    public boolean onLoadView(int info) {
                                        return false;
                                    }

                                    @Override
                                    public void onSuccess(@NonNull String response) {
                                        super.onSuccess(response);
                                        // Only the exact reply "ok" changes local state; any other
                                        // reply leaves the item untouched.
                                        if (ObjectUtils.equals("ok", response)) {
                                            item.setIsRegistered(false);
                                            item.setRegisterInfo(null);
                                            // If the registration came from server data,
                                            // registeredNum already counts the user, so raising
                                            // maxNum by one frees that seat (10 of 10 becomes 11
                                            // vs 10, one left). If it was made locally, remove
                                            // returns true and no adjustment is made because the
                                            // user was never counted.
                                            if (item.getMaxNum() != 0 && !locallyRegistered.remove(item)) {
                                                item.setMaxNum(item.getMaxNum() + 1);
                                            }
                                            // A full refresh re-runs convert for every row, so
                                            // EventTypeUtils re-classifies the item from its
                                            // changed registration fields.
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                return super.doselectOk();
                            }
                        });

    }

    /**
     * 立即报名
     * 条件：活动（状态：默认为已结束、未开始、进行中、已结束） 【未报名、已报名】 【未签到、已签到】
     */
    private void setRegisterNow(BaseViewHolder helper, EventSearchBean item) {
        TextView view = helper.getView(R.id.register_now);
        // The button's state is read when it is clicked, not when it is bound, so whatever the
        // last callback wrote for text and alpha decides the action.
        view.setOnClickListener(v -> {
            // 立即报名状态，1：正常；0.6：灰色（不可点击状态）
            if (view.getAlpha() == 1f) {
                switch (view.getText().toString()) {
                    // 立即报名
                    case "立即报名":
                        eventsRegister(item);
                        break;
                    // 扫码签到
                    case "扫码签到":
                        // The cast requires the adapter's context to be an AppCompatActivity.
                        ScanActivity.actionStart((AppCompatActivity) mContext, false);
                        break;
                }
            }
        });
    }

    /**
     * 活动报名
     */
    private void eventsRegister(EventSearchBean item) {
        new TextDialog(mContext)
                .showDialog("提示",
                        "确定参与报名？",
                        "是",
                        "否",
                        new DialogCallBack() {
                            @Override
                            public boolean doselectOk() {
                                ((BaseActivity) mContext).api(TrainApiUtils.getInstance().eventsRegister(item.getId() + ""), new RvCallBack<String>() {

                                    @Override
                                    public boolean onLoadView(int info) {
                                        return false;
                                    }

                                    @Override
                                    public void onSuccess(@NonNull String response) {
                                        super.onSuccess(response);
                                        // After an "ok" reply the item is marked registered and
                                        // added to the identity set, while registeredNum is left
                                        // unchanged; this is why unregistering it later skips the
                                        // maxNum increase.
                                        if (ObjectUtils.equals("ok", response)) {
                                            item.setIsRegistered(true);
                                            locallyRegistered.add(item);
                                            // For auto-sign events a register info with status
                                            // "SIGNED_IN" is created locally, so after the refresh
                                            // the card shows the signed-in state without another
                                            // request.
                                            if (item.isIsAutoSign()) {
                                                EventSearchBean.RegisterInfoBean registerInfoBean = new EventSearchBean.RegisterInfoBean();
                                                registerInfoBean.setStatus("SIGNED_IN");
                                                item.setRegisterInfo(registerInfoBean);
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                return super.doselectOk();
                            }
                        });
    }

    private String getDistrict(EventSearchBean.DistrictBean bean) {
        // An empty district shows as an empty string.
        if (ObjectUtils.isEmpty(bean)) return "";
        // Uses admin2 if present and falls back to admin1 otherwise; either is followed by a space
        // and admin3.
        return (ObjectUtils.isEmpty(bean.getAdmin2Name()) ? bean.getAdmin1Name() + " " : bean.getAdmin2Name() + " ") +
                bean.getAdmin3Name();
    }

}

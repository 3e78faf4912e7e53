/*
 * Shows the detail page of one welfare activity and drives its single action button from a state
 * string sent by the server. The page id comes from the launch Intent. onResume asks the presenter
 * for the detail, and setActivityDetail, the contract's view callback, receives the bean and sets
 * the title, share action, poster, description button, questionnaire badge and the button's text,
 * colour and click handler. Sign-up and reward claims call the API directly and then usually
 * request the detail again, so the button is redrawn from a fresh server response. Countdowns for
 * stages that have not begun run in one CountDownTimer, which is replaced on each load and
 * cancelled in onDestroy.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivitySignUpBean;
import com.sytania.ygf.shop.ui.welfare.bean.GrantedreceiveBean;
import com.sytania.ygf.shop.ui.welfare.contract.ActivityDetailContract;
import com.sytania.ygf.shop.ui.welfare.model.ActivityDetailModel;
import com.sytania.ygf.shop.ui.welfare.presenter.ActivityDetailPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.Calendar;

/**
 * The presenter and model types come from the base class generics. The class is the view side of
 * ActivityDetailContract and is also the click listener for the questionnaire icon.
 */
public class DetailOftheActivity extends BaseActivityV2<ActivityDetailModel, ActivityDetailPresenter> implements View.OnClickListener,ActivityDetailContract.ActivityDetailView {
    private ToolbarUtil toolbarUtil;
    private Button bt_activity_center;
    private TextView bt_activity_description;
    private ImageView iv_detail_ofthe;
    private ImageView ivQuestionnaire;
    private TextView tv_questionnaire;
    private RelativeLayout relativeLayout;
    /**
     * The id is read from the Intent, so every instance of this page keeps its own id, also when
     * the page is recreated by the system after process death.
     */
    private int id;
    /**
     * Set once a detail whose begin time has already passed has triggered a reload, and cleared
     * whenever a future begin time is seen. It stops that reload from repeating for every detail
     * that still reports a past begin time.
     */
    private boolean detailReloadedAfterBegin;
    /**
     * Only one timer exists at a time: getCountDownTimer cancels the previous one before creating
     * another, and onDestroy cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The dialogs are built once in initView and reused by every detail load and action result.
     */
    private ActivityDescriptionDialog activityDescriptionDialog;//活动说明弹窗
    private AchievenmentDialog achievenmentDialog; // 领取奖励后 点领奖励按钮后的弹窗
    private ReceiveWelfareDialog receiveWelfareDialog; // 领取奖励后 点领奖励按钮后的弹窗
    private WelfareScanQRDialog welfareScanQRDialog;


    /**
     * A non-Activity context has no task to start the page in, so Android requires
     * FLAG_ACTIVITY_NEW_TASK there. When started from an Activity, the page joins the caller's
     * task.
     */
    public static void goTo(Context context, int id) {
        Intent intent = new Intent(context, DetailOftheActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The id travels in the Intent so that each page instance reads its own value.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_ofthe;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initIntentData() {
        // A missing extra yields 0, and that value is then sent as the id in every request this
        // page makes.
        id = getIntent().getIntExtra("id", 0);
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);

        // The share icon gets its click handler only after a detail loads, because the share
        // dialog needs the loaded id, cover poster and name.
        toolbarUtil.setRightImage(R.drawable.fenxiang_1);
    }


    /**
     * Only the questionnaire icon is wired here. The two buttons get their listeners on each
     * detail load, because what they do depends on the server state.
     */
    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        iv_detail_ofthe = findViewById(R.id.iv_detail_ofthe);
        ivQuestionnaire = findViewById(R.id.iv_questionnaire);
        relativeLayout = findViewById(R.id.rl1);
        tv_questionnaire = findViewById(R.id.tv_questionnaire);
        bt_activity_center = findViewById(R.id.bt_activity_center);
        bt_activity_description = findViewById(R.id.bt_activity_description);
        activityDescriptionDialog = new ActivityDescriptionDialog(this);
        achievenmentDialog = new AchievenmentDialog(this);
        welfareScanQRDialog = new WelfareScanQRDialog(this);


        ivQuestionnaire.setOnClickListener(this);

        receiveWelfareDialog = new ReceiveWelfareDialog(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation makes the page fetch again each time it
        // returns to the foreground, for example after QuestionnaireActivity closes. The
        // undone-questionnaire badge and the button then follow the server.
        mPresenter.getActivityDetail(Const.header(), id);
        Log.i("TAGw", "onResume: 1");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_questionnaire:
                // The questionnaire page receives the same activity id as this page.
                QuestionnaireActivity.goTo(this, id);
                break;
        }
    }

    @Override
    public void setActivityDetail(ActivityDetailBean detailBean) {
        // A null bean or an ENDED status closes the page before any view is touched.
        if (detailBean == null) {
            finish();
            return;
        } else if (detailBean.getStatus().equals("ENDED")) {
            Toast.makeText(this, "活动已结束，去瞧瞧别的活动吧～", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        toolbarUtil.setLightBackThemeV2(detailBean.getName(), R.color.white_ffffff);
        // The listener is replaced on each load so that it captures the latest bean.
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welfareScanQRDialog.show(DetailOftheActivity.this, detailBean.getId(), detailBean.getCoverPoster(), detailBean.getName());
            }
        });

        // 活动图片
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565);
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the poster is
        // decoded at full size. RGB_565 uses two bytes per pixel instead of four, and ALL caches
        // both the source and the decoded image.
        Glide.with(this).setDefaultRequestOptions(options).load(detailBean.getPoster()).into(iv_detail_ofthe);

        //活动说明弹窗

        if (!detailBean.getExplanation().equals("") && detailBean.getExplanation().length() > 8) {
            // The description button appears only for explanations longer than eight characters;
            // an eight-character explanation is hidden just like an empty one. INVISIBLE keeps the
            // button's layout space.
            bt_activity_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityDescriptionDialog.show(DetailOftheActivity.this, detailBean.getExplanation());
                }
            });
            bt_activity_description.setVisibility(View.VISIBLE);
        } else {
            bt_activity_description.setVisibility(View.INVISIBLE);
        }


        //问卷背景判断
        if (detailBean.getStatus().equals("PROCESSING")) {// 进行中
            // While the activity is PROCESSING, the three sign-up states hide the questionnaire
            // entry. Otherwise the entry shows only when the activity contains a questionnaire.
            // Example: button RECEIVE_AWARD with 2 undone gives the icon plus a badge "2"; with 0
            // undone the icon shows and the badge is hidden.
            if (detailBean.getButton().equals("SIGN_IN_NOW") ||
                    detailBean.getButton().equals("SIGN_IN_NOT_BEGIN") ||
                    detailBean.getButton().equals("SIGN_IN_HAS_END")
            ) {
                ivQuestionnaire.setVisibility(View.INVISIBLE);
                tv_questionnaire.setVisibility(View.INVISIBLE);

            } else if (detailBean.getIsContainQuestionnaire()) {  // 已包含问卷
                if (detailBean.getUndoQuestionnaireCount() != 0) {
                    tv_questionnaire.setVisibility(View.VISIBLE);
                    tv_questionnaire.setText(detailBean.getUndoQuestionnaireCount() + "");
                } else {
                    tv_questionnaire.setVisibility(View.INVISIBLE);
                }
                ivQuestionnaire.setVisibility(View.VISIBLE);
            } else {
                ivQuestionnaire.setVisibility(View.INVISIBLE);
                tv_questionnaire.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any status other than PROCESSING hides both questionnaire views.
            ivQuestionnaire.setVisibility(View.INVISIBLE);
            tv_questionnaire.setVisibility(View.INVISIBLE);
        }


        Log.i("TAGw", "setActivityDetail: 2");

        // Each case sets the text, enabled state, background and text colour together. Cases
        // without a listener leave the previous one attached but disable the button, so it cannot
        // fire. A button value not listed here changes nothing in the switch.
        switch (detailBean.getButton()) {
            case "COMING_SOON":// 活动未开始 倒计时
                // These countdown cases set no text of their own. getCountDownTimer writes the day
                // count or the ticking clock, and once the time has passed it writes nothing while
                // it requests a reload.
                getCountDownTimer(detailBean.getBeginTime(), "天后活动开始");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "SIGN_IN_NOW":     //立即报名
                bt_activity_center.setText("我要报名");
                bt_activity_center.setEnabled(true);
                bt_activity_center.setBackgroundResource(R.drawable.sign_button_class);
                bt_activity_center.setTextColor(getResources().getColor(R.color.white_ffffff));
                bt_activity_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postSignUp();
                    }
                });

                break;
            case "SIGN_IN_HAS_END":    // 已结束报名
                bt_activity_center.setText("报名已结束");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "SIGN_IN_NOT_BEGIN":   // 报名未开始 倒计时
                getCountDownTimer(detailBean.getBeginTime(), "天后开始报名");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "COMPLETE_CONDITION_FOR_AWARD":   // 完成条件可领取奖励
                bt_activity_center.setText("完成条件可领取奖励");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "RECEIVE_AWARD":    // 立即领取
                bt_activity_center.setText("一键领取");
                bt_activity_center.setEnabled(true);
                bt_activity_center.setBackgroundResource(R.drawable.bg_main_shopping_count);
                bt_activity_center.setTextColor(getResources().getColor(R.color.white_ffffff));
                bt_activity_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postReceive();
                    }
                });
                break;
            case "AWARD_OUT_OF_STOCK":   // 奖励已领完
                bt_activity_center.setText("领光啦，下次早点来看看～");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "AWARD_ALREADY_RECEIVED":   // 已领取
                bt_activity_center.setText("已领取");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "ALREADY_SIGN_IN":   // 已报名
                bt_activity_center.setText("已报名");
                bt_activity_center.setEnabled(false);
                bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                break;
            case "UNKNOWN_DETAIL_BUTTON":  // 未知活动id详情按钮文案
                // This state hides the button and the rl1 container with GONE, which also frees
                // their layout space.
                bt_activity_center.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch so that, when the reward depends on a questionnaire, this wording
        // replaces the generic text set by the COMPLETE_CONDITION_FOR_AWARD case.
        if (detailBean.getButton().equals("COMPLETE_CONDITION_FOR_AWARD") && detailBean.getIsContainQuestionnaire()) {
            bt_activity_center.setText("完成问卷可领取奖励");
            bt_activity_center.setEnabled(false);
            bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
            bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
        }
    }

    /**
     * Turns the gap between beginTime and now into button text. At least one day left gives a
     * whole day count followed by the suffix value. Less than a day gives a per-second HH:MM:SS
     * countdown. A passed time gives one detail reload. Example: 36 hours left gives day 1 and the
     * text "1" + value, because the division truncates.
     */
    private void getCountDownTimer(String beginTime, String value) {
        long timeInMillis = TimeUtil.getNewDateFromStr(beginTime).getTime() - Calendar.getInstance().getTimeInMillis();
        // The day length is 86,400,000 ms, which fits in an int. Long division truncates toward
        // zero, so any gap between minus one day and just under one day yields 0, and every
        // negative gap lands in the branch below.
        long day = timeInMillis / (1000 * 60 * 60 * 24);
        // A future begin time re-arms the one-time reload for when that time has passed.
        if (timeInMillis > 0) {
            detailReloadedAfterBegin = false;
        }
        if (day >= 1) {
            bt_activity_center.setText(day + value);
        } else {
            if (timeInMillis > 0) {
                // 页面重新加载时先停掉上一次的倒计时
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes and seconds, each padded
                        // to two digits. Example: 3,723,000 ms gives 1 h, 2 min and 3 s, shown as
                        // "倒计时 01:02:03".
                        long hour = millisUntilFinished / (1000 * 60 * 60);
                        String hourStr = hour < 10 ? "0" + hour : "" + hour;
                        long minutes = (millisUntilFinished - hour * (1000 * 60 * 60)) / (1000 * 60);
                        String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
                        long seconds = (millisUntilFinished - hour * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
                        bt_activity_center.setText("倒计时 " + hourStr + ":" + minutesStr + ":" + secondsStr);
                    }

                    @Override
                    public void onFinish() {
                        // At zero the stage has changed, so the detail is reloaded to get the new
                        // button. The latest milestone is also requested, and the achievement
                        // dialog opens if the server returns milestones.
                        mPresenter.getActivityDetail(Const.header(), id);
                        getLastobtainmilestone();
                        countDownTimer.cancel();
                    }
                };
                countDownTimer.start();
            } else if (!detailReloadedAfterBegin) {
                // The begin time has already passed, so ask the server once for the current stage
                // instead of counting down.
                detailReloadedAfterBegin = true;
                // Without the flag, each reloaded detail that still reports a past begin time
                // would come back here and request again without end.
                mPresenter.getActivityDetail(Const.header(), id);
            }
        }
    }

    //领取奖励
    private void postReceive() {
        // Claims the reward for this page's id. Both callback paths first close the loading dialog
        // and finally request the detail again.
        MainAppApi.postReceive(mContext, id, new ApiCallback<GrantedreceiveBean>(mContext) {
            @Override
            protected void _onNext(GrantedreceiveBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // All four granted amounts being zero means nothing was handed out, which is shown
                // as out of stock. Any non-zero amount opens the reward dialog. Example: couponNum
                // 1 with the rest 0 opens the dialog.
                if (bean.getCouponNum() == 0 && bean.getLuckyBeanDenomination() == 0
                        && bean.getGrowthDenomination() == 0 && bean.getMilestoneNum() == 0) {
                    ToastUtil.showLong(mContext, "领光啦，下次早点来看看～");
                } else {
                    receiveWelfareDialog.show(DetailOftheActivity.this, bean);
                    // Only a claim that reached at least one milestone chains the achievement
                    // lookup to the reward dialog's dismissal, so the two dialogs appear one after
                    // the other.
                    if (bean.getMilestoneNum() > 0) {
                        receiveWelfareDialog.setOnDismissListener(new ReceiveWelfareDialog.onDismissListener() {
                            @Override
                            public void onDismess() {
                                getLastobtainmilestone();
                            }
                        });
                    }
                }
                //重新获取活动详情，更新页面
                mPresenter.getActivityDetail(Const.header(), id);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // getToastContent turns the error code and message into display text. A null
                // result or one of a single character is not shown.
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
                //重新获取活动详情，更新页面
                mPresenter.getActivityDetail(Const.header(), id);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取最新达成的里程碑
    private void getLastobtainmilestone() {
        // Called when the countdown finishes and when the reward dialog closes. It passes the
        // milestone list size to the achievement dialog and shows nothing when the list is null.
        MainAppApi.getLastobtainmilestone(mContext, new ApiCallback<DialogAchievementBean>(mContext) {
            @Override
            protected void _onNext(DialogAchievementBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean.getMilestones() != null) {
                    achievenmentDialog.show(DetailOftheActivity.this, bean, bean.getMilestones().size());
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 报名
    private void postSignUp() {
        // The detail is reloaded only when the server reports a successful sign-up. A response
        // with a false result shows nothing and leaves the button as it was.
        MainAppApi.postSignUp(mContext, id, new ApiCallback<ActivitySignUpBean>(mContext) {
            @Override
            protected void _onNext(ActivitySignUpBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean.isSignUpResult()) {
                    ToastUtil.showLong(mContext, "报名成功");
                    mPresenter.getActivityDetail(Const.header(), id);

                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // The server content is shown as long as getToastContent returned more than one
                // character.
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
                // The button follows the server state from a fresh detail load.
                mPresenter.getActivityDetail(Const.header(), id);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views or calling the presenter after
        // the page is gone. Clearing the field lets the timer be collected.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

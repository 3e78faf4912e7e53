/*
 * Shows one notice from a NoticesBean.RowsDTO in a dialog that cannot be cancelled, and reports
 * the reader's choice back through onDismissListener. Notices of type 1 get a two-button layout:
 * one button opens a web page through WebViewActivity, the other closes the dialog or logs the
 * user out. Other types get a single acknowledge button. A positive required-seconds value locks
 * the acknowledge button behind a CountDownTimer that rewrites its label every second. Button
 * handlers post a read mark with getReadNotices, so showDialog must run before any of them.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDialog extends BaseDialog {

    /**
     * Set in initView; used for colour lookups and cast to Activity when logging out.
     */
    public Context context;


    private TextView tvTitle,clientInfo,tvContent,ok2;
    private Button ok,logout;
    private LinearLayout linearLayout;
    private RelativeLayout rlTwoBtns;

    private ImageView ivCancel;
    /**
     * The notice passed to the latest showDialog call; createCD, gotoQWeb, writeNoticeRecord and
     * getReadNotices all read it, so none of them works before showDialog.
     */
    private NoticesBean.RowsDTO noticesBean;
    private CountDownTimer countDownTimer;
    /**
     * The button handlers call this without a null check, so setOnDismissListener has to be called
     * before the dialog is shown.
     */
    private onDismissListener mOnDismissListener;

    /**
     * Receives true when the reader leaves for the web page via ok2, and false when a notice is
     * acknowledged without it.
     */
    public interface onDismissListener {
        void onDismess(boolean isdismess);
    }

    public NoticeDialog(Context context) {
        super(context, R.style.notice_dialogstyle);
    }

    @Override
    protected void initView(View view, Context context) {
        this.context = context;

        tvTitle = view.findViewById(R.id.title);
        linearLayout = view.findViewById(R.id.root);
        ok = view.findViewById(R.id.ok);
        ok2 = view.findViewById(R.id.ok2);
        clientInfo = view.findViewById(R.id.client_info);

        logout = view.findViewById(R.id.logout);
        tvContent = view.findViewById(R.id.notice_content);
        rlTwoBtns = view.findViewById(R.id.rl_two_btn);
        // Lets long notice text scroll inside the TextView instead of growing the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivCancel = view.findViewById(R.id.close);
    }



    @Override
    protected int initLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void initConfig() {
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialogMessageDivider().setVisibility(View.GONE);
        // Back and outside taps cannot close the dialog, so it only closes through the handlers
        // set in showDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setShowWidthScale(0.9f);

    }

    /**
     * Guard checked by gotoQWeb; gotoQWeb sets it and clears it within the same call, and the
     * countdown's onFinish also clears it.
     */
    private boolean isBusy=false;


    /**
     * Binds the notice to the views, wires the buttons for its type, starts the countdown when
     * needed and then shows the dialog through the base class.
     */
    public void showDialog(NoticesBean.RowsDTO bean) {
        noticesBean = bean;

        tvTitle.setText(noticesBean.getNoticeTitle());


        // Type 1 selects the two-button layout (ok2 and logout inside rlTwoBtns); every other type
        // uses the single ok button.
        boolean isQue = bean.getNoticeType() == 1;

        if (isQue){
            tvContent.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ok.setVisibility(View.GONE);
            rlTwoBtns.setVisibility(View.VISIBLE);
            // The deadline text is used only when a start time is present and the notice is not
            // yet compulsory; otherwise a plain request text is shown.
            if (!StringUtils.isEmpty(bean.getStartForceTime()) && !bean.isMustWriteNow()){
                tvContent.setTextColor(getContext().getResources().getColor(R.color.c_e83617));
                // Hyphens are stripped first, so a yyyy-MM-dd style value becomes eight digits,
                // and characters 4–5 and 6–7 give month and day; a value shorter than eight
                // characters after stripping makes substring throw.
                String month = bean.getStartForceTime().replace("-", "").substring(4, 6);
                String day = bean.getStartForceTime().replace("-", "").substring(6, 8);

                tvContent.setText("请于"+month+"月"+day+"日前完成问卷填写\n否则会影响正常订货");
            }else {
                tvContent.setText("请填写问卷，感谢您的配合～");
            }
            // A compulsory notice replaces whatever text the branch above set, and turns the
            // logout button into a sign-out button with a grey border.
            if (bean.isMustWriteNow()) {
                tvContent.setTextColor(getContext().getResources().getColor(R.color.c_e83617));
                tvContent.setText("请填写问卷并提交\n提交后即可进行正常订货");
                logout.setText("退 出 登 录");
                logout.setBackgroundResource(R.drawable.shape_border_b3b3b3_corners_9);
                logout.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            // gotoQWeb dismisses the dialog first, then the listener is told true and the read
            // mark is posted.
            ok2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoQWeb();
                    mOnDismissListener.onDismess(true);
                    getReadNotices(bean.getId());
                }
            });
            // Compulsory notices sign the user out here, swallowing any exception from LoginUtils;
            // otherwise the notice is marked read and the listener is told false.
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (bean.isMustWriteNow()) {
                        try {
                            LoginUtils.logout((Activity) context);
                        } catch (Exception e) {

                        }
                    } else {
                        getReadNotices(bean.getId());
                        mOnDismissListener.onDismess(false);
                    }
                }
            });
        }else {
            tvContent.setText(bean.getNoticeContent());
            tvContent.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // Marks the notice read and notifies the listener before closing.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReadNotices(bean.getId());
                    mOnDismissListener.onDismess(false);
                    dismiss();
                }
            });
        }
        //倒计时
        boolean isMustWrite = isQue && bean.isMustWriteNow();
        // Compulsory type-1 notices skip the countdown, so their logout button is never disabled;
        // for the rest, a positive getRequiredSeconds locks the acknowledge button until onFinish
        // re-enables it.
        if (!isMustWrite) {
            if (noticesBean.getRequiredSeconds() > 0) {
                if (isQue){
                    logout.setEnabled(false);
                    logout.setTextColor(context.getResources().getColor(R.color.color_b9));
                }else {
                    ok.setEnabled(false);
                }
                createCD();
            }
        }

        // Display is handed to BaseDialog with all-null arguments, after every view has been set
        // up above.
        showDialog(null, null, null, null, null);
    }

    /**
     * Cancels any running timer so repeated calls never leave two timers writing the same label,
     * then shows the full count before the first tick.
     */
    private void createCD() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (noticesBean.getNoticeType() == 1) {
            logout.setText("知道啦" + "(" + noticesBean.getRequiredSeconds() + "s)");
        }else {
            ok.setText("知道啦" + "(" + noticesBean.getRequiredSeconds() + "s)");
        }
        // The total is required seconds times 1000, with 1000 ms ticks; integer division
        // truncates, so with 5 seconds a tick at 3,990 ms remaining shows 3s.
        countDownTimer = new CountDownTimer(noticesBean.getRequiredSeconds() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (noticesBean.getNoticeType() == 1){
                    logout.setText("知道啦" + "(" + millisUntilFinished / 1000 + "s)");
                }else {
                    ok.setText("知道啦" + "(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the acknowledge button and restores its plain label; for type 1 the
                // label also turns green.
                isBusy=false;
                if (noticesBean.getNoticeType() == 1){
                    logout.setEnabled(true);
                    logout.setText("知 道 啦");
                    logout.setTextColor(context.getResources().getColor(R.color.main_green_4CAF65));
                }else {
                    ok.setEnabled(true);
                    ok.setText("知 道 啦");
                }
            }
        };
        countDownTimer.start();

    }


    /**
     * Opens the web page for the current notice, or shows a re-login toast when queUrlStr is
     * empty, and closes the dialog in both cases.
     */
    private void gotoQWeb() {
        if (isBusy) {
            return;
        }
        isBusy = true;
        if (noticesBean.queUrlStr().length() == 0) {
            ToastUtil.showLong(getContext(), "缓存数据缺失，请重新登录");
        } else {
            WebViewActivity.goTo(getContext(), "填写问卷", noticesBean.queUrlStr(), 10, noticesBean.getId(), 0);
        }
        dismiss();
        isBusy = false;
    }

    /**
     * Shows an already-submitted toast at once, then posts a record for the current notice id with
     * an empty body. The dialog closes only on success; on failure it stays open and shows the
     * server's error toast.
     */
    public void writeNoticeRecord() {
        ToastUtil.showLong(getContext(), "您已提交过答案");
        MainAppApi.writeNoticeRecord( getContext(),new HashMap<>(), noticesBean.getId()+"", new ApiCallback<Void>(getContext()) {
            @Override
            protected void _onNext(Void apiResult) {
                LoadingDialog.cancelDialogForLoading();
                NoticeDialog.this.dismiss();
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                String errTip = YGFShopMVPApplication.getToastContent(NoticeDialog.this.getContext(), error.code + "", error.message);
                // Error toasts appear only when getToastContent returns more than one character,
                // so null, empty or one-character tips are dropped silently.
                if (errTip != null && errTip.length() > 1) {
                    ToastUtil.showLong(NoticeDialog.this.getContext(), errTip);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts a read receipt for nid unless the bound notice is already flagged as read; the skip
     * test reads noticesBean's flag, so nid is expected to be that notice's id.
     */
    public void getReadNotices(int nid) {
        if (noticesBean.getIsRead()) {
            return;
        }
        // The body has the shape {noticesList: [{sourceIds: [nid], type:
        // CLIENT_MESSAGE_TYPE_NOTICE}]}, one entry holding one id.
        Map<String, Object> map = new HashMap<>();
        List<Integer> sourceIds = new ArrayList<>();
        sourceIds.add(nid);
        map.put("sourceIds", sourceIds);
        map.put("type", "CLIENT_MESSAGE_TYPE_NOTICE");

        List<Map<String, Object>> requseList = new ArrayList<>();
        requseList.add(map);

        Map<String, Object> params = new HashMap<>();
        params.put("noticesList", requseList);

        MainAppApi.postReadNotice(getContext(), params, new ApiCallback<ApiResult>(getContext()) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                // Success only closes any loading indicator.
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                String errTip = YGFShopMVPApplication.getToastContent(NoticeDialog.this.getContext(), error.code + "", error.message);
                if (errTip != null && errTip.length() > 1) {
                    ToastUtil.showLong(NoticeDialog.this.getContext(), errTip);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    /**
     * Converts sp to pixels using the font-scaled density, rounding by adding 0.5 before
     * truncation: 14 sp at a scaledDensity of 2.75 gives 38.5 + 0.5 = 39 px.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


}

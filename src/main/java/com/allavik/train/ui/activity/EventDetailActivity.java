/*
 * Shows one training event's details, fetched by its id, and lets the user register, cancel a
 * registration or start a QR scan to sign in. The id arrives as an intent extra through
 * actionStart and getIntentData. initData then requests the detail, and the success callback fills
 * the banner, title, status, remaining places, dates, address, HTML body and bottom buttons.
 * setMaxNum runs before setBottomBtnStyle because getMaxNum updates isCanEventsRegister, which
 * buttonStyle reads. A successful register or unregister, or a re-scan result, calls initData
 * again to refresh the whole page; scrolling toggles a two-tab bar whose highlight follows the web
 * content's position.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.Util;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.sytania.basesdk.view.webview.BaseWebView;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.bean.EventSearchBean;
import com.allavik.train.ui.utils.EventTypeListener;
import com.allavik.train.ui.utils.EventTypeUtils;
import com.allavik.train.ui.utils.TrainImgUtils;

/**
 * 培训报名详情页
 */
public class EventDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.max_num)
    TextView maxNum;
    @BindView(R.id.event_at)
    TextView eventAt;
    @BindView(R.id.register_at)
    TextView registerAt;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.webview)
    BaseWebView webview;
    @BindView(R.id.scroll_bars)
    LinearLayout scrollBars;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.left_underscore)
    View leftUnderscore;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_underscore)
    View rightUnderscore;
    @BindView(R.id.webview_top)
    TextView webviewTop;
    @BindView(R.id.sign_in)
    RelativeLayout rLSignIn;
    @BindView(R.id.ll_multiple)
    LinearLayout llMultiple;
    @BindView(R.id.cancel_registration)
    TextView cancelRegistration;
    @BindView(R.id.scan_code_sign_in)
    TextView scanCodeSignIn;
    @BindView(R.id.ok)
    TextView ok;

    private String eventId;
    /**
     * Starts true and changes only in getMaxNum. buttonStyle reads it to dim the "立即报名" button,
     * and delayOnclick ignores taps on that button unless its alpha is exactly 1.
     */
    private boolean isCanEventsRegister = true;// 是否可以点击“立即报名”

    /**
     * The "eventId" key must match the one getIntentData reads; with any other key, eventId stays
     * null and every request in this activity uses a null id.
     */
    public static void actionStart(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        eventId = getIntent().getStringExtra("eventId");
        return eventId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("培训报名详情");
    }

    @Override
    protected void initListener() {
        // left and right are handled in onClick below, while cancelRegistration, scanCodeSignIn
        // and ok are handled in delayOnclick.
        nestedScrollView.setOnScrollChangeListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        cancelRegistration.setOnClickListener(this);
        scanCodeSignIn.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getEventDetail();
    }

    private void getEventDetail() {
        api(TrainApiUtils.getInstance().eventDetail(eventId), new RvCallBack<EventSearchBean>() {
            @Override
            public void onSuccess(EventSearchBean bean) {
                super.onSuccess(bean);
                // The thumbnail URL is requested at width 900, and the third argument is built
                // from BASE_URL plus "/event/" plus the id.
                GlideUtils.load(banner, TrainImgUtils.thumbnailImgUrl(bean.getBanner(), 900), RetrofitUtils.BASE_URL + "/event/" + eventId);

                title.setText(bean.getTitle());// 培训活动标题

                setStatusStyle(bean.getStatus());// 活动状态

                setMaxNum(bean);

                // Each '-' in the formatted start and end times becomes '.', and the two are
                // joined by " - "; getRegisterAt formats the registration window the same way.
                eventAt.setText(Util.getTime(bean.getStartAt()).replace("-", ".") + " - " + Util.getTime(bean.getEndAt()).replace("-", "."));

                registerAt.setText(getRegisterAt(bean));

                district.setText(getDistrict(bean.getDistrict(), bean.getAddress()));

                // Text zoom is a percentage scaled by the font density; for example, a
                // scaledDensity of 3.0 gives 90 × 3.0 = 270.
                webview.getSettings().setTextZoom((int) (90 * getResources().getDisplayMetrics().scaledDensity));
                // The body is loaded as an HTML string with no base URL, so relative links in it
                // have nothing to resolve against.
                webview.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);

                // This must stay after setMaxNum, because the dimming in buttonStyle depends on
                // the isCanEventsRegister value getMaxNum has just set.
                setBottomBtnStyle(bean);// 底部按钮样式
            }
        });
    }

    /**
     * Created on first use and reused on every refresh that initData triggers.
     */
    private EventTypeUtils eventTypeUtils;
    /**
     * 底部按钮样式
     */
    private void setBottomBtnStyle(EventSearchBean bean) {
        if (eventTypeUtils == null) {
            eventTypeUtils = new EventTypeUtils();
        }
        // States where the user is registered but not signed in show llMultiple (cancel and scan)
        // and hide ok. The other not-started and in-progress states show ok with a background and
        // label, and every end state hides the whole sign-in bar.
        eventTypeUtils.setEventData(bean, new EventTypeListener() {
            @Override
            public void onNotStartedRegistrationHasNotStarted(long registerStartAt) {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_ef8332_corners_35, "报名未开始");
            }

            @Override
            public void onNotStartedNotRegistered(long endAt) {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_1f8d4d_corners_35, "立即报名");
            }

            @Override
            public void onNotStartedHasExpired() {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_361f8d4d_corners_35, "报名已截止");
            }

            @Override
            public void onNotStartedNotSignIn(long startAt) {
                rLSignIn.setVisibility(View.VISIBLE);
                // -1 and null tell buttonStyle to skip setting a background; only the two
                // visibilities matter here.
                buttonStyle(View.VISIBLE, View.GONE, -1, null);
            }

            @Override
            public void onNotStartedSignIn() {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_c4c4c4_corners_35, "已签到");
            }

            @Override
            public void inProgressNotRegistered(long endAt) {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_1f8d4d_corners_35, "立即报名");
            }

            @Override
            public void inProgressHasExpired() {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_361f8d4d_corners_35, "报名已截止");
            }

            @Override
            public void inProgressNotSignin(long registerEndAt) {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.VISIBLE, View.GONE, -1, null);
            }

            @Override
            public void inProgressSignin() {
                rLSignIn.setVisibility(View.VISIBLE);
                buttonStyle(View.GONE, View.VISIBLE, R.drawable.shape_solid_c4c4c4_corners_35, "已签到");
            }

            @Override
            public void endNotRegistered() {
                rLSignIn.setVisibility(View.GONE);
            }

            @Override
            public void endHasExpired() {
                rLSignIn.setVisibility(View.GONE);
            }

            @Override
            public void endNotSignin(long endAt) {
                rLSignIn.setVisibility(View.GONE);
            }

            @Override
            public void endSignin() {
                rLSignIn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The first two parameters are visibility constants that shadow the view fields of the same
     * names, so the views must be reached through this.
     */
    private void buttonStyle(int llMultiple, int ok, int resId, String text) {
        this.llMultiple.setVisibility(llMultiple);
        this.ok.setVisibility(ok);
        // -1 is the marker for "keep the current background".
        if (resId != -1) {
            this.ok.setBackgroundResource(resId);
        }
        if (ObjectUtils.isNotEmpty(text)) {
            this.ok.setText(text);
        }
        if (ObjectUtils.isNotEmpty(this.ok)) {
            this.ok.setText(text);
            // When the label is "立即报名" and no places are left, alpha 0.6 is set. delayOnclick
            // checks for alpha 1f, so the dimmed button shows its label but starts no
            // registration.
            if (ObjectUtils.equals("立即报名", text) && !isCanEventsRegister) {// 按钮文字为“立即报名”且名额已满时，设置半透明
                this.ok.setAlpha(0.6f);
            } else {
                this.ok.setAlpha(1f);
            }
        }
    }

    private void setStatusStyle(String status) {
        // An unrecognised status leaves the view as it was. A null status makes the String switch
        // throw a NullPointerException.
        switch (status) {// 状态（NOT_STARTED=未开始，IN_PROGRESS=进行中，ENDED=已结束）
            case "NOT_STARTED":
                this.status.setText("未开始");
                this.status.setBackgroundResource(R.drawable.shape_solid_ef8332_corners_2);
                break;
            case "IN_PROGRESS":
                this.status.setText("进行中");
                this.status.setBackgroundResource(R.drawable.shape_solid_1f8d4d_corners_2);
                break;
            case "ENDED":
                this.status.setText("已结束");
                this.status.setBackgroundResource(R.drawable.shape_solid_c4c4c4_corners_2);
                break;
        }
    }

    /**
     * 显示“剩余名额”
     */
    private void setMaxNum(EventSearchBean bean) {
        String endAt;// 结束时间
        // The registration end time is used when present; otherwise the event's end time is used.
        if (ObjectUtils.isNotEmpty(bean.getRegisterEndAt())) {
            endAt = bean.getRegisterEndAt();
        } else {
            endAt = bean.getEndAt();
        }
        // The span is the end time minus now, in seconds; for example, an end time 30 seconds
        // ahead gives 30, and any past time gives a negative value, which hides the count.
        long timeSpan = TimeUtils.getTimeSpanByNow(Util.getTimeMillis(endAt), TimeConstants.SEC);
        if (timeSpan < 0L) {
            maxNum.setVisibility(View.GONE);
        } else {
            maxNum.setVisibility(View.VISIBLE);
            // The label and the number are styled in two colours. getMaxNum runs only in this
            // branch, so isCanEventsRegister is not updated once the end time has passed.
            SpanUtils.with(maxNum)
                    .append("剩余名额")
                        .setForegroundColor(getResources().getColor(R.color.color_95))
                    .append(getMaxNum(bean))
                        .setForegroundColor(getResources().getColor(R.color.app_style_train))
                    .create();
        }
    }

    private String getMaxNum(EventSearchBean bean) {
        if (bean.getMaxNum() == 0) {// 最大人数为0表示不限名额
            isCanEventsRegister = true;
            return "不限";
        } else {
            // For example, a maximum of 50 with 50 registered gives 0 and blocks registration;
            // with 48 registered it gives 2 and allows it. The difference is shown exactly as
            // computed.
            int remainingNum = bean.getMaxNum() - bean.getRegisteredNum();// 活动最大人数-活动报名人数 = 剩余人数
            isCanEventsRegister = !(remainingNum <= 0);
            return remainingNum + "";
        }
    }

    private String getRegisterAt(EventSearchBean bean) {
        String startAt, endAt;// 开始时间,结束时间
        // The start falls back to the publish time and the end falls back to the event's end time
        // when the registration fields are empty.
        if (ObjectUtils.isNotEmpty(bean.getRegisterStartAt())) {
            startAt = bean.getRegisterStartAt();
        } else {
            startAt = bean.getPublishedAt();
        }
        if (ObjectUtils.isNotEmpty(bean.getRegisterEndAt())) {
            endAt = bean.getRegisterEndAt();
        } else {
            endAt = bean.getEndAt();
        }

        String startTime = Util.getTime(startAt).replace("-", ".");
        String endTime = Util.getTime(endAt).replace("-", ".");
        return startTime + " - " + endTime;
    }

    /**
     * 详细地址
     *
     * @param address  地址
     */
    private String getDistrict(EventSearchBean.DistrictBean districtBean, String address) {
        String _address = "";
        // With no district object the result is an empty string and the address is not shown at
        // all.
        if (ObjectUtils.isEmpty(districtBean)) {
            return _address;
        } else {
            // An empty second-level name is left out, so the text reads first-level name,
            // third-level name, then address.
            if (ObjectUtils.isEmpty(districtBean.getAdmin2Name())) {
                _address = districtBean.getAdmin1Name() + "" + districtBean.getAdmin3Name() + address;
            } else {
                _address = districtBean.getAdmin1Name() + districtBean.getAdmin2Name() + districtBean.getAdmin3Name() + address;
            }
        }
        return _address;
    }

    @Override
    protected void delayOnclick(View view) {
        switch (view.getId()) {
            case R.id.cancel_registration:// 取消报名
                // Both the cancel and register actions only proceed after the user confirms in a
                // TextDialog; the request is sent from doselectOk.
                new TextDialog(this).showDialog("提示", "确定取消报名？", "是", "否", new DialogCallBack() {
                    @Override
                    public boolean doselectOk() {
                        eventsRegister(eventId, false);
                        return super.doselectOk();
                    }
                });
                break;
            case R.id.scan_code_sign_in:// 扫码签到
                // The scan result comes back through onActivityResult with resultCode RESULT_SCAN.
                ScanActivity.actionStart(this, false);
                break;
            case R.id.ok:
                // The label and alpha together decide whether a tap registers. Any other label, or
                // a dimmed button, does nothing.
                if (ObjectUtils.equals("立即报名", ok.getText().toString()) && ok.getAlpha() == 1f) {
                    new TextDialog(this).showDialog("提示", "确定参与报名？", "是", "否", new DialogCallBack() {
                        @Override
                        public boolean doselectOk() {
                            eventsRegister(eventId, true);
                            return super.doselectOk();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left:
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.right:
                // top is set during the first scroll event in onScrollChange. The tab bar only
                // appears after scrolling past 100 px, so by then top normally has a value; until
                // then it is 0 and this scrolls to the top.
                nestedScrollView.scrollTo(0, top);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the base class finishes destroying the activity.
        webview.onDestroy();
        super.onDestroy();
    }

    /**
     * Starts false, so an early call with false returns at once and the layout's initial tab
     * colours stay until the first call with true.
     */
    private boolean mIsShowLeft;
    public void setScrollBarsStyle(boolean isShowLeft) {
        // Skipping repeated calls avoids restyling both tabs on every scroll event.
        if (mIsShowLeft == isShowLeft) {
            return;
        }
        if (isShowLeft) {
            left.setTextColor(getResources().getColor(R.color.app_style_train));
            leftUnderscore.setVisibility(View.VISIBLE);
            right.setTextColor(getResources().getColor(R.color.color_4f));
            rightUnderscore.setVisibility(View.GONE);
        } else {
            left.setTextColor(getResources().getColor(R.color.color_4f));
            leftUnderscore.setVisibility(View.GONE);
            right.setTextColor(getResources().getColor(R.color.app_style_train));
            rightUnderscore.setVisibility(View.VISIBLE);
        }
        mIsShowLeft = isShowLeft;
    }

    private int top;
    /**
     * 监听滚动事件
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (top <= 0) {
            // Measured lazily, because the view's position is only known after layout; for
            // example, webviewTop at 1200 px on a density-3 screen gives 1200 − 144 = 1056.
            top = webviewTop.getTop() - SizeUtils.dp2px(48);
        }
        // The tab bar appears only after scrolling more than 100 px. The left tab stays
        // highlighted while the scroll position is above top.
        scrollBars.setVisibility(scrollY > 100 ? View.VISIBLE : View.GONE);
        setScrollBarsStyle(scrollY < top);
    }

    /**
     * 参加/取消 报名
     */
    private void eventsRegister(final String eventId, boolean isRegister){
        // The same callback serves both the register and unregister endpoints.
        api((isRegister ? TrainApiUtils.getInstance().eventsRegister(eventId) : TrainApiUtils.getInstance().eventsUnregister(eventId)), new RvCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                // The page reloads only when the response body is exactly "ok"; any other body
                // leaves the current state on screen.
                if (ObjectUtils.equals("ok", bean)) {
                    initData();
                }
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    /**
     * 扫码签到
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; only the result code decides the action. A non-empty scanned
        // string is passed on to sign in, and RESULT_SCAN_AGAIN reloads the detail.
        if (resultCode == ScanActivity.RESULT_SCAN) {
            if (data != null) {
                String resultQrScan = data.getStringExtra("data");
                if (ObjectUtils.isNotEmpty(resultQrScan)) {
                    ScanCodeToSignInActivity.signIn(this, resultQrScan);
                }
            }
        } else if (resultCode == ScanCodeToSignInActivity.RESULT_SCAN_AGAIN) {
            initData();
        }
    }
}

/*
 * Shows a web page or raw HTML passed in the intent inside a WebView obtained from
 * YGFShopMVPApplication.getWebview(), which is added to the layout's main LinearLayout and removed
 * again on destroy. The static goTo overloads pack the extras, initIntentData reads them back, and
 * initView attaches the view and calls setWebData. MyWebViewClient counts page loads in loadCount,
 * spots payment-success and payment-error URLs and hands payment, phone and other non-web links to
 * the system. MyWebChromeClient reacts to page titles: survey and safety-report submissions are
 * posted to the server, and other titles set the toolbar and the payment flags. showSuccess and
 * the type 1 back press both end by closing the order and payment screens; time, recordType and
 * position are static, so every instance shares them.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.main.fragment.MainFragment;
import com.sytania.ygf.shop.ui.mine.contract.WebViewActivityContract;
import com.sytania.ygf.shop.ui.mine.model.WebViewActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.WebViewActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBDaysResBean;
import com.sytania.ygf.shop.ui.newui.bean.ReadNoticeBean;
import com.sytania.ygf.shop.ui.order.activity.PayResultActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.ConfirmOderPayMergeActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderConfirmV3Activity;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderPayV3Activity;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity<WebViewActivityModel, WebViewActivityPresenter>
        implements WebViewActivityContract.WebViewActivityView {

    /**
     * Extra keys; they are static but not final, so all instances read the same values.
     */
    private static String TITLE = "title";
    private static String URL = "url";
    private static String COUPON_IDS = "coupon_ids";
    WebView wbMain;
    private String title;
    private String title2;
    private String data;
    private String orderNo;
    private int type;
    private int orderId;
    private int payType;
    /**
     * Static, so it is set by the goTo overloads before any activity exists and keeps its value
     * after this activity closes.
     */
    private static int position;
    private int loadCount;
    private boolean isErr = false;
    //支付是否成功
    private boolean isPaySuccess = false;
    //是否是支付结果页面
    private boolean isPayResultPage = false;
    private boolean isSuccessShown = false;
    /**
     * Written both by the notice goTo overload and by initIntentData, so the latest launch wins;
     * postSafetyRecordReport reads them.
     */
    static private String time;
    static private String recordType;

    ToolbarUtil toolbarUtil;
    ArrayList<Integer> couponIds;

    /**
     * Sends type 0, so onReceivedTitle takes its default branch: the page title becomes the
     * toolbar title and sets the payment flags. NEW_TASK is added because starting an activity
     * from a non-Activity context requires it.
     */
    public static void goTo(Context context, String title, String data) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("DATA", data);
        intent.putExtra("type", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The order number goes into DATA2; getOrderDetail sends it when type is 1.
     */
    public static void goTo(Context context, String title, String data, int type, String oderNo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("DATA", data);
        intent.putExtra("type", type);
        intent.putExtra("DATA2", oderNo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * orderId travels as an extra, while position is written straight into the static field.
     */
    public static void goTo(Context context, String title, String data, int type, int orderId, int position) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        Log.d("web", "goTo: " + data);
        intent.putExtra("DATA", data);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        WebViewActivity.position = position;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, plus payType, which backToPayResult requires to be above
     * zero.
     */
    public static void goTo(Context context, String title, String data, int type, int orderId, int position, int payType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        Log.d("web", "goTo: " + data);
        intent.putExtra("DATA", data);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        WebViewActivity.position = position;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The int noticeType is stored under "type", while the String type becomes recordType; for
     * example noticeType 9 with recordType "DAILY" later posts a report with type 1.
     */
    public static void goTo(Context context, String title, String data, String time, String type, int noticeType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        Log.d("web", "goTo: " + data);
        intent.putExtra("DATA", data);
        intent.putExtra("type", noticeType);
        WebViewActivity.time = time;
        WebViewActivity.recordType = type;
        intent.putExtra("recordTime", time);
        intent.putExtra("recordType", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Missing extras come back as null for strings and 0 for ints. None of the goTo overloads sets
     * COUPON_IDS, so couponIds is null for them. A launch without recordTime or recordType clears
     * the shared statics, which turns postSafetyRecordReport into a no-op.
     */
    @Override
    protected void initIntentData() {
        title = getIntent().getStringExtra(TITLE);
        data = getIntent().getStringExtra("DATA");
        orderNo = getIntent().getStringExtra("DATA2");
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        couponIds = getIntent().getIntegerArrayListExtra(COUPON_IDS);
        payType = getIntent().getIntExtra("payType", 0);
        time = getIntent().getStringExtra("recordTime");
        recordType = getIntent().getStringExtra("recordType");
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme(title);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /**
     * The flags and the load counter are reset here. Type 10 marks a questionnaire, and orderId
     * then carries the notice id handed to MainFragment.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        isPaySuccess = false;
        isPayResultPage = false;
        loadCount = 0;
        if (type == 10) {
            setTitle("填写问卷");
            MainFragment.noticeId = orderId;
        }
        // The WebView is shared rather than created per activity. If it still has a parent,
        // addView throws IllegalStateException and the empty catch leaves it where it was.
        wbMain = YGFShopMVPApplication.getWebview();

        LinearLayout layout = (LinearLayout) findViewById(R.id.main);
        try {
            layout.addView(wbMain, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {

        }

        // data must not be null, because setWebData calls startsWith on it.
        setWebData(data);
    }

    /**
     * Swapping in plain clients stops the shared WebView from calling back into this finished
     * activity. Detaching it lets the next WebViewActivity add it to its own layout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbMain != null) {
            try {
                wbMain.stopLoading();
                wbMain.loadUrl("");
                wbMain.setWebChromeClient(new WebChromeClient());
                wbMain.setWebViewClient(new WebViewClient());
            } catch (Exception e) {
            }
        }
        if (wbMain != null) {
            try {
                ((LinearLayout) findViewById(R.id.main)).removeView(wbMain);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras() == null) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getExtras() == null) {
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void setWebData(String bundle) {
        wbMain.getSettings().setJavaScriptEnabled(true);
        wbMain.getSettings().setDomStorageEnabled(true);
        wbMain.getSettings().setLoadWithOverviewMode(true);
        wbMain.getSettings().setUseWideViewPort(true);
        wbMain.setWebChromeClient(new MyWebChromeClient());
        wbMain.setWebViewClient(new MyWebViewClient());
        if (bundle.startsWith("http")) {
            wbMain.loadUrl(bundle);
        } else {
            wbMain.loadDataWithBaseURL(null, bundle, "text/html", "utf-8", null);
        }
    }

    /**
     * Request code that ties the chooser launched in onShowFileChooser to its result in
     * onActivityResult.
     */
    final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 999;
    /**
     * Pending file-chooser callback; only one request is held at a time.
     */
    public ValueCallback<Uri[]> mUploadMessage5;

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("TAG", "onPageStarted: " + url);
            // Counts every page start. shouldOverrideUrlLoading also increments it for web and
            // payment-app links, so one navigation can add two. The error check compares against
            // 3, and backToPayResult compares against 2.
            loadCount++;
            // The markers are substring matches anywhere in the URL; the isSuccessShown guard in
            // showSuccess keeps repeated hits from toasting twice.
            if (url.contains("/paymentsuccess") || url.contains("/paysuccess")
                    || url.contains("/onpaymentsuccess") || url.contains("/onpaymentsuc")
                    || url.contains("/public/callback/abc")) {
                showSuccess();
            }
        }

        /**
         * Returning true means this code handled the URL; returning false lets the WebView load
         * it. Success URLs skip all the other checks and go straight to showSuccess.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = webResourceRequest.getUrl().toString();
            } else {
                url = webResourceRequest.toString();
            }
            Log.d("TAG", "shouldOverrideUrlLoading: " + url);

            Uri uri = Uri.parse(url);
            if (!url.contains("/paymentsuccess") && !url.contains("/paysuccess")
                    && !url.contains("/onpaymentsuccess") && !url.contains("/onpaymentsuc")
                    && !url.contains("/public/callback/abc")) {
                // With more than three loads, for example loadCount 4, an error URL closes the
                // page. With three or fewer it only sets isErr, which blocks backToPayResult.
                if (url.contains("onpaymenterr") && loadCount > 3) {
                    WebViewActivity.this.finish();
                    return true;
                } else if (url.contains("onpaymenterr") && loadCount <= 3) {
                    isErr = true;
                }

                // 启动第三方支付
                if (url.contains("alipay") || url.contains("weixin")) {
                    getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtil.showLong(mContext, "没有权限打开app或没有安装app");
                    }
                    isPayResultPage = true;
                    loadCount++;
                    return true;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    }catch (Exception e){
                        ToastUtil.showLong(mContext, "没有权限");
                    }
                    return true;
                }
                // http and https stay in the WebView. Other schemes go to an external app: a
                // missing app is swallowed, and a SecurityException shows a dialog. Both cases
                // return true, so the WebView never tries the scheme itself.
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    loadCount++;
                    return false;
                } else {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anf) {
                        anf.printStackTrace();

                    } catch (SecurityException e) {
                        e.printStackTrace();

                        new OneAlertDialog(WebViewActivity.this, "没有打开网页的权限：\n" + url, "确定").show(WebViewActivity.this);
                    }
                    return true;
                }
            } else {
                // Success pages still load in the WebView while the toast and the delayed close
                // run.
                showSuccess();
                return false;
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * An earlier pending request is resolved with null first, so that page is not left
         * waiting. If no activity can pick files, the callback is dropped and false tells the
         * WebView that no chooser was shown.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //5.0+
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }

            mUploadMessage5 = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            } catch (ActivityNotFoundException e) {
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }

        /**
         * The title triggers different actions per launch type: type 10 sends writeNoticeRecord,
         * and type 9 sends postSafetyRecordReport, both when the title contains "提交成功". Other
         * types copy the title to the toolbar; "支付成功" sets isPaySuccess, and an exact "支付结果" sets
         * isPayResultPage.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("web", "onReceivedTitle: " + view.getUrl());
            if (type == 10) {
                if (!StringUtils.isEmpty(title) && title.contains("提交成功")) {
                    writeNoticeRecord();

                }
            } else if (type == 9) {
                Log.d("1111111111", "onReceivedTitle: " + type);
                if (!StringUtils.isEmpty(title) && title.contains("提交成功")) {
                    Log.d("1111111111", "onReceivedTitlessss: " + type);

                    postSafetyRecordReport();

                }
            } else {
                setTitle(title);
                title2 = title;
                if (!title2.isEmpty() && title2.contains("支付成功")) {
                    isPaySuccess = true;
                } else if (!title2.isEmpty() && title2.equals("支付结果")) {
                    isPayResultPage = true;
                }
            }
        }
    }

    /**
     * orderId holds the notice id here, and 0 is the default for a missing extra, so nothing is
     * sent. The reply body is ignored; on error, a toast appears only if the mapped message is
     * longer than one character.
     */
    public void writeNoticeRecord() {
        if (orderId == 0) return;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("noticeType", 1);
        MainAppApi.postReadNotice(this,paramsMap, new ApiCallback<ReadNoticeBean>(WebViewActivity.this) {
            @Override
            protected void _onNext(ReadNoticeBean couponAddBeanApiResult) {

            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                String msg = YGFShopMVPApplication.getToastContent(WebViewActivity.this, throwable.code + "", throwable.message);
                if (msg != null && msg.length() > 1)
                    ToastUtil.showLong(WebViewActivity.this, msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * time is expected as year年month日-style text; splitting on 年, 月 or 日 gives the year, month and
     * day, for example Y, M and D, which become "Y-M-DT00:00:00.000Z". Fewer than three parts
     * makes split[2] throw ArrayIndexOutOfBoundsException.
     */
    public void postSafetyRecordReport() {
        if (time == null || recordType == null) return;
        Map<String, Object> paramsMap = new HashMap<>();
        String[] split = time.split("年|月|日");
        paramsMap.put("reportDate", split[0]+"-"+split[1]+"-"+split[2]+"T00:00:00.000Z");
        // "DAILY" maps to 1, and any other non-null value maps to 2.
        if (recordType.equals("DAILY")){
            paramsMap.put("type", 1);
        }else {
            paramsMap.put("type", 2);
        }
        MainAppApi.postSafetyRecordReport(this,paramsMap, new ApiCallback<SafetyNoBDaysResBean>(WebViewActivity.this) {

            @Override
            protected void _onNext(SafetyNoBDaysResBean bean) {
                // Closes any loading dialog; the report result itself is only logged.
                LoadingDialog.cancelDialogForLoading();
                Log.d("1111111111", "sssss: " + type);
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                String msg = YGFShopMVPApplication.getToastContent(WebViewActivity.this, throwable.code + "", throwable.message);
                if (msg != null && msg.length() > 1)
                    ToastUtil.showLong(WebViewActivity.this, msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * parseResult turns the chooser's result code and intent into the Uri array the page expects.
     * Clearing the field afterwards lets the next chooser request start fresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5)
                return;
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }
    }

    /**
     * For type 1 the back press does not call super; the activity closes only after the order
     * status request answers, through finishPayScreens.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            getOrderDetail();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Each finish has its own try so that one failure does not stop the rest. This activity is
     * finished last.
     */
    private void finishPayScreens() {
        try {
            ActivityUtils.finishActivity(OrderPayV3Activity.class);

        } catch (Exception e) {

        }
        try {
            ActivityUtils.finishActivity(OrderConfirmV3Activity.class);

        } catch (Exception e) {

        }
        try {
            ActivityUtils.finishActivity(ConfirmOderPayMergeActivity.class);

        } catch (Exception e) {

        }
        try {
            ActivityUtils.finishActivity(OrderDetailV3.class);

        } catch (Exception e) {

        }
        finish();
    }

    /**
     * All three conditions must hold; for example payType 1, loadCount 3 and isErr false open
     * PayResultActivity and close this page. Anything else falls back to the normal back press.
     */
    private void backToPayResult() {
        if (payType > 0 && loadCount > 2 && !isErr) {
            PayResultActivity.goTo(this, orderId, payType);
            finish();
        } else super.onBackPressed();
    }

    /**
     * isSuccessShown makes this run once per activity instance, even though both onPageStarted and
     * shouldOverrideUrlLoading call it for the same success URL. The pay-success flag and the
     * order id are saved through UserManager before the screens close.
     */
    private void showSuccess() {

        if (!isSuccessShown) {
            isSuccessShown = true;
            ToastUtil.showLong(WebViewActivity.this, "本次支付成功，注意不要对本订单再重复支付");
            UserManager.getInstance().savePaySuccess("true");
            UserManager.getInstance().savePayId(orderId + "");
            // 总时长 500ms，间隔 500ms，结束后关闭支付相关页面
            new CountDownTimer(500, 500) {
                @Override
                public void onFinish() {
                    try {

                        finishPayScreens();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            }.start();
        }

    }

    /**
     * The order number is wrapped in a one-item list under "nos"; it is null when the activity was
     * launched without DATA2. The status in the reply is not read: both success and error close
     * the payment screens.
     */
    private void getOrderDetail() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(orderNo);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("nos", strings);
        OrderAppApi.checkQbOrderStatus(mContext,paramsMap,
                new ApiCallback<ApiResult<Map>>(mContext) {

                        @Override
                        protected void _onNext(ApiResult<Map> listApiResult) {
                            LoadingDialog.cancelDialogForLoading();
                           finishPayScreens();
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            LoadingDialog.cancelDialogForLoading();
                            finishPayScreens();
                        }

                        @Override
                        public void onComplete() {

                        }
                }
        );
    }
}

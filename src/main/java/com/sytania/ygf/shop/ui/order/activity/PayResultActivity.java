/*
 * Shows the outcome screen after a payment, choosing one of three views from the int passed as
 * "orderId": 2 gives the success view, 1 the partial-failure view, and anything else the failure
 * view. The success and partial views also post a status check with the static goodsIds list; a
 * response only closes the loading dialog, and an error may show a toast. Each view sets
 * resultStatus, which later decides which order-list tab gotoDetail opens. The static
 * isBalanceShort and goodsIds are read while initView runs, so they need their values before the
 * activity starts. Both buttons and the back key either return to the main screen or open the
 * order list, and this screen finishes either way.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.ConfirmOderPayMergeActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.InformDialog;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayResultActivity extends BaseActivityV2 {

    private Button button_further_exchange;
    private Button button_checkan_order;
    private TextView tv_successful_exchange_text;
    private TextView tv_time;
    ToolbarUtil toolbarUtil;
    InformDialog informDialog;
    /**
     * Read by showTimeout and showFail to add the wallet-balance reason; being static, it keeps
     * its value across later instances unless something else changes it.
     */
    public static boolean isBalanceShort =false;
    private CountDownTimer countDownTimer;
    private long countDown = 5;
    private ImageView iv;
    /**
     * Holds the "orderId" extra, which initView compares against the ResultState codes rather than
     * using it as an order lookup key.
     */
    private int orderID;
    /**
     * In the partial-failure text, payType minus goodsIds.size() is shown as the failed count,
     * e.g. payType 5 with 3 ids gives 3 succeeded and 2 failed.
     */
    private int payType;
    /**
     * Static list sent as "ids" in the status check. In the partial-failure text its size is the
     * count of paid orders, so it must be non-null whenever isBalanceShort is true on that screen.
     */
    public static List<Integer> goodsIds;

    //0是错误，1是订单正在进行，2是兑换成功
    private int resultStatus = 0;

    /**
     * The orderId argument becomes the result code checked in initView: pass ResultState.SUCCESS,
     * ResultState.WAITING, or any other value for the failure view.
     */
    public static void goTo(Context context,int orderId,int payType) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("payType",payType);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // A missing extra defaults to 0, which matches neither ResultState code and so leads to
        // the failure view.
        orderID =getIntent().getIntExtra("orderId",0);
        payType = getIntent().getIntExtra("payType",0);
    }

    @Override
    protected void initToolBar() {
        // The toolbar is built only once; each show method repeats the same null check before it
        // resets the title.
        if(toolbarUtil==null){
            toolbarUtil = new ToolbarUtil(this);
            toolbarUtil.setLightBackThemeV2("支付成功", R.color.white_ffffff);
        }
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        button_further_exchange = (Button) findViewById(R.id.button_further_exchange);
        button_checkan_order = (Button) findViewById(R.id.button_checkan_order);
        tv_successful_exchange_text = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        iv = (ImageView) findViewById(R.id.iv_successful_exchange);

        button_further_exchange.setOnClickListener(view -> back2());
        button_checkan_order.setOnClickListener(view -> gotoDetail());

        // For example, 2 shows success and queries status, 1 shows partial failure and queries
        // status, and 0 or any other value shows failure with no query.
        if (orderID==ResultState.SUCCESS) {
            showSuccess();
            getOrderDetail();
        } else if(orderID==ResultState.WAITING){
            showTimeout();
            getOrderDetail();
        }else{
            showFail();
        }


    }
    /**
     * Clears order-related screens from the stack and then opens the order list, so back
     * navigation from the list does not return to them.
     */
    private void gotoDetail() {
        // Each finish is wrapped separately, so an exception for one class does not stop the
        // remaining ones from finishing.
        try {
            ActivityUtils.finishActivity(OrderListActivity.class);
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(OrderDetailV3.class);
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(ConfirmOderPayMergeActivity.class);
        } catch (Exception e) {
        }
        // resultStatus 2 (success) opens order-list tab 2; partial failure (1) and failure (0)
        // open tab 1.
        OrderListActivity.goTo(this,resultStatus>1?2:1);
        finish();
    }
    private void back2() {
        // Posts the event before starting MainActivity, so the main screen can switch fragments
        // when it appears; the back key also routes here.
        mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
        MainActivity.goTo(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        back2();
    }

    /**
     * 查询订单支付状态
     */
    private void getOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        //订单id
        params.put("ids", goodsIds);
        // Only completion of the call matters here: the returned map is not read, and the handler
        // just dismisses the loading dialog.
        OrderAppApi.checkOrderStatus(mContext,params, new ApiCallback<ApiResult<Map>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Map> result) {

                LoadingDialog.cancelDialogForLoading();

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(PayResultActivity.this.mContext, ex.code + "", ex.message);
                // A toast appears only when the mapped message has more than one character; null
                // and single-character messages are dropped.
                if (toastContent != null && toastContent.length() > 1
                        ) {
                    ToastUtil.showLong(PayResultActivity.this.mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Setting resultStatus to 2 makes the check-order button open tab 2 of the order list.
     */
    private void showSuccess() {
        resultStatus = 2;
        if (toolbarUtil==null){
            toolbarUtil = new ToolbarUtil(this);
        }
        toolbarUtil.setLightBackThemeV2("支付成功", R.color.white_ffffff);
        tv_successful_exchange_text.setText("支付成功");
        tv_time.setText("");
        iv.setBackgroundResource(R.drawable.group_505);
    }

    private void showSuccess2() {

        countDown =3;
        countDownTimer = new CountDownTimer(countDown * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                countDown--;
            }

            public void onFinish() {
                if(informDialog!=null){
                    try{
                        informDialog.dismiss();
                    }catch (Exception e){
                    }
                }
                if(payType>1){
                    back2();
                }else{
                    gotoDetail();
                }                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    private void showTimeout() {
        // This looks up R.id.tv_successful_exchange_text, a different view from the field of the
        // same name, which is bound to R.id.tv_content.
        TextView view = (TextView) findViewById(R.id.tv_successful_exchange_text);
        view.setVisibility(View.VISIBLE);
        resultStatus = 1;
        if(toolbarUtil==null){
            toolbarUtil = new ToolbarUtil(this);
        }
        toolbarUtil.setLightBackThemeV2("支付失败", R.color.white_ffffff);
        tv_successful_exchange_text.setText("部分订单支付失败");
        tv_time.setText("");
        iv.setBackgroundResource(R.drawable.order_result_warn);

        findViewById(R.id.relativeLayout_button_further_exchange).setVisibility(View.VISIBLE);
        findViewById(R.id.relativeLayout_button_checkan_order).setVisibility(View.VISIBLE);

        // Only the label changes; the click still runs gotoDetail, which opens tab 1 because
        // resultStatus is 1.
        button_checkan_order.setText("重新支付");
        if(isBalanceShort){
            // With goodsIds.size() 3 and payType 5, the text reads "3 笔订单支付成功，2 笔订单支付失败" followed
            // by the balance reason on a new line.
            String str = goodsIds.size()+" 笔订单支付成功，"+(payType-goodsIds.size())+" 笔订单支付失败"+(isBalanceShort?"\n失败原因：钱包余额不足":"");

            SpannableString spannableString  = new SpannableString(str);
            // The first span colours the success count's digits, e.g. [0,1) for "3"; the second
            // starts after "3 笔订单支付成功，" (10 chars) and ends after the failed count, giving [10,11)
            // for "2".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65)), 0, (""+goodsIds.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_green_4CAF65)),
                    (goodsIds.size()+" 笔订单支付成功，").length(),
                    (goodsIds.size()+" 笔订单支付成功，"+(payType-goodsIds.size())).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        }
    }
    /**
     * Cancels any pending countdown first so its onFinish cannot navigate away once the failure
     * view is shown; resultStatus 0 sends the check-order button to tab 1.
     */
    private void  showFail(){
        if(countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer =null;
        }
        resultStatus = 0;


        // The extra reason line appears only when the caller marked the failure as a short wallet
        // balance.
        if(isBalanceShort){
            TextView view2 = (TextView) findViewById(R.id.tv_successful_exchange_text);
            view2.setVisibility(View.VISIBLE);
            view2.setText("失败原因：钱包余额不足");
        }
        if(toolbarUtil==null){
            toolbarUtil = new ToolbarUtil(this);
        }
        toolbarUtil.setLightBackThemeV2("支付失败", R.color.white_ffffff);
        tv_successful_exchange_text.setText("支付失败");
        tv_time.setText("");
        iv.setBackgroundResource(R.drawable.order_result_fail);

        findViewById(R.id.relativeLayout_button_further_exchange).setVisibility(View.VISIBLE);
        findViewById(R.id.relativeLayout_button_checkan_order).setVisibility(View.VISIBLE);

        button_checkan_order.setText("重新支付");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    /**
     * These codes match the resultStatus values set by showSuccess (2) and showTimeout (1).
     */
    static class ResultState {
        //交易成功
        public static final int SUCCESS = 2;

        //处理中 订单延迟
        public static final int WAITING = 1;
    }

}

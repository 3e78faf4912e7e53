/*
 * Waits for the result of a payment started elsewhere. goTo stores index, type and goodsIds in
 * static fields, and passes orderNo and payUrl as extras. initView either copies payUrl to the
 * clipboard, opens it through the Alipay scheme with a browser fallback, or, when there is no
 * payUrl, hands orderNo to WeixinUtil.reqGylPayDetail. Later resumes poll the order status: link
 * payments by orderNo, the others by the first goodsId. A paid order or a back press closes this
 * screen along with the order confirmation and detail screens.
 */
package com.sytania.ygf.shop.ui.order_v2.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.OrdersBatchcreateBean;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderPayInPayActivity extends BaseActivityV2 {

    String orderNo;
    String payUrl;
    ToolbarUtil toolbarUtil;
    /**
     * Set false at the end of initView. While it is true, onResume does not poll and onBackPressed
     * skips the status query.
     */
    boolean isStarting = true;
    /**
     * These statics are written by goTo and are not in the intent, so every instance sees whatever
     * the most recent goTo call set.
     */
    public static int index;
    public static ArrayList<Integer> goodsIds;
    public static int type;

    public static void goTo(Context context, String orderNo, String payUrl, int index, int type) {
        Intent intent = new Intent(context, OrderPayInPayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payUrl", payUrl);
        OrderPayInPayActivity.index = index;
        OrderPayInPayActivity.type = type;
        context.startActivity(intent);
    }

    /**
     * This overload passes no orderNo or payUrl, so the screen takes the non-link path: initView
     * calls WeixinUtil, and onResume polls by goodsIds.get(0).
     */
    public static void goTo(Context context, ArrayList<Integer> goodsIds, int index, int type) {
        Intent intent = new Intent(context, OrderPayInPayActivity.class);
        OrderPayInPayActivity.goodsIds = goodsIds;
        OrderPayInPayActivity.index = index;
        OrderPayInPayActivity.type = type;
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_in_pay;
    }

    @Override
    protected void initIntentData() {
        orderNo = getIntent().getStringExtra("orderNo");
        payUrl = getIntent().getStringExtra("payUrl");
    }


    @Override
    protected void initToolBar() {
        // The toolbar is built once, but its line colour is reset on every call.
        if (toolbarUtil == null) {
            toolbarUtil = new ToolbarUtil(this);
            toolbarUtil.setLightBackThemeV2("支付中", R.color.white_ffffff);
        }
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        // A null or empty payUrl selects the non-link branch.
        if (payUrl != null && payUrl.length() > 0) {
            // When index is 2 the link is copied to the clipboard and a dialog explains it,
            // instead of being opened.
            if (index == 2) {
                OneAlertDialog oneAlertDialog = new OneAlertDialog(this, "链接已复制到黏贴版，可在银联相关银行app搜索框黏贴使用", "确定");
                oneAlertDialog.show(this);
                copyKeyboard();
            } else {
                // 通过支付宝扫码入口打开支付链接
                String qrcode = payUrl;
                // Uri.encode escapes the link so that it survives as a single qrcode query value.
                String alipayqr = "alipays://platformapi/startapp?saId=10000007&" + "qrcode=" + Uri.encode(qrcode);

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(alipayqr);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    openWebPage(qrcode);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    OneAlertDialog oneAlertDialog = new OneAlertDialog(this, "没有打开网页的权限：\n" + payUrl, "确定");
                    oneAlertDialog.show(this);
                }
            }
        } else {
            WeixinUtil.reqGylPayDetail(this, orderNo, "");
        }
        isStarting = false;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Closes the confirmation, merged-payment and detail screens if they are open, then this one.
     * Each finishActivity call is wrapped so that a failure on one does not stop the rest.
     */
    private void back2() {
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

    @Override
    public void onBackPressed() {
        // For a link payment after start-up, the back press waits for the status query. back2 then
        // runs when the query replies or fails, whatever the status.
        if (payUrl != null && payUrl.length() > 0 && !isStarting) {
            getOrderDetail(true);
        } else {
            back2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example from the payment app, rechecks the status.
        // Nothing happens while isStarting is true.
        if (!isStarting) {
            if (payUrl != null && payUrl.length() > 0) {
                getOrderDetail(false);
            } else {
                getOrderDetail2();
            }
        }
    }

    public void getOrderDetail2() {
        // With no stored goodsIds there is no order to poll.
        if (goodsIds == null) {
            return;
        }
        OrderAppApi.getOrderDetail(mContext, goodsIds.get(0) + "", new ApiCallback<ApiResult<OrderListBean>>(mContext) {

            @Override
            protected void _onNext(ApiResult<OrderListBean> ret) {
                LoadingDialog.cancelDialogForLoading();
                if (ret != null) {
                    // Any status other than WAITING_PAYMENT counts as paid and closes the flow.
                    // While the order is still waiting, the screen stays open.
                    if (!"WAITING_PAYMENT".equals(ret.data.getStatus())) {
                        ToastUtil.showLong(mContext, "支付成功");
                        back2();
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }

        });
    }


    /**
     * Sends orderNo as a one-element list under "nos".
     */
    private void getOrderDetail(boolean isBack) {
        ArrayList<String> list = new ArrayList<>();
        list.add(orderNo);
        HashMap<String, Object> map = new HashMap<>();
        map.put("nos", list);
        OrderAppApi.checkHfOrderStatus(mContext, map, new ApiCallback<ApiResult<OrdersBatchcreateBean>>(mContext) {

            @Override
            protected void _onNext(ApiResult<OrdersBatchcreateBean> ret) {
                LoadingDialog.cancelDialogForLoading();
                // When called from the back press, the reply only closes the flow and the status
                // is not checked.
                if (isBack) {
                    back2();
                } else {
                    // Success needs both failureOrderIds and unknownOrderIds to be empty.
                    // Otherwise the user stays on this screen until the next resume or a back
                    // press.
                    if (ret.data.failureOrderIds.size() == 0 && ret.data.unknownOrderIds.size() == 0) {
                        ToastUtil.showLong(mContext, "支付成功");
                        back2();
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
                // An error closes the flow for both the resume call and the back-press call.
                back2();
            }

        });
    }

    /**
     * Opens the url with ACTION_VIEW. With no handler it only logs, and a SecurityException shows
     * the url in a dialog.
     */
    public void openWebPage(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
            OneAlertDialog oneAlertDialog = new OneAlertDialog(this, "没有打开网页的权限：\n" + url, "确定");
            oneAlertDialog.show(this);
        }
    }


    /**
     * Puts payUrl on the clipboard as plain text.
     */
    private void copyKeyboard() {
        ClipboardManager cm = (ClipboardManager) mContext.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", payUrl);
        cm.setPrimaryClip(myClip);
    }
}

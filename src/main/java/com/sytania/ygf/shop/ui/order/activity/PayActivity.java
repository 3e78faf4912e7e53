/*
 * Lets the user choose how to pay an order and then starts that payment: a bank payment page or
 * app, deferred monthly settlement, or, for overseas accounts, a chosen payer plus an uploaded
 * payment voucher. The static goTo methods store the back-navigation tab and the order detail bean
 * in static fields and pass ids, price, coupon ids and supplier type as extras, which
 * initIntentData reads back. initView builds the five-entry checkBoxes list, wires the bank rows
 * to selectPaymentMethod and asks the presenter for the fee rate, which comes back through
 * setTransactionfee. The pay button either calls the pay-later API, posts payer details, or calls
 * webDataGet, whose response onPayResponse turns into a web page or an ABC app launch. onResume
 * checks for an ABC app result and, for overseas accounts, reloads the payer list; isClickWeb
 * blocks a second tap while a request is in flight.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.basesdk.net_v2.HttpClient;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ClientoutseapayerQueryBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PaySucceedActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.RecipientInformationActivity;
import com.sytania.ygf.shop.ui.order.contract.PayActivityContract;
import com.sytania.ygf.shop.ui.order.model.PayActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.PayActivityModelPresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of the PayActivityContract; the presenter is bound to it and the model in
 * initPresenter and reports the transaction fee back through setTransactionfee.
 */
public class PayActivity extends BaseActivity<PayActivityModel, PayActivityModelPresenter> implements PayActivityContract.PayActivityView {

    @BindView(R.id.tv_pay_totle_price)
    TextView tvPayTotlePrice;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Payment checkboxes; initView puts them into checkBoxes in the order CCB, ABC, ICBC, CMB,
     * pay-later, so their list indexes are 0 to 4 and selectPaymentMethod uses those indexes.
     */
    @BindView(R.id.cb_pay_jianshe)
    CheckBox cbPayJianshe;
    @BindView(R.id.cb_pay_nongye)
    CheckBox cbPayNongye;
    @BindView(R.id.cb_pay_gongshang)
    CheckBox cbPayGongshang;
    @BindView(R.id.cb_pay_zhaoshang)
    CheckBox cbPayZhaoshang;
    @BindView(R.id.cb_pay_later)
    CheckBox cbPayLater;
    /**
     * Intent extra keys shared by the goTo methods and initIntentData.
     */
    private static String KEY_ORDER_ID = "orderId";
    private static String KEY_ORDER_PRICE = "price";

    private static String KEY_ORDER_ID2 = "orderId2";
    private static String SUPPLIER_TYPE = "supplier_type";
    private static  String COUPON_IDS = "coupon_ids";
    private ToolbarUtil toolbarUtil;
    /**
     * Reads as 0 when the activity was started through a coupon overload, which never puts this
     * extra; 0 selects the /v2/order request path and the POST request with coupon ids.
     */
    private int orderId;
    /**
     * -1 means the payment is for a merged order record, which changes both the request path and
     * the request method in webDataGet.
     */
    private int orderId2;
    /**
     * 订单金额
     */
    private double price;
    /**
     * Static, so it survives the hop from goTo to the new instance; the coupon overloads set -1,
     * and only values above 0 redirect the back button.
     */
    private static int position;
    /**
     * Fee in hundredths of the currency unit, computed as ceil(price * feeRate / 100) and
     * displayed as fee / 100; for example, price 200.00 with feeRate 60 gives 120, shown as 1.20.
     */
    private double fee = 0;
    /**
     * Fee rate in hundredths of a percent, shown as feeRate / 100.0, so 60 is displayed as 0.60%.
     */
    private int feeRate;
    private String supplierType;
    /**
     * Sent as the "ids" body of the POST in webDataGet; null when the launching intent carried no
     * coupon list.
     */
    private static ArrayList<Integer> couponIds;
    /**
     * Set when the ABC app is launched, then read and cleared by checkAbcPayResult on the next
     * resume so the "did you pay" dialog appears once.
     */
    private static boolean isGotoAbc;
    @BindView(R.id.ll_old_bank)
    LinearLayout ll_old_bank;


    /**
     * Entry for an existing order: the tab position is kept so the back button can return to that
     * tab of the order list.
     */
    public static void goTo(Context context, int orderId, double price, int orderId2, int tabDefultPosition) {
        position = tabDefultPosition;
        // The caller hands the order's details over as the sticky event it posts just before.
        detailBean = EventBus.getDefault().getStickyEvent(OpenOrderDetailBean.class);
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_PRICE, price);
        intent.putExtra(KEY_ORDER_ID2, orderId2);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Order details shared with every instance; selectPaymentMethod and setTransactionfee read
     * them only for overseas accounts, to show the goods amount and freight.
     */
    private static OpenOrderDetailBean detailBean;
    /**
     * Coupon-based entry: no orderId extra is put, so initIntentData reads 0; the order details
     * still come from the sticky event.
     */
    public static void goTo(Context context, int orderId2, double price,  ArrayList<Integer> couponIds ,String supplierType) {
        position = -1;
        detailBean = EventBus.getDefault().getStickyEvent(OpenOrderDetailBean.class);
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDER_ID2, orderId2);
        intent.putExtra(KEY_ORDER_PRICE, price);
        intent.putExtra(COUPON_IDS,couponIds);
        intent.putExtra(SUPPLIER_TYPE,supplierType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Same as the previous overload, but the caller passes the order details directly instead of
     * through the sticky event.
     */
    public static void goTo(Context context, int orderId2, double price,  ArrayList<Integer> couponIds ,String supplierType,OpenOrderDetailBean bean) {
        position = -1;
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDER_ID2, orderId2);
        intent.putExtra(KEY_ORDER_PRICE, price);
        intent.putExtra(COUPON_IDS,couponIds);
        intent.putExtra(SUPPLIER_TYPE,supplierType);
        detailBean = bean;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and the model; initView's getTransactionfee call goes
        // through this presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Missing int and double extras read as 0; couponIds and supplierType stay null when
        // absent.
        orderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        price = getIntent().getDoubleExtra(KEY_ORDER_PRICE, 0);
        orderId2 = getIntent().getIntExtra(KEY_ORDER_ID2, 0);
        couponIds = getIntent().getIntegerArrayListExtra(COUPON_IDS);
        supplierType = getIntent().getStringExtra(SUPPLIER_TYPE);
    }


    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme(getString(R.string.pay_activity_title));
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onBackPressed() {
        // Reads the static tab position into a local; 0 and -1 fall through to the default back
        // behaviour.
        int position = PayActivity.position;
        if (position > 0) {
            OpenOrderActivity.goTo(position);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Makes the checkboxes act as a single choice: every box is cleared and then box i is checked,
     * with i being an index into checkBoxes (0 CCB to 4 pay-later).
     */
    private void selectPaymentMethod(int i) {
        for(int j = 0;j<checkBoxes.size();j++){
           checkBoxes.get(j).setChecked(false);
        }
        checkBoxes.get(i).setChecked(true);
        // Only ICBC (index 2) charges a fee, so only it shows the goods, fee and rate lines.
        if (i == 2) {
            tvPayPrice.setVisibility(View.VISIBLE);
            tvPayFee.setVisibility(View.VISIBLE);
            tvPayTotlePrice.setVisibility(View.VISIBLE);
            tv_pay_totle_price2.setVisibility(View.GONE);

            // For overseas accounts the fee breakdown is written only when the order is not
            // OVERSEA; for OVERSEA orders this branch leaves the texts as they were.
            if(UserManager.getInstance().getIsOversea().equals("true")){

                if(!detailBean.getOrderGlobalStatus().equals("OVERSEA")){
                    tvPayPrice.setText(String.format("（商品金额：¥%.2f，运费：¥%.2f，手续费：¥%.2f)", price, detailBean.getLogisticRmbFee(), fee / 100));
                    tvPayFee.setText(String.format("中国工商银行将收取%.2f%%的手续费", feeRate / 100.0));
                    // The total adds the fee in currency units; with price 200.00 and fee 120 it
                    // reads 201.20.
                    tvPayTotlePrice.setText(String.format("%.2f", price + fee / 100));

                }
            }else{
                tvPayPrice.setText(String.format("（商品金额：%.2f，手续费：%.2f)", price, fee / 100));
                tvPayFee.setText(String.format("中国工商银行将收取%.2f%%的手续费", feeRate / 100.0));
                tvPayTotlePrice.setText(String.format("%.2f", price + fee / 100));
            }



        } else {
            // Banks without a fee show only the total, with no fee lines.
            tvPayTotlePrice.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.GONE);
            tvPayFee.setVisibility(View.GONE);



            if(UserManager.getInstance().getIsOversea().equals("true")){
                tv_pay_totle_price2.setVisibility(View.VISIBLE);
                if(detailBean.getOrderGlobalStatus().equals("OVERSEA")){
                    // The two amounts are added as numbers first and then appended to the currency
                    // string, without number formatting.
                    tvPayTotlePrice.setText(detailBean.getMoneyCodeStr()+(detailBean.getOverseaAmount()+detailBean.getOverseaLogisFee()));
                    tv_pay_totle_price2.setText("(商品金额："+detailBean.getMoneyCodeStr()+detailBean.getOverseaAmount()+"，运费："+detailBean.getMoneyCodeStr() +detailBean.getOverseaLogisFee()+ ")");
                }else{
                    tvPayTotlePrice.setText("¥"+(detailBean.getOriginalAmount()+detailBean.getLogisticRmbFee()));
                    tv_pay_totle_price2.setText("(商品金额：¥"+ detailBean.getOriginalAmount()+ "，运费：¥"+detailBean.getLogisticRmbFee() + ")");
                }
            }else{
                tv_pay_totle_price2.setVisibility(View.GONE);
                tvPayTotlePrice.setText(String.format("%.2f", price));
            }

        }

        // For overseas accounts, choosing a bank drops any payer choice: the upload views are
        // hidden, documentPath is cleared, and index -1 makes each rebound row uncheck its bean.
        if(UserManager.getInstance().getIsOversea().equals("true")){
            setUploadViewsVisibility(View.GONE);
            index=-1;
            payerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Pay-later is allowed only when the stored flag is exactly "t".
        boolean canPayLater = UserManager.getInstance().getCanPayLater() != null && UserManager.getInstance().getCanPayLater().equals("t");
        // The pay-later row is offered only for orders that have a positive orderId2, the id the
        // pay-later request sends.
        if (canPayLater && orderId2 > 0) {
            findViewById(R.id.fl_pay_later).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_pay_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   selectPaymentMethod(4);
                }
            });
        }
        // Overseas accounts get the newer bank layout with a payer list, which shows every row at
        // once, so refresh and load-more are switched off.
        if(UserManager.getInstance().getIsOversea().equals("true")){
            ll_old_bank.setVisibility(View.GONE);
            rl_new_bank.setVisibility(View.VISIBLE);
            xrecy_F.setLayoutManager(new LinearLayoutManager(this));
            xrecy_F.setPullRefreshEnabled(false);
            xrecy_F.setLoadingMoreEnabled(false);
        }else{
            findViewById(R.id.ll_old_bank2).setVisibility(View.GONE);
            rl_new_bank.setVisibility(View.GONE);
        }

        // The voucher upload views stay hidden until a payer row is tapped.
        setUploadViewsVisibility(View.GONE);

        // The add order defines the indexes used by selectPaymentMethod and the pay-later row's
        // click handler.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(cbPayJianshe);
        checkBoxes.add(cbPayNongye);
        checkBoxes.add(cbPayGongshang);
        checkBoxes.add(cbPayZhaoshang);
        checkBoxes.add(cbPayLater);
        // CCB starts checked, so the pay button works without any selection.
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox checkBox = checkBoxes.get(i);
            if (i == 0)
                checkBox.setChecked(true);
        }

        findViewById(R.id.fl_ccb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectPaymentMethod(0);
            }
        });
        findViewById(R.id.fl_abc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectPaymentMethod(1);
            }
        });
        findViewById(R.id.fl_icbc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectPaymentMethod(2);
            }
        });
        findViewById(R.id.fl_zhaoshang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaymentMethod(3);
            }
        });
        // The result arrives asynchronously in setTransactionfee, which sets fee and feeRate and
        // fills in the total.
        mPresenter.getTransactionfee();
        // AGENT-supplier orders opened without an orderId are limited to CCB (and pay-later if
        // shown); onViewClicked sends these to the ccbmarket endpoint.
        if(orderId==0&&supplierType!=null&&supplierType.equals("AGENT")){
            findViewById(R.id.fl_icbc).setVisibility(View.GONE);
            findViewById(R.id.fl_abc).setVisibility(View.GONE);
            findViewById(R.id.fl_zhaoshang).setVisibility(View.GONE);
        }


        // Opens the recipient details of the order identified by orderId2.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipientInformationActivity.goTo(PayActivity.this,orderId2);
            }
        });

        // Opens the payer screen; onResume reloads the payer list for overseas accounts when the
        // user comes back.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayerActivity.goTo(PayActivity.this);
            }
        });
        // Picks a voucher image; the selection comes back in onActivityResult, which processes and
        // uploads it.
        iv_upload_documents2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtil.openAlbum(PayActivity.this);
            }
        });
        // Shows the current local voucher image full screen.
        iv_upload_documents3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BigImgShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", documentPath);
                startActivity(intent);
            }
        });
        // Clears both the local path and the uploaded url, so paying through a payer needs a new
        // upload before the request is sent.
        iv_delete_idCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentPath = "";
                url = "";
                ImageLoader.getInstance().loadFitCenter(iv_upload_documents3, documentPath, null);
                iv_upload_documents.setVisibility(View.VISIBLE);
                iv_upload_documents3.setVisibility(View.GONE);
                iv_delete_idCard.setVisibility(View.GONE);
            }
        });

        // Index 0 preselects the first payer row, which getData always fills with the user's own
        // entry.
        if(UserManager.getInstance().getIsOversea().equals("true")) {
            index = 0;
            iv_upload_documents2.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(documentPath)){
                iv_upload_documents.setVisibility(View.VISIBLE);
            }else{
                iv_upload_documents.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Besides visibility, this also clears documentPath, but not the uploaded url.
     */
    private void setUploadViewsVisibility(int state) {
        iv_upload_documents.setVisibility(state);
        iv_upload_documents2.setVisibility(state);
        iv_upload_documents3.setVisibility(state);
        iv_delete_idCard.setVisibility(state);
        documentPath= "";
    }

    /**
     * Posts to the UI thread because onPayResponse calls it from the HttpClient success callback.
     */
    public void showAlert(String code, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String err = YGFShopMVPApplication.getToastContent(YGFShopMVPApplication.myApplication, code, errorMsg);
                ToastUtil.showLong(YGFShopMVPApplication.myApplication, err);
            }
        });
    }

    @Override
    public void setTransactionfee(TransactionfeeBean data) {
        // Example: price 99.50 and rate 60 give ceil(59.7) = 60, shown elsewhere as a fee of 0.60.
        feeRate = data.getFeeRate();
        fee = Math.ceil((price * data.getFeeRate()) / 100);
        if(UserManager.getInstance().getIsOversea().equals("true")){
            tv_pay_totle_price2.setVisibility(View.VISIBLE);
            tvPayTotlePrice.setVisibility(View.VISIBLE);
            // OVERSEA orders paid in CNY show the overseas amounts with their currency string;
            // every other overseas case shows the RMB goods amount plus freight.
            if(detailBean.getOrderGlobalStatus().equals("OVERSEA") && detailBean.getPayCurrencyCode().equals("CNY")){
                tvPayTotlePrice.setText(detailBean.getMoneyCodeStr()+(detailBean.getOverseaAmount()+detailBean.getOverseaLogisFee()));
                tv_pay_totle_price2.setText("(商品金额："+detailBean.getMoneyCodeStr()+detailBean.getOverseaAmount()+"，运费"+detailBean.getMoneyCodeStr() +detailBean.getOverseaLogisFee()+ ")");
            }else{
                tvPayTotlePrice.setText("¥"+(detailBean.getOriginalAmount()+detailBean.getLogisticRmbFee()));
                tv_pay_totle_price2.setText("(商品金额：¥"+detailBean.getOriginalAmount() +"，运费¥"+detailBean.getLogisticRmbFee() + ")");
            }
        }else{
            tv_pay_totle_price2.setVisibility(View.GONE);
            tvPayTotlePrice.setVisibility(View.VISIBLE);
            // Without the overseas mode, the CCB default shows just the order price, formatted to
            // two decimals.
            tvPayTotlePrice.setText(String.format("%.2f", price));
        }

    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // Blocks double submission; each failure path and the bank response callbacks reset the
        // flag.
        if (isClickWeb) {
            return;
        }
        isClickWeb = true;
        // Marks the payment as not yet successful; only the pay-later success below sets it back
        // to "true" here.
        UserManager.getInstance().savePaySuccess("false");
        if (cbPayLater.isChecked()) {
            // Switches the order to monthly settlement instead of paying now; on success, the user
            // is sent to tab 5 of the order list.
            OrderAppApi.orderPayLater(this, orderId2 + "", new ApiCallback<ApiResult>(this) {
                @Override
                protected void _onNext(ApiResult apiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    isClickWeb = false;
                    ToastUtil.showLong(PayActivity.this, "支付方式改为月结成功，注意不要对本订单再支付");
                    UserManager.getInstance().savePaySuccess("true");
                    OrderListActivity.goTo(PayActivity.this, 5);
                    finish();
                }

                @Override
                protected void _onError(BaseThrowableException exception) {
                    LoadingDialog.cancelDialogForLoading();

                    isClickWeb = false;
                    String errorMessage = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                    if (errorMessage != null && errorMessage.length() > 1) {
                        ToastUtil.showLong(mContext, errorMessage);
                    }
                }

                @Override
                public void onComplete() {


                }
            });
        } else {

            // Takes the first payer bean whose checked flag the adapter set during binding; the
            // list exists only in overseas mode after getData succeeds.
            payerChecked = false;
            if (payerListAdapter != null && payerListAdapter.getList().size() > 0) {
                for (int i = 0; i < payerListAdapter.getList().size(); i++) {
                    if (payerListAdapter.getList().get(i).isChecked()) {
                        payerChecked = true;
                        id = payerListAdapter.getList().get(i).getId();
                        payerName = payerListAdapter.getList().get(i).getPayerName();
                        break;
                    }
                }
            }
            // With no payer chosen, the order is paid through the checked bank.
            if (!payerChecked) {

                String suffixUrl = null;
                int paywebtype = 0;

                // The request path depends on the ids: orderId set with orderId2 -1 gives the
                // merged record path, orderId set with another orderId2 gives the dropship path,
                // and orderId 0 gives the /v2/order path.
                if (orderId != 0) {
                    if (orderId2 == -1)
                        suffixUrl = String.format("/v2/mergeorderpaymentrecord/%d/payvia", orderId);
                    else
                        suffixUrl = String.format("/order/%d/dropshiporder/%d/payvia", orderId, orderId2);
                } else {
                    suffixUrl = String.format("/v2/order/%d/payvia", orderId2);
                }

                // The bank code is appended directly to "payvia" (for example, order 42 via CCB
                // gives /v2/order/42/payviaccb); paywebtype tells onPayResponse how to read the
                // reply: 1 for CCB and ICBC, 2 for CCB market, 3 for ABC, 4 for CMB.
                if (cbPayJianshe.isChecked()) {
                    if (orderId == 0 && supplierType != null && supplierType.equals("AGENT")) {

                        suffixUrl += "ccbmarket";
                        paywebtype = 2;
                    } else {

                        suffixUrl += "ccb";
                        paywebtype = 1;
                    }
                    webDataGet(suffixUrl, paywebtype);
                } else if (cbPayNongye.isChecked()) {
                    suffixUrl += "abc";
                    paywebtype = 3;
                    webDataGet(suffixUrl, paywebtype);
                } else if (cbPayGongshang.isChecked()) {

                    suffixUrl += "icbc";
                    paywebtype = 1;
                    webDataGet(suffixUrl, paywebtype);
                } else if (cbPayZhaoshang.isChecked()) {
                    suffixUrl += "cmbc";
                    paywebtype = 4;
                    webDataGet(suffixUrl, paywebtype);
                }
            } else {
                boolean hasCheckedPayer = false;
                for (int i = 0; i < payerListAdapter.getList().size(); i++) {
                    if (payerListAdapter.getList().get(i).isChecked()) {
                        hasCheckedPayer = true;
                    }
                }
                if (!hasCheckedPayer) {
                    ToastUtil.showShort(this, "请选择支付方式");
                    isClickWeb = false;
                    return;
                }
                // url is set only when uploadImg succeeds, so this also catches an upload that is
                // still running or has failed.
                if (StringUtils.isEmpty(url)) {
                    ToastUtil.showShort(this, "请上传支付凭证");
                    isClickWeb = false;
                    return;
                }
                // Sends the chosen payer and the uploaded voucher address for orderId2.
                Map map = new HashMap();
                map.put("payerId", id);
                map.put("payer", payerName);
                map.put("payFileUrl", url);
                MainAppApi.updatepayer(mContext, orderId2, map, new ApiCallback<Void>(mContext) {
                    @Override
                    protected void _onNext(Void aVoid) {
                        LoadingDialog.cancelDialogForLoading();
                        PaySucceedActivity.goTo(PayActivity.this);
                    }
                    @Override
                    protected void _onError(BaseThrowableException exception) {
                        LoadingDialog.cancelDialogForLoading();
                        isClickWeb = false;

                        String errorMessage = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                        if (errorMessage != null && errorMessage.length() > 1) {
                            ToastUtil.showLong(mContext, errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    public void webDataGet(String url, int type) {

        // Closes any loading dialog left open before the bank request starts.
        LoadingDialog.cancelDialogForLoading();
        // Const.verType 0 chooses the debug server; every other value uses the production base
        // URL.
        if (Const.verType == 0) {
            url = Const.BASE_URL_DEBUG + url;
        } else {
            url = Const.BASE_URL + url;
        }

        // Merged records and coupon orders are requested with a POST whose body carries the coupon
        // ids under "ids"; other orders use a plain GET.
        if (orderId == 0 || orderId2 == -1) {

            Map data = new HashMap();
            ArrayList<Integer> coupon= new ArrayList<>();
            if(couponIds!=null&&couponIds.size()<=0){
                couponIds = couponIds==null?coupon:couponIds;
            }
            data.put("ids", couponIds);
            HttpClient.getInstance(this).post(url, Const.header(), data, new HttpClient.MyCallback() {
                @Override
                public void success(Response rep) throws IOException {

                    // The flag is reset before parsing, so any outcome of the response allows a
                    // new tap.
                    isClickWeb = false;
                    onPayResponse(rep, type);
                }

                @Override
                public void failed(final IOException e) {

                    // The failure callback switches to the UI thread before touching the flag and
                    // the error handler.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isClickWeb = false;
                            YGFShopMVPApplication.myApplication.errorHandle(e);
                        }
                    });
                }
            });

        } else {
            HttpClient.getInstance(this).get(url, Const.header(), new HttpClient.MyCallback() {
                @Override
                public void success(Response rep) throws IOException {

                    isClickWeb = false;
                    onPayResponse(rep, type);
                }

                @Override
                public void failed(IOException e) {
                    isClickWeb = false;
                    ToastUtil.showLong(mContext, "网络错误");
                }
            });
        }


    }

    /**
     * Reads the body once; a read failure leaves outStr null and shows a network error.
     */
    public void onPayResponse(Response rep, int type) {

        String outStr = null;
        try {
            outStr = rep.body().string();
        } catch (Exception e) {

        }
        if (outStr != null) {
            Log.d("webpay", "rep: " + outStr);
        } else {
            ToastUtil.showLong(this, "网络错误");
            return;
        }

        // A reply starting with "<" is treated as an HTML page to load in the web view; anything
        // else is parsed as JSON.
        boolean isUrl = true;
        if (outStr.startsWith("<html")) {

        } else if (outStr.startsWith("<")) {

        } else {
            isUrl = false;
        }

        if (isUrl) {
            // The CCB flag is 1 for a normal CCB request (type 1) and is raised to 2 when orderId2
            // is not positive; for example, CCB with orderId2 -1 gives 2, and CCB market (type 2)
            // gives 0.
            int payFalgjian = 0;
            if (cbPayJianshe.isChecked())
                if (type == 1) {
                    payFalgjian = 1;//建行支付标记
                }

            if (payFalgjian > 0 && orderId2 <= 0) {
                payFalgjian = 2;
            }

            String title = getString(R.string.pay_webview_title);
            // The web page is tied to orderId2 when it is positive, otherwise to orderId.
            int payOrderId = orderId2 > 0 ? orderId2 : orderId;
            WebViewActivity.goTo(this, title, outStr, type, payOrderId, position, payFalgjian);

        } else {
            Map map = new HashMap();
            try {
                Gson gson = new Gson();
                // Gson reads JSON numbers into an untyped map as doubles, so a code of 0 becomes
                // "0.0"; this is why ".0" is stripped below.
                map = gson.fromJson(outStr, map.getClass());
            } catch (Exception e) {
                map = null;
            }
            // A reply that parses to null, such as the literal null, is reported as a network
            // error.
            if (map != null) {

            } else {
                ToastUtil.showLong(this, "网络错误");
                return;
            }


            // Types 2 and up always check "code"; type 1 checks it only when the map has more than
            // one key, so {"data":{...}} alone counts as success. A missing code becomes the
            // string "null" and is treated as an error.
            String s_code = null;
            if (map.size() != 0) {
                Log.d("webpay", "rep: " + map.toString());
                if (type >= 2) {
                    // Example: 200 is parsed as 200.0, which gives "200"; 0 gives "0", the success
                    // value.
                    s_code = String.valueOf(map.get("code")).replace(".0", "");
                } else if (map.size() > 1) {
                    s_code = String.valueOf(map.get("code")).replace(".0", "");
                }
            }
            // On success the target address is read from data.url; for types 2 and up, a missing
            // data or url leaves outStr null and nothing opens.
            if (s_code == null || s_code.equals("0")) {
                if (type >= 2) {
                    Map m = (Map) map.get("data");
                    outStr = m != null && m.get("url") != null ? m.get("url").toString() : null;
                } else if (map != null && map.size() >= 1) {

                    Map m = (Map) map.get("data");
                    if (m != null) {
                        outStr = m.get("url").toString();
                    } else {
                        outStr = null;
                    }
                }
            } else {
                // Error replies show their "message" through showAlert; a reply without a message
                // shows nothing.
                try {
                    String err = map.get("message").toString();
                    showAlert(s_code, err);
                } catch (Exception e) {
                }
                outStr = null;
            }


            if (outStr != null) {
                // ABC (type 3) hands the address to the bank app; every other bank opens it in the
                // web view with the same CCB flag rule as above.
                if (type == 3) {
                    abcPay(outStr);
                } else {
                    int payFalgjian = 0;
                    if (cbPayJianshe.isChecked())
                        if (type == 1) {
                            payFalgjian = 1;//建行支付标记
                        }

                    if (payFalgjian > 0 && orderId2 <= 0) {
                        payFalgjian = 2;
                    }
                    String title = getString(R.string.pay_webview_title);
                    int payOrderId = orderId2 > 0 ? orderId2 : orderId;
                    WebViewActivity.goTo(PayActivity.this, title, outStr, type, payOrderId, position, payFalgjian);
                }
            }
        }

    }

    /**
     * Runs on the UI thread because it is called from the HttpClient callback.
     */
    public void abcPay(String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ABC app is started with the part after "TOKEN="
                String token = "";

                // The token is the text between the first "TOKEN=" and any next one; for
                // "pay?TOKEN=T1" it is "T1", and without the marker an empty token is passed.
                if (msg != null && msg.split("TOKEN=").length > 1) {
                    token = msg.split("TOKEN=")[1];
                    Log.d("pay", "run: " + token);
                }
                // The ABC app is given this package and this activity's class name to return to;
                // isGotoAbc makes the next resume ask the user about the result.
                if (BankABCCaller.isBankABCAvaiable(PayActivity.this)) {
                    BankABCCaller.startBankABC(PayActivity.this, "com.sytania.ygf.shop", "com.sytania.ygf.shop.ui.order.activity.PayActivity", "pay", token);
                    isGotoAbc = true;
                } else {
                    ToastUtil.showLong(PayActivity.this, "没安装农行掌银，或已安装农行掌银版本不支持");
                }
            }
        });

    }

    /**
     * Treats the payment as successful when the ABC result, taken from the "from_bankabc_param"
     * extra or else from the intent's data string, contains "0000" or "支付成功".
     */
    private void checkAbcPayResult() {
        try {
            String data = getIntent().getStringExtra("from_bankabc_param");

            Log.d("TAG", "onResume: " + data);
            if (data != null) {
                boolean isOk = data.contains("0000") || data.contains("支付成功");
                if (isOk) {
                    ToastUtil.showLong(this, "本次支付成功，注意不要对本订单再重复支付");
                    OrderListActivity.goTo(PayActivity.this, 5);
                    finish();
                }

            } else {
                data = getIntent().getDataString();
                Log.d("TAG", "onResume: " + data);
                if (data != null) {
                    boolean isOk = data.contains("0000") || data.contains("支付成功");
                    if (isOk) {
                        ToastUtil.showLong(this, "本次支付成功，注意不要对本订单再重复支付");
                        OrderListActivity.goTo(PayActivity.this, 5);
                        finish();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The rest runs only after a launch from abcPay; the flag is cleared first so the dialog
        // is shown once.
        if (!isGotoAbc) {
            return;
        }

        isGotoAbc = false;
        // Since the result is not otherwise known, the user confirms: "支付成功" opens tab 5 of the
        // order list and "未支付" just closes this screen.
        final SureAlertDialog sureAlertDialog = new SureAlertDialog(this, "如果本次支付成功，请返回页面\n注意不要对本订单再重复支付", "支付成功", "未支付");

        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                OrderListActivity.goTo(PayActivity.this, 5);
                finish();
            }
        });
        sureAlertDialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });

        sureAlertDialog.show(this, null);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ABC result is checked first; overseas accounts then reload payers so entries added
        // on the payer screen show up.
        checkAbcPayResult();

        if(UserManager.getInstance().getIsOversea().equals("true")){
            getData();
        }


    }

    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.xrecy_F)
    XRecyclerView xrecy_F;
    @BindView(R.id.tv_pay_totle_price2)
    TextView tv_pay_totle_price2;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.iv_upload_documents)
    ImageView iv_upload_documents;
    @BindView(R.id.iv_upload_documents2)
    ImageView iv_upload_documents2;
    @BindView(R.id.iv_upload_documents3)
    ImageView iv_upload_documents3;
    @BindView(R.id.iv_delete_idCard)
    ImageView iv_delete_idCard;

    @BindView(R.id.rl_new_bank)
    RelativeLayout rl_new_bank;

    /**
     * Stays null until getData succeeds, so the code that reads it checks for null.
     */
    private PayerListAdapter payerListAdapter;

    /**
     * Loads only approved ("PASS") payers and puts the user's own entry first.
     */
    private void getData() {
        Map params = new HashMap<String, String>();
        params.put("auditStatus", "PASS");
        MainAppApi.clientoutseapayerquery(mContext, params, new ApiCallback<ClientoutseapayerQueryBean>(mContext) {
            @Override
            protected void _onNext(ClientoutseapayerQueryBean msgBean) {
                LoadingDialog.cancelDialogForLoading();

                List<ClientoutseapayerQueryBean.RecordsDTO> list = msgBean.getRecords();
                if(msgBean.getRecords().size()==0){
                    // The own entry has id 0, the user's nickname and audit status "0", which the
                    // adapter shows as "(本人)"; on an empty list, adding it makes it the only row.
                    list.add(new ClientoutseapayerQueryBean.RecordsDTO(0, UserManager.getInstance().getUserNickName(), "0"));
                }else {
                    list.add(0, new ClientoutseapayerQueryBean.RecordsDTO(0, UserManager.getInstance().getUserNickName(), "0"));
                }

                // A new adapter is built on every resume, while index is kept, so the selection is
                // restored by row position.
                payerListAdapter = new PayerListAdapter(PayActivity.this);
                payerListAdapter.setListAll(list);
                xrecy_F.setAdapter(payerListAdapter);
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                String errorMessage = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                if (errorMessage != null && errorMessage.length() > 1) {
                    ToastUtil.showLong(mContext, errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Local path of the processed voucher image; url is the uploaded address sent with the payer
     * request.
     */
    private String documentPath = "";
    private boolean isClickWeb = false;
    private String url = "";

    /**
     * The loading dialog cannot be cancelled during the upload; url is replaced only on success.
     */
    private void uploadImg(String path) {
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        ClientAppApi.uploadFile(this, path, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String s) {
                LoadingDialog.cancelDialogForLoading();
                if (s.startsWith("http")) {
                    url = s.replace("http://", "");
                } else {
                    url = s;
                }
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                if (exception.code == 0) {
                    ToastUtil.showLong(mContext, exception.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the album (CHOOSE_REQUEST) or request code 909 are handled; when
        // several images are returned, the last one wins.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null) {
                return;
            }
            for (LocalMedia localMedia : result) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                    // Picks the file to use: the cropped file if it was cropped but not
                    // compressed, the compressed file if compressed, otherwise the Android Q copy
                    // when present, else the original path.
                    String compressPath = localMedia.isCut() && !localMedia.isCompressed() ? localMedia.getCutPath() : (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) ? localMedia.getCompressPath() : ObjectUtils.isNotEmpty(localMedia.getAndroidQToPath()) ? localMedia.getAndroidQToPath() : localMedia.getPath();
                    // Passes 0 to drawInPath for request 909 and 1 for every other request.
                    documentPath = ImageUtil.drawInPath("null", compressPath, this, requestCode == 909 ? 0 : 1);
                    // The upload runs asynchronously, so a pay tap before it finishes still finds
                    // url empty and asks for the voucher.
                    uploadImg(documentPath);
                    // An empty result switches the views back to the upload prompt.
                    if (documentPath != null && !documentPath.equals("")) {
                        iv_upload_documents.setVisibility(View.GONE);
                        iv_upload_documents3.setVisibility(View.VISIBLE);
                        iv_delete_idCard.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadFitCenter(iv_upload_documents3, documentPath, null);
                    } else {
                        iv_upload_documents.setVisibility(View.VISIBLE);
                        iv_upload_documents3.setVisibility(View.GONE);
                        iv_delete_idCard.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Position of the selected payer row, -1 when none; binding copies it into each bean's checked
     * flag.
     */
    private int index = -1;
    /**
     * Filled by onViewClicked's scan with the chosen payer's id and name for the payer request.
     */
    boolean payerChecked = false;
    int id;
    String payerName;
    /**
     * Shows payers as single-choice rows, with the selection held in index and written back to the
     * beans when rows are bound.
     */
    private class PayerListAdapter extends BaseQuickAdapter<ClientoutseapayerQueryBean.RecordsDTO> {
        PayerListAdapter(Context context) {
            super(context, R.layout.payer_list_item2);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, ClientoutseapayerQueryBean.RecordsDTO addressBean) {
            RadioButton cbAddress = helperHolder.getView(R.id.cb_address);
            TextView ivDescription = helperHolder.getView(R.id.tv_item_discount_text);
            ImageView cb_audit_type = helperHolder.getView(R.id.audit_type);

            // Audit status "0" marks the user's own entry added by getData; every other payer is
            // labelled as paying on the user's behalf.
            if (addressBean.getAuditStatus().equals("0")) {
                cb_audit_type.setImageResource(R.drawable.ren_yuan);
                ivDescription.setText(addressBean.getPayerName() + "(本人)");
            } else {
                cb_audit_type.setImageResource(R.drawable.pay_another);
                ivDescription.setText(addressBean.getPayerName() + "(代付)");
            }

            // Choosing a payer unchecks every bank box, so onViewClicked takes the payer path; the
            // rebind below moves the checked state to the tapped row.
            helperHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int i =0;i<checkBoxes.size();i++){
                        checkBoxes.get(i).setChecked(false);
                    }
                    tvPayTime.setVisibility(View.GONE);
                    tvPayPrice.setVisibility(View.GONE);
                    tv_pay_totle_price2.setVisibility(View.VISIBLE);
                    if (position != index) {
                        index = position;
                    }
                    // The upload prompt is shown only while no voucher image is held.
                    if(StringUtils.isEmpty(documentPath)) {
                        iv_upload_documents.setVisibility(View.VISIBLE);
                        iv_upload_documents2.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            });
            // The bean's checked flag is what onViewClicked reads, so a selection counts only
            // after the rows have been rebound.
            if (index != position) {
                cbAddress.setChecked(false);
                addressBean.setChecked(false);
            } else {
                cbAddress.setChecked(true);
                addressBean.setChecked(true);
            }

        }
    }

    /**
     * Replaced in initView with the five payment boxes in index order; row clicks and
     * selectPaymentMethod rely on that order.
     */
    List<CheckBox> checkBoxes  = new ArrayList<>();
}

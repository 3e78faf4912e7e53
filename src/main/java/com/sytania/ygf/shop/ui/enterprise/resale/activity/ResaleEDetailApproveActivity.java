/*
 * Shows an after-sale return order for approval in two tabs, lets the approver choose whether to
 * charge a service fee as a percentage, and submits the approval. The order lives in the static
 * orderDetail and orderDetails fields, which both fragments receive by reference. The goods tab
 * reports edited quantities and amounts back, and calculate() then re-sums the refund, derives the
 * fee and writes both totals into orderDetail and the footer. Pressing approve commits pending
 * field edits, checks each SKU, builds a confirmation message from those totals and, only when the
 * dialog is confirmed, posts the SKU list and fee and closes the screen on success.
 */
package com.sytania.ygf.shop.ui.enterprise.resale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseResaleAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleEBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResaleEDetailApproveActivity extends BaseActivityV2 {

    private ToolbarUtil toolbarUtil;//标题栏
    private TabLayout tabLayout;//顶部标题选项卡
    private ViewPager viewPager;//底部内容
    /**
     * Tab titles, read by the adapter's getPageTitle at display time; initUi replaces the list, so
     * the second title carries the SKU count at that moment.
     */
    private ArrayList<String> pagerTitle = new ArrayList<>();
    /**
     * Index 0 must be the basic fragment and index 1 the goods fragment, because reloadUI casts
     * them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView ivUn;
    private ImageView ivYes;
    private EditText etPerc;
    /**
     * Set by the first detail response, so later responses refresh the existing fragments instead
     * of building new ones.
     */
    private boolean isInit = false;
    /**
     * True when the approver chooses to charge the service fee; a fee is computed and sent only in
     * that state.
     */
    private boolean isSel = false;

    /**
     * Static so this screen and both fragments work on the same objects; they must be non-null
     * before initView runs, since initUi and calculate dereference them.
     */
    public static ResaleEBean orderDetail;
    public static ResaleESkusBean orderDetails;
    /**
     * Read from the ORDERID extra that goTo sets; 0 when the extra is absent.
     */
    private int orderId = 0;
    /**
     * Service fee percentage; -1 means nothing entered, and confirm rejects any value under 1
     * while the fee is selected.
     */
    private int percent = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_e_approve;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initIntentData() {
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 初始化TooBar
     */
    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_bean_detail);
        ivUn = (ImageView) findViewById(R.id.iv_unsel);
        ivYes = (ImageView) findViewById(R.id.iv_sel);
        etPerc = (EditText) findViewById(R.id.et_percent);

        // Starts the confirm flow; nothing is sent until the confirmation dialog is accepted.
        findViewById(R.id.btn_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The two image views act as a radio pair: each click swaps both backgrounds and
        // recalculates, so the fee total follows the choice at once.
        ivUn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSel = false;
                ivUn.setBackgroundResource(R.drawable.receipt_sel);
                ivYes.setBackgroundResource(R.drawable.receipt_unsel);
                calculate();
            }
        });
        ivYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSel = true;
                ivUn.setBackgroundResource(R.drawable.receipt_unsel);
                ivYes.setBackgroundResource(R.drawable.receipt_sel);
                calculate();
            }
        });

        // The percentage is read when the field loses focus and again on approve. Unparseable text
        // keeps the previous value, values over 100 are clamped to 100 and written back, and an
        // empty field resets it to -1 (not entered).
        etPerc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String key = etPerc.getText().toString();
                    if (key.length() > 0) {
                        try {
                            percent = Integer.parseInt(key);
                        } catch (Exception e) {
                        }
                        // For example "150" parses to 150, becomes 100, and the field shows "100";
                        // there is no lower bound, so "-5" is kept and later rejected by confirm
                        // when the fee is selected.
                        if (percent > 100) {
                            percent = 100;
                            etPerc.setText("100");
                        }
                    } else {
                        percent = -1;
                    }
                    // Recalculation is needed only when the fee is charged; otherwise the fee
                    // stays zero and the totals do not depend on the percentage.
                    if (isSel) {
                        calculate();
                    }
                }
            }
        });

        // Builds the tabs from the static order data and fills the footer totals.
        initUi();
        calculate();

    }


    /**
     * Loads the order by orderId and stores the response in the static fields; the first response
     * builds the tabs, later ones push the new data into the existing fragments. The bottom
     * approval bar is visible only while the approval status is unaudited.
     */
    private void getDetail() {
        EnterpriseResaleAppApi.getReturnOrderDetail(mContext, orderId + "", new ApiCallback<ResaleESkusBean>(mContext) {
            @Override
            protected void _onNext(ResaleESkusBean bean) {
                orderDetails = bean;
                orderDetail = bean.data;
                if (isInit) {
                    reloadUI();
                } else {
                    isInit = true;
                    initUi();
                }
                if ("RETURN_FORM_ORDER_APPROVE_UNAUDITED".equals(orderDetail.approveStatus)) {
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The text is resolved from the error code and message; it is shown only when
                // longer than one character, so null, empty or one-character results produce no
                // toast.
                final String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void confirm() {
        // Calling the focus listener directly commits the typed percentage even if the field still
        // has focus, so the checks below see the current value.
        etPerc.getOnFocusChangeListener().onFocusChange(etPerc, false);
        // A quantity or amount still being typed in the goods tab is committed the same way.
        View focused = getCurrentFocus();
        if (focused != null && focused != etPerc && focused.getOnFocusChangeListener() != null) {
            focused.getOnFocusChangeListener().onFocusChange(focused, false);
        }

        // With the fee selected, a missing (-1), zero or negative percentage blocks approval.
        if (isSel) {
            if (percent < 1) {
                ToastUtil.showLong(mContext, "请填写售后服务费百分比");
                return;
            }
        }

        final List skuMaps = new ArrayList();
        for (ReturnFormOrderSkuBean skuBean : orderDetails.skus) {
            Map skuMap = new HashMap();

            // A negative quantity means it was not filled in; the loop returns on the first such
            // SKU, so no request is built.
            if (skuBean.getRealAfterSaleQuantity() < 0) {
                ToastUtil.showLong(mContext, "请填写实际售后量");
                return;
            }
            // Offline-processed lines always send "0"; only refund-type lines must have an amount
            // entered, other types send whatever value they hold.
            if ("RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE".equals(skuBean.type)) {
                skuMap.put("realRefundableAmout", "0");
            } else {
                if ("RETURN_FORM_ORDER_TYPE_REFUND".equals(skuBean.type)) {
                    if (skuBean.getRealRefundableAmout() < 0) {
                        ToastUtil.showLong(mContext, "请填写实际售后金额");
                        return;
                    }
                }
                // The tiny offset lifts a double stored just below a decimal boundary, such as
                // 2.675 held as 2.67499…, above it before the common_amount2 resource formats it.
                skuMap.put("realRefundableAmout", getString(R.string.common_amount2, skuBean.getRealRefundableAmout() + 0.00001));
            }
            skuMap.put("realAfterSaleQuantity", getString(R.string.common_amount2, skuBean.getRealAfterSaleQuantity() + 0.00001));
            skuMap.put("type", skuBean.type);
            skuMap.put("id", skuBean.id);
            skuMap.put("skuId", skuBean.skuId);
            skuMaps.add(skuMap);
        }


        String tip1 = "";
        String amount = "";
        String tip2 = "";
        String type = "";
        String tip3 = "";
        String fee = "";
        String tip4 = "";
        String occur = "";
        String tip5 = "";

        // A total of 0.0001 or less counts as no refund, so floating-point residue from summing
        // does not produce a refund message.
        if (orderDetail.totalAmount > 0.0001) {

            tip1 = "审核后，将发生退款￥";
            tip2 = "，";
            tip5 = "。";

            amount = getString(R.string.common_amount2, orderDetail.totalAmount + 0.00001);
            if (isSel) {
                // totalFee was written by calculate, so the dialog shows the same fee as the
                // footer.
                if (orderDetail.totalFee > 0.0001) {
                    tip3 = "收取售后服务费：￥";
                    fee = getString(R.string.common_amount2, orderDetail.totalFee + 0.00001);
                } else {
                    tip3 = "不收取售后服务费";
                }
            } else {
                tip3 = "不收取售后服务费";
            }

            // Refund orders extend the sentence with ", and generate" plus a document name: a
            // return-to-stock note when fulfillmentType is 1, otherwise a purchase return note.
            // tip1 is reused to hold the sentence built so far.
            if ("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)) {
                tip4 = "，并生成";
                occur = tip1 + amount + tip2 + tip3 + fee + tip4;
                tip1 = occur;

                if (orderDetail.fulfillmentType == 1) {
                    type = "退货入库单";
                    tip4 = type;
                } else {
                    type = "采购退货单";
                    tip4 = type;
                }
                occur = tip1 + tip4 + tip5;
            } else {
                occur = tip1 + amount + tip2 + tip3 + fee + tip5;
            }


        } else {
            // With no refund the message is fixed: no refund and no service fee.
            tip1 = "审核后，";
            tip2 = "不发生退款，不收取售后服务费。";
            occur = tip1 + tip2;
        }

        // 红色高亮从"不可恢复"开始
        String prefix = occur + "该操作";
        String tips = prefix + "不可恢复，请谨慎操作。";
        // Accepting calls approve with the SKU maps built above; cancelling does nothing.
        final SureAlertDialog sureAlertDialog = new SureAlertDialog(this, tips, "确定", "取消");
        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                approve(skuMaps);
            }
        });
        sureAlertDialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        sureAlertDialog.show(this, null);
        sureAlertDialog.btnSure.setTextColor(getResources().getColor(R.color.main_green_4CAF65));

        SpannableString spannableString = new SpannableString(tips);
        if (type.length() > 0) {
            // The black span covers the document name just before the closing "。": with occur of
            // length 40, type of 5 and tip5 of 1 it runs from 34 to 39. type is set only for
            // refund orders with an amount.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_000000)), occur.length() - type.length() - tip5.length(), occur.length() - tip5.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The length of 4 covers exactly the four characters of "不可恢复" that follow the prefix.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_e83617)), prefix.length(), prefix.length() + 4, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        sureAlertDialog.tvTitle.setText(spannableString);


    }

    /**
     * Sends the SKU list with the fee percentage when the fee is charged and 0 otherwise.
     */
    private void approve(List skus) {
        Map mapTxt = new HashMap();
        mapTxt.put("skus", skus);
        if (isSel) {
            mapTxt.put("afterSalesServiceFee", percent);
        } else {
            mapTxt.put("afterSalesServiceFee", 0);
        }

        // needUpdateAfterSalesServiceFee is sent as false only for an audited, unfinished refund
        // order that still needs approval and whose fee rate equals the chosen percentage; every
        // other case sends true. For example, with feeRate 5, choosing 5 sends false, while not
        // charging (0) sends true.
        boolean needUpdate = "RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus) &&
                "RETURN_FORM_ORDER_STATUS_UNFINISHED".equals(orderDetail.status) &&
                "RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type) &&
                orderDetail.needApprove;

        if (needUpdate) {
            int per = 0;
            if (isSel) {
                per = percent;
            } else {
                per = 0;
            }
            needUpdate = per == orderDetail.feeRate;
        }
        mapTxt.put("needUpdateAfterSalesServiceFee", !needUpdate);

        EnterpriseResaleAppApi.approveReturnOrder(mContext, orderId + "", mapTxt, new ApiCallback<String>(mContext) {
            @Override
            protected void _onNext(String o) {
                // Success closes the screen.
                ResaleEDetailApproveActivity.this.onBackPressed();

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // On failure the loading dialog is dismissed and the message shown; the screen
                // stays open so approval can be retried.
                LoadingDialog.cancelDialogForLoading();
                final String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
     * context; the order id travels as the ORDERID extra.
     */
    public static void goTo(Context context, int orderId) {
        Intent intent = new Intent(context, ResaleEDetailApproveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ORDERID", orderId);
        context.startActivity(intent);
    }

    /**
     * Builds both tabs around the shared static order. The fragments get the same object
     * references, so edits in either are visible here; the basic tab's listener writes the chosen
     * departments into orderDetail, and the goods tab's listener swaps in its updated orderDetails
     * and recalculates.
     */
    private void initUi() {
        //让TabLayout和ViewPager进行连接
        tabLayout.setupWithViewPager(viewPager);
        //标题
        pagerTitle = new ArrayList<>();
        pagerTitle.add("基础信息");
        pagerTitle.add("售后商品" + " (" + orderDetails.skus.size() + ")");

        //内部
        ResaleDetailBasicFragment resaleDetailBasicFragment = new ResaleDetailBasicFragment();
        resaleDetailBasicFragment.orderDetail = orderDetail;
        resaleDetailBasicFragment.orderDetails = orderDetails;
        resaleDetailBasicFragment.type = 1;
        resaleDetailBasicFragment.onConfirmListener = new ResaleDetailBasicFragment.onConfirmListener() {
            @Override
            public void onConfirm(List<String> departments) {
                orderDetail.departments = departments;
            }
        };

        ResaleEDetailGoodsFragment resaleEDetailGoodsFragment = new ResaleEDetailGoodsFragment();
        resaleEDetailGoodsFragment.orderDetail = orderDetail;
        resaleEDetailGoodsFragment.orderDetails = orderDetails;
        resaleEDetailGoodsFragment.type = 1;
        resaleEDetailGoodsFragment.countListener = new ResaleEDetailGoodsFragment.onCountListener() {
            @Override
            public void onConfirm(ResaleESkusBean orderD) {
                orderDetails = orderD;
                calculate();
            }
        };

        fragments.add(resaleDetailBasicFragment);
        fragments.add(resaleEDetailGoodsFragment);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        //设置内容
        calculate();
    }

    /**
     * Sums realRefundableAmout over each SKU, skipping negative (not entered) values, then derives
     * fee = amount × percent / 100 when charged. For example, amounts 30, -1 and 20 give 50, and
     * at 10 percent the fee is 5. Both totals go into orderDetail so the confirmation message
     * matches the footer.
     */
    private void calculate() {
        double amount = 0.00;
        double fee = 0.00;
        for (ReturnFormOrderSkuBean skuBean : orderDetails.skus) {
            if (skuBean.getRealRefundableAmout() >= 0) {
                amount += skuBean.getRealRefundableAmout();
            }
        }
        if (isSel && percent > 0) {
            fee = amount * percent / 100.00;
        }

        orderDetail.totalAmount = amount;
        orderDetail.totalFee = fee;

        TextView tvAmount = (TextView) findViewById(R.id.tv_total);
        TextView tvFee = (TextView) findViewById(R.id.tv_fee);

        tvAmount.setText(getString(R.string.common_amount2, amount));
        tvFee.setText(getString(R.string.common_amount2, fee));

    }

    /**
     * Pushes freshly loaded order objects into the existing fragments by position and lets each
     * redraw, rather than recreating the pager.
     */
    private void reloadUI() {
        ResaleDetailBasicFragment resaleDetailBasicFragment = (ResaleDetailBasicFragment) fragments.get(0);
        resaleDetailBasicFragment.orderDetail = orderDetail;
        resaleDetailBasicFragment.orderDetails = orderDetails;
        resaleDetailBasicFragment.reloadUI();

        ResaleEDetailGoodsFragment resaleEDetailGoodsFragment = (ResaleEDetailGoodsFragment) fragments.get(1);
        resaleEDetailGoodsFragment.orderDetail = orderDetail;
        resaleEDetailGoodsFragment.orderDetails = orderDetails;
        resaleEDetailGoodsFragment.reloadUI();

    }


    /**
     * Serves the shared fragment list; getCount is fixed at 2, matching the basic and goods
     * fragments initUi adds.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //tab名称
        @Override
        public CharSequence getPageTitle(int position) {
            // Read from the outer pagerTitle at call time, so the titles reflect the latest list
            // initUi built.
            return pagerTitle.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


}

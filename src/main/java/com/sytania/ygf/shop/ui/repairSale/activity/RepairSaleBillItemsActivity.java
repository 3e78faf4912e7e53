/*
 * Shows the recorded repair items of one order: summary totals, the note, a warranty flag and one
 * row per bill item. It takes no intent extras. Its input is the static field orderDetail, which
 * must be set before goTo and is read once in initView. Each row computes what the customer pays
 * for that item from its price, quantity and three flags.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.RepairOderBillBean;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/*
 * 维修项目记录
 */
public class RepairSaleBillItemsActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    private TextView orderAmountTv;
    private TextView orderRealPayTv;
    private TextView orderNoteTv;
    private XRecyclerView myAmountXRecyclerView;
    private MyAmountAdapter myAmountAdapter;
    /**
     * Static input for this screen. If it is null when initView runs, every summary field keeps
     * its layout default and the list stays empty.
     */
    public static RepairOrderBean orderDetail;
    private TextView orderUnderWarrantyTv;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("维修项目记录");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /*生成页面跳转intent, 用于当前Activity跳转到RepairSaleBillItemsActivity*/
    public static void goTo(Activity activity) {
        Intent intent = new Intent(activity, RepairSaleBillItemsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Nothing to read, because the order comes through the static orderDetail field.
     */
    @Override
    protected void initIntentData() {
    }


    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        orderAmountTv = findViewById(R.id.tv_amount);
        orderRealPayTv = findViewById(R.id.tv_real_pay);
        orderNoteTv = findViewById(R.id.tv_note);
        orderUnderWarrantyTv = findViewById(R.id.tv_under_warranty);
        myAmountXRecyclerView = findViewById(R.id.order_amount_recyclerView);
        myAmountXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAmountXRecyclerView.setLoadingMoreEnabled(false);
        myAmountXRecyclerView.setPullRefreshEnabled(false);
        myAmountAdapter = new MyAmountAdapter(this);
        myAmountXRecyclerView.setAdapter(myAmountAdapter);
        if (orderDetail != null) {
            orderAmountTv.setText(getString(R.string.common_amount, orderDetail.getRepairInfo().getAmount()));
            orderRealPayTv.setText(getString(R.string.common_amount, orderDetail.getRepairInfo().getPaidAmount()));
            orderNoteTv.setText(orderDetail.getRepairInfo().getNote());
            // Both the warranty flag and the list are filled only when there is at least one bill
            // item; otherwise they keep their defaults.
            if (orderDetail.getBillDetails() != null && orderDetail.getBillDetails().size() > 0) {
                // The order-level warranty answer is taken from the first bill item only.
                orderUnderWarrantyTv.setText(orderDetail.getBillDetails().get(0).isUnderWarranty() ? "是" : "否");
                myAmountAdapter.setListAll(orderDetail.getBillDetails());
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_bill_items;
    }

    private class MyAmountAdapter extends BaseQuickAdapter<RepairOderBillBean> {

        MyAmountAdapter(Context mContext) {
            super(mContext, R.layout.item_repair_order_pay_detail);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RepairOderBillBean item) {
            TextView payPriceTv = viewHolder.getView(R.id.tv_pay_price);
            TextView priceTv = viewHolder.getView(R.id.tv_price);
            TextView artificialTv = viewHolder.getView(R.id.tv_artificial);
            TextView wearPartTv = viewHolder.getView(R.id.tv_wear_part);
            TextView quantityTv = viewHolder.getView(R.id.tv_quantity);
            TextView descriptionTv = viewHolder.getView(R.id.tv_description);
            TextView nameTv = viewHolder.getView(R.id.tv_name);
            // Items are numbered from 1, so position 0 shows as item 1.
            nameTv.setText("项目" + (position + 1) + "  " + item.getName());
            // The raw quantity string is shown as is. It is parsed separately below for the
            // charge.
            quantityTv.setText(item.getQuantity());
            descriptionTv.setText(item.getNote());
            priceTv.setText(getString(R.string.common_amount, item.getPrice()));
            artificialTv.setText(item.isArtificial() ? "是" : "否");
            // This negated test gives the same mapping as the line above: true shows "是" and false
            // shows "否".
            wearPartTv.setText(!item.isWearParts() ? "否" : "是");
            // An empty quantity counts as 0, which makes the charge 0. A non-numeric quantity
            // makes parseInt throw NumberFormatException.
            int quantity = 0;
            if (!StringUtils.isEmpty(item.getQuantity())) {
                quantity = Integer.parseInt(item.getQuantity());
            }
            // The price is charged when the item is labour, a wear part, or not under warranty;
            // only an in-warranty non-labour, non-wear part costs 0. For example, price 50 and
            // quantity 2 under warranty with both flags false gives 0, while the same item out of
            // warranty gives 100.
            payPriceTv.setText(getString(R.string.common_amount, (item.isArtificial() || item.isWearParts() || !item.isUnderWarranty() ? item.getPrice() : 0) * quantity));
        }
    }
}

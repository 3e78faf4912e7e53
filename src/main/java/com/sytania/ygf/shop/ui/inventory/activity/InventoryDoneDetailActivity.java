/*
 * Shows a finished stock count: the inventory id from the intent is sent to the presenter in
 * initView, and a loading dialog stays up until setInventoryDoneDetail delivers the result. That
 * callback fills the code and time labels, sums the non-negative shelf and stock counts into two
 * total labels, and hands the rows to the private adapter. The adapter binds each row's image,
 * name, spec and two counts. It reads the activity's inventory id and total labels directly, so it
 * only works inside this activity. The request relies on initIntentData having set inventoryId
 * before initView runs.
 */
package com.sytania.ygf.shop.ui.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InventoryDoneDetailBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDoneActivityContract;
import com.sytania.ygf.shop.ui.inventory.model.InventoryDoneActivityModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryDoneActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 库存管理-盘存-详情（已完成）
 */
public class InventoryDoneDetailActivity extends BaseActivityV2<InventoryDoneActivityModel, InventoryDoneActivityPresenter> implements InventoryDoneActivityContract.InventoryDoneDetaiActivityView, View.OnClickListener {

    /**
     * Extra key written by goTo and read by initIntentData; if the two keys differ, the id arrives
     * as null.
     */
    public static String INVENTORY_ID = "inventoryId";
    private ToolbarUtil toolbarUtil;
    private TextView mTvInventoryCode;
    private TextView mTvInventoryCreate;
    private TextView mTvInventoryTime;
    private TextView mTvInventoryAmount;
    private TextView mShelfGoodsAmount;
    private TextView mInventoryAmount;
    private XRecyclerView mResultRecyclerView;
    private InventoryListAdapter mAdapter;
    private String inventoryId;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android needs a new
     * task to start an activity from such a context.
     */
    public static void goTo(Context context, String inventoryId) {
        Intent intent = new Intent(context, InventoryDoneDetailActivity.class);
        intent.putExtra(INVENTORY_ID, inventoryId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model; the request made at the end of initView
        // goes through them.
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    protected void initIntentData() {
        // Null if the launcher put no extra; it is passed to the request as it is.
        inventoryId = getIntent().getStringExtra(INVENTORY_ID);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("库存详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // Shown before the request is sent; it is closed in setInventoryDoneDetail or in
        // onBackPressed.
        LoadingDialog.showDialogForLoading(this, getString(R.string.call_back_loading), false);
        floatMainBtn = findViewById(R.id.main_float_btn);
        mTvInventoryCode = findViewById(R.id.tv_inventory_code);
        mTvInventoryCreate = findViewById(R.id.tv_inventory_create_time);
        mTvInventoryTime = findViewById(R.id.tv_inventory_time);
        mTvInventoryAmount = findViewById(R.id.tv_inventory_amount);

        mShelfGoodsAmount = findViewById(R.id.tv_goods_shelf_amount_title);
        mInventoryAmount = findViewById(R.id.tv_inventory_amount_title);
        mResultRecyclerView = findViewById(R.id.inventory_goods_list);
        mAdapter = new InventoryListAdapter(this);
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.setAdapter(mAdapter);
        mResultRecyclerView.setPullRefreshEnabled(false);
        mResultRecyclerView.setLoadingMoreEnabled(false);
        // Both totals show zero until the list arrives. String.valueOf(0.00) yields "0.0", not
        // "0.00".
        mShelfGoodsAmount.setText(getString(R.string.goods_shelf_amount, String.valueOf(0.00)));
        mInventoryAmount.setText(getString(R.string.inventory_amount, String.valueOf(0.00)));
        // The presenter reports the result through setInventoryDoneDetail.
        this.mPresenter.getInventoyDoneDetail(Const.header(), inventoryId);
    }

    @Override
    public void onBackPressed() {
        // Closes the loading dialog when leaving, so it doesn't stay on screen if the result never
        // came.
        super.onBackPressed();
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_inventory_done_detail;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setInventoryDoneDetail(InventoryDoneDetailBean data) {
        mTvInventoryCode.setText(getString(R.string.inventory_code, data.getCode()));
        // Each time is formatted only when present; otherwise its label keeps the text from the
        // layout.
        if (data.getCreatedAt() != null) {
            mTvInventoryCreate.setText(getString(R.string.inventory_time, TimeUtil.getDate(data.getCreatedAt())));
        }
        if (data.getCheckedAt() != null) {
            mTvInventoryTime.setText(getString(R.string.has_inventory_time, TimeUtil.getDate(data.getCheckedAt())));
        }
        // The totals come from the whole list at once, not per row. For example, stock values 4,
        // -1 and 1.5 give an inventory total of 5.5.
        double shelfTotal = 0;
        double inventoryTotal = 0;
        if (data.getDetails() != null) {
            for (InventoryDoneDetailBean.DetailsBean detail : data.getDetails()) {
                if (detail.getGoodsShelfCheck() >= 0) {
                    shelfTotal += detail.getGoodsShelfCheck();
                }
                if (detail.getInventoryCheck() >= 0) {
                    inventoryTotal += detail.getInventoryCheck();
                }
            }
        }
        // Copied into the adapter, which writes the same totals to the header labels again as
        // counted rows bind.
        mAdapter.shelfAmount = shelfTotal;
        mAdapter.inventoryAmount = inventoryTotal;
        mShelfGoodsAmount.setText(getString(R.string.goods_shelf_amount, getString(R.string.common_amount2, shelfTotal)));
        mInventoryAmount.setText(getString(R.string.inventory_amount, getString(R.string.common_amount2, inventoryTotal)));
        // The totals are set before the rows are handed over, so any row bound from this list
        // shows the final sums.
        mAdapter.setListAll(data.getDetails());
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * Fills each row. The two totals shown above the list count its non-negative values.
     */
    private class InventoryListAdapter extends BaseQuickAdapter<InventoryDoneDetailBean.DetailsBean> {
        InventoryListAdapter(Context context) {
            super(context, R.layout.item_inventory_done_detail_list);
        }

        /**
         * Totals that live as long as the adapter, set from the whole list when it arrives.
         */
        private double shelfAmount;
        private double inventoryAmount;

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, InventoryDoneDetailBean.DetailsBean data) {
            ImageView inventoryImg = viewHolder.getView(R.id.inventory_img);
            ImageLoader.getInstance().load(inventoryImg, data.getImageUrl(), mContext, 100, Const.BASE_URL_DEBUG + "/inventorychecking/sheet/" + inventoryId);
            System.out.println(data.getImageUrl());
            ((TextView) viewHolder.getView(R.id.tv_inventory_name)).setText(data.getName());
            ((TextView) viewHolder.getView(R.id.tv_inventory_unit)).setText(getString(R.string.inventory_unit, data.getSpec()));
            TextView tvGoodsShelf = viewHolder.getView(R.id.tv_goods_shelf_check);
            // A negative value means no count. It shows as 0.00 and is left out of the total. For
            // example, shelf values 2.5, -1 and 3.0 give a total of 5.5.
            if (data.getGoodsShelfCheck() < 0) {
                // A fixed "0.00" text is used here instead of the common_amount2 format.
                tvGoodsShelf.setText(getString(R.string.goods_shelf_check) + "0.00");
            } else {
                tvGoodsShelf.setText(getString(R.string.goods_shelf_check) + getString(R.string.common_amount2, data.getGoodsShelfCheck()));
                // Writes the whole-list sum from the adapter field, not a running sum, so the
                // header shows the same total whichever row binds last.
                mShelfGoodsAmount.setText(getString(R.string.goods_shelf_amount, getString(R.string.common_amount2, shelfAmount)));
            }

            TextView tvInventoryCheck = viewHolder.getView(R.id.tv_inventory_check);
            // Same rule as the shelf count: a negative stock count shows as 0.00 and leaves the
            // header label untouched.
            if (data.getInventoryCheck() < 0) {
                tvInventoryCheck.setText(getString(R.string.inventory_check) + "0.00");
            } else {
                tvInventoryCheck.setText(getString(R.string.inventory_check) + getString(R.string.common_amount2, data.getInventoryCheck()));
                mInventoryAmount.setText(getString(R.string.inventory_amount, getString(R.string.common_amount2, inventoryAmount)));
            }
        }
    }
}

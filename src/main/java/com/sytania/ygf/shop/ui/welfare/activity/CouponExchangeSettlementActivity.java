/*
 * Detail screen for one exchange record. It shows the item image, name, exchange time, unit value,
 * count and a total derived from them. initIntentData rebuilds the record from the Intent JSON,
 * and initView closes the screen when no record results.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * Shows a single exchange record. The record arrives through a static field and, as JSON, in the
 * Intent, which a screen restored after the app was killed still has.
 */
public class CouponExchangeSettlementActivity extends BaseActivityV2<MineBeedActivityModel,MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView {
    
    private TextView item_tv_name_order_settlement,tv_shj,item_tv_beancount_order_settlement,item_tv_order_settlement_count,tv_conversion_time,item_tv_amountintotal_order_settlement;    //商品名称，实际支付，单价豆子数，数量，兑换时间，总价
    private ImageView item_iv_order_settlement,iv_bean,ivbean;    //商品图片,豆子图片,豆子大图标
    private View view1;
    /**
     * Set by goTo before startActivity, and again from the Intent in initIntentData. initView
     * dereferences it, so this screen must be opened through goTo; a screen without it closes.
     */
    private static FudouChangeBean.ChangeRecordsDTO changeRecords;

    public static void goTo(Context context, FudouChangeBean.ChangeRecordsDTO changeRecords){
        Intent intent = new Intent(context, CouponExchangeSettlementActivity.class);
        if (!(context instanceof Activity)) {    //如果context不是Activity型
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //就添加FLAG_ACTIVITY_NEW_TASK标识，在新的task中启动
        }
        CouponExchangeSettlementActivity.changeRecords = changeRecords;
        // The record is also written as JSON, so the Intent alone carries it. The screen ends up
        // showing a Gson copy rather than the caller's instance, because initIntentData overwrites
        // the static field from this extra.
        intent.putExtra("changeRecords", new Gson().toJson(changeRecords));
        context.startActivity(intent);
    }
    
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    
    @Override
    protected void initIntentData() {
        // Gson returns null for a null JSON string. A screen started without the extra therefore
        // has changeRecords set to null, even if goTo filled it, and initView then closes it.
        changeRecords = new Gson().fromJson(getIntent().getStringExtra("changeRecords"), FudouChangeBean.ChangeRecordsDTO.class);
    }
    
    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);    //设置的标题
        toolbarUtil.setLightBackTheme("兑换详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }
    
    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        item_tv_name_order_settlement = findViewById(R.id.item_tv_name_order_settlement);    //商品名称
        iv_bean = findViewById(R.id.iv_bean);    //豆子图标
        ivbean = findViewById(R.id.ivbean);    //豆子大图标
        view1 = findViewById(R.id.view1);    //里面的view
        tv_shj = findViewById(R.id.tv_shj);    //里面的实际需耗币数
        item_tv_beancount_order_settlement = findViewById(R.id.item_tv_beancount_order_settlement);    //豆子数
        item_tv_order_settlement_count = findViewById(R.id.item_tv_order_settlement_count);    //×数量
        item_tv_amountintotal_order_settlement = findViewById(R.id.item_tv_amountintotal_order_settlement);    //兑换价格
        tv_conversion_time = findViewById(R.id.tv_conversion_time);    //兑换时间
        item_iv_order_settlement = findViewById(R.id.item_iv_order_settlement);    //兑换商品图片
        // The detail views are made visible in code before the record is checked.
        iv_bean.setVisibility(View.VISIBLE);
        ivbean.setVisibility(View.VISIBLE);
        tv_shj.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        item_tv_beancount_order_settlement.setVisibility(View.VISIBLE);
        item_tv_order_settlement_count.setVisibility(View.VISIBLE);
        item_tv_amountintotal_order_settlement.setVisibility(View.VISIBLE);
        if (changeRecords == null) {
            finish();
            return;
        }
        // getSource must be non-null here, because its image and name are read without a check.
        ImageLoader.getInstance().load(item_iv_order_settlement, "http://" + changeRecords.getSource().getImage());    //设置图片调用的这个地址
        tv_conversion_time.setText(TimeUtil.getNew2Data(changeRecords.getRecordDate()));    //兑换时间
        item_tv_name_order_settlement.setText(changeRecords.getSource().getName());    //商品名称
        // A positive count gives total = unit value × count, both truncated to int first. For
        // example, value 50 and count 3 show 150. A count of 0 or less shows the unit value alone,
        // untruncated.
        if (changeRecords.getChangeCount() > 0){
            item_tv_amountintotal_order_settlement.setText(changeRecords.getChangeValue().intValue() * changeRecords.getChangeCount().intValue() + "");    //有数量时的兑换价格
        }else {
            item_tv_amountintotal_order_settlement.setText(changeRecords.getChangeValue() + "");    //没有数量时直接显示单价
        }
        // The count always gets the "×" prefix, so a zero count still shows "×0".
        item_tv_order_settlement_count.setText("×" + changeRecords.getChangeCount());    //数量
        // The unit value is shown in its own string form and is not truncated like the total.
        item_tv_beancount_order_settlement.setText(changeRecords.getChangeValue() + "");    //单价
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_coupon_exchange_settlement;
    }
    
}

/*
 * Shows the coupons that can be used for a set of SKU ids. goTo stores the ids in a static list
 * and then starts the activity. Each onResume posts that list as "skuIds" to the coupons-can-use
 * endpoint. A successful reply fills a list that has both pull-to-refresh and load-more turned
 * off. Because the ids live in a static field, the most recent goTo call decides what every later
 * request sends.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.adapter.CouponAdapter;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.sytania.ygf.shop.ui.mine_v2.model.DiscountCouponModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.DiscountCouponPresenter;
import com.sytania.ygf.shop.ui.order_goods.bean.CouponsCanUseBean;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EligibleCouponActivity extends BaseActivityV2<DiscountCouponModel, DiscountCouponPresenter> implements DiscountCouponContract.DiscountCouponView, View.OnClickListener {
    private XRecyclerView recyclerView;
    private CouponAdapter couponAdapter;
    /**
     * Written by goTo and read by postCouponsCanUse. It outlives any one activity instance, so a
     * re-created screen reuses the ids from the last goTo.
     */
    private static ArrayList<Integer> arrayList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initIntentData() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("可享优惠券", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recy_item_pop);
        couponAdapter = new CouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        // With pull-to-refresh and load-more both off, the list changes only when onResume posts
        // the request again.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the coupons are fetched again after each visit to
        // another page.
        postCouponsCanUse();
    }
    public static void goTo(Context context, ArrayList<Integer> arrayListSku) {
        Intent intent = new Intent(context, EligibleCouponActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The ids are stored before startActivity, so the new instance's first onResume already
        // sees them.
        arrayList = arrayListSku;

        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_eligible_coupon;
    }


    @Override
    public void onClick(View v) {

    }

    public void postCouponsCanUse() {
        Map<String, Object> map = new HashMap<>();

        map.put("skuIds", arrayList);
        MainAppApi.postCouponsCanUse(mContext, map, new ApiCallback<CouponsCanUseBean>(mContext) {

            @Override
            protected void _onNext(CouponsCanUseBean result) {
                LoadingDialog.cancelDialogForLoading();
                // The list is replaced only when at least one of the three groups has items, yet
                // only the usable group is shown. If all three groups are empty, the previous
                // contents stay on screen.
                if (result.getCanUseCoupon().size() != 0 || result.getCanExchangeCoupon().size() != 0 || result.getCanClaimCoupon().size() != 0) {
                    couponAdapter.setListAll(result.getCanUseCoupon());
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String messages = YGFShopMVPApplication.getToastContent(EligibleCouponActivity.this.mContext, e.code + "", e.message);
                // A null message, or one of a single character, produces no toast.
                if (messages != null && messages.length() > 1) {
                    ToastUtil.showLong(EligibleCouponActivity.this.mContext, messages);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}

/*
 * Lists invalid coupons in pages of 20, ordered by the EXPIRED_AT key, with pull-to-refresh and
 * load-more. initView sets up a CouponAdapter with type 1, attaches the loading listener and
 * requests page 1. postCouponsSearch sends the page and filter to MainAppApi.postCouponsSearch.
 * Its callback replaces or appends rows, toggles tv_noDataHint and settles the XRecyclerView
 * footer and spinners. pn is shared between the listeners and the callback: it is advanced before
 * a load-more request and stepped back if that request fails.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.ui.mine_v2.adapter.CouponAdapter;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.sytania.ygf.shop.ui.mine_v2.model.DiscountCouponModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.DiscountCouponPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已失效优惠券
 */
public class InvalidCouponActivity extends BaseActivityV2<DiscountCouponModel, DiscountCouponPresenter> implements DiscountCouponContract.DiscountCouponView {
    private ToolbarUtil toolbarUtil;
    private CouponAdapter couponAdapter;
    private XRecyclerView recyclerView;
    /**
     * 1-based page number sent as pageNo. The callbacks read it to tell a refresh reply from a
     * load-more reply.
     */
    private int pn =1;
    private int pz =20;
    /**
     * All coupons loaded since the last page-1 reply, appended in step with the adapter. Whether
     * it is empty decides if an empty page shows the hint.
     */
    private List<CouponsDTO> beans=new ArrayList<>();

    public static void goTo(Context _mContext) {
        Intent assignBackOrderActivity = new Intent(_mContext, InvalidCouponActivity.class);
        if (!(_mContext instanceof Activity)) {
            assignBackOrderActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        _mContext.startActivity(assignBackOrderActivity);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("无效优惠券", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        recyclerView=findViewById(R.id.recy_invalid_coupon);
        couponAdapter=new CouponAdapter(this);
        // Set before the adapter is attached, so the first bind already sees type 1.
        couponAdapter.type=1;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                recyclerView.setNoMore(false);
                postCouponsSearch();
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting. On failure _onError steps it back, so a failed page
                // 2 returns pn to 1.
                pn++;
                postCouponsSearch();
            }
        });
        pn=1;
        recyclerView.setNoMore(false);
        postCouponsSearch();
        // The hint view gets its text here; the reply callback only toggles its visibility.
        TextView tv_noDataHint=findViewById(R.id.tv_noDataHint);
        tv_noDataHint.setText("暂无优惠券");
    }
    public void postCouponsSearch() {
        Map<String, Object> params = new HashMap<>();
        // Filter and order are fixed, and only pageNo changes between requests, so each page
        // continues the same query.
        params.put("isInvalid",true);
        params.put("orderBy","EXPIRED_AT");
        params.put("pageNo",pn);
        params.put("pageSize",pz);
        MainAppApi.postCouponsSearch(mContext, params, new ApiCallback<ApiResult<ApiPageResult<List<CouponsDTO>>>>( mContext) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<CouponsDTO>>> result) {
                // A null dataList only stops the spinners. Rows, hint and footer state are left as
                // they were.
                List<CouponsDTO> list=result.data.dataList;
                if(list==null){
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                // A page-1 reply first empties beans and the adapter, so the new rows replace the
                // old ones.
                if (pn == 1) {
                    beans.clear();
                    couponAdapter.setListAll(beans);
                }
                if (list.size() == 0) {
                    // An empty page with nothing loaded shows the hint. After earlier pages it
                    // marks the list as finished instead.
                    if (beans.size() == 0) {
                        findViewById(R.id.tv_noDataHint).setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                findViewById(R.id.tv_noDataHint).setVisibility(View.GONE);

                beans.addAll(list);
                couponAdapter.addItemsToLast(list);
                // Example with pz 20: 13 coupons means this is the last page, so the footer shows
                // no more and load-more is turned off. A reply of 20 coupons keeps load-more on.
                if (list.size() < pz) {
                    recyclerView.setNoMore(true);
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setNoMore(false);
                    recyclerView.setLoadingMoreEnabled(true);
                    if (pn > 1) {
                        recyclerView.loadMoreComplete();
                    }
                }
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
            }
            @Override
            protected void _onError(BaseThrowableException e) {
                String str = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // A toast is shown only when the message has more than one character, so a null or
                // one-character text produces none.
                if (str != null && str.length() > 1) {
                    ToastUtil.showLong(mContext, str);
                }
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
                // Undoing the page step lets the next load-more ask for the same page again.
                if (pn > 1) {
                    pn--;
                    recyclerView.loadMoreComplete();
                }

            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invalid_coupon;
    }

    @Override
    protected void initIntentData() {

    }
}

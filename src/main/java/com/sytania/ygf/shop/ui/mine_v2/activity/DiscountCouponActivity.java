/*
 * Shows the user's valid coupons as a paged, pull-to-refresh list beneath a two-tab drop-down
 * menu. One tab picks the sort order and the other picks the coupon type. The menu handlers store
 * the choice in the orderBy and types fields and then call scrollToTop, whose list refresh runs
 * the refresh listener and so calls postCouponsSearch again from page 1. postCouponsSearch sends
 * the filters and the shared pageNo to the coupon search API. Its callback replaces or extends
 * beans and the adapter, shows or hides the empty hint, and ends the list's refresh or load-more
 * state. onResume also reloads page 1, so the data is fetched again whenever the screen comes back
 * to the front.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.sytania.ygf.shop.ui.mine_v2.adapter.DropDownMenu;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.sytania.ygf.shop.ui.mine_v2.model.DiscountCouponModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.DiscountCouponPresenter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountCouponActivity extends BaseActivityV2<DiscountCouponModel, DiscountCouponPresenter> implements DiscountCouponContract.DiscountCouponView, View.OnClickListener {
    private XRecyclerView recyclerView_popitem;
    private CouponAdapter couponAdapter;
    /**
     * Mirrors what the adapter shows. The callback checks its size to tell an empty first page,
     * which shows the no-data hint, from the end of a longer list.
     */
    private List<CouponsDTO> beans = new ArrayList<>();
    private TextView tv_invalid_discount_coupon;
    private DropDownMenu dropDownMenu;
    /**
     * Starting labels of the two drop-down tabs, in the same order as the popup lists that
     * DeadLine adds to popupsView.
     */
    private List<String> tabTextList = Arrays.asList("即将到期", "全部类型");
    private List<View> popupsView = new ArrayList<>();
    private MenuHelper mMenuHelper, mMenuHelper2;
    private String[] menuDataDeadline = new String[]{"即将到期", "最新获得"};
    private String[] menuDataTypeDiscountCoupon = new String[]{"全部类型", "赠品券", "满赠券", "满减券", "满折券"};
    private ToolbarUtil toolbarUtil;
    /**
     * Page to request next. It is 1-based: the refresh listener and onResume reset it to 1,
     * onLoadMore increments it, and a failed load rolls it back.
     */
    private int pageNo = 1;// 页码
    private int pageSize = 20;// 页长
    /**
     * Null means no type filter, matching the first type-menu entry. Only element 0 is ever sent.
     */
    private String[] types;
    /**
     * The default matches the first sort-menu entry, so the first load sorts by expiry date.
     */
    private String orderBy = "EXPIRED_AT";
    private String orderDir = "ASC";

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK on
     * Android.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, DiscountCouponActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called after a menu choice to reload the list with the new orderBy and types.
     */
    public void scrollToTop() {
        if (recyclerView_popitem == null) return;
        // The scroll to position 1 is posted 300 ms later rather than run at once.
        recyclerView_popitem.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView_popitem.scrollToPosition(1);
            }
        }, 300);
        // Starts the list's refresh cycle, which goes through the onRefresh listener set in
        // initView: pageNo resets to 1 and postCouponsSearch reads the current fields.
        recyclerView_popitem.refresh();
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("优惠券", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        findViewById(R.id.top).setVisibility(View.VISIBLE);
        dropDownMenu = findViewById(R.id.drop_down_view);
        tv_invalid_discount_coupon = findViewById(R.id.tv_invalid_discount_coupon);
        tv_invalid_discount_coupon.setOnClickListener(this);
        // Must run before setDropDownMenu below, because it fills popupsView with the two popup
        // lists that the menu needs.
        DeadLine();
        // The list lives in its own inflated layout, which the drop-down menu hosts as the content
        // under its tabs.
        View contentView = getLayoutInflater().inflate(R.layout.content_layout, null);
        recyclerView_popitem = contentView.findViewById(R.id.recy_item_pop);
        couponAdapter = new CouponAdapter(this);
        recyclerView_popitem.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_popitem.setAdapter(couponAdapter);
        recyclerView_popitem.setPullRefreshEnabled(true);//下拉刷新
        recyclerView_popitem.setLoadingMoreEnabled(true); //加载更多
        recyclerView_popitem.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { //下拉刷新
                // Restarting at page 1 makes the callback clear old items. Clearing no-more lets
                // load-more work again after a previous last page.
                pageNo = 1;
                recyclerView_popitem.setNoMore(false);
                postCouponsSearch(types, orderBy, orderDir);
            }

            @Override
            public void onLoadMore() { //加载更多
                // Moves to the next page. If the request fails, _onError takes this step back, so
                // the next pull asks for the same page again.
                pageNo++;
                postCouponsSearch(types, orderBy, orderDir);
            }
        });
        dropDownMenu.setDropDownMenu(tabTextList, popupsView, contentView);
        ((TextView) findViewById(R.id.tv_noDataHint)).setText("暂无优惠券");
    }

    /**
     * Builds the two popup lists for the drop-down menu: sort order first, then coupon type. Each
     * item click checks the entry, shows it on the tab, closes the menu, updates a query field and
     * reloads.
     */
    private void DeadLine() {
        final ListView deadline = new ListView(this);//创建下拉框里面的每一个下拉列表
        deadline.setDivider(new ColorDrawable(Color.TRANSPARENT));//分割线为透明元素
        mMenuHelper = new MenuHelper(this, Arrays.asList(menuDataDeadline));
        deadline.setAdapter(mMenuHelper);
        deadline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMenuHelper.setCheckItem(position);
                // Position 0 gives the first menu label and any other position gives the label at
                // that index, so value always equals the tapped entry.
                String value = position == 0 ? "即将到期" : menuDataDeadline[position];
                dropDownMenu.setTabText(value);//对上面的tab赋值
                dropDownMenu.closeMenu();
                // Maps the label to the server sort field: the first entry sorts by expiry date
                // and the second by creation date.
                if (value.equals("即将到期")) {
                    orderBy = "EXPIRED_AT";
                } else if (value.equals("最新获得")) {
                    orderBy = "CREATED_AT";
                }
                scrollToTop();


            }
        });

        final ListView couponType = new ListView(this);//创建下拉框里面的每一个下拉列表
        couponType.setDivider(new ColorDrawable(Color.TRANSPARENT));//分割线为透明元素
        mMenuHelper2 = new MenuHelper(this, Arrays.asList(menuDataTypeDiscountCoupon));
        couponType.setAdapter(mMenuHelper2);
        couponType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMenuHelper2.setCheckItem(position);
                String value = position == 0 ? "全部类型" : menuDataTypeDiscountCoupon[position];
                dropDownMenu.setTabText(value);//对上面的tab赋值
                dropDownMenu.closeMenu();
                // Labels with no matching branch leave types unchanged. The first entry clears the
                // filter.
                if (value.equals("全部类型")) {
                    types = null;
                } else if (value.equals("满减券")) {
                    types = new String[]{"FULL_REDUCE_CAMPAIGN_TYPE"};
                } else if (value.equals("满折券")) {
                    types = new String[]{"FULL_DISCOUNT_CAMPAIGN_TYPE"};
                } else if (value.equals("购物券")) {
                    types = new String[]{"EXCHANGE_ON_ORDER"};
                } else if (value.equals("满赠券")) {
                    types = new String[]{"FULL_ADD_CAMPAIGN_TYPE"};
                } else if (value.equals("赠品券")) {
                    types = new String[]{"GIFT_CAMPAIGN_TYPE"};
                } else if (value.equals("特价券")) {
                    types = new String[]{"SPECIAL_OFFER"};
                }
                scrollToTop();
            }
        });


        // Adding order must match tabTextList: index 0 is the sort popup and index 1 is the type
        // popup.
        popupsView.add(deadline);
        popupsView.add(couponType);
    }

    @Override
    public void onClick(View v) {
        // Only the invalid-coupons link is handled. It opens the list of coupons that are no
        // longer valid.
        int i = v.getId();
        if (i == R.id.tv_invalid_discount_coupon) {
            InvalidCouponActivity.goTo(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discount_coupon;
    }


    /**
     * Reloads from page 1 each time the screen resumes, keeping the current sort and type choices.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        recyclerView_popitem.setNoMore(false);
        postCouponsSearch(types, orderBy, orderDir);
    }

    /**
     * The request reads the pageNo field, not a parameter. For example, with pageNo 3 and pageSize
     * 20 it asks for coupons 41 to 60.
     */
    public void postCouponsSearch(String[] types, String orderBy, String orderDir) {
        Map<String, Object> map = new HashMap<>();
        map.put("isInvalid", false);
        // Only the first type is sent. A null or empty array sends no type key, which means all
        // types.
        if (types != null && types.length > 0) {
            map.put("type", types[0]);
        }
        map.put("orderBy", orderBy);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        MainAppApi.postCouponsSearch(mContext, map, new ApiCallback<ApiResult<ApiPageResult<List<CouponsDTO>>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<CouponsDTO>>> couponsDTOList) {
                if (couponsDTOList == null) {
                    return;
                }
                List<CouponsDTO> couponsDTOS = couponsDTOList.data.dataList;
                // A first page replaces everything: beans is cleared and the adapter is reset to
                // the now-empty list before the new items are appended.
                if (pageNo == 1) {
                    beans.clear();
                    couponAdapter.setListAll(beans);
                }
                // An empty page on the first load shows the no-data hint. On a later page it marks
                // the end of the list instead.
                if (couponsDTOS.size() == 0) {
                    if (beans.size() == 0) {
                        findViewById(R.id.rl_noDataHint).setVisibility(View.VISIBLE);
                    } else {
                        recyclerView_popitem.setNoMore(true);
                    }
                    if (recyclerView_popitem.isRefreshing()) {
                        recyclerView_popitem.refreshComplete();
                    }
                    if (pageNo > 1) {
                        recyclerView_popitem.loadMoreComplete();
                    }
                } else {
                    findViewById(R.id.rl_noDataHint).setVisibility(View.GONE);
                    beans.addAll(couponsDTOS);
                    couponAdapter.addItemsToLast(couponsDTOS);
                    // A short page is taken as the last one. For example, 7 items with pageSize 20
                    // set no-more and turn load-more off. A full page of 20 keeps load-more on.
                    if (couponsDTOS.size() < pageSize) {
                        recyclerView_popitem.setNoMore(true);
                        recyclerView_popitem.setLoadingMoreEnabled(false); //加载更多

                    } else {
                        recyclerView_popitem.setNoMore(false);
                        recyclerView_popitem.setLoadingMoreEnabled(true); //加载更多
                        if (pageNo > 1) {
                            recyclerView_popitem.loadMoreComplete();
                        }
                    }
                    if (recyclerView_popitem.isRefreshing()) {
                        recyclerView_popitem.refreshComplete();
                    }
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Rolls back the page that onLoadMore moved to. For example, a failure on page 3
                // leaves pageNo at 2, so the next load-more tries page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    recyclerView_popitem.loadMoreComplete();
                }
                if (recyclerView_popitem.isRefreshing()) {
                    recyclerView_popitem.refreshComplete();
                }
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // The toast appears only when the looked-up text has more than one character. Null
                // or one-character results show nothing.
                if (toastContent == null || toastContent.length() <= 1) {
                } else {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back closes an open drop-down first and leaves the screen only when no menu is showing.
        if (dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows a two-column grid of SKUs that one coupon number applies to, or that match one SKU id,
 * paged from the coupon search endpoint. Users can open a product, add it to the cart or start a
 * matching flow. goTo stores its arguments in static fields and the Intent, initIntentData falls
 * back to the Intent when the statics are empty, and postCouponsSearch reads them for every
 * request. Two XRecyclerViews share one adapter, one page counter and one backing list, so paging
 * results drive the refresh and load-more state of both. Adding to the cart checks the goods
 * detail first, adds one unit and then refreshes the cart badge.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SkuWithCouponsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.sytania.ygf.shop.ui.mine_v2.model.DiscountCouponModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.DiscountCouponPresenter;
import com.sytania.ygf.shop.ui.order_goods.bean.MatchingGoodsBean;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.view.dialog.MatchingGoodsDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoUseCouponActivity extends BaseActivityV2<DiscountCouponModel, DiscountCouponPresenter> implements DiscountCouponContract.DiscountCouponView, View.OnClickListener
{
    /**
     * Container shown before any keyword search; it is hidden once a keyword search runs.
     */
    private CommonLayout mCommonLayout;
    /**
     * Container shown after a keyword search starts, in place of mCommonLayout.
     */
    private CommonLayout common_content2;
    private ImageView back;
    private XRecyclerView recyclerView;
    private XRecyclerView keywordRecyclerView;
    private TextView tv_noDataHint;
    private SearchListAdapter searchListAdapter;
    private EditText mEvKeyword;
    private TextView textPreferentialRules;
    /**
     * Last text read from the keyword box, including any trailing newline, which is trimmed only
     * when searching.
     */
    private String mKeyWorld = "";

    /**
     * These static fields carry the arguments from goTo(); the Intent keeps them too for restores.
     * They keep the last call's values until the next call.
     */
    private static String couponNo;
    private static String ruleStr;
    private static int skuMode;

    /**
     * One page counter shared by both lists; refresh resets it to 1, load-more increments it and a
     * failed load-more decrements it back.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;
    /**
     * Mirrors the adapter's items in the same order, because list.addAll and addItemsToLast always
     * run together, so the adapter can look up a row partner by position.
     */
    private ArrayList<SkuWithCouponsBean.SkusDTO> list = new ArrayList<>();
    private ImageView shopping_car;
    private TextView shopping_car_count;


    /**
     * skuMode == 0 means couponNo is a coupon number. Any other value means couponNo is a SKU id and
     * must parse as an int (see postCouponsSearch).
     */
    public static void goTo(Context context, String couponNo, String ruleStr,int skuMode)
    {
        Intent intent = new Intent(context, GoUseCouponActivity.class);
        GoUseCouponActivity.couponNo = couponNo;
        GoUseCouponActivity.ruleStr = ruleStr;
        GoUseCouponActivity.skuMode=skuMode;
        // The SKU mode travels under the extra key "no", which initIntentData reads back.
        intent.putExtra("couponNo", couponNo).putExtra("ruleStr", ruleStr).putExtra("no", skuMode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_go_use_coupon;
    }

    @Override
    protected void initPresenter()
    {
        // Set before setVM so the flag is already in place when the presenter is bound to this
        // view and model.
        mPresenter.showEmptyWhenNone = true;
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView()
    {
        getShoppingCarCount();
        floatMainBtn = findViewById(R.id.main_float_btn);
        back = findViewById(R.id.back);
        tv_noDataHint = findViewById(R.id.tv_noDataHint);
        mCommonLayout = findViewById(R.id.common_content);
        common_content2 = (CommonLayout) findViewById(R.id.common_content2);
        mEvKeyword = (EditText) findViewById(R.id.keyword);
        shopping_car_count = (TextView) findViewById(R.id.shopping_car_count);
        textPreferentialRules = (TextView) findViewById(R.id.text_preferential_rules);
        recyclerView = findViewById(R.id.history_recyclerView);
        back.setOnClickListener(this);
        shopping_car = findViewById(R.id.shopping_car);
        shopping_car.setOnClickListener(this);

        // ruleStr must be non-null here; an empty string hides the rules header, otherwise its
        // newlines are removed so the rules show as one line.
        if (ruleStr.equals("")){
            findViewById(R.id.history_header).setVisibility(View.GONE);
        }else {
            textPreferentialRules.setText(ruleStr.replace("\n",""));
            findViewById(R.id.history_header).setVisibility(View.VISIBLE);
        }

        // recyclerView is reassigned here, so every later use refers to the result list, not the
        // history list found above.
        recyclerView = findViewById(R.id.result_recyclerView);
        searchListAdapter = new SearchListAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(searchListAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Refresh and load-more pass a null keyword, so these requests always go out without the
        // typed search text.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                //刷新数据
                pageNum = 1;
                recyclerView.setNoMore(false);
                postCouponsSearch(couponNo, null);
            }

            @Override
            public void onLoadMore()
            {
                //加载更多数据
                pageNum++;
                postCouponsSearch(couponNo, null);
            }
        });


        // The keyword list reuses the same adapter and page counter, so both lists show the same
        // items and paging position.
        keywordRecyclerView = findViewById(R.id.fubean_shop_recyclerView);
        keywordRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        keywordRecyclerView.setAdapter(searchListAdapter);
        keywordRecyclerView.setPullRefreshEnabled(true);
        keywordRecyclerView.setLoadingMoreEnabled(true);
        keywordRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                //刷新数据
                pageNum = 1;
                keywordRecyclerView.setNoMore(false);
                postCouponsSearch(couponNo, null);
            }

            @Override
            public void onLoadMore()
            {
                //加载更多数据
                pageNum++;
                postCouponsSearch(couponNo, null);
            }
        });

        pageNum = 1;
        recyclerView.setNoMore(false);
        keywordRecyclerView.setNoMore(false);

        setEditTextInhibitInputSpace(mEvKeyword);
        // Searches only when the text ends with a newline, so an Enter that inserts one triggers
        // the query.
        mEvKeyword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                mKeyWorld = s.toString();
                if (!StringUtils.isEmpty(mKeyWorld)&& mKeyWorld!=null){
                    // setText below re-enters this watcher with the newline removed, so the nested
                    // call fails this check and does not search twice. Example: "aspirin\n"
                    // becomes "aspirin" in the box, and "aspirin" is sent after trim.
                    if (mKeyWorld.endsWith("\n")) {
                        mEvKeyword.setText(mKeyWorld.replace("\n", ""));
                        pageNum = 1;
                        postCouponsSearch(couponNo, mKeyWorld.trim());
                        mCommonLayout.setVisibility(View.GONE);
                        common_content2.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Starts with the non-keyword container visible; the watcher swaps the two on the first
        // keyword search.
        mCommonLayout.setVisibility(View.VISIBLE);
        common_content2.setVisibility(View.GONE);
    }

    @Override
    protected void initToolBar()
    {

    }

    @Override
    protected void initIntentData()
    {
        // The statics are null only when goTo did not run in this process, for example after a
        // restore, so the Intent extras are used then; skuMode defaults to 0, the coupon-number
        // mode.
        if (ruleStr == null) {
            couponNo = getIntent().getStringExtra("couponNo");
            ruleStr = getIntent().getStringExtra("ruleStr");
            skuMode = getIntent().getIntExtra("no", 0);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every time the screen returns to the foreground, the first page is reloaded and both
        // lists may page again.
        pageNum = 1;
        recyclerView.setNoMore(false);
        keywordRecyclerView.setNoMore(false);
        postCouponsSearch(couponNo, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.shopping_car) {
            ActivityControlUtils.goToShopCar(this);
        }
    }

    public void addShoppingCar(Map map) {

        // Success closes the loading dialog, refreshes the cart badge and shows the added-to-cart
        // toast.
        MainAppApi.addShopCart(mContext, map, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> result) {
                LoadingDialog.cancelDialogForLoading();
                getShoppingCarCount();
                ToastUtil.showShort(mContext, "加入购物车成功");
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();

                // For this error code the bind-sale flag is saved as "true", the bind query runs,
                // and page 1 is reloaded so rebinding items can show the matching button instead
                // of the cart button.
                if (throwable.code == 406901) {
                    UserManager.getInstance().saveClientBindSale("true");
                    getBindData();
                    pageNum = 1;
                    keywordRecyclerView.setNoMore(false);
                    recyclerView.setNoMore(false);
                    postCouponsSearch(couponNo, null);
                } else {
                    // Other errors are mapped to a message; messages that are null or shorter than
                    // two characters are not shown.
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, throwable.code + "", throwable.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(mContext, toastContent);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getShoppingCarCount() {

        MainAppApi.getShoppingCarCount(this, new ApiCallback<ApiResult<ShopCarStaBean>>(this) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> result) {
                LoadingDialog.cancelDialogForLoading();

                // Badge rule: 0 hides it, 100 or more shows "99+", and anything else shows the
                // number. For example 150 shows "99+" and 42 shows "42".
                int count = result.data.getCount();
                if (count == 0) {
                    shopping_car_count.setVisibility(View.GONE);
                } else if (count >= 100) {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText("99+");
                } else {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText(String.valueOf(count));
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();

                String toastContent = YGFShopMVPApplication.getToastContent(GoUseCouponActivity.this, throwable.code + "", throwable.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(GoUseCouponActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Builds the request from the static couponNo and skuMode plus the shared pageNum and
     * pageSize. Exactly one of skuId and couponNos is non-null.
     */
    public void postCouponsSearch(String couponNo, String keyword) {
        Map map = new HashMap<>();
        // In coupon mode the single coupon number is sent as a one-element array.
        String[] split = {couponNo};
        if (skuMode==0){
            map.put("skuId", null);
            map.put("couponNos", split);
        }else {
            map.put("skuId", Integer.parseInt(couponNo));
            map.put("couponNos", null);
        }

        // A null keyword is still put in the map, so "name" is always present as a key.
        map.put("name",keyword);
        map.put("pn",pageNum);
        map.put("pz",pageSize);
        MainAppApi.postSkuWithCoupons(mContext,map,new ApiCallback<SkuWithCouponsBean>(mContext) {
            @Override
            protected void _onNext(SkuWithCouponsBean result) {
                List<SkuWithCouponsBean.SkusDTO> skus = result.getSkus();
                // With a null SKU list only the spinners are stopped; the current items and
                // no-more state stay unchanged.
                if (skus == null) {
                    if(recyclerView.isRefreshing()){
                        recyclerView.refreshComplete();
                    }
                    if(keywordRecyclerView.isRefreshing()){
                        keywordRecyclerView.refreshComplete();
                    }
                    if (pageNum > 1) {
                        recyclerView.loadMoreComplete();
                        keywordRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // A first-page response replaces everything: the backing list and the adapter are
                // emptied before new items are appended.
                if (pageNum==1){
                    list.clear();
                    searchListAdapter.setListAll(list);
                }
                // An empty page means the hint shows when nothing was loaded at all, or no-more is
                // set when earlier pages had items.
                if (skus.size() == 0) {
                    if (list.size() == 0) {
                        //没有更多数据
                        tv_noDataHint.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setNoMore(true);
                    }

                    if(recyclerView.isRefreshing()){
                        recyclerView.refreshComplete();
                    }
                    // On a later page both lists end their load-more here and return early, so the
                    // keyword-list refresh check below is skipped on this path.
                    if (pageNum > 1) {
                        recyclerView.loadMoreComplete();
                        if (list.size() !=0){
                            keywordRecyclerView.setNoMore(true);
                        }
                        keywordRecyclerView.loadMoreComplete();
                        return;
                    }

                    if (list.size() !=0){
                        keywordRecyclerView.setNoMore(true);
                    }

                    if(keywordRecyclerView.isRefreshing()){
                        keywordRecyclerView.refreshComplete();
                    }
                    if (pageNum > 1) {
                        keywordRecyclerView.loadMoreComplete();
                    }
                    return;
                } else {
                    tv_noDataHint.setVisibility(View.GONE);
                    list.addAll(skus);
                    searchListAdapter.addItemsToLast(skus);

                    // A short page is taken as the last one. With 23 matches and pageSize 10,
                    // pages hold 10, 10 and 3, and the third page disables load-more on both
                    // lists.
                    if (skus.size() < pageSize) {

                        recyclerView.setNoMore(true);
                        //不需要在查询了
                        recyclerView.setLoadingMoreEnabled(false);

                        keywordRecyclerView.setNoMore(true);
                        //不需要在查询了
                        keywordRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        // A full page keeps loading enabled, because another page may exist.
                        recyclerView.setNoMore(false);
                        recyclerView.setLoadingMoreEnabled(true);
                        if (pageNum > 1) {
                            recyclerView.loadMoreComplete();
                        }

                        keywordRecyclerView.setNoMore(false);
                        keywordRecyclerView.setLoadingMoreEnabled(true);
                        if (pageNum > 1) {
                            keywordRecyclerView.loadMoreComplete();
                        }
                    }
                }

                if(recyclerView.isRefreshing()){
                    recyclerView.refreshComplete();
                }

                if(keywordRecyclerView.isRefreshing()){
                    keywordRecyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                if(recyclerView.isRefreshing()){
                    recyclerView.refreshComplete();
                }
                if(keywordRecyclerView.isRefreshing()){
                    keywordRecyclerView.refreshComplete();
                }
                // Undoing the increment from onLoadMore makes the next load-more request the same
                // page again.
                if (pageNum > 1) {
                    pageNum--;
                    recyclerView.loadMoreComplete();
                    keywordRecyclerView.loadMoreComplete();
                }
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, throwable.code+"", throwable.message);
                if(toastContent!=null&&toastContent.length()>1){
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds one grid cell per SKU and picks either the matching button or the cart button for it
     * from the saved bind-sale flag.
     */
    private class SearchListAdapter extends BaseQuickAdapter<SkuWithCouponsBean.SkusDTO> {
        SearchListAdapter(Context context) {
            super(context, R.layout.item_main_ordershop_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int i, SkuWithCouponsBean.SkusDTO data) {
            ImageView img = holder.getView(R.id.iv_item_goods_img);
            // Only the first entry of the semicolon-separated image list is loaded. For example
            // "a.jpg;b.jpg" loads "a.jpg".
            String imageUrl = data.getImages().split(";")[0];
            ImageLoader.getInstance().loadFitCenter(img, imageUrl, Const.BASE_URL_DEBUG+"/javaapi/coupons/currentPage/skuWithCoupons");

            TextView tv_name = holder.getView(R.id.tv_item_goods_name);
            TextView tv_price = holder.getView(R.id.tv_item_goods_price);
            CardView card = holder.getView(R.id.card);
            ImageView iv_item_goods_shoppingcar = holder.getView(R.id.iv_item_goods_shoppingcar);
            ImageView iv_item_goods_matching = holder.getView(R.id.iv_item_goods_matching);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the goods detail for this SKU's id and thumbnail.
                    ActivityControlUtils.goToGoodsDetail(GoUseCouponActivity.this, String.valueOf(data.getId()), data.getThumbnail(), 0);
                }
            });

            String name = data.getName();
            Rect rect = new Rect();
            Paint paint = tv_name.getPaint();
            // Measures the name in pixels with the text view's own paint, so the width check below
            // uses the font actually drawn.
            paint.getTextBounds(name, 0, name.length(),rect);
            int height = rect.height();
            int width = rect.width();
            Log.d("item", "HelperBindData: "+ i);
            Log.d("item", "HelperBindData: "+width +" "+ height);
            // A name wider than 445 pixels gets a trailing newline. Otherwise the other cell in
            // the same two-column row is measured, and a wide partner name adds the newline to
            // this name too.
            if (width>445){
                name = name +"\n";
            }else {
                //计算另一个
                SkuWithCouponsBean.SkusDTO skusDTO=null;
                // Even positions pair with the next item if it exists, and odd positions pair with
                // the previous one. For example position 4 pairs with 5, and position 5 pairs with
                // 4.
                if (i %2==0 && (i+1)<list.size()){
                    skusDTO = list.get(i + 1);
                }else if (i %2==1){
                    skusDTO = list.get(i - 1);
                }
                if (skusDTO!=null){
                    String partnerName = skusDTO.getName();
                    paint.getTextBounds(partnerName, 0, partnerName.length(),rect);
                    int partnerHeight = rect.height();
                    int partnerWidth = rect.width();
                    Log.d("item", "HelperBindData: "+partnerWidth +" "+ partnerHeight);
                    if (partnerWidth>445){
                        name = name+"\n";
                    }
                }

            }
            tv_name.setText(name.toString());
            // The price string must parse as a double. The format keeps at most two decimals and
            // drops trailing zeros, so "12.50" shows 12.5 and "8.0" shows 8.
            double parseDouble = Double.parseDouble(data.getPrice());
            tv_price.setText("\uffe5" + new DecimalFormat("#.##").format(parseDouble));

            //匹配 加入购物车
            if (UserManager.getInstance().getClientBindSale().equals("true") && data.getAccessoryId()>0) {
                iv_item_goods_matching.setVisibility(View.VISIBLE);
                iv_item_goods_shoppingcar.setVisibility(View.GONE);

                iv_item_goods_matching.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getBindData();
                    }
                });
            } else {
                iv_item_goods_matching.setVisibility(View.GONE);
                iv_item_goods_shoppingcar.setVisibility(View.VISIBLE);

                iv_item_goods_shoppingcar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addShop(data);

                    }
                });
            }
        }
    }

    /**
     * Fetches the goods detail before adding to the cart, so a SKU that is marked not normal or is
     * out of stock never reaches the cart request.
     */
    private void addShop(SkuWithCouponsBean.SkusDTO sku) {
        MainAppApi.getGoodsDetail(mContext, "" + sku.getId(), new ApiCallback<ApiResult<GoodsBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<GoodsBean> result) {
                LoadingDialog.cancelDialogForLoading();
                GoodsBean goodsDetail = result.data;
                // isSkuNormal is a nullable Boolean; only an explicit false blocks the add, and a
                // null value falls through to the stock check.
                if (goodsDetail.isSkuNormal != null && !goodsDetail.isSkuNormal) {//商品对码后，是否能正常使用
                    ToastUtil.showShort(GoUseCouponActivity.this, "商品证照过期，请联系客服");
                } else if (goodsDetail.getStock() < 0.0001) {
                    ToastUtil.showShort(GoUseCouponActivity.this, "商品库存不足");
                } else {
                    addShop2(sku);
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();

                String toastContent = YGFShopMVPApplication.getToastContent(mContext, throwable.code + "", throwable.message);

                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always adds a quantity of one unit of the SKU.
     */
    private void addShop2(SkuWithCouponsBean.SkusDTO sku) {
        Map map = new HashMap<>();
        map.put("skuId", sku.getId());
        map.put("quantity", 1);
        addShoppingCar(map);
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * The filter drops an input whose inserted text is exactly one space, and returning null keeps
     * any other input. setFilters replaces any filters the EditText already had.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Asks the server for the bind state before the matching flow continues.
     */
    private void getBindData() {

        MainAppApi.getBindskus(this, new ApiCallback<ApiResult<MatchingGoodsBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MatchingGoodsBean> result) {
                LoadingDialog.cancelDialogForLoading();
                MatchingGoodsBean goodsBean = result.data;
                // When the server reports bind-sale as off, the saved flag is reset to "false" and
                // the user is asked to refresh. Items bound after that show the cart button again.
                if (goodsBean != null && !goodsBean.getClientBindSale()) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(GoUseCouponActivity.this, "商品发生改变，请刷新页面");
                    UserManager.getInstance().saveClientBindSale("false");
                    return;
                }
                // With an existing order the confirmation dialog opens. Otherwise, including when
                // data is null, the matching goods screen opens.
                if (goodsBean != null && goodsBean.getExistOrder()) {
                    orderExt();
                } else {
                    ActivityControlUtils.goToMatchingGoods(GoUseCouponActivity.this);
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwable) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(GoUseCouponActivity.this, throwable.code + "", throwable.message);

                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(GoUseCouponActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void orderExt() {
        // Shown only from getBindData when the bind query reports an existing order.
        MatchingGoodsDialog dialog = new MatchingGoodsDialog(this);
        dialog.show(this, "");
        dialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
            @Override
            public void onOnSure() {
            }
        });
    }
}

/*
 * Shows a paged list of goods for one category or a set of category ids, lets the user cycle the
 * sort order, and keeps each row's cart state in step with the server cart. getData asks
 * MainAppApi.getSkus for pages of 20, keeps loaded items in beans and appends them to the adapter;
 * pull-to-refresh and the sort toggle restart at page 1. When the fragment becomes visible or
 * resumes, it loads page 1 if the list is empty, and otherwise only refetches the cart through
 * getShopCar and merges cartId, quantity and stock into the listed GoodsBean objects. Row controls
 * call addShop, changeShop or delShop, which on a successful response update the bean, redraw the
 * list and call getShoppingCarCount to post a ShoppingCountEvent on EventBus.
 */
package com.sytania.ygf.shop.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.main.contract.ClassificationDetailFragmentContract;
import com.sytania.ygf.shop.ui.main.model.ClassificationDetailFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.ClassificationDetailFragmentPresenter;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.ImageViewSquare;
import com.sytania.ygf.shop.view.dialog.MatchingGoodsDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state across the callbacks is pn (the page being requested), beans (every item loaded so
 * far), sortType and the category selection. Each network callback reads these fields when it
 * completes, not when its request was sent.
 */
public class CassificationDetailFragment extends BaseFragment<ClassificationDetailFragmentModel, ClassificationDetailFragmentPresenter> implements ClassificationDetailFragmentContract.ClassificationDetailFragmentView, View.OnClickListener  {
    private XRecyclerView mXRecyclerViewOne;
    private ClassificationDetaiListAdapter classificationDetaiListAdapter;
    private String imagUrl;
    /**
     * Bundle key for categoryId. The list of ids is stored under the literal "categoryIds".
     */
    private static String ID = "id";
    /**
     * A value of 0 tells getData to send the categoryIds list instead of this single id, provided
     * that list is not null.
     */
    private int categoryId;
    private CommonLayout common_layout;
    private MatchingGoodsDialog matchingGoodsDialog;
    private ImageView ivSort;
    private TextView tvSort;
    /**
     * Assigned directly by newInstance. If it is still null when initArgumentsData runs, it is
     * restored from the arguments Bundle.
     */
    public  List<Integer> categoryIds;
    /**
     * 0 sends no sort parameter, 1 sends Const.DESC and 2 sends Const.ASC. The sort row click
     * cycles it 0 → 1 → 2 → 0.
     */
    private int sortType = 0;

    /**
     *创建Fragment实例
     */
    public static CassificationDetailFragment newInstance(int categoryId,List<Integer> categoryIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(ID,categoryId);
        CassificationDetailFragment cassificationTwoFragment = new CassificationDetailFragment();
        // categoryIds is set on the instance and is also kept in the arguments Bundle together
        // with categoryId.
        cassificationTwoFragment.categoryIds=categoryIds;
        // A null list is not stored in the Bundle, so a restored fragment then keeps categoryIds
        // null and getData falls back to a single-id list.
        if (categoryIds!=null) {
            bundle.putIntegerArrayList("categoryIds", new ArrayList<>(categoryIds));
        }
        cassificationTwoFragment.setArguments(bundle);
        return cassificationTwoFragment;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model. The presenter's callbacks arrive in
        // addShoppingCar, setCategoriesDetailList and setGoodsDetail.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cassification_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initArgumentsData() {
        // Requires arguments to have been set, as newInstance does. Without them getArguments()
        // returns null and this line throws.
        categoryId = getArguments().getInt(ID);
        // The field set by newInstance is lost when the system recreates the fragment, so the
        // Bundle copy is used only in that case.
        if (categoryIds==null) {
            categoryIds = getArguments().getIntegerArrayList("categoryIds");
        }
    }

    @Override
    protected void initView() {
        matchingGoodsDialog=new MatchingGoodsDialog(getActivity());
        common_layout = layout.findViewById(R.id.common_layout);
        classificationDetaiListAdapter = new ClassificationDetaiListAdapter(getActivity());
        mXRecyclerViewOne = layout.findViewById(R.id.classification_list);
        mXRecyclerViewOne.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more starts disabled and is switched on by getData only after a full page of 20
        // arrives.
        mXRecyclerViewOne.setPullRefreshEnabled(true);
        mXRecyclerViewOne.setLoadingMoreEnabled(false);
        mXRecyclerViewOne.setAdapter(classificationDetaiListAdapter);
        mXRecyclerViewOne.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Clears any earlier end-of-list flag so paging can resume after the refresh
                // reloads page 1.
                mXRecyclerViewOne.setNoMore(false);
                pn = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; _onError in getData moves it
                // back if the request fails.
                pn++;
                getData();
            }
        });
        ivSort = layout.findViewById(R.id.iv_sort);
        tvSort = layout.findViewById(R.id.tv_sort);
        layout.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the sort through three states: for example 2 + 1 = 3, and 3 % 3 gives 0,
                // back to no sort.
                sortType++;
                sortType = sortType % 3;
                changeSortType();
                // A new sort order restarts at page 1, so the response clears beans instead of
                // appending to the old order.
                pn = 1;
                getData();

            }
        });
    }

    /**
     * Only changes the look of the sort row. The request parameter is chosen from sortType in
     * getData. State 0 uses the neutral colour and default icon; states 1 and 2 use green with
     * different icons.
     */
    private void changeSortType() {
        switch (sortType) {
            case 0:
                tvSort.setTextColor(getActivity().getResources().getColor(R.color.color_3));
                ivSort.setBackgroundResource(R.drawable.home_order_by_default);
                break;
            case 1:
                tvSort.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                ivSort.setBackgroundResource(R.drawable.home_order_by_2);
                break;
            case 2:
                tvSort.setTextColor(getActivity().getResources().getColor(R.color.main_green_4CAF65));
                ivSort.setBackgroundResource(R.drawable.home_order_by_1);
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // With items already listed, only the cart state is refreshed so scroll position and
        // loaded pages are kept. An empty or missing list triggers a full page-1 load.
        if (classificationDetaiListAdapter!=null&&classificationDetaiListAdapter.getList()!=null&&classificationDetaiListAdapter.getList().size()>0){
            getShopCar();
        }else {
            pn = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as onVisible: refresh only the cart if rows exist, otherwise load page 1.
        if (classificationDetaiListAdapter!=null&&classificationDetaiListAdapter.getList()!=null&&classificationDetaiListAdapter.getList().size()>0){
            getShopCar();
        }else {
            pn = 1;
            getData();
        }
    }


    /**
     * 1-based page number sent as pageNo. It is shared by refresh, load-more, sort change and the
     * error rollback.
     */
    int pn = 1;
    /**
     * All items loaded across pages, kept alongside the adapter contents. It is emptied whenever
     * page 1 comes back.
     */
    List<GoodsBean> beans = new ArrayList<>();

    private void getData() {
        // The loading dialog is closed in both _onNext and _onError.
        LoadingDialog.showDialogForLoading(getActivity(), "", false);
        Map map=new HashMap<>();
        map.put("pageNo",pn);
        map.put("pageSize",20);
        // With sortType 0 no "sort" key is sent at all. Otherwise 1 maps to DESC and 2 to ASC.
        if (sortType>0) {
            //排序，ASC升序、DESC降序
            map.put("sort", sortType==1?  Const.DESC:Const.ASC);
        }
        // Uses the list only when categoryId is 0 and the list exists. Every other case sends a
        // one-element list, so categoryId 5 gives [5], and categoryId 0 with no list gives [0].
        if (categoryId==0&&categoryIds!=null){
            map.put("categoryIds",categoryIds);
        }else{
            List<Integer> categoryIds=new ArrayList<>();
            categoryIds.add(categoryId);
            map.put("categoryIds",categoryIds);
        }
        MainAppApi.getSkus(getActivity(),    map,new ApiCallback<ApiResult<ApiPageResult<List<GoodsBean>>>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<GoodsBean>>> result) {
                LoadingDialog.cancelDialogForLoading();
                // A null result only closes the dialog and leaves the list and the refresh state
                // as they are.
                if (result==null){
                    return;
                }

                // Assumes result.data and its dataList are present once result is non-null.
                List<GoodsBean> datas= result.data.dataList;
                // Page 1 empties beans and hands the emptied list to the adapter, so a refresh or
                // re-sort replaces rows instead of appending to them.
                if (pn==1) {
                    beans.clear();
                    classificationDetaiListAdapter.setListAll(beans);
                }
                // An empty page marks the end only if something was loaded before. An empty
                // category therefore just stops the refresh spinner.
                if (datas.size()==0) {
                    if (beans.size()!=0) {
                        mXRecyclerViewOne.setNoMore(true);
                    }
                    if (mXRecyclerViewOne.isRefreshing()) {
                        mXRecyclerViewOne.refreshComplete();
                    }
                    if (pn > 1) {
                        mXRecyclerViewOne.loadMoreComplete();
                    }
                }else {
                    beans.addAll(datas);
                    classificationDetaiListAdapter.addItemsToLast(datas);
                    // A page with fewer than 20 items is treated as the last one. For example, 45
                    // items arrive as 20, 20 and 5, and the third page disables load-more.
                    if (datas.size()<20) {
                        mXRecyclerViewOne.setNoMore(true);
                        mXRecyclerViewOne.setLoadingMoreEnabled(false);
                    }
                    else {
                        // A full page of 20 may have more behind it, so load-more is enabled
                        // again.
                        mXRecyclerViewOne.setNoMore(false);
                        mXRecyclerViewOne.setLoadingMoreEnabled(true);
                        if (pn > 1) {
                            mXRecyclerViewOne.loadMoreComplete();
                        }
                    }
                    if (mXRecyclerViewOne.isRefreshing()) {
                        mXRecyclerViewOne.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
                if (mXRecyclerViewOne.isRefreshing()) {
                    mXRecyclerViewOne.refreshComplete();
                }
                // A failed load-more rolls pn back so the next onLoadMore retries the same page.
                // For example, failing on page 3 leaves pn at 2, and the next pull asks for 3
                // again. A failed page 1 keeps pn at 1.
                if (pn > 1) {
                    mXRecyclerViewOne.loadMoreComplete();
                    pn--;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the whole cart and copies each line onto the listed item with the same sku id.
     * Listed items with no matching line lose their cartId and quantity.
     */
    private void getShopCar() {
        MainAppApi.getShoppingCarList(getActivity(),    new ApiCallback<ApiResult<List<ShoppingCarCountBean>>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<List<ShoppingCarCountBean>> result) {
                LoadingDialog.cancelDialogForLoading();
                // With no cart data the rows are only redrawn, and their cart fields are left as
                // they are.
                if (result.data==null){
                    try{
                        classificationDetaiListAdapter.notifyDataSetChanged();
                    }catch (Exception e){

                    }
                    return;
                }
                // An empty cart means no row can be in it. Every row with a cartId has it cleared,
                // and the list is redrawn only if at least one row changed.
                if(result.data.size()==0) {
                    //购物车无数据，删除全部
                    boolean notify=false;
                    for (GoodsBean bean : classificationDetaiListAdapter.getList()) {
                        if (bean.cartId>0){
                            bean.quantity=("");
                            bean.cartId=(0);
                            notify=true;
                        }
                    }
                    if (notify){
                        try{
                            classificationDetaiListAdapter.notifyDataSetChanged();
                        }catch (Exception e){

                        }
                    }
                    return;
                }
                // Nested scan of rows against cart lines, stopping at the first line whose sku.id
                // equals the row id. It copies the cart line id, stock and quantity onto the row.
                for (GoodsBean bean : classificationDetaiListAdapter.getList()) {
                    boolean inShopCart=false;
                    for (ShoppingCarCountBean shoppingCarCountBean : result.data) {
                        if (shoppingCarCountBean.sku.id == bean.id) {
                            bean.cartId = shoppingCarCountBean.id;
                            bean.stock = shoppingCarCountBean.sku.stock;
                            bean.quantity=(shoppingCarCountBean.sku.quantity);
                            inShopCart=true;
                            break;
                        }
                    }
                    //购物车有列表，不在的话则删除
                    if (!inShopCart){
                        // Only rows that were marked as in the cart are reset, so rows never added
                        // keep their fields.
                        if (bean.cartId>0){
                            bean.quantity=("");
                            bean.cartId=(0);
                        }
                    }

                }
                try{
                    classificationDetaiListAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorTip = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                // Shows the message only when it is longer than one character, so an empty or
                // one-character tip shows no toast.
                if (errorTip!=null&&errorTip.length()>1) {
                    ToastUtil.showLong(getActivity(), errorTip);
                }
                try{
                    classificationDetaiListAdapter.notifyDataSetChanged();
                }catch (Exception e1){

                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }



    /**
     * Left empty. The list on this screen is filled by getData, not by the presenter.
     */
    @Override
    public void setCategoriesDetailList(List<RecommendGoodsBean> categoriesDetailList) {
    }


    /**
     * Presenter callback after an add-to-cart. It closes the dialog and refreshes the cart totals.
     */
    @Override
    public void addShoppingCar() {
        LoadingDialog.cancelDialogForLoading();
        getShoppingCarCount();
    }

    /**
     * 获取购物车数据
     */
    private void getShoppingCarCount() {
        MainAppApi.getShoppingCarCount(getActivity(), new ApiCallback<ApiResult<ShopCarStaBean>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> result) {
             LoadingDialog.cancelDialogForLoading();
                EventBus.getDefault().post(new ShoppingCountEvent(result.data.getCount(),result.data.getAmount()));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorTip = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (errorTip!=null&&errorTip.length()>1) {
                    ToastUtil.showLong(getActivity(), errorTip);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetailBean goodsDetailBean) {

    }

    /**
     * A row with no cart line (cartId 0 or less) is added with the requested quantity instead of
     * updated. Otherwise the new quantity is sent as text formatted by R.string.common_amount2.
     */
    private void  changeShop(GoodsBean data, int position, double quantity, TextView plus ){
        if (data.cartId<=0){
            addShop(data, position, quantity);
            return;
        }
        HashMap<String,String> map=new HashMap();
        map.put("quantity",getActivity().getString(R.string.common_amount2,quantity));
        MainAppApi.updateShoppingCarGoods(getActivity() , data.cartId+"", map,new ApiCallback<ApiResult<Boolean>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<Boolean> result) {
                LoadingDialog.cancelDialogForLoading();
                // A false result means the server did not apply the change, so the row is treated
                // as no longer in the cart: cartId and quantity are zeroed and the totals are
                // refetched. A true result stores the new quantity.
                if (!result.data.booleanValue()){
                    data.setCartId(0);
                    data.setQuantity(0);
                    ToastUtil.showShort(getActivity(),"商品可能在被其他人操作，请刷新页面");
                    getShoppingCarCount();
                } else {
                    data.setQuantity(quantity);
                }
                try{
                    classificationDetaiListAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
                // Together with the call in the false branch, the totals are refetched exactly
                // once per response. An error response leaves the row unchanged and only shows a
                // toast.
                if (result.data.booleanValue()) {
                    getShoppingCarCount();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String errorTip = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (errorTip!=null&&errorTip.length()>1) {
                    ToastUtil.showLong(getActivity(), errorTip);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * A row with no cart line has nothing to delete, so it is only redrawn. This resets a quantity
     * field the user had edited.
     */
    private void delShop(GoodsBean data, int position) {
        if (data.cartId<=0){
            try{
                classificationDetaiListAdapter.notifyDataSetChanged();
            }catch (Exception e){

            }
            return;
        }
        List<Integer> ids=new ArrayList<>();
        ids.add(data.cartId);
        HashMap<String,Object> map=new HashMap();
        // The delete call takes a list of cart line ids, and here it holds just this row's one id.
        map.put("ids",ids);
        MainAppApi.deleteShoppingCarGoodsList(getActivity() , map,new ApiCallback<ApiResult<Boolean>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<Boolean> result) {
                LoadingDialog.cancelDialogForLoading();
                if (!result.data.booleanValue()){

                    ToastUtil.showShort(getActivity(),"商品可能在被其他人操作，请刷新页面");

                }
                // The row is cleared whether the server returned true or false. False only adds a
                // warning toast.
                data.setCartId(0);
                data.setQuantity(0);
                try{
                    classificationDetaiListAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
                getShoppingCarCount();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorTip = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (errorTip!=null&&errorTip.length()>1) {
                    ToastUtil.showLong(getActivity(), errorTip);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Greys the plus button when one more step would pass the stock, or when the price is
     * effectively zero. For example, quantity 4, step 1 and stock 5 gives 5, which is not above 5,
     * so it stays active; at quantity 5 the sum 6 turns it grey.
     */
    private void checkPlus(GoodsBean goodsBean, TextView mGoodsPlus) {
        double step = goodsBean.getStep();
        if ( goodsBean.getQuantity() + step> goodsBean.getStock()+1E-12|| goodsBean.getSalePrice()<0.0001) {
            mGoodsPlus.setBackgroundResource(R.drawable.group_plus_grey);
        } else {
            mGoodsPlus.setBackgroundResource(R.drawable.group_plus);
        }
    }

    /**
     * Adds the sku with the given quantity. The returned Integer is stored as cartId, which makes
     * the next bind show the quantity stepper instead of the add button.
     */
    private void addShop(GoodsBean data, int position, double quantity) {
        Map map=new HashMap();
        map.put("skuId",data.getId());
        map.put("quantity",quantity);
        MainAppApi.addShopCart(getActivity(),  map,new ApiCallback<ApiResult<Integer>>(getActivity()) {

            @Override
            protected void _onNext(ApiResult<Integer> result) {
                LoadingDialog.cancelDialogForLoading();

                data.setQuantity(quantity);
                data.setCartId(result.data);
                try{
                    classificationDetaiListAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }

                ToastUtil.showShort(getActivity(),"加入购物车成功");
                getShoppingCarCount();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String tip= YGFShopMVPApplication.getToastContent(getActivity(),e.code+"",e.message);
                if (tip!=null&&tip.length()>1) {
                    ToastUtil.showLong(getActivity(), tip);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }



    //三级分类
    private class ClassificationDetaiListAdapter extends BaseQuickAdapter<GoodsBean> {

        /**
         * Binds each GoodsBean to item_classification_three_list. The row shows either a
         * cannot-buy label, a quantity stepper or an add button, depending on the purchase rules
         * and the cart state.
         */
        ClassificationDetaiListAdapter(Context context) {
            super(context, R.layout.item_classification_three_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHold, final int position, final GoodsBean data) {
            // The holder is never recycled, so the listeners set below stay attached to this row's
            // data.
            viewHold.setIsRecyclable(false);
            ImageViewSquare mClassificationImg = viewHold.getView(R.id.classification_img);

            ImageView mAddShoppingCar = viewHold.getView(R.id.add_shopping_car);
            ImageView iv_item_goods_matching = viewHold.getView(R.id.iv_item_goods_matching);
            TextView tv_item_goods_name = viewHold.getView(R.id.tv_item_goods_name);
            TextView tv_item_goods_spec = viewHold.getView(R.id.tv_item_goods_spec);
            TextView tv_item_goods_price = viewHold.getView(R.id.tv_item_goods_price);

            TextView tv_item_goods_old_price = viewHold.getView(R.id.tv_item_goods_old_price);
            TextView tv_item_goods_rmb = viewHold.getView(R.id.tv_item_goods_rmb);
            TextView tv_item_goods_price_unit = viewHold.getView(R.id.tv_item_goods_price_unit);
            TextView tv_goods_combine = viewHold.getView(R.id.tv_goods_combine);
            tv_goods_combine.setVisibility(View.GONE);
            // If image loading throws, the rest of the binding is skipped and the row keeps its
            // layout defaults and earlier listeners.
            try {
                ImageLoader.getInstance().loadFitCenter(mClassificationImg, data.getImageUrl(),90,Const.BASE_URL_DEBUG+"/categories");
            } catch (Exception e) {
                return;
            }
            {

                tv_item_goods_price.setText( getString(R.string.common_amount,data.getSalePrice()));
                tv_item_goods_old_price.setVisibility(View.INVISIBLE);
                tv_item_goods_name.setText(data.getName());
                if (data.getSpecification() != null && data.getSpecification().length() > 0) {
                    tv_item_goods_spec.setText(data.getSpecification());
                } else {
                    tv_item_goods_spec.setText(" ");
                }

                viewHold.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityControlUtils.goToGoodsDetail(getActivity(), String.valueOf(data.getId()), data.getImageUrl(),1);

                    }
                });

                iv_item_goods_matching.setVisibility(View.GONE);


                // Today's day of the month as an int. For example, "07" parses to 7.
                int date = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(), "dd"));
                boolean dataCanBuy = false;
                // No rules means the item can always be bought. Otherwise it can be bought if any
                // rule's inclusive range holds today: a rule from 1 to 10 allows day 7 but not day
                // 15.
                if (data.rules == null || data.rules.size() == 0) {
                    dataCanBuy = true;
                } else {
                    for (GoodsBean.RulesBean rulesBean : data.rules) {
                        if (rulesBean.startAtNum <= date && rulesBean.endAtNum >= date) {
                            dataCanBuy = true;
                            break;
                        }
                    }
                }

                // The label is hidden first so a rebind after the state changes does not leave it
                // showing.
                viewHold.getView(R.id.tv_cannot_buy).setVisibility(View.GONE);
                // Three display states: outside every rule window, in the cart (quantity above
                // zero and a cartId set) showing the stepper, or otherwise the add button.
                if (!dataCanBuy) {
                    viewHold.getView(R.id.tv_cannot_buy).setVisibility(View.VISIBLE);
                    mAddShoppingCar.setVisibility(View.GONE);
                    viewHold.getView(R.id.add_shop_v).setVisibility(View.GONE);
                    viewHold.getView(R.id.rl_add_subtract).setVisibility(View.GONE);

                } else if (data.getQuantity() > 0.000001 && data.cartId > 0) {
                    mAddShoppingCar.setVisibility(View.GONE);
                    viewHold.getView(R.id.add_shop_v).setVisibility(View.GONE);
                    viewHold.getView(R.id.rl_add_subtract).setVisibility(View.VISIBLE);
                    TextView mGoodsPlus = viewHold.getView(R.id.cb_goods_detail_activity_plus);
                    mGoodsPlus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The plus button checks, in order, that there is a price, that there
                            // is stock, and that one more step still fits. For example, quantity
                            // 2, step 1 and stock 3 allows 3, while quantity 3 would need 4 and
                            // gets the limit toast.
                            if ( data.getSalePrice()<0.0001) {
                                ToastUtil.showShort(mContext,"商品没有价格，请联系品牌方确认");
                                return;
                            }
                            if (data.getStock() <= 0.00001) {
                                ToastUtil.showShort(getActivity(), "商品已售罄");

                                return;
                            }
                            double quantity=data.getQuantity() + data.getStep();
                            if (quantity>data.getStock()+1E-10) {
                                ToastUtil.showShort(getActivity(), "库存不足或购买已超出限量");
                                return;
                            }
                            changeShop(data, position, quantity, mGoodsPlus);
                        }
                    });
                    TextView mGoodsMinus = viewHold.getView(R.id.cb_goods_detail_activity_minus);
                    mGoodsMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Going below one step removes the cart line. For example, with step
                            // 1, quantity 1 drops to 0 and is deleted, while quantity 3 is updated
                            // to 2.
                            double quantity= data.getQuantity() - data.getStep();
                            if (quantity+1E-10 < data.getStep()) {
                                delShop(data, position);
                                return;
                            }
                            changeShop(data, position, quantity, mGoodsPlus);
                        }
                    });
                    // Tests for a whole number in hundredths. For example, 2.0 gives 200 % 100 = 0
                    // and shows "2", while 2.5 gives 250 and is shown through
                    // R.string.common_amount2.
                    int quantity = (int) (data.getQuantity() * 100);
                    EditText mGoodsCnt = viewHold.getView(R.id.et_shopping_count);
                    if (quantity % 100 == 0) {
                        mGoodsCnt.setText("" + (int) data.getQuantity());
                    } else {
                        mGoodsCnt.setText(mContext.getString(R.string.common_amount2, data.getQuantity()));
                    }
                    // A typed quantity is committed only when the field loses focus.
                    mGoodsCnt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                if ( data.getSalePrice()<0.0001) {
                                    ToastUtil.showShort(mContext,"商品没有价格，请联系品牌方确认");
                                    return;
                                }

                                double value = 0;
                                // Empty text leaves value at 0, which is below one step and
                                // deletes the line. Text that does not parse just redraws the row
                                // to restore the stored quantity.
                                if (mGoodsCnt.getText().toString().length() > 0) {
                                    try {
                                        value = Double.parseDouble(mGoodsCnt.getText().toString());
                                    } catch (NumberFormatException e) {
                                        try{
                                            classificationDetaiListAdapter.notifyDataSetChanged();
                                        }catch (Exception e1){

                                        }
                                        return;
                                    }
                                }
                                if (value+1E-9 < data.getStep()) {
                                    delShop(data, position);
                                    return;
                                }
                                // A value above stock is capped to the stock with a toast. For
                                // example, typing 12 with stock 10 sends 10.
                                if (value>data.getStock()+0.0001) {
                                    ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                                    value = data.getStock();
                                }

                                // Without a ROUND or CARRY rule, floors the typed amount to a whole
                                // number of steps, working in
                                // hundredths with long division. For example, 2.37 with step 0.5
                                // gives 237 / 50 = 4, times 0.5 = 2.0. This assumes the step is at
                                // least 0.01: a smaller step casts to a zero long divisor and
                                // throws ArithmeticException.
                                if (data.decimalRulesMethod == null || (!data.decimalRulesMethod.contains("ROUND") && !data.decimalRulesMethod.contains("CARRY"))) {
                                    value = (long) ((value) * 100) / (long) (data.getStep() * 100) * data.getStep();
                                }
                                // The tiny bump keeps the later (long)(value * 100) casts from
                                // losing a hundredth to binary rounding. For example, 0.29 * 100
                                // gives 28.999999999999996, but adding 1e-13 first gives 29.
                                value  = value+ 1E-13;
                                if (data.decimalRulesMethod != null) {
                                    // ROUND takes the step count of the typed value, as a
                                    // double, and rounds it half up before multiplying
                                    // back by the step.
                                    if (data.decimalRulesMethod.contains("ROUND")) {
                                        value = (long) ((value) * 100) * 1.0 / (long) (data.getStep() * 100);
                                        // Worked example for ROUND: 2.37 with step 0.5 gives 237 /
                                        // 50 = 4.74, then (long)(4.74 + 0.5) = 5, times 0.5 is
                                        // 2.5.
                                        value = data.getStep() * (long) (value + 0.5) + 1E-13;
                                    } else if (data.decimalRulesMethod.contains("CARRY")) {
                                        // CARRY rounds up to the next whole step: the quotient in
                                        // hundredths plus one if there is any remainder. For
                                        // example, 2.37 with step 0.5 gives 237 / 50 = 4 remainder
                                        // 37, so 5 steps and 2.5; an exact 2.0 stays at 4 steps
                                        // and 2.0.
                                        long cents = (long) (value * 100);
                                        value = cents / (long) (data.getStep() * 100) + (cents % (long) (data.getStep() * 100) > 0 ? 1 : 0);
                                        value = data.getStep() * value + 1E-13;
                                    }
                                }
                                // Rounding can bring a small value under one step, for example 0.3
                                // floored with step 0.5 becomes 0, and such a value deletes the
                                // line.
                                if (value+1E-10 < data.getStep()) {
                                    delShop(data, position);
                                    return;
                                }
                                changeShop(data, position, value, mGoodsPlus);
                            }
                        }
                    });
                    // Sets the plus button's look for the quantity currently stored, not for any
                    // pending change.
                    checkPlus(data, mGoodsPlus);
                } else {
                    // Not in the cart: hide the stepper and show the add button, whose icon turns
                    // grey below when there is no price.
                    viewHold.getView(R.id.rl_add_subtract).setVisibility(View.GONE);
                    mAddShoppingCar.setVisibility(View.VISIBLE);
                    viewHold.getView(R.id.add_shop_v).setVisibility(View.VISIBLE);
                    mAddShoppingCar.setImageResource(R.drawable.group_427319698);

                    if (data.getSalePrice() < 0.0000001) {
                        mAddShoppingCar.setImageResource(R.drawable.add_shop_gray);
                    }
                    viewHold.getView(R.id.add_shop_v).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes any loading dialog before starting the add request.
                            LoadingDialog.cancelDialogForLoading();
                            if ( data.getSalePrice()<0.0001) {
                                ToastUtil.showShort(mContext,"商品没有价格，请联系品牌方确认");
                                return;
                            }

                            // Adding needs at least one step in stock and always adds exactly one
                            // step. For example, with step 0.5 and stock 0.3 the limit toast is
                            // shown instead.
                            double min_num = data.getStep();
                            if (data.getStock() < min_num) {
                                ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                                return;
                            }
                            addShop(data, position, data.getStep());
                        }
                    });
                }
            }
        }

    }



}

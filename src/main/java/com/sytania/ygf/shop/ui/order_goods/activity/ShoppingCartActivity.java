/*
 * Runs the shopping-cart screen: it loads the cart through the presenter, groups the items by
 * supplier and shows them in a two-level list, with any abnormal items in one group at the end.
 * Checkbox taps, quantity edits and deletions all change the shared `datalist` and then call
 * `refreshTotalAmount`, which recomputes the totals, the checked count and each group's selection,
 * and pushes the groups back to the outer adapter. Settlement first runs the stock check, then
 * takes one of three paths. Overseas users get a label check through
 * `firstpPstSearchallextradatas`. Users with bound accessories go through `getBindData`, then
 * `getCartBindData`, then possibly `orderModify` and `saveCartBindData`. Everyone else goes to
 * `confirmFinal`, which opens order confirmation with the ids collected in `goods`. Quantity
 * changes set `needReload`, so a successful update reloads the whole list.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.main.fragment.AddShopDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.SearchallextradatasBean;
import com.sytania.ygf.shop.ui.order_goods.bean.CouponsCanUseBean;
import com.sytania.ygf.shop.ui.order_goods.bean.MatchingGoodsBean;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderConfirmV3Activity;
import com.sytania.ygf.shop.ui.shoppingCarV3.contract.ShoppingCartContract;
import com.sytania.ygf.shop.ui.shoppingCarV3.presenter.ShoppingCartPresenter;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.MatchingGoodsDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of the shopping-cart contract; the presenter is bound in `initPresenter`
 * and answers list, count, delete and update requests through the overridden `ShoppingCartView`
 * methods below.
 */
public class ShoppingCartActivity extends BaseActivityV2<ShoppingCartContract.ShoppingCartModel, ShoppingCartPresenter> implements ShoppingCartContract.ShoppingCartView {

    /**
     * Starts the screen without extras, which is why `initIntentData` only creates an empty group
     * list.
     */
    public static void goTo(Activity context) {
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    private TextView tvGetCoupon;
    private TextView tvCoupon;
    private TextView mTvXiaoshu;
    private Button btn_settlement;
    private TextView mTvTotal;
    private TextView mTvCnt;
    private TextView tv_del;
    /**
     * Read by `updateSuccess` to decide whether a finished update reloads the list. It is set to
     * true by quantity edits and by the label dialog. The only place that can set it back to false
     * is the server-quantity correction in `setShoppingCarList`, which assigns it from the item's
     * package flag.
     */
    private boolean needReload = false;

    /**
     * Toggled by `selAll` and recomputed by `refreshTotalAmount` as `checkNum == totalNum`, so it
     * matches the select-all checkbox after every recount.
     */
    private boolean isSelAll = false;
    /**
     * Running sum of price times quantity for the checked normal rows, in the display currency;
     * `rmbTotalAccount` holds the same sum at RMB prices. Both are reset and rebuilt at the start
     * of every `refreshTotalAmount`.
     */
    private double totalAccount = 0;
    private double rmbTotalAccount = 0;
    /**
     * Number of checked top-level rows in normal groups; package child rows are never counted. It
     * gates bulk delete, the settlement button and the select-all state.
     */
    private int checkNum = 0;
    /**
     * Size of the server's normal item list from the last load; abnormal items and locally added
     * package children are not included.
     */
    private int totalNum = 0;
    private CheckBox mCheckAll;
    private XRecyclerView mShoppingCartList;
    private RelativeLayout rlEmpty;
    private DeleteAlertDialog deleteAlertDialog;
    private DeleteAlertDialog deleteOverdueAlertDialog;
    private TextView tvGoExamine;
    /**
     * Supplier groups in order of first appearance in the server list, followed by at most one
     * abnormal group. Adapters use their group position as an index into this list, and the
     * delete-all dialog relies on the abnormal group being last.
     */
    private ArrayList<ShoppingCarCountBean> datalist;
    private int stockCheckCount = 0;
    private boolean hasUsableCoupons = false;
    /**
     * Cart item ids of the checked non-child rows, refilled on each settlement click;
     * `confirmFinal` sends them and passes them on to the confirmation screen, so it must only run
     * after this list is built.
     */
    ArrayList<Integer> goods;
    /**
     * Set by `firstpPstSearchallextradatas` when any examined row's labels disagree with the
     * server's extra data.
     */
    boolean hasChangedLabels = false;
    /**
     * Scratch flag shared by the label comparison loops in `firstpPstSearchallextradatas`; it is
     * reset before every use.
     */
    boolean isF = false;
    /**
     * Set by `isLackS` when a checked row is a bound accessory while client bind sale is "true".
     * The settlement click reads it to decide whether `getBindData` must run before
     * `confirmFinal`.
     */
    public boolean iaHasAcc = false;

    private TextView shopping_car_rmb;
    private TextView tv_type_money;
    private ShopCartHeaderListAdapter shopCartHeaderListAdapter;
    private ShopCartListAdapter shopCartListAdapter;
    /**
     * Primary and accessory SKUs of the bound-sale set. `getBindData` fills these lists,
     * `getCartBindData` adds cart quantities and item ids, and `saveCartBindData` sends them, so
     * the three must run in that order.
     */
    ArrayList<MatchingGoodsBean.DataDTO> chiefIngredientsList=new ArrayList<>();
    ArrayList<MatchingGoodsBean.DataDTO> ingredientsList=new ArrayList<>();
    private ToolbarUtil toolbarUtil;
    /**
     * Gives this activity and the model to the presenter; every `mPresenter` call in `initView`
     * and later depends on this binding.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Starts with an empty group list so that `isLackS`, `selAll` and `refreshTotalAmount` can
     * iterate before the first load arrives.
     */
    @Override
    protected void initIntentData() {
        datalist = new ArrayList<>();
    }


    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("购物车");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);

    }

    /**
     * Looks up the views, sets up the outer group list with pull-to-refresh, builds the two delete
     * dialogs and attaches the click handlers. It also requests the cart count badge. The list
     * itself is loaded in `onResume`.
     */
    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        rlEmpty = findViewById(R.id.rl_empty);
        tvGetCoupon = findViewById(R.id.tv_getcoupon);
        tv_del = findViewById(R.id.tv_del);
        tvGoExamine = findViewById(R.id.tv_go_examine);
        tvCoupon = findViewById(R.id.tv_coupon);
        btn_settlement = findViewById(R.id.btn_settlement);
        mTvTotal = findViewById(R.id.shopping_car_total);
        shopping_car_rmb = findViewById(R.id.shopping_car_rmb);
        mTvXiaoshu = findViewById(R.id.shopping_car_xiaoshu);
        mTvCnt = findViewById(R.id.shopping_cart_cnt);
        tv_type_money = findViewById(R.id.tv_type_money);
        mCheckAll = findViewById(R.id.shopping_car_check_all);

        // The outer list holds one row per group; each group row creates its own inner item list
        // in `ShopCartHeaderListAdapter.HelperBindData`.
        mShoppingCartList = findViewById(R.id.shopping_cart_list);
        shopCartHeaderListAdapter = new ShopCartHeaderListAdapter(this);
        mShoppingCartList.setAdapter(shopCartHeaderListAdapter);
        mShoppingCartList.setLayoutManager(new LinearLayoutManager(this));
        mShoppingCartList.setPullRefreshEnabled(true);
        mShoppingCartList.setLoadingMoreEnabled(false);
        // Pull-to-refresh reloads the whole cart; `setShoppingCarList` stops the spinner when the
        // result comes back.
        mShoppingCartList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getShoppingCarList(Const.header());
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Shared single-item delete dialog. The item adapter's long-press passes the cart item id
        // through `show`, and that id comes back in `onConfirm`.
        deleteAlertDialog = new DeleteAlertDialog(this, getString(R.string.delete_sure));
        deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListenerWithId() {
            @Override
            public void onConfirm(String id) {
                mPresenter.deleteShoppingCarGood(Const.header(), id);
            }
        });
        // Deletes every row of the abnormal group. It is opened only from the abnormal header row,
        // so the group it reads is present.
        deleteOverdueAlertDialog = new DeleteAlertDialog(this, getString(R.string.delete_all_sure));
        deleteOverdueAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                Map<String, Object> params = new HashMap<>();
                ArrayList<Integer> ids = new ArrayList<>();
                // The abnormal group is always appended after all supplier groups in
                // `setShoppingCarList`, so the last element holds the abnormal rows, including any
                // package children added under them.
                for (ShoppingCarListBean.NormalItemsBean bean : datalist.get(datalist.size() - 1).getItems()) {
                    ids.add(bean.getId());
                }
                params.put("ids", ids);
                mPresenter.deleteShoppingCarGoods(Const.header(), params, getString(R.string.delete_all_success));
            }
        });

        findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
                MainActivity.goTo(ShoppingCartActivity.this);
            }
        });
        // Bulk delete of the checked rows in normal groups. `refreshTotalAmount` marks the
        // children of a checked package as checked, so their ids are collected along with the
        // parent's.
        findViewById(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `checkNum` comes from the last `refreshTotalAmount`; with nothing checked only a
                // toast is shown.
                if (checkNum > 0) {
                    final List<Integer> items = new ArrayList<>();
                    for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
                        if (!shoppingCarCountBean.isAbnormal()) {
                            for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                                if (bean.isChecked()) {
                                    items.add(bean.getId());
                                }
                            }
                        }
                    }
                    // A new dialog is built on every click so that its message can include the
                    // current checked count; the confirm listener captures this click's id list.
                    DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(ShoppingCartActivity.this, getString(R.string.delete_sure_num, checkNum));
                    deleteAlertDialog.show(ShoppingCartActivity.this, null);
                    deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Map<String, Object> params = new HashMap<>();
                            params.put("ids", items);
                            mPresenter.deleteShoppingCarGoods(Const.header(), params, getString(R.string.delete_success));
                        }
                    });
                } else {
                    ToastUtil.showShort(ShoppingCartActivity.this, getString(R.string.shoppingcar_select_empty));
                }
            }
        });
        // Both the enlarged area and the label next to the select-all checkbox toggle selection
        // through `selAll`.
        findViewById(R.id.ry_shopping_car_check_all_bigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selAll();
            }
        });
        findViewById(R.id.shopping_car_check_all_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selAll();
            }
        });
        // The count arrives in `setShoppingCarCount`, which forwards it as a `ShoppingCountEvent`.
        mPresenter.getShoppingCarCount(Const.header());
        findViewById(R.id.btn_settlement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `isLackS` also sets `iaHasAcc` from the current selection, so it has to run
                // before the branch below reads that flag.
                if (isLackS()) {//下单量超出库存或最大下单量
                    return;
                }
                // Package child rows are skipped, so a package reaches order confirmation only
                // through its parent's cart item id.
                goods = new ArrayList<>();
                ArrayList<Integer> skuIds = new ArrayList<>();
                for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
                    if (!shoppingCarCountBean.isAbnormal()) {
                        for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                            if (bean.isChecked() && !bean.isCombineSon) {
                                goods.add(bean.getId());
                                skuIds.add(bean.getSkuId());
                            }
                        }
                    }
                }
                if (goods.size() == 0) {
                    ToastUtil.showShort(ShoppingCartActivity.this, "没有选择商品");
                } else {
                    // Overseas users go through the label check. Other users go through the
                    // bound-accessory check when a checked bound accessory exists, and otherwise
                    // straight to `confirmFinal`.
                    if (UserManager.getInstance().getIsOversea().equals("true")) {
                        // SKU ids are what the label service is queried with; the cart item ids
                        // are passed through unchanged to the order confirmation screen.
                        postSearchallextradatas(skuIds, goods);
                    } else {
                        if(iaHasAcc){
                            getBindData();
                        }else{
                            confirmFinal();
                        }

                    }
                }
            }
        });
        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopGetCouponActivity.goTo(ShoppingCartActivity.this);
            }
        });
    }

    /**
     * Runs the label check in settlement mode (`isFirst` false): if no checked row's labels
     * changed, the result opens order confirmation.
     */
    public void postSearchallextradatas(ArrayList<Integer> goods, ArrayList<Integer> cartItemsList) {
        firstpPstSearchallextradatas(goods, cartItemsList, false);
    }

    /**
     * Asks which coupons apply to the given SKUs. `refreshTotalAmount` calls it for domestic users
     * whenever at least one row is checked. The response toggles the coupon-claim link and the
     * coupon bar.
     */
    public void postCouponsCanUse(ArrayList<Integer> goods) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuIds", goods);
        MainAppApi.postCouponsCanUse(mContext, params, new ApiCallback<CouponsCanUseBean>(mContext) {
            @Override
            protected void _onNext(CouponsCanUseBean couponsCanUseBean) {
                LoadingDialog.cancelDialogForLoading();
                // hasUsableCoupons records whether coupons apply.
                if(couponsCanUseBean.getCouponsCanClaim()){
                    tvGetCoupon.setVisibility(View.VISIBLE);
                }else{
                    tvGetCoupon.setVisibility(View.GONE);
                }
                // With no usable coupons the bottom coupon bar is hidden; otherwise it shows a
                // fixed message rather than the coupon names.
                if (couponsCanUseBean.getCanUseCoupon().size() == 0) {
                    findViewById(R.id.rl_coupon_bottom).setVisibility(View.GONE);
                    hasUsableCoupons = false;
                } else {
                    findViewById(R.id.rl_coupon_bottom).setVisibility(View.VISIBLE);
                    String couponName = "";
                    for (int i = 0; i < couponsCanUseBean.getCanUseCoupon().size(); i++) {
                        couponName += couponsCanUseBean.getCanUseCoupon().get(i).getName() + "、";
                    }
                    couponName.substring(0, couponName.length() - 1);
                    tvCoupon.setText("您勾选的商品有相关活动优惠呦~");
                    hasUsableCoupons = true;
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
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
     * 设置购物车列表
     *
     * @param list
     */
    @Override
    public void setShoppingCarList(final ShoppingCarListBean list) {
        // The refresh spinner is stopped before the null check, so a null result still ends a
        // pull-to-refresh.
        if (mShoppingCartList.isRefreshing()) {
            mShoppingCartList.refreshComplete();
        }
        // A null list keeps the previous groups and totals on screen.
        if (list == null) {
            return;
        }

        // Covers every normal item, checked or not; the examine-coupons link opens the eligible
        // coupon screen with these SKU ids.
        final ArrayList<Integer> skuIdsList = new ArrayList<>();
        final ArrayList<Integer> itemsList = new ArrayList<>();
        for (int i = 0; list.getNormalItems() != null && i < list.getNormalItems().size(); i++) {
            skuIdsList.add(list.getNormalItems().get(i).getSkuId());
            itemsList.add(list.getNormalItems().get(i).getId());
        }

        tvGoExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EligibleCouponActivity.goTo(ShoppingCartActivity.this, skuIdsList);
            }
        });

        // The badge count is abnormal plus normal items. A count of zero switches to the empty
        // layout and hides the bottom bar, coupon bar and delete controls.
        int count = 0;
        if (list.getAbnormalItems() != null) {
            count += list.getAbnormalItems().size();
        }

        if (list.getNormalItems() != null) {
            count += list.getNormalItems().size();
        }
        if (list.getNormalItems() != null) {
            totalNum = list.getNormalItems().size();
        }
        EventBus.getDefault().post(new ShoppingCountEvent(count));

        if (count == 0) {
            findViewById(R.id.ll_main).setVisibility(View.GONE);
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            findViewById(R.id.rl_coupon_bottom).setVisibility(View.GONE);
            findViewById(R.id.tv_getcoupon).setVisibility(View.GONE);
            findViewById(R.id.rl_del).setVisibility(View.GONE);
            findViewById(R.id.tv_del).setVisibility(View.GONE);
            findViewById(R.id.iv_del).setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_del).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_del).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_del).setVisibility(View.VISIBLE);

            // This local list shadows the field on purpose. The field still holds the previous
            // groups, which the restore step below reads, and it is replaced only once the whole
            // list is built.
            final ArrayList<ShoppingCarCountBean> datalist = new ArrayList<>();
            if (list.getNormalItems() != null) {
                for (ShoppingCarListBean.NormalItemsBean cartItem : list.getNormalItems()) {
                    // The server quantity is passed through the order limits. Bound accessories
                    // are exempt from the correction when client bind sale is "true", because
                    // their quantities follow the bound-sale set.
                    double num = checkNum(cartItem.getQuantity(), false, cartItem);
                    //普通商品

                    if (cartItem.getAccessoryId() > 0 && "true".equals(UserManager.getInstance().getClientBindSale())) {
                    } else {
                        // A server quantity that violates the limits is corrected locally and
                        // pushed back. For packages, needReload makes the update trigger a full reload.
                        if (num - cartItem.getQuantity() > 0.001 || num - cartItem.getQuantity() < -0.001) {
                            cartItem.setQuantity(num);
                            Map<String, Object> params = new HashMap<>();
                            params.put("quantity", num);
                            needReload = cartItem.isCollect();
                            mPresenter.updateShoppingCarCount(Const.header(), cartItem.getId(), params);
                        }
                    }


                    //根据checked 赋值
                    boolean hasOldState = false;//是否找到原来的勾选状态
                    // Restores checked state from the previous load by finding the old group with
                    // the same supplier id. A bound accessory copies the state of the first
                    // accessory row in that group; any other row must match by cart item id. If
                    // the supplier group is found but the row is not, the search stops there.
                    if (this.datalist != null) {
                        if (cartItem.getAccessoryId() > 0 && "true".equals(UserManager.getInstance().getClientBindSale())) {
                            outerloop:
                            for (int i = 0; i < this.datalist.size(); i++) {
                                ShoppingCarCountBean shoppingCarCountBean = this.datalist.get(i);
                                if (shoppingCarCountBean.getSupplierid() == cartItem.getSupplier().getId()) {
                                    for (ShoppingCarListBean.NormalItemsBean normalItemsBean : shoppingCarCountBean.getItems()) {
                                        if (normalItemsBean.getAccessoryId() > 0) {
                                            hasOldState = true;
                                            cartItem.setChecked(normalItemsBean.isChecked());
                                            break outerloop;
                                        }

                                    }
                                    break outerloop;
                                }
                            }
                        } else {
                            outerloop:
                            for (int i = 0; i < this.datalist.size(); i++) {
                                ShoppingCarCountBean shoppingCarCountBean = this.datalist.get(i);
                                if (shoppingCarCountBean.getSupplierid() == cartItem.getSupplier().getId()) {
                                    for (ShoppingCarListBean.NormalItemsBean normalItemsBean : shoppingCarCountBean.getItems()) {
                                        if (cartItem.getId() == normalItemsBean.getId()) {
                                            hasOldState = true;
                                            cartItem.setChecked(normalItemsBean.isChecked());
                                            break outerloop;
                                        }
                                    }
                                    break outerloop;
                                }
                            }

                        }
                    }

                    // Items with no previous state, for example ones newly added to the cart,
                    // start out checked.
                    if (!hasOldState) {
                        cartItem.setChecked(true);
                    }

                    // After this loop `shoppingCarCountBean` is either the matching group or, if
                    // none matched, replaced by a new group below. The package-children step
                    // further down relies on it pointing at the group that received `cartItem`.
                    boolean groupExists = false;//标记供应商分组是否已存在
                    ShoppingCarCountBean shoppingCarCountBean = new ShoppingCarCountBean();
                    Iterator iterator = datalist.iterator();
                    while (iterator.hasNext()) {
                        shoppingCarCountBean = (ShoppingCarCountBean) iterator.next();
                        if (shoppingCarCountBean.getSupplierid() == cartItem.getSupplier().getId()) {
                            groupExists = true;
                            shoppingCarCountBean.getItems().add(cartItem);
                            break;
                        }
                    }

                    if (!groupExists) {
                        shoppingCarCountBean = new ShoppingCarCountBean();
                        shoppingCarCountBean.setSupplierid(cartItem.getSupplier().getId());
                        // Line breaks in the supplier name are turned into spaces for the one-line
                        // group header.
                        shoppingCarCountBean.setSupplierName(cartItem.getSupplier().getName().replace("\n", " "));
                        ArrayList items = new ArrayList<ShoppingCarListBean.NormalItemsBean>();
                        shoppingCarCountBean.setCount(1);
                        items.add(cartItem);
                        shoppingCarCountBean.setAbnormal(false);
                        shoppingCarCountBean.setItems(items);
                        // The group selection here comes only from its first item;
                        // `refreshTotalAmount` recomputes it from all rows later.
                        shoppingCarCountBean.setSel(cartItem.isChecked());
                        datalist.add(shoppingCarCountBean);
                    }

                    //商品添加套餐子项
                    if (cartItem.isCollect()) {
                        try {
                            shoppingCarCountBean.getItems().addAll(cartItem.getNormalItemsBeansForSkuPak());
                        } catch (Exception e) {

                        }

                    }
                }

            }
            // Abnormal items, with their package children, go into one group that has no supplier,
            // appended after all supplier groups.
            if (list.getAbnormalItems() != null && list.getAbnormalItems().size() > 0) {
                ShoppingCarCountBean bean = new ShoppingCarCountBean();
                bean.setAbnormal(true);
                ArrayList<ShoppingCarListBean.NormalItemsBean> items = new ArrayList<ShoppingCarListBean.NormalItemsBean>();
                for (int i = 0; i < list.getAbnormalItems().size(); i++) {
                    ShoppingCarListBean.NormalItemsBean normalItemsBean = list.getAbnormalItems().get(i);
                    items.add(normalItemsBean);
                    if (normalItemsBean.isCollect()) {
                        try {
                            items.addAll(normalItemsBean.getNormalItemsBeansForSkuPak());
                        } catch (Exception e) {

                        }

                    }
                }
                bean.setItems(items);
                datalist.add(bean);

            }
            this.datalist = datalist;
            // Called here only to update iaHasAcc and stockCheckCount; the return value is ignored.
            isLackS();
            // Recomputes totals and hands `datalist` to the outer adapter; the overseas label
            // check below reads its groups from that adapter.
            refreshTotalAmount();
            //第一次添加调用接口
            final ArrayList<Integer> cartItemIds = new ArrayList<>();
            final ArrayList<Integer> skuIds = new ArrayList<>();

            for (ShoppingCarCountBean shoppingCarCountBean2 : datalist) {
                if (!shoppingCarCountBean2.isAbnormal()) {
                    for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean2.getItems()) {
                        if (bean.isChecked() && !bean.isCombineSon) {
                            cartItemIds.add(bean.getId());
                            skuIds.add(bean.getSkuId());
                        }
                    }
                }
            }
            if (UserManager.getInstance().getIsOversea().equals("true")) {
                firstpPstSearchallextradatas(skuIds, cartItemIds, true);
            }
        }
    }

    /**
     * Any successful delete reloads the whole cart, so the groups and totals are rebuilt from the
     * server.
     */
    @Override
    public void deleteSuccess() {
        mPresenter.getShoppingCarList(Const.header());
    }

    /**
     * The presenter's update success and the direct update callbacks in `cntChange` both end here.
     */
    @Override
    public void updateSuccess() {
        // Only changes that set needReload reload the list; other quantity updates keep the local state.
        if (needReload) {
            mPresenter.getShoppingCarList(Const.header());
        }
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean countBean) {
        EventBus.getDefault().post(new ShoppingCountEvent(countBean.getCount()));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_goods;
    }

    /**
     * Runs on every resume, so the first load and any return from the detail, coupon or
     * confirmation screens all rebuild the cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getShoppingCarList(Const.header());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Bound accessories are selected as one unit: every accessory row in every normal group of the
     * header adapter's list gets the same checked state. Callers then run `refreshTotalAmount`.
     */
    private void setAllAccessory(boolean sel) {
        for (int i = 0; i < shopCartHeaderListAdapter.getList().size(); i++) {
            ShoppingCarCountBean shoppingCarCountBean = shopCartHeaderListAdapter.getList().get(i);
            if (!shoppingCarCountBean.isAbnormal()) {
                for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                    if (bean.getAccessoryId() > 0) {
                        bean.setChecked(sel);
                    }
                }
            }
        }
    }
    /**
     * Opens the add-to-cart dialog for this row so the user can choose labels. When the dialog
     * reports an update, setting `needReload` first makes `updateSuccess` reload the cart.
     */
    public void getGoodsDetail(final ShoppingCarListBean.NormalItemsBean data) {
        AddShopDialog addShopDialog = new AddShopDialog(ShoppingCartActivity.this);
        addShopDialog.show(ShoppingCartActivity.this,data.getImageUrl(), data.getSkuId(),data);

        addShopDialog.setOnUpdateListener(new AddShopDialog.onUpdateListener() {
            @Override
            public void onUpdate() {
                needReload =true;
                updateSuccess();
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * 检查勾选商品下单量是否超出库存或最大下单量
     *
     * @return
     */
    private boolean isLackS() {
        List<ShoppingCarListBean.NormalItemsBean> countedItems = new ArrayList<>();
        iaHasAcc = false;

        String names = "";
        for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
            for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                if (bean.isChecked()) {
                    double numAll = bean.getQuantity();//同一商品的总数量
                    for (ShoppingCarListBean.NormalItemsBean normalItemsBean : countedItems
                    ) {
                        if (bean.getSkuId() == normalItemsBean.getSkuId()) {
                            numAll += normalItemsBean.getQuantity();
                        }
                    }
                    if(UserManager.getInstance().getClientBindSale().equals("true") && bean.getAccessoryId()> 0){
                        iaHasAcc = true;
                    }else{
                        // `checkNum` returns the largest allowed quantity for the sum; a sum more
                        // than 0.00001 above it adds the row name to the warning list.
                        if (numAll > (checkNum(numAll, false, bean) + 0.00001)) {
                            names = names + bean.getName() + "、";

                        }
                        countedItems.add(bean);
                    }

                }
            }
        }

        // stockCheckCount counts every call and is never reset. The warning toast only appears from the third
        // check on, so the checks during the first loads stay silent.
        stockCheckCount++;
        if (names.length() > 0) {
            if (stockCheckCount > 2) {
                ToastUtil.showLong(this, names.substring(0, names.length() - 1) + "下单量超出库存或最大下单量");
            }
            return true;
        }

        return false;
    }

    /**
     * Flips the select-all flag and applies it to every row of every group, the abnormal group
     * included. `refreshTotalAmount` then re-derives the package children and recomputes
     * `isSelAll` from the counts.
     */
    public void selAll() {
        isSelAll = !isSelAll;
        for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
            for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                bean.setChecked(isSelAll);
            }
        }
        refreshTotalAmount();
    }

    /**
     * 刷新总价数
     */
    public void refreshTotalAmount() {
        totalAccount = 0;
        rmbTotalAccount = 0;
        checkNum = 0;
        int numRecord;
        ArrayList<Integer> skuIdList = new ArrayList<>();
        for (ShoppingCarCountBean shoppingCarCountBean : datalist) {
            if (shoppingCarCountBean.isAbnormal()) {
                continue;
            }
            numRecord = 0;
            int checkedRowCount = 0;
            int parentId = -1;
            for (ShoppingCarListBean.NormalItemsBean normalItemsBean : shoppingCarCountBean.getItems()) {
                // skuIdList collects the checked rows of the normal groups, and is what the coupon
                // query receives.
                if (normalItemsBean.isCombineSon) {
                    // Children are recomputed on every pass: a child is checked only if its parent
                    // row is checked and comes before it in the same group.
                    normalItemsBean.setChecked(false);
                    if (parentId >= 0) {
                        if (normalItemsBean.parentId == parentId) {
                            normalItemsBean.setChecked(true);
                            checkedRowCount++;
                            totalAccount += normalItemsBean.getPrice() * normalItemsBean.getQuantity();
                            rmbTotalAccount += normalItemsBean.getRmbPrice() * normalItemsBean.getQuantity();
                        }
                    }
                }
                else {
                    if (normalItemsBean.isChecked()) {
                        if (normalItemsBean.isCollect()) {
                            parentId = normalItemsBean.getId();
                        } else {
                            parentId = -1;
                            totalAccount += normalItemsBean.getPrice() * normalItemsBean.getQuantity();
                            rmbTotalAccount += normalItemsBean.getRmbPrice() * normalItemsBean.getQuantity();
                        }
                        numRecord++;
                        checkedRowCount++;
                    } else {
                        parentId = -1;
                    }
                }
                if (normalItemsBean.isChecked()) {
                    skuIdList.add(normalItemsBean.getSkuId());
                }
            }
            // A group counts as selected only when all of its rows are checked, children included;
            // in the example above 4 of 4 rows are checked, so the group is selected.
            shoppingCarCountBean.setSel(checkedRowCount == shoppingCarCountBean.getItems().size());
            checkNum += numRecord;
        }
        shopCartHeaderListAdapter.setListAll(this.datalist);
        // Converts to whole hundredths with a small upward nudge before truncating; 12.345 becomes
        // 1234, which shows as 12 and ".34".
        long total = (long) ((totalAccount + 0.00001) * 100);
        long rmbTotal = (long) ((rmbTotalAccount + 0.00001) * 100);

        if (UserManager.getInstance().getIsOversea().equals("true")) {
            // `total / 100` is integer division, so overseas users see whole currency units with
            // the fraction dropped; the decimal view is hidden and an approximate RMB total is
            // shown instead.
            mTvTotal.setText(Math.round(total / 100) + "");
            shopping_car_rmb.setText("约¥" + (rmbTotal / 100));
            shopping_car_rmb.setVisibility(View.VISIBLE);
            mTvXiaoshu.setVisibility(View.GONE);
            tv_type_money.setText(UserManager.getInstance().getBankCurrency());
        } else {
            mTvTotal.setText(total / 100 + "");
            tv_type_money.setText("¥");
            shopping_car_rmb.setVisibility(View.GONE);
            mTvXiaoshu.setVisibility(View.VISIBLE);
        }


        // Pads single-digit hundredths: 507 gives ".07", and 1250 gives ".50".
        long xiaoshu = total % 100;
        String xiaoshu_text = "";
        if (xiaoshu < 10) {
            xiaoshu_text += ".0";
        } else {
            xiaoshu_text += ".";
        }
        xiaoshu_text += xiaoshu;

        mTvXiaoshu.setText(xiaoshu_text);
        mTvCnt.setText("(" + checkNum + "件)");
        isSelAll = checkNum == totalNum;
        mCheckAll.setChecked(isSelAll);
        // Nothing checked disables settlement and hides the coupon bar; otherwise domestic users
        // get a fresh coupon query for the checked SKUs.
        if (checkNum == 0) {
            btn_settlement.setEnabled(false);
            findViewById(R.id.rl_coupon_bottom).setVisibility(View.GONE);
        } else {
            btn_settlement.setEnabled(true);
            if (!UserManager.getInstance().getIsOversea().equals("true")) {
                postCouponsCanUse(skuIdList);
            }
        }
    }


    /**
     * Item adapter for one group. `index` is the group's position in `datalist`, and `isAbnormal`
     * switches the rows to the disabled look with no checkbox or quantity edit.
     */
    class ShopCartListAdapter extends BaseQuickAdapter<ShoppingCarListBean.NormalItemsBean> {
        public int index;
        public boolean isAbnormal;

        public ShopCartListAdapter(Context context, int index, boolean isAbnormal) {
            super(context, R.layout.item_shopping_cart);
            this.index = index;
            this.isAbnormal = isAbnormal;
        }

        /**
         * Looks up the row by group index and row position in `datalist` and toggles its checked
         * state. The bounds check shows a toast instead of toggling when the list has changed
         * since the row was bound. Toggling a bound accessory toggles all accessories, then totals
         * are recomputed.
         */
        public void sel(final int i, CheckBox cb, boolean isCollect) {
            if (datalist == null || index >= datalist.size() || i >= datalist.get(index).getItems().size()) {
                ToastUtil.showLong(mContext, "内部出错，请刷新页面");
                return;
            }
            ShoppingCarListBean.NormalItemsBean bean = datalist.get(index).getItems().get(i);
            bean.setChecked(!bean.isChecked());
            cb.setChecked(bean.isChecked());

            if (bean.getAccessoryId() > 0 && "true".equals(UserManager.getInstance().getClientBindSale())) {
                setAllAccessory(bean.isChecked());
            }
            refreshTotalAmount();
        }

        /**
         * Package child rows do not open a goods detail page.
         */
        public void gotoDetail(int position, ShoppingCarListBean.NormalItemsBean data) {
            if (!data.isCombineSon) {
                ActivityControlUtils.goToGoodsDetail(ShoppingCartActivity.this, String.valueOf(data.getSkuId()),data.getImageUrl(),0);
            }
        }

        /**
         * Each row holder is marked non-recyclable, and every bind resets visibility, text and
         * listeners, so the visible state comes only from `data` and the current group.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final ShoppingCarListBean.NormalItemsBean data) {
            helper.setIsRecyclable(false);
            helper.getView(R.id.tv_goods_combine).setVisibility(data.isCollect() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);

            helper.getView(R.id.rl_labell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            helper.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);
            boolean enableQuantityAdjust = true;
            // Package child rows use the small image and no separators, and may have quantity
            // editing turned off by their own flag.
            if (data.isCombineSon) {//移除内容
                helper.getView(R.id.ll_top_line).setVisibility(View.GONE);
                helper.getView(R.id.ll_bottom_line).setVisibility(View.GONE);
                helper.getView(R.id.rl_img_big).setVisibility(View.GONE);
                helper.getView(R.id.goods_img_small).setVisibility(View.VISIBLE);
                ImageView ivIcon = helper.getView(R.id.goods_img_small);
                ImageLoader.getInstance().load(ivIcon, data.getImageUrl(), mContext, 70, Const.BASE_URL_DEBUG + "/cart/items");
                enableQuantityAdjust = data.isEnableQuantityAdjust();
            } else {
                ImageView ivIcon = helper.getView(R.id.goods_img);
                helper.getView(R.id.rl_img_big).setVisibility(View.VISIBLE);
                helper.getView(R.id.goods_img_small).setVisibility(View.GONE);
                helper.getView(R.id.ll_top_line).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(ivIcon, data.getImageUrl(), mContext, 95, Const.BASE_URL_DEBUG + "/cart/items");
                // A package parent hides its bottom separator so its children read as part of it.
                if (data.isCollect()) {
                    helper.getView(R.id.tv_goods_combine).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_bottom_line).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ll_bottom_line).setVisibility(View.VISIBLE);
                }
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDetail(position, data);
                    }
                });
            }
            TextView tv_item_goods_name = helper.getView(R.id.tv_item_goods_name);
            ImageView iv_go = helper.getView(R.id.iv_go);
            tv_item_goods_name.setText(data.getName());
            RelativeLayout rl_labell = helper.getView(R.id.rl_labell);
            TextView shopping_car_rmb_item = helper.getView(R.id.shopping_car_rmb_item);
            TextView tv_item_goods_price = helper.getView(R.id.tv_item_goods_price);

            // Overseas rows show a rounded price, an approximate RMB price and the label box;
            // domestic rows hide the label box.
            if (UserManager.getInstance().getIsOversea().equals("true")) {
                tv_item_goods_price.setText(UserManager.getInstance().getBankCurrency() + Math.round(data.getPrice()));
                shopping_car_rmb_item.setText("约" + getString(R.string.common_amount, data.getRmbPrice()));
                shopping_car_rmb_item.setVisibility(View.VISIBLE);
                rl_labell.setVisibility(View.VISIBLE);

                shopping_car_rmb.setVisibility(View.VISIBLE);
                TextView tv_type_label = helper.getView(R.id.tv_type_label);
                List<Integer> labelIds = new ArrayList<>();
                // The label box is hidden only when the row has no language or package labels and
                // is not flagged. A flagged row shows a red prompt; otherwise the label names are
                // joined with ";", so "A" and "B" show as "A;B".
                if (data.getLanguageLabels().size() == 0 && data.getPackageLabels().size() == 0&&!data.isLackS) {
                    rl_labell.setVisibility(View.INVISIBLE);
                } else {

                    rl_labell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getGoodsDetail(data);
                        }
                    });

                    if(data.isLackS){
                        rl_labell.setBackground(getDrawable(R.drawable.bg_shop_count_e83617));
                        tv_type_label.setText("请选择");
                        tv_type_label.setTextColor(-65536);
                        iv_go.setImageResource(R.drawable.union_red);
                    }else{
                        String labelName="";
                        for(int i=0;i<data.getLanguageLabels().size();i++){//语言
                            labelName=labelName+data.getLanguageLabels().get(i).getName()+";";
                            labelIds.add(data.getLanguageLabels().get(i).getId());
                        }
                        for(int i=0;i<data.getPackageLabels().size();i++){//包装
                            labelName=labelName+data.getPackageLabels().get(i).getName()+";";
                            labelIds.add(data.getPackageLabels().get(i).getId());
                        }
                        // This branch is reached only when at least one label exists, so the
                        // trailing ";" can be cut.
                        tv_type_label.setText(labelName.substring(0,labelName.length()-1));
                    }
                }
            } else {
                tv_item_goods_price.setText(getString(R.string.common_amount, data.getPrice()));
                shopping_car_rmb_item.setVisibility(View.INVISIBLE);
                rl_labell.setVisibility(View.INVISIBLE);
                shopping_car_rmb.setVisibility(View.GONE);
            }

            ((TextView) helper.getView(R.id.tv_item_goods_price_unit)).setText("/" + data.getSpecification());
            // Quantities with no fraction are shown as whole numbers: 3.0 gives 300 hundredths and
            // shows "3", while 2.5 gives 250 and uses the two-decimal format.
            int hundredths = (int) (data.getQuantity() * 100);
            EditText editText = helper.getView(R.id.et_shopping_count);
            // Adjustable rows get the edit box with minus and plus; others show a read-only "x"
            // count.
            if (enableQuantityAdjust) {
                helper.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_goods_cnt).setVisibility(View.GONE);
                if (hundredths % 100 == 0) {
                    editText.setText((int) data.getQuantity() + "");
                } else {
                    editText.setText(getString(R.string.common_amount2, data.getQuantity()));
                }
                TextView cbMinus = helper.getView(R.id.cb_goods_detail_activity_minus);
                checkMinus(cbMinus, data.getQuantity(), data);
            } else {
                helper.getView(R.id.goods_count_edit).setVisibility(View.GONE);
                TextView cnt = helper.getView(R.id.tv_item_goods_cnt);
                cnt.setVisibility(View.VISIBLE);
                if (hundredths % 100 == 0) {
                    cnt.setText("x" + (int) data.getQuantity());
                } else {
                    cnt.setText("x" + getString(R.string.common_amount2, data.getQuantity()));
                }
            }

            // Checkbox and hints are hidden and the edit box disabled on every bind; only the
            // branches below turn them back on.
            final CheckBox checkBox = helper.getView(R.id.shopping_car_check);
            TextView disable = helper.getView(R.id.tv_disable_hint);
            disable.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            helper.getView(R.id.tv_disable_hint_small).setVisibility(View.GONE);
            editText.setEnabled(false);
            editText.setVisibility(View.VISIBLE);

            // Abnormal rows are covered. A child row shows the small hint when it is unavailable
            // or its price is effectively zero; a top-level row shows the full disabled hint.
            if (isAbnormal) {
                helper.getView(R.id.shopping_car_disable).setVisibility(View.VISIBLE);
                if (data.isCombineSon) {
                    if (!data.isAvailable() || data.getPrice() < 0.00001) {
                        helper.getView(R.id.tv_disable_hint_small).setVisibility(View.VISIBLE);
                    }
                    helper.getView(R.id.cover2).setVisibility(View.VISIBLE);
                } else {
                    disable.setVisibility(View.VISIBLE);
                    helper.getView(R.id.cover).setVisibility(View.VISIBLE);
                }
            } else {
                TextView tvAdjustQuantityGoodsCount = helper.getView(R.id.tv_adjust_quantity_goods_count);
                ImageView ivAdjustQuantityGoods = helper.getView(R.id.iv_adjust_quantity_goods);
                helper.getView(R.id.cover).setVisibility(View.GONE);
                helper.getView(R.id.cover2).setVisibility(View.GONE);
                ivAdjustQuantityGoods.setVisibility(View.GONE);
                tvAdjustQuantityGoodsCount.setVisibility(View.GONE);
                // Bound accessory rows show a fixed count and no edit box, and tapping the count
                // or its icon goes through `gotoBind`. The 0.0001 added before truncation keeps a
                // value such as 2.99995 displayed as 3.
                if (UserManager.getInstance().getClientBindSale().equals("true") && data.getAccessoryId() > 0) {
                    tvAdjustQuantityGoodsCount.setText("数量：" + (int) (data.getQuantity() + 0.0001));
                    ivAdjustQuantityGoods.setVisibility(View.VISIBLE);
                    tvAdjustQuantityGoodsCount.setVisibility(View.VISIBLE);
                    helper.getView(R.id.goods_count_edit).setVisibility(View.GONE);
                    helper.getView(R.id.tv_lack).setVisibility(View.GONE);
                    ivAdjustQuantityGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoBind();
                        }
                    });

                    tvAdjustQuantityGoodsCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoBind();
                        }
                    });
                } else {
                    if (enableQuantityAdjust) {
                        editText.setEnabled(true);
                        setCntEdit(helper, data, editText, index);
                        // The low-stock hint appears when stock is below 10.
                        if (data.getStock() < 10) {
                            helper.getView(R.id.tv_lack).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tv_lack).setVisibility(View.GONE);
                        }
                    }
                }
                // Only top-level rows get a checkbox, long-press delete and check toggling.
                // Long-press is swallowed for bound accessories so they cannot be deleted one by
                // one.
                if (!data.isCombineSon) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(data.isChecked());
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (UserManager.getInstance().getClientBindSale().equals("true") && data.getAccessoryId() > 0) {
                                return true;
                            }
                            deleteAlertDialog.show(ShoppingCartActivity.this, String.valueOf(data.getId()));
                            return true;
                        }
                    });
                    helper.getView(R.id.fl_check).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.isCombineSon) {
                                return;
                            }
                            sel(position, checkBox, data.isCollect());
                        }
                    });
                }

            }
        }
    }

    /**
     * Sets the minus button's background drawable; the visible result does not depend on the
     * quantity or limits passed in.
     */
    private void checkMinus(TextView tv, double quantity, ShoppingCarListBean.NormalItemsBean bean) {
        double minOrder = bean.getMinimunOrderQuantity();
        double addOrder = bean.getMinimumIncrementQuantity();
        if ((minOrder < 0.0001)) {
            addOrder = bean.getMinimumIncrementQuantity();
        }
        tv.setBackground(getResources().getDrawable(R.drawable.group_subtract));

    }

    /**
     * 绑定加减按钮和数量输入框失焦事件
     *
     * @param item
     * @param editText
     */
    private void setCntEdit(HelperRecyclerViewHolder h, final ShoppingCarListBean.NormalItemsBean item, final EditText editText, final int paiindex) {
        TextView ivMinus = h.getView(R.id.cb_goods_detail_activity_minus);
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cntChange(item, editText, 1, paiindex);
            }
        });
        View ivPlus = h.getView(R.id.cb_goods_detail_activity_plus);
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cntChange(item, editText, 0, paiindex);
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    cntChange(item, editText, 2, paiindex);
                }
            }
        });
    }

    /**
     * @param typePlus 加0 减1 失焦2
     */
    private void cntChange(ShoppingCarListBean.NormalItemsBean item, EditText editText, int typePlus, int paiindex) {

        double cnt;
        try {
            // Text that fails to parse, including an empty field, is replaced with the clamped
            // minimum order quantity, which then serves as the base value.
            cnt = Double.parseDouble(editText.getText().toString());
        } catch (Exception e) {
            cnt = checkNum(item.getMinimunOrderQuantity(), false, item);
            editText.setText(getString(R.string.common_amount2, cnt));
        }

        //加减点击
        double step;
        double newCnt;

        // Plus and minus move by one increment computed with `DoubleUtils`; for example 2 with an
        // increment of 0.5 goes to 2.5 or 1.5. The base is the text in the field.
        if (typePlus < 2) {
            step = item.getMinimumIncrementQuantity();
            newCnt = (typePlus == 0) ? DoubleUtils.sum(cnt, step) : DoubleUtils.sub(cnt, step);
        }
        //失焦
        else {
            // On focus loss the typed value becomes the candidate, and the comparison value is
            // switched to the stored quantity, so an unchanged entry sends nothing.
            final double oldNum = item.getQuantity();
            double minOrder = item.getMinimunOrderQuantity();
            double addOrder = item.getMinimumIncrementQuantity();
            double divisor = addOrder;
            double excess = cnt - minOrder;
            //超出最小下单数的部分是否为增量的整数倍
            if ((int) ((excess + 0.000000001) * 100000) % (int) ((addOrder + 0.00000001) * 100000) != 0) {
                //取 倍数
                int dividend_bei = (int) (((cnt - minOrder) + 0.0000000001) / divisor + 0.0000001);
                // Rounds down to the grid. With a minimum of 1, an increment of 0.5 and 2.3 typed,
                // the excess is 1.3 and 2.6 increments truncate to 2, giving 2 × 0.5 + 1 = 2.0.
                cnt = DoubleUtils.mul(dividend_bei, divisor) + minOrder;
                long hundredths = (long) (cnt * 100);
                if (hundredths % 100 != 0) {
                    editText.setText(getString(R.string.common_amount2, (cnt)));
                } else {
                    editText.setText((long) cnt + "");
                }
                editText.setText(getString(R.string.common_amount2, (cnt)));
            }
            newCnt = cnt;
            cnt = oldNum;
        }
        //过最大最小限制
        double checkedCount = checkNum(newCnt, typePlus != 1, item);
        // `checkNum` receives true for plus and focus loss and false for minus. Only focus loss
        // writes the clamped value back into the field, again as a whole number when it has no
        // fraction.
        if (typePlus == 2) {
            if ((((long) (checkedCount * 100)) % 100) != 0) {
                editText.setText(getString(R.string.common_amount2, checkedCount));

            } else {
                editText.setText((long) checkedCount + "");
            }
        }
        // If the checked quantity matches the current one within 0.0001, no request is sent and
        // needReload stays unchanged.
        double difference = (cnt - checkedCount);
        if (Math.abs(difference) < 0.0001) {
            return;
        }
        // The reload flag is set before either request, so a successful update reloads the cart.
        needReload = true;
        // A package child is updated through its parent: every child row of that parent in this
        // group is sent with quantity × 100 as a whole number, for example 1.5 becoming 150. The
        // edited child uses the new value and the others keep their current quantities.
        if (item.isCombineSon) {
            int parentId = item.parentId;
            ArrayList<Map<String, Object>> otherList = new ArrayList<>();
            for (ShoppingCarListBean.NormalItemsBean norbean : datalist.get(paiindex).getItems()) {
                if (norbean.isCombineSon && norbean.parentId == parentId) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("skuId", norbean.getSkuId());
                    if (norbean.getSkuId() == item.getSkuId()) {
                        params.put("quantity", (long) ((checkedCount) * 100 + 0.0000001));
                    } else {
                        params.put("quantity", (long) (norbean.getQuantity() * 100 + 0.0000001));
                    }

                    otherList.add(params);
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("packageSkus", otherList);
            ApiCallback<ApiResult<Void>> callback = new ApiCallback<ApiResult<Void>>(ShoppingCartActivity.this) {
                @Override
                protected void _onNext(ApiResult<Void> result) {
                    updateSuccess();
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    final String msg = YGFShopMVPApplication.getToastContent(ShoppingCartActivity.this, e.code + "", e.message);

                    if (msg != null && msg.length() > 1) {
                        ToastUtil.showLong(ShoppingCartActivity.this, msg);
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            MainAppApi.updateShoppingCarPackageGoods(ShoppingCartActivity.this, item.parentId + "", params, callback);


        } else {

            // A normal row sends the clamped quantity; overseas rows also send their current
            // language and package label ids. The same params go to the presenter's update and to
            // the direct request below.
            Map<String, Object> params = new HashMap<>();
            params.put("quantity", checkedCount);
            if (UserManager.getInstance().getIsOversea().equals("true")) {
                ArrayList<Integer> languageLabelsList = new ArrayList<>();
                for (ShoppingCarListBean.NormalItemsBean.LanguageLabelsBean labelsBean:item.getLanguageLabels()
                     ) {
                    languageLabelsList.add(labelsBean.getId());
                }
                ArrayList<Integer> languageLabelsPackage = new ArrayList<>();
                for (ShoppingCarListBean.NormalItemsBean.PackageLabelsBean labelsBean:item.getPackageLabels()
                ) {
                    languageLabelsPackage.add(labelsBean.getId());
                }
                params.put("languageLabelIds", languageLabelsList);
                params.put("packageLabelIds",languageLabelsPackage);

            }
            mPresenter.updateShoppingCarCount(Const.header(), item.getId(), params);

            ApiCallback<ApiResult<Void>> callback = new ApiCallback<ApiResult<Void>>(ShoppingCartActivity.this) {
                @Override
                protected void _onNext(ApiResult<Void> result) {
                    updateSuccess();
                }

                @Override
                protected void _onError(BaseThrowableException e) {

                    // Error code 406901 stores client bind sale as "true", shows a toast and
                    // reloads the cart; any other code shows the mapped message.
                    if (e.code == 406901) {
                        UserManager.getInstance().saveClientBindSale("true");
                        ToastUtil.showLong(ShoppingCartActivity.this, "商品发生改变");
                        mPresenter.getShoppingCarList(Const.header());
                    } else {
                        final String msg = YGFShopMVPApplication.getToastContent(ShoppingCartActivity.this, e.code + "", e.message);

                        if (msg != null && msg.length() > 1) {
                            ToastUtil.showLong(ShoppingCartActivity.this, msg);
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            MainAppApi.updateShoppingCarGoods(ShoppingCartActivity.this, item.getId() + "", params, callback);
        }

    }

    /**
     * Posts the SKU ids and compares each examined normal row's labels with the server's extra
     * data for that SKU. All rows are examined when `isFirst` is true, otherwise only checked
     * ones. Mismatching rows get `isLackS`, which makes the item adapter show the red "select"
     * prompt. In refresh mode the list is only redrawn; in settlement mode the confirmation screen
     * opens only when nothing changed.
     */
    public void firstpPstSearchallextradatas(ArrayList<Integer> goods, final ArrayList<Integer> cartItemsList, final boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuIds", goods);
        MainAppApi.postSearchallextradatas(mContext, params, new ApiCallback<SearchallextradatasBean>(mContext) {
            @Override
            protected void _onNext(SearchallextradatasBean searchallextradatasBean) {
                LoadingDialog.cancelDialogForLoading();
                // hasChangedLabels is reset per response, so it reports only rows flagged by this response.
                hasChangedLabels = false;
                if (searchallextradatasBean.getResponse().size() > 0) {

                    for (int i = 0; i < shopCartHeaderListAdapter.getList().size(); i++) {
                        ShoppingCarCountBean shoppingCarCountBean = shopCartHeaderListAdapter.getList().get(i);
                        if (!shoppingCarCountBean.isAbnormal()) {
                            for (int j = 0; j < shoppingCarCountBean.getItems().size(); j++) {
                                int skuId = shoppingCarCountBean.getItems().get(j).getSkuId();
                                if (isFirst == true||shoppingCarCountBean.getItems().get(j).isChecked()) {
                                    List<ShoppingCarListBean.NormalItemsBean.LanguageLabelsBean> languageLabelsBeans = shoppingCarCountBean.getItems().get(j).getLanguageLabels();
                                    List<ShoppingCarListBean.NormalItemsBean.PackageLabelsBean> packageLabelsBeans = shoppingCarCountBean.getItems().get(j).getPackageLabels();
                                    List<Integer> labelIds = new ArrayList<>();

                                    for (int k = 0; k < languageLabelsBeans.size(); k++) {
                                        labelIds.add(languageLabelsBeans.get(k).getId());
                                    }
                                    for (int k = 0; k < packageLabelsBeans.size(); k++) {
                                        labelIds.add(packageLabelsBeans.get(k).getId());
                                    }
                                    // Only the first response entry with the row's SKU is used. A
                                    // row is flagged when it has labels and the entry has no extra
                                    // data, or the reverse. It is also flagged when one of its
                                    // label kinds is empty but the entry has extra data of that
                                    // kind. Otherwise every label id must appear among the extra
                                    // data ids.
                                    for (int k = 0; k < searchallextradatasBean.getResponse().size(); k++) {
                                        if (skuId == searchallextradatasBean.getResponse().get(k).getSkuId()) {
                                            List<SearchallextradatasBean.ResponseDTO.ExtraDataDTO> extraDataBeenList = searchallextradatasBean.getResponse().get(k).getExtraData();
                                            if (labelIds.size() == 0 && extraDataBeenList.size() > 0) {
                                                hasChangedLabels = true;
                                                shoppingCarCountBean.getItems().get(j).isLackS = true;
                                                break;
                                            } else if (labelIds.size() > 0 && extraDataBeenList.size() == 0) {
                                                hasChangedLabels = true;
                                                shoppingCarCountBean.getItems().get(j).isLackS = true;
                                                break;
                                            } else {
                                                isF = false;
                                                if (languageLabelsBeans.size() == 0 || packageLabelsBeans.size() == 0) {
                                                    for (int m = 0; m < extraDataBeenList.size(); m++) {
                                                        if (extraDataBeenList.get(m).getType().equals("LABEL_SKU_EXTRA_DATA_TYPE") && languageLabelsBeans.size() == 0) {
                                                            isF = true;
                                                            break;
                                                        } else if (extraDataBeenList.get(m).getType().equals("PACK_SKU_EXTRA_DATA_TYPE") && packageLabelsBeans.size() == 0) {
                                                            isF = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if(isF){
                                                    hasChangedLabels = true;
                                                    shoppingCarCountBean.getItems().get(j).isLackS = true;
                                                    break;
                                                }
                                                // For example, label ids 7 and 9 against extra data
                                                // ids 7 and 8 leave 9 unmatched, so the row is
                                                // flagged.
                                                for (int m = 0; m < labelIds.size(); m++) {
                                                    isF = false;
                                                    for (int n = 0; n < extraDataBeenList.size(); n++) {
                                                        int Id = extraDataBeenList.get(n).getId();
                                                        // labelIds holds Integer, so this compares by value
                                                        // through unboxing against the int id.
                                                        if (labelIds.get(m) == Id) {
                                                            isF = true;
                                                            break;
                                                        }
                                                    }

                                                    if (!isF) {
                                                        hasChangedLabels = true;
                                                        shoppingCarCountBean.getItems().get(j).isLackS = true;
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Refresh mode redraws only when a row was flagged, because a flag changes how
                    // that row's label box is drawn.
                    if (isFirst == true) {
                        if (hasChangedLabels == true) {
                            try {
                                shopCartHeaderListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }

                    } else {
                        if (hasChangedLabels == false) {
                            OrderConfirmV3Activity.goTo(ShoppingCartActivity.this, cartItemsList);
                        } else {
                            ToastUtil.showShort(mContext, "存在商品包装选项变更，请重新选择");
                            try {
                                shopCartHeaderListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    // An empty response means no SKU carries extra data, so settlement proceeds
                    // with no rows flagged.
                    if (isFirst == false) {
                        OrderConfirmV3Activity.goTo(ShoppingCartActivity.this, cartItemsList);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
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
     * 按最大下单量、最小下单量、最小增量和库存校验数量
     *
     * @param request 请求值
     * @param sup     标记 加减
     * @param item    商品数据
     * @return 校验后的数量
     */
    public double checkNum(double request, boolean sup, ShoppingCarListBean.NormalItemsBean item) {
        return OrderNumUtils.checkNum(request, sup, ShoppingCartActivity.this, item.getMaximumOrderQuantity(), item.getMinimunOrderQuantity(), item.getMinimumIncrementQuantity(), item.getStock());
    }

    /**
     * Shown when the bound-sale data reports an existing order; confirming the dialog does nothing
     * further.
     */
    private void orderExt() {
        MatchingGoodsDialog matchingGoodsDialog = new MatchingGoodsDialog(this);
        matchingGoodsDialog.show(this,"");
        matchingGoodsDialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
            @Override
            public void onOnSure() {

            }
        });
    }

    /**
     * Tells the user that accessory quantities will be adjusted to the current ratio; confirming
     * writes the adjusted set through `saveCartBindData`.
     */
    private void orderModify() {
        MatchingGoodsDialog matchingGoodsDialog = new MatchingGoodsDialog(this);
        matchingGoodsDialog.show(this,"商品配比发生变化，将为您刷新辅料商品加购数量，请仔细核对 ~");
        matchingGoodsDialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
            @Override
            public void onOnSure() {
                saveCartBindData();
            }
        });
    }

    /**
     * Decides how settlement continues for bound accessories. Bind sale turned off, no result or
     * no usable SKUs lead to `confirmFinal`, and an existing order shows `orderExt`. Otherwise the
     * result is split into primary and accessory SKUs and `getCartBindData` is called.
     */
    private void getBindData() {

        MainAppApi.getBindskus(this, new ApiCallback<ApiResult<MatchingGoodsBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MatchingGoodsBean> matchingGoodsBeanApiResult) {
                MatchingGoodsBean bean = matchingGoodsBeanApiResult.data;
                if (bean != null && !bean.getClientBindSale()) {
                    LoadingDialog.cancelDialogForLoading();
                    confirmFinal();
                } else {
                    if (bean != null && bean.getExistOrder()) {
                        LoadingDialog.cancelDialogForLoading();
                        orderExt();
                    } else {
                        if (bean == null || bean.getResult().size() == 0) {
                            LoadingDialog.cancelDialogForLoading();
                            confirmFinal();
                        } else {
                            List<MatchingGoodsBean.DataDTO> dataList = bean.getResult();

                            chiefIngredientsList = new ArrayList<MatchingGoodsBean.DataDTO>();
                            ingredientsList = new ArrayList<MatchingGoodsBean.DataDTO>();
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getIsPrimary()) {//主料

                                    // Entries without a SKU or with a SKU id of zero or less are
                                    // skipped in both lists.
                                    if (dataList.get(i).getSku() != null && dataList.get(i).getSku().getId() > 0) {
                                        chiefIngredientsList.add(dataList.get(i));
                                    }
                                } else {
                                    if (dataList.get(i).getSku() != null && dataList.get(i).getSku().getId() > 0) {
                                        //辅料
                                        ingredientsList.add(dataList.get(i));
                                    }
                                }
                            }
                            // The SKU id moves into `skuId` and `id` is cleared; `getCartBindData`
                            // later stores the matching cart item id there, and `saveCartBindData`
                            // sends it as `itemId`. Quantities start at zero and the limits are
                            // overwritten with fixed values.
                            for (MatchingGoodsBean.DataDTO dataDTO: chiefIngredientsList
                                 ) {
                                dataDTO.getSku().setSkuId(dataDTO.getSku().getId());
                                dataDTO.getSku().setId(0);
                                dataDTO.getSku().setQuantity(0);
                                dataDTO.getSku().isPrimiray=true;
                                dataDTO.getSku().setMaximumOrderQuantity(9999900);
                                dataDTO.getSku().setMinimunOrderQuantity(100);
                                dataDTO.getSku().setMinimumIncrementQuantity(100);
                            }
                            for (MatchingGoodsBean.DataDTO dataDTO: ingredientsList
                            ) {
                                dataDTO.getSku().setSkuId(dataDTO.getSku().getId());
                                dataDTO.getSku().setId(0);
                                dataDTO.getSku().setQuantity(0);
                                dataDTO.getSku().isPrimiray=false;
                                dataDTO.getSku().bindMinNum=0;
                                dataDTO.getSku().bindMainNum=0;
                                dataDTO.getSku().setMaximumOrderQuantity(9999900);
                                dataDTO.getSku().setMinimunOrderQuantity(100);
                                dataDTO.getSku().setMinimumIncrementQuantity(100);
                            }
                            if (chiefIngredientsList.size() > 0 || ingredientsList.size() > 0) {
                                getCartBindData();
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                confirmFinal();
                            }
                        }
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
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
     * Reads the bound items currently in the cart and copies their quantities and item ids into
     * the two lists. Accessories are checked against the primary quantity with `checkNumMin`. The
     * primary quantity may be lowered, and the flags then choose between `confirmFinal` and the
     * adjustment dialog.
     */
    private void getCartBindData() {
        MainAppApi.getCartBindItems(this, new ApiCallback<ApiResult<List<ShoppingCarListBean.NormalItemsBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<ShoppingCarListBean.NormalItemsBean>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();
                List<ShoppingCarListBean.NormalItemsBean> itemsBeanList = listApiResult.data;
                if (itemsBeanList != null && itemsBeanList.size() > 0) {
                    // `mainNum` is the truncated quantity of the last primary SKU found in the
                    // cart. It stays 0 when none is found, and then every accessory check is
                    // skipped.
                    int mainNum = 0;
                    for (MatchingGoodsBean.DataDTO data : chiefIngredientsList) {
                        for (ShoppingCarListBean.NormalItemsBean bean : itemsBeanList) {
                            if (bean.getSkuId() == data.getSku().getSkuId()) {
                                mainNum = (int) bean.getQuantity();
                                data.getSku().setQuantity(bean.getQuantity());
                                data.getSku().setId(bean.itemId);
                                break;
                            }
                        }
                    }
                    boolean mainGoodsStock = false;//主料库存有问题
                    boolean ingredientsStock = false;//辅料库存有问题
                    for (MatchingGoodsBean.DataDTO data : ingredientsList) {
                        boolean isPresent = false;
                        for (ShoppingCarListBean.NormalItemsBean bean : itemsBeanList) {
                            if (bean.getSkuId() == data.getSku().getSkuId()) {
                                data.getSku().setQuantity(bean.getQuantity());
                                data.getSku().setId(bean.itemId);
                                data.getSku().bindMainNum = mainNum;
                                if(mainNum >0){
                                    // A result of 1 sets the accessory-stock flag and 2 sets the
                                    // main-goods flag; other results set neither.
                                    int stockProblem=data.checkNumMin();
                                    if(stockProblem==1){
                                        ingredientsStock=true;
                                    }else if(stockProblem==2){
                                        mainGoodsStock =true;
                                    }

                                }

                                isPresent = true;
                                break;
                            }
                        }
                        if(!isPresent){
                            data.getSku().bindMainNum = mainNum;
                            if(mainNum >0){
                                int stockProblem=data.checkNumMin();
                                if(stockProblem==1){
                                    ingredientsStock=true;
                                }else if(stockProblem==2){
                                    mainGoodsStock =true;
                                }
                            }

                        }
                    }


                    // Steps the primary quantity down one increment at a time until every
                    // accessory passes `checkNumMin2` or the quantity falls below the minimum.
                    // With 10, an increment of 2 and a minimum of 4, it tries 8, 6 and 4, and then
                    // falls to 0.
                    if (mainGoodsStock) {
                        int mainIncrement = 0;
                        int mainMinimum = 0;
                        if(chiefIngredientsList.size()>0){
                            mainIncrement = (int)chiefIngredientsList.get(0).getSku().getMinimumIncrementQuantity();
                            mainMinimum = (int)chiefIngredientsList.get(0).getSku().getMinimunOrderQuantity();
                        }
                        // Increment and minimum are raised to at least 1, so each pass lowers the
                        // quantity and the loop ends.
                        if(mainIncrement<1){
                            mainIncrement=1;
                        }
                        if(mainMinimum<1){
                            mainMinimum=1;
                        }
                        int secondMainGoodsNum = mainNum - mainIncrement;
                        if (secondMainGoodsNum < mainMinimum) {
                            secondMainGoodsNum = 0;
                        }
                        while (secondMainGoodsNum > 0) {
                            boolean hasProblem = false;
                            for (MatchingGoodsBean.DataDTO data : ingredientsList) {
                                data.getSku().bindMainNum = secondMainGoodsNum;
                                if(data.checkNumMin2()>0){
                                    hasProblem= true;
                                }
                            }
                            if(!hasProblem){
                               break;
                            }
                            secondMainGoodsNum = secondMainGoodsNum - mainIncrement;
                            if (secondMainGoodsNum < mainMinimum) {
                                secondMainGoodsNum = 0;
                            }

                        }
                        // Only the first primary SKU receives the adjusted quantity.
                        if(chiefIngredientsList.size()>0){
                            chiefIngredientsList.get(0).getSku().setQuantity(secondMainGoodsNum);
                        }

                    }
                    if (!ingredientsStock && !mainGoodsStock) {
                        confirmFinal();
                    } else {
                        orderModify();
                    }
                } else {
                    confirmFinal();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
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
     * Sends each primary and accessory SKU with its cart item id, accessory id, SKU id and
     * truncated whole quantity. Quantities below 0.00001 become 0, and the 0.00001 nudge keeps
     * 2.99999 from truncating to 2. Success reloads the cart; failure shows the mapped message and
     * falls back to `gotoBind`.
     */
    private void saveCartBindData() {
        List<Map<String, Object>> finalyList = new ArrayList<Map<String, Object>>();

        for (MatchingGoodsBean.DataDTO dataBean : chiefIngredientsList) {
            Map<String, Object> data = new HashMap<>();
            data.put("itemId", dataBean.getSku().getId());
            data.put("accessoryId", dataBean.getSku().getAccessoryId());
            data.put("skuId", dataBean.getSku().getSkuId());
            if(dataBean.getSku().getQuantity()<0.00001){
                dataBean.getSku().setQuantity(0);
            }
            data.put("quantity", (int)(dataBean.getSku().getQuantity()+0.00001));
            finalyList.add(data);
        }

        for (MatchingGoodsBean.DataDTO dataBean : ingredientsList) {
            Map<String, Object> data = new HashMap<>();
            data.put("itemId", dataBean.getSku().getId());
            data.put("accessoryId", dataBean.getSku().getAccessoryId());
            data.put("skuId", dataBean.getSku().getSkuId());
            if(dataBean.getSku().getQuantity()<0.00001){
                dataBean.getSku().setQuantity(0);
            }
            data.put("quantity", (int)(dataBean.getSku().getQuantity()+0.00001));
            finalyList.add(data);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("details", finalyList);
        ApiCallback<ApiResult> callback = new ApiCallback<ApiResult>(ShoppingCartActivity.this) {
            @Override
            protected void _onNext(ApiResult result) {
                mPresenter.getShoppingCarList(Const.header());

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                final String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);

                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
                gotoBind();
            }

            @Override
            public void onComplete() {

            }
        };
        MainAppApi.modifyCartBindItems(ShoppingCartActivity.this, params, callback);
    }

    /**
     * Re-queries the bound-sale state before changing accessories. If bind sale is off it stores
     * "false", shows a toast and reloads, so the accessory rows lose their fixed-count look. An
     * existing order shows `orderExt`; otherwise the matching-goods screen opens.
     */
    private void gotoBind() {
        MainAppApi.getBindskus(this, new ApiCallback<ApiResult<MatchingGoodsBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MatchingGoodsBean> matchingGoodsBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                MatchingGoodsBean bean = matchingGoodsBeanApiResult.data;
                if (bean != null && !bean.getClientBindSale()) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(ShoppingCartActivity.this, "商品发生改变");
                    UserManager.getInstance().saveClientBindSale("false");
                    mPresenter.getShoppingCarList(Const.header());
                } else {
                    if (bean != null && bean.getExistOrder()) {
                        orderExt();
                    } else {
                        ActivityControlUtils.goToMatchingGoods(ShoppingCartActivity.this);
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                final String msg = YGFShopMVPApplication.getToastContent(ShoppingCartActivity.this, e.code + "", e.message);

                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(ShoppingCartActivity.this, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Validates the `goods` ids with the confirm-order request and opens order confirmation on
     * success; overseas users also send their stored address id, parsed as an integer.
     */
    private void confirmFinal() {

        Map<String, Object> params = new HashMap<>();
        params.put("itemsIds", goods);

        if (UserManager.getInstance().getIsOversea().equals("true")) {
            params.put("outseaAddressId", Integer.parseInt(UserManager.getInstance().getAddressId()));
        }

        OrderAppApi.getConfirmOrder(mContext, params, new ApiCallback<ApiResult<NewConfirmOrderBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<NewConfirmOrderBean> newConfirmOrderBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                OrderConfirmV3Activity.goTo(ShoppingCartActivity.this, goods);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                final String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);

                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
                // Code 401004 reloads the cart; codes 406902 and 406903 send the user through
                // `gotoBind`. Both happen after the message toast.
                if (e.code == 401004) {
                    mPresenter.getShoppingCarList(Const.header());
                }else if(e.code == 406902 || e.code == 406903){
                    gotoBind();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Outer adapter with one row per group. Abnormal groups show the delete-all header; normal
     * groups show the supplier and a group checkbox. Every bind builds a fresh item adapter for
     * the group, and the `shopCartListAdapter` field ends up holding the last one bound.
     */
    class ShopCartHeaderListAdapter extends BaseQuickAdapter<ShoppingCarCountBean> {

        public ShopCartHeaderListAdapter(Context context) {
            super(context, R.layout.item_shopping_cart_head);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final ShoppingCarCountBean item) {
            helper.setIsRecyclable(false);
            if (item.isAbnormal()) {
                helper.getView(R.id.rl_abnormal).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_normal).setVisibility(View.GONE);
                helper.getView(R.id.rl_abnormal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOverdueAlertDialog.show((Activity) mContext, "");
                    }
                });
            } else {
                helper.getView(R.id.rl_abnormal).setVisibility(View.GONE);
                helper.getView(R.id.ll_normal).setVisibility(View.VISIBLE);
                final CheckBox checkBox = helper.getView(R.id.shopping_car_check_all);
                checkBox.setChecked(item.isSel());
                ((TextView) helper.getView(R.id.tv_supplier)).setText(item.getSupplierName());
                helper.getView(R.id.rl_shopping_car_check_all).setVisibility(View.VISIBLE);
                // Tapping a normal group header flips its selection and applies it to every row in
                // the group. If the group holds a bound accessory, all accessories follow, and
                // then totals are recomputed.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShoppingCarCountBean shoppingCarCountBean = datalist.get(position);
                        shoppingCarCountBean.setSel(!shoppingCarCountBean.isSel());
                        checkBox.setChecked(shoppingCarCountBean.isSel());
                        item.setSel(shoppingCarCountBean.isSel());
                        boolean hasAccessory = false;
                        for (ShoppingCarListBean.NormalItemsBean bean : shoppingCarCountBean.getItems()) {
                            bean.setChecked(shoppingCarCountBean.isSel());
                            if (bean.getAccessoryId() > 0 && "true".equals(UserManager.getInstance().getClientBindSale())) {
                                hasAccessory = true;
                            }
                        }
                        if (hasAccessory) {
                            setAllAccessory(item.isSel());
                        }
                        refreshTotalAmount();
                    }
                });
            }
            XRecyclerView recyclerView = helper.getView(R.id.shopping_cart_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(ShoppingCartActivity.this));
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            // The group position is used as `index`, so the item adapter's lookups in `datalist`
            // match the list this adapter was last given.
            shopCartListAdapter = new ShopCartListAdapter(mContext, position, item.isAbnormal());
            recyclerView.setAdapter(shopCartListAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            shopCartListAdapter.setListAll(item.getItems());
        }
    }
}

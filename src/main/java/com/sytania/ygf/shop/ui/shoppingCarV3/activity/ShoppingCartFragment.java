/*
 * Shows the shopping cart and keeps selection, totals and quantities in step with the server.
 * getShopCar fetches the cart lines and hands them to setShoppingCarList2. That method groups
 * valid lines by source and puts invalid or out-of-window lines into one trailing abnormal group,
 * forming datalist. It then calls refreshTotalAmount, which recomputes totals and pushes datalist
 * to the header adapter; each header row builds a nested ShopCartListAdapter that reads and
 * changes the same datalist entries by group index. Quantity edits go through cntChange to the
 * presenter, and deletes go through dialogs to the presenter; the presenter's updateSuccess and
 * deleteSuccess callbacks reload the cart. Settlement re-checks the selected lines against the
 * server before order confirmation opens.
 */
package com.sytania.ygf.shop.ui.shoppingCarV3.activity;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.event.ShoppingCarRefreshEvent;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.order_goods.activity.GoodsDetailActivityV2;
import com.sytania.ygf.shop.ui.order_goods.activity.MainClassificationActivity;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderConfirmV3Activity;
import com.sytania.ygf.shop.ui.shoppingCarV3.contract.ShoppingCartContract;
import com.sytania.ygf.shop.ui.shoppingCarV3.presenter.ShoppingCartPresenter;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the cart view for the presenter; every list change ends in refreshTotalAmount, which
 * redraws the list and the bottom bar together.
 */
public class ShoppingCartFragment extends BaseFragment<ShoppingCartContract.ShoppingCartModel, ShoppingCartPresenter> implements ShoppingCartContract.ShoppingCartView {

    private XRecyclerView mShoppingCartList;
    private CheckBox mCheckAll;


    private RelativeLayout rlEmpty;
    private ShopCartHeaderListAdapter shopCartHeaderListAdapter;
    /**
     * Set by cntChange just before a quantity update is sent; updateSuccess reads it to decide
     * whether to reload the cart.
     */
    private boolean needReload = false;
    /**
     * Toggled by selAll, then recomputed by refreshTotalAmount as checkNum == totalNum, so it ends
     * up matching the real selection.
     */
    private boolean isSelAll = false;
    /**
     * Sum of the checked line amounts in normal groups, reset to zero and rebuilt on each
     * refreshTotalAmount.
     */
    private double totalAccount = 0.0;
    private TextView mTvTotal;
    private TextView mTvXiaoshu;
    private TextView mTvCnt;
    private Button btn_settlement;
    /**
     * Opened by a long press on a normal line with that line's cartId as text, which comes back as
     * the id in onConfirm.
     */
    private DeleteAlertDialog deleteAlertDialog;
    /**
     * Opened from the abnormal group header; on confirm it deletes every line in that group.
     */
    private DeleteAlertDialog deleteOverdueAlertDialog;
    /**
     * Count of checked lines in normal groups, rebuilt by refreshTotalAmount; it drives the
     * delete-count message and the settlement button.
     */
    private int checkNum = 0;
    /**
     * Number of valid lines in the last loaded cart, set by setShoppingCarList2 and compared with
     * checkNum for the select-all box.
     */
    private int totalNum = 0;
    /**
     * Incremented on each isLackS call; the stock warning toast appears only from the third call
     * onward.
     */
    private int stockCheckCount = 0;
    /**
     * Groups currently shown; when any invalid lines exist, the last entry is the abnormal group.
     * Created empty in initData and replaced as a whole by setShoppingCarList2.
     */
    private ArrayList<ShoppingCarCountBean> datalist;


    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model, so that its results come back through
        // deleteSuccess and updateSuccess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Registers for EventBus so onShoppingCarUpdate receives refresh events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        rlEmpty = layout.findViewById(R.id.rl_empty);
        btn_settlement = layout.findViewById(R.id.btn_settlement);
        mTvTotal = layout.findViewById(R.id.shopping_car_total);
        mTvXiaoshu = layout.findViewById(R.id.shopping_car_xiaoshu);
        mTvCnt = layout.findViewById(R.id.shopping_cart_cnt);
        mCheckAll = layout.findViewById(R.id.shopping_car_check_all);
        mShoppingCartList = layout.findViewById(R.id.shopping_cart_list);

        // The outer adapter shows one row per group, and each row hosts its own nested list of
        // lines.
        shopCartHeaderListAdapter = new ShopCartHeaderListAdapter(getContext());
        mShoppingCartList.setAdapter(shopCartHeaderListAdapter);

        mShoppingCartList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh reloads the whole cart; load-more is off because one request returns
        // every line, so there is no paging.
        mShoppingCartList.setPullRefreshEnabled(true);
        mShoppingCartList.setLoadingMoreEnabled(false);
        mShoppingCartList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getShopCar();
            }

            @Override
            public void onLoadMore() {

            }
        });


        // Touching the background hides the soft keyboard when a view has focus; the hide call's
        // result tells the caller whether the touch was consumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //关闭键盘
                if (getActivity().getCurrentFocus() != null)
                    return ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(), 0);

                return false;
            }
        });
        deleteAlertDialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_sure));
        deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListenerWithId() {
            @Override
            public void onConfirm(String id) {
                mPresenter.deleteShoppingCarGood(Const.header(), id);
            }
        });
        deleteOverdueAlertDialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_all_sure));
        deleteOverdueAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
            @Override
            public void onConfirm() {

                Map<String, Object> map = new HashMap<>();
                ArrayList<Integer> items = new ArrayList<>();
                // Takes cartIds from the last group, which is the abnormal one, because
                // setShoppingCarList2 appends it after all normal groups and this dialog opens
                // only from that group's header.
                for(GoodsBean sku : datalist.get(datalist.size()-1).skus){
                    items.add(sku.cartId);
                }
                map.put("ids", items);
                mPresenter.deleteShoppingCarGoods(Const.header(), map,getString(R.string.delete_all_success));
            }
        });
        layout.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button and the go-shopping button both open the classification
                // screen with the same arguments.
                MainClassificationActivity.goTo(getActivity(), 0, 0);
            }
        });
        layout.findViewById(R.id.btn_go_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainClassificationActivity.goTo(getActivity(), 0, 0);
            }
        });
        layout.findViewById(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkNum counts only checked lines in normal groups, the same filter as the loop
                // below. The count in the message therefore matches the ids sent, and checked
                // flags left on abnormal lines are never included.
                if (checkNum>0) {
                    List<Integer> items = new ArrayList<>();
                    for(ShoppingCarCountBean bean: datalist){
                        if(!bean.isAbnormal()) {
                            for (GoodsBean sku : bean.skus) {
                                if (sku.isChecked())
                                    items.add(sku.cartId);
                            }
                        }
                    }
                    // A new dialog is built on each tap so its message carries the current count;
                    // the listener is attached before the user can confirm.
                    DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(getActivity(),getString(R.string.delete_sure_num, checkNum));
                    deleteAlertDialog.show(getActivity(),null);
                    deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ids",items);
                            mPresenter.deleteShoppingCarGoods(Const.header(), map,getString(R.string.delete_success));
                        }
                    });
                }else{
                    ToastUtil.showShort(getActivity(),getString(R.string.shoppingcar_select_empty));
                }
            }
        });
        // The enlarged hit area and the label both toggle select-all through selAll.
        layout.findViewById(R.id.ry_shopping_car_check_all_bigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selAll();
            }
        });
        layout.findViewById(R.id.shopping_car_check_all_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selAll();
            }
        });

        // Asks the presenter for the cart count once, during view setup.
        mPresenter.getShoppingCarCount(Const.header());

        layout.findViewById(R.id.btn_settlement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Collects the cartIds of checked lines in normal groups; these ids are sent for
                // the server check and then passed on to order confirmation.
                ArrayList<Integer> goods = new ArrayList<>();

                for(ShoppingCarCountBean bean: datalist){
                    if(!bean.isAbnormal()) {
                        for (GoodsBean sku : bean.skus) {
                            if (sku.isChecked()){
                                goods.add(sku.cartId);
                            }
                        }
                    }
                }

                if(goods.size() == 0){
                    ToastUtil.showShort(getActivity(),"没有选择商品");
                }else {

                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", goods);

                    // The server returns the current state of the chosen lines, and this is
                    // compared with the local state before going on.
                    OrderAppApi.getConfirmOrder(getActivity(), map, new ApiCallback<ApiResult<List<ShoppingCarCountBean>>>(getActivity()) {
                        @Override
                        protected void _onNext(ApiResult<List<ShoppingCarCountBean>> data) {

                            LoadingDialog.cancelDialogForLoading();
                            boolean isShoppingChange = false;
                            // A line counts as changed if it is outside its day window, or if its
                            // server quantity differs from the local line with the same cartId.
                            for(ShoppingCarCountBean bean: data.data){

                                for(GoodsBean sku: bean.skus){

                                    boolean isbatch = true;
                                    if(sku.rules != null && sku.rules.size() > 0){
                                        // The window check uses the day of the month: the line is
                                        // available if any rule has startAtNum ≤ day ≤ endAtNum.
                                        // For example, on the 15th a rule of 10–20 passes and a
                                        // rule of 1–5 does not. A line with no rules counts as
                                        // available.
                                        int nowdate = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(),"dd"));
                                        isbatch = false;
                                        for(GoodsBean.RulesBean rule: sku.rules){
                                            if(rule.startAtNum <= nowdate && nowdate <= rule.endAtNum){
                                                isbatch = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(!isbatch){
                                        isShoppingChange = true;
                                    }else {

                                        // Lines in groups flagged isAdjustAccessories skip the
                                        // quantity comparison.
                                        if (bean.isAdjustAccessories)
                                            continue;

                                        //找到当前bean，全局遍历当前checked
                                        for (ShoppingCarCountBean checkBean : datalist) {
                                            for (GoodsBean chekcGoods : checkBean.skus) {
                                                if (chekcGoods.cartId == sku.cartId) {
                                                    // The 0.001 tolerance absorbs floating-point noise:
                                                    // a local 2.0 against a server 2.0004 is not a
                                                    // change, but 2.0 against 3.0 is. A difference is
                                                    // ignored when the server reports a non-zero upsell
                                                    // quantity.
                                                    if (Math.abs(sku.getQuantity() - chekcGoods.getQuantity()) > 0.001 && sku.getUpsellQuantity() < 0.001)
                                                        isShoppingChange = true;
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            // On any change, the cart is reloaded and a one-button notice is
                            // shown, and the user stays here; otherwise order confirmation opens
                            // with the selected cartIds.
                            if(isShoppingChange){
                                getShopCar();
                                OneAlertDialog dialog = new OneAlertDialog(getActivity(), "商品状态发生变化，请核对后重新提交","好的");
                                dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
                                    @Override
                                    public void onClick() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                                dialog.show(getActivity());
                                return;
                            }else{
                                OrderConfirmV3Activity.goTo(getActivity(),goods);
                            }
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            // On failure the loading dialog is dismissed and a toast appears if
                            // the mapped message is longer than one character; the cart is
                            // reloaded so the list shows the server's state.
                            LoadingDialog.cancelDialogForLoading();
                            String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                            if (null != toastContent && toastContent.length() > 1) {
                                ToastUtil.showLong(getActivity(), toastContent);
                            }

                            getShopCar();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Flips isSelAll and applies it to every line in every group, abnormal lines included. When
     * selecting, a line whose stock is below its quantity keeps its current check; for example,
     * stock 3 with quantity 5 stays unchecked if it was unchecked. When deselecting, every line is
     * cleared. refreshTotalAmount then recomputes isSelAll, so a skipped line leaves the
     * select-all box unchecked.
     */
    public void selAll(){

        isSelAll = !isSelAll;
        for(ShoppingCarCountBean bean: datalist){
            for(GoodsBean sku: bean.skus){
                if(isSelAll && sku.getStock() +0.00000000001 < sku.getQuantity()){

                }else{
                    sku.setChecked(isSelAll);
                }

            }
        }
        refreshTotalAmount();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The cart reloads each time the fragment becomes visible, as well as on every resume.
        getShopCar();
    }

    @Override
    public void onResume() {
        super.onResume();
        getShopCar();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void initData() {
        // Starts empty, so handlers that loop over datalist find no groups until the first load.
        datalist = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarUpdate(ShoppingCarRefreshEvent event) {

        // Only events flagged as fresh trigger a count request; its result is republished as a
        // ShoppingCountEvent.
        if (event.isFresh()) {

            MainAppApi.getShoppingCarCount(getActivity(), new ApiCallback<ApiResult<ShopCarStaBean>>(getActivity()) {
                @Override
                protected void _onNext(ApiResult<ShopCarStaBean> data) {
                    int num = data.data.getCount();
                    EventBus.getDefault().post(new ShoppingCountEvent(num));
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                    if (null != toastContent && toastContent.length() > 1) {
                        ToastUtil.showLong(getActivity(), toastContent);
                    }
                }

                @Override
                public void onComplete() {

                }
            });


        }
    }

    private void getShopCar() {

        MainAppApi.getShoppingCarList(getActivity(), new ApiCallback<ApiResult<List<ShoppingCarCountBean>>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<List<ShoppingCarCountBean>> data) {
                // Stops the pull-refresh spinner and dismisses any loading dialog shown by
                // deleteSuccess or updateSuccess before the list is rebuilt.
                if (mShoppingCartList.isRefreshing()) mShoppingCartList.refreshComplete();

                LoadingDialog.cancelDialogForLoading();
                setShoppingCarList2(data.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                if (mShoppingCartList.isRefreshing()) mShoppingCartList.refreshComplete();
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (null != toastContent && toastContent.length() > 1) {
                    ToastUtil.showLong(getActivity(), toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A null list is ignored, and the previous groups stay on screen. The count posted counts
     * every line, including invalid ones.
     */
    public void setShoppingCarList2(List<ShoppingCarCountBean> beanList) {
        if (beanList == null) {
            return;
        }

        EventBus.getDefault().post(new ShoppingCountEvent(beanList.size()));

        // For an empty cart, the list and bottom bar are hidden and the empty view is shown. The
        // method returns before datalist and the totals are touched, so they keep their previous
        // values.
        if (beanList.size() == 0) {
            layout.findViewById(R.id.ll_main).setVisibility(View.GONE);
            layout.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.btn_go_shop).setVisibility(View.GONE);
            return;
        } else {
            layout.findViewById(R.id.btn_go_shop).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            layout.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        }

        ArrayList<ShoppingCarCountBean> listTmp = new ArrayList<>();
        ArrayList<GoodsBean> goodsList = new ArrayList<>();
        for (ShoppingCarCountBean bean : beanList) {
            // Copies the cart line id onto its sku as cartId; the delete, update and settlement
            // requests all send this value.
            bean.sku.cartId = bean.id;

            // A line goes to the abnormal group if it is marked invalid or if
            // sameSupplyOrWarehouseRelation is explicitly false; a null relation counts as
            // acceptable.
            if (!bean.valid || (bean.sameSupplyOrWarehouseRelation != null &&
                    !bean.sameSupplyOrWarehouseRelation)) {
                goodsList.add(bean.sku);
                continue;
            }
            // Uses the same day-of-month window as settlement; a line outside every rule is marked
            // invalid and joins the abnormal group.
            boolean isbatch = true;
            if(bean.sku.rules != null && bean.sku.rules.size() > 0){
                int nowdate = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(),"dd"));
                isbatch = false;
                for(GoodsBean.RulesBean rule: bean.sku.rules){
                    if(rule.startAtNum <= nowdate && nowdate <= rule.endAtNum){
                        isbatch = true;
                        break;
                    }
                }
            }
            if(!isbatch){
                bean.valid = false;
                goodsList.add(bean.sku);
                continue;
            }

            // Carries the check state over from the previous datalist. It finds the first group
            // with the same sourceId, then the sku with the same id in it; lines not found, such
            // as newly added ones, start checked.
            ArrayList<ShoppingCarCountBean> beans = datalist;
            boolean isfound = false;
            if (beans != null) {
                for (ShoppingCarCountBean bean2 : beans) {
                    if (bean2.sourceId == bean.sourceId) {
                        for (GoodsBean sku : bean2.skus) {
                            if (bean.sku.id == sku.id) {

                                isfound = true;
                                bean.sku.setChecked(sku.isChecked());
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            if(!isfound){
                bean.sku.setChecked(true);
            }

            // Groups lines by sourceId in the order first seen. newGroup is built on each pass but
            // added only when no group matches yet.
            boolean exist = false;
            ShoppingCarCountBean newGroup = new ShoppingCarCountBean();
            for (ShoppingCarCountBean group : listTmp) {
                if (group.sourceId == bean.sourceId) {
                    group.skus.add(bean.sku);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                newGroup.sourceId = bean.sourceId;
                newGroup.sourceCode = bean.sourceCode;
                newGroup.sourceType = bean.sourceType;
                // Newlines in the source name become spaces, so the header shows it on one line.
                newGroup.sourceName = bean.sourceName.replace("\n", " ");
                ArrayList<GoodsBean> li = new ArrayList<>();
                newGroup.setCount(1);
                li.add(bean.sku);
                newGroup.setAbnormal(false);
                newGroup.skus = li;
                // The group's selection starts from its first line; refreshTotalAmount recomputes
                // it from all its lines.
                newGroup.setSel(bean.sku.isChecked());
                listTmp.add(newGroup);
            }
        }

        // The abnormal group is appended after the normal groups, which the clear-abnormal dialog
        // relies on.
        if (goodsList.size() > 0) {
            ShoppingCarCountBean abnormalGroup = new ShoppingCarCountBean();
            abnormalGroup.setAbnormal(true);
            abnormalGroup.skus = goodsList;
            listTmp.add(abnormalGroup);
        }

        // Counts valid lines only; for example, 7 lines with 2 abnormal give 5, shown in the count
        // label.
        totalNum = beanList.size() - goodsList.size();
        mTvCnt.setText("(" + (beanList.size() - goodsList.size()) + "件)");


        // Swaps in the rebuilt groups; refreshTotalAmount then pushes them to the adapter and
        // updates the bottom bar.
        datalist = listTmp;
        refreshTotalAmount();
    }


    /**
     * Walks the checked items of each group, adding to each item the quantities of earlier checked
     * items with the same skuId. For example, two lines of one sku at 3 and 4 compare 7 against
     * the limit on the second. An item whose total exceeds the allowed amount adds its name; the
     * trailing separator is cut before the toast, and true means something is short.
     */
    private boolean isLackS() {

        ArrayList<ShoppingCarListBean.NormalItemsBean> list = new ArrayList<>();

        String names = "";
        for (ShoppingCarCountBean sup : datalist) {

            for (ShoppingCarListBean.NormalItemsBean goods : sup.getItems()) {

                if (goods.isChecked()) {
                    double num = goods.getQuantity();
                    for (ShoppingCarListBean.NormalItemsBean temp : list) {
                        if (goods.getSkuId() == temp.getSkuId()) {
                            num += temp.getQuantity();
                        }
                    }
                    if (num > checkNum(num, false, goods) + 0.00001)
                        names += goods.getName() + "、";

                    list.add(goods);
                }

            }
        }

        stockCheckCount++;
        if (names.length() > 0) {
            if (stockCheckCount > 2) {
                ToastUtil.showLong(getActivity(), names.substring(0, names.length() - 1) + "下单量超出库存或最大下单量");
            }
            return true;
        }

        return false;
    }

    /**
     * Delegates to OrderNumUtils with the item's maximum, minimum, increment and stock; isLackS
     * treats the result as the allowed quantity.
     */
    public double checkNum(double value, boolean isAdd, ShoppingCarListBean.NormalItemsBean goods) {

        return OrderNumUtils.checkNum(value, isAdd, getActivity(), goods.getMaximumOrderQuantity(),
                goods.getMinimunOrderQuantity(), goods.getMinimumIncrementQuantity(),
                goods.getStock());
    }

    /**
     * Rebuilds the total and checked count from normal groups only, so checks on abnormal lines
     * never affect either. A group is marked selected when all of its lines are checked.
     */
    public void refreshTotalAmount() {

        totalAccount = 0;
        checkNum = 0;
        for (ShoppingCarCountBean bean : datalist) {
            if (bean.isAbnormal()) continue;

            int num = 0;
            int cn = 0;
            for (GoodsBean sku : bean.skus) {
                if (sku.isChecked()) {
                    // Each checked line is rounded to whole cents before being added; for example,
                    // price 2.5 times quantity 3 gives 750 cents, adding 7.50. The small nudge
                    // keeps products that land just under a half cent from rounding down.
                    long lineCents = Math.round((sku.getSalePrice() * sku.getQuantity() + 0.00001) * 100);
                    totalAccount += (lineCents * 0.01);
                    cn++;
                    num++;
                }
            }

            bean.setSel(num == bean.skus.size());

            checkNum += cn;
        }

        // Pushing the list rebinds every header row, and each row rebuilds its nested line list.
        shopCartHeaderListAdapter.setListAll(datalist);

        // The total is truncated, not rounded, to cents, then split into a whole part and a
        // two-digit fraction. For example, 12.5 gives 1250, shown as "12" and ".50"; 12.05 gives
        // a remainder of 5, shown as ".05".
        long totalCents = (long) ((totalAccount + 0.00001) * 100);
        mTvTotal.setText(totalCents / 100 + "");
        long cents = (totalCents % 100);
        // pad the cents to two digits
        String num10 = (cents < 10) ? "." + "0" + cents : "." + cents;
        mTvXiaoshu.setText(num10);

        // Select-all is shown checked when every valid line is checked, such as 5 checked out of
        // 5.
        isSelAll = (checkNum == totalNum);
        mCheckAll.setChecked(isSelAll);

        // Settlement stays disabled while no line is checked.
        if (checkNum == 0) {
            btn_settlement.setEnabled(false);
        } else {
            btn_settlement.setEnabled(true);
        }

    }

    @Override
    public void deleteSuccess() {
        // The loading dialog shown here is dismissed by the getShopCar callbacks.
        LoadingDialog.showDialogForLoading(getActivity(), "", false);
        getShopCar();
    }

    @Override
    public void updateSuccess() {
        // The cart reloads only after a quantity change started by cntChange has set needReload.
        if (needReload) {
            LoadingDialog.showDialogForLoading(getActivity(), "", false);
            getShopCar();
        }
    }

    /**
     * The minus button looks active only above one step; with step 0.5, a quantity of 0.5 is grey
     * and 1.0 is active.
     */
    private void checkMinus(TextView minus, double newStatus, GoodsBean data) {

        if (newStatus > data.getStep()+0.000001)
            minus.setBackgroundResource(R.drawable.group_subtract);
        else
            minus.setBackgroundResource(R.drawable.group_subtract_grey);

    }

    /**
     * The plus button turns grey when one more step would reach or pass the stock, or when the
     * price is zero. For example, stock 5, step 1 and quantity 4 give 5 ≥ 5, so it is grey.
     * cntChange still accepts a result equal to the stock.
     */
    private void checkPlus(TextView plus, double newStatus, GoodsBean data) {

        if (newStatus + data.getStep() + 0.0000000001 >= data.getStock() || data.getSalePrice() <= 0.0001)
            plus.setBackgroundResource(R.drawable.group_plus_grey);
        else
            plus.setBackgroundResource(R.drawable.group_plus);
    }

    /**
     * Wires minus, plus and focus loss to cntChange, with type 1 for minus, 0 for plus and 2 for a
     * typed value; the position passed in is the group index.
     */
    private void setCntEdit(HelperRecyclerViewHolder holder, GoodsBean data, EditText etShoppingCount, int position) {
        TextView minus = holder.getView(R.id.cb_goods_detail_activity_minus);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A minus tap is ignored when the stored quantity is already at one step or less.
                if(data.getQuantity() < data.getStep()+0.00001) return;

                cntChange(data, etShoppingCount, 1, position);
            }
        });

        holder.getView(R.id.cb_goods_detail_activity_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plus is refused with a toast when the line has no price.
                if(data.getSalePrice() < 0.0001){
                    ToastUtil.showShort(getActivity(),"商品没有价格，请联系品牌方确认");
                    return;
                }

                cntChange(data, etShoppingCount, 0, position);
            }
        });

        checkPlus((TextView) holder.getView(R.id.cb_goods_detail_activity_plus), data.getQuantity(), data);

        etShoppingCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A typed value is committed when the field loses focus.
                if (!hasFocus) {
                    cntChange(data, etShoppingCount, 2, position);
                }
            }
        });
    }

    /**
     * Works out the new quantity from the text field and compares it with the stored quantity. It
     * sends an update only when the two differ by at least 0.0001. If the text cannot be parsed,
     * it counts as 0.
     */
    private void cntChange(GoodsBean data, EditText etShoppingCount, int type, int position) {

        double newStatus = 0;
        double shoppingCount = 0;
        try {
            shoppingCount = Double.parseDouble(etShoppingCount.getText().toString());
        } catch (Exception e) {
        }
        if (type < 2) {
            double step = data.getStep();
            if (type == 0) {
                // Plus adds one step to the field's value; for example, 2 with step 0.5 gives 2.5,
                // and any result above the stock is refused with a toast.
                newStatus = DoubleUtils.sum(shoppingCount, step);
                if (newStatus > data.getStock() + 0.0000000001) {
                    ToastUtil.showShort(getActivity(), "库存不足或购买已超出限量");
                    return;
                }
            } else {
                // Minus removes one step and never goes below one step; for example, 0.5 with step
                // 0.5 gives 0, which is raised back to 0.5.
                newStatus = DoubleUtils.sub(shoppingCount, step);
                if (newStatus + 0.0000001 < data.getStep()) {
                    newStatus = data.getStep();
                }
            }

            // For plus and minus, the base comes from the text field, but the comparison below
            // uses the stored quantity.
            shoppingCount = data.getQuantity();


        } else {
            // A typed change on a line with no price is refused with a toast.
            if (data.getSalePrice() < 0.0001 && Math.abs(shoppingCount-data.getQuantity())>0.0001) {
                ToastUtil.showShort(getActivity(), "商品没有价格，请联系品牌方确认");
                return;
            }
            // A typed amount above the stock is lowered to the stock, with a toast.
            if (shoppingCount > (data.getStock() + 0.0000000001)) {
                ToastUtil.showShort(getActivity(), "库存不足或购买已超出限量");

                shoppingCount = data.getStock();
            }
            // round the entered amount down to a multiple of the step; a ROUND or CARRY rule
            // below works from the entered amount instead
            long steps = (long) (shoppingCount * 100) / (long) (data.getStep() * 100);
            // For example, typed 2.75 with step 0.5 gives 275 / 50 = 5 steps, so 2.5.
            newStatus = data.getStep() * steps + 0.0000000000001;

            if (data.decimalRulesMethod != null) {
                //四舍五入
                if (data.decimalRulesMethod.contains("ROUND")) {

                    // Rounds to the nearest step; for example, typed 2.75 with step 0.5 gives 5.5,
                    // which becomes 6 steps, so 3.0. Because of the contains check, a rule holding
                    // both words is treated as ROUND.
                    double tempVal = (long) ((shoppingCount + 0.0000000000001) * 100) * 1.0 / ((long) (data.getStep() * 100));
                    newStatus = data.getStep() * ((long) (tempVal + 0.5)) + 0.0000000000001;

                }
                //向上取整
                else if (data.decimalRulesMethod.contains("CARRY")) {
                    // Rounds up to the next step; for example, typed 2.6 with step 0.5 gives 260
                    // cents, which is 5 steps with a remainder of 10, so 6 steps, or 3.0.
                    long tempLong = (long) ((shoppingCount + 0.0000000000001) * 100);
                    long stepCents = (long) (data.getStep() * 100);
                    long carried = (tempLong / stepCents) + ((tempLong % stepCents > 0) ? 1 : 0);
                    newStatus = data.getStep() * carried + 0.0000000000001;
                }
            }
            // The stored quantity becomes the comparison base, so typing the current value sends
            // nothing.
            shoppingCount = data.getQuantity();

            // A typed result below one step is raised to one step, with a toast.
            if (newStatus < data.getStep()) {
                ToastUtil.showShort(getActivity(), "不能低于最小下单量");
                newStatus = data.getStep();
            }
        }
        // Any result that is still near zero is raised to one step.
        if(newStatus < 0.0001){
            ToastUtil.showShort(getActivity(), "不能低于最小下单量");
            newStatus = data.getStep();
        }

        // Only typed input is written back: whole numbers appear without decimals (3.0 shows as
        // 3), others through the two-decimal format. Plus and minus leave the field to the reload
        // that follows the update.
        if (type == 2) {
            if ((long) (newStatus * 100) % (long) (100) == 0) {
                etShoppingCount.setText((long) newStatus + "");
            } else
                etShoppingCount.setText(getString(R.string.common_amount2, newStatus));

        }

        // Nothing is sent when the quantity is unchanged; for example, typed 2.75 rounds to 2.5
        // when 2.5 is already stored.
        if (Math.abs(shoppingCount - newStatus) < 0.0001) return;

        // Set before the request so that updateSuccess reloads the cart once the server accepts
        // the new quantity.
        needReload = true;
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", newStatus);
        mPresenter.updateShoppingCarCount(Const.header(), data.cartId, map);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopping_cart_v3;
    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean bean) {

    }

    @Override
    public void setShoppingCarList(ShoppingCarListBean bean) {

    }

    /**
     * Binds one row per group: the abnormal group gets a tappable clear bar, and a normal group
     * gets a checkbox header with its source name, each with a nested list of lines.
     */
    class ShopCartHeaderListAdapter extends BaseQuickAdapter<ShoppingCarCountBean> {

        public ShopCartHeaderListAdapter(Context context) {
            super(context, R.layout.item_shopping_cart_head);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ShoppingCarCountBean item) {
            // Rows are not recycled, so each bind sets up a fresh row with its own nested list and
            // listeners.
            holder.setIsRecyclable(false);
            if (item.isAbnormal()) {
                holder.getView(R.id.rl_abnormal).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_normal).setVisibility(View.GONE);
                holder.getView(R.id.rl_abnormal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the abnormal bar asks whether to delete the whole abnormal
                        // group.
                        deleteOverdueAlertDialog.show((Activity) mContext, "");
                    }
                });
            } else {
                holder.getView(R.id.rl_abnormal).setVisibility(View.GONE);
                holder.getView(R.id.ll_normal).setVisibility(View.VISIBLE);

                CheckBox checkBox = holder.getView(R.id.shopping_car_check_all);
                // Shows the group selection that refreshTotalAmount computed.
                checkBox.setChecked(item.isSel());

                ((TextView) holder.getView(R.id.tv_supplier)).setText(item.getSourceName());
                holder.getView(R.id.rl_shopping_car_check_all).setVisibility(View.VISIBLE);
                // Tapping a normal header toggles all of its lines. When selecting, lines whose
                // stock is below their quantity are left as they are, and the group checkbox is
                // reset to unchecked. For example, with one line of stock 10 and quantity 2 and
                // another of stock 1 and quantity 3, only the first becomes checked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        datalist.get(position).setSel(!datalist.get(position).isSel());
                        checkBox.setChecked(datalist.get(position).isSel());
                        item.setSel(datalist.get(position).isSel());

                        boolean isFress = false;
                        for (GoodsBean sku : datalist.get(position).skus) {

                            if (datalist.get(position).isSel() && sku.getStock() + 0.00000000001 < sku.getQuantity()) {
                                isFress = true;
                            } else {
                                sku.setChecked(datalist.get(position).isSel());
                            }
                        }

                        if (isFress) {
                            checkBox.setChecked(false);
                            datalist.get(position).setSel(false);
                            item.setSel(datalist.get(position).isSel());
                        }

                        refreshTotalAmount();
                    }
                });
            }

            // Each header row hosts its own line list with refresh and load-more turned off. The
            // nested adapter gets the group index so it can reach the same group in datalist.
            XRecyclerView recyLav = holder.getView(R.id.shopping_cart_list);
            recyLav.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyLav.setLoadingMoreEnabled(false);
            recyLav.setPullRefreshEnabled(false);
            ShopCartListAdapter goodAdapter = new ShopCartListAdapter(mContext, position, item.isAbnormal());


            recyLav.setAdapter(goodAdapter);
            recyLav.setVisibility(View.VISIBLE);
            goodAdapter.setListAll(item.skus);
        }

    }

    /**
     * Binds the lines of one group; index is the group's position in datalist, and isAbnormal
     * switches rows to a read-only, covered look.
     */
    class ShopCartListAdapter extends BaseQuickAdapter<GoodsBean> {
        public boolean isAbnormal;
        public int index;

        public ShopCartListAdapter(Context context, int index, boolean isAbnormal) {
            super(context, R.layout.item_shopping_cart);
            this.index = index;
            this.isAbnormal = isAbnormal;
        }

        public void sel(int position, CheckBox checkBox,boolean isAl) {

            // Rejects a row whose group or line index no longer fits datalist, which can happen
            // after setShoppingCarList2 has replaced it since the row was bound.
            if(datalist == null || index >= datalist.size() || position >= datalist.get(index).skus.size()){
                ToastUtil.showLong(mContext,"内部出错，请刷新页面");
                return;
            }

            GoodsBean sku = datalist.get(index).skus.get(position);
            // Checking a line whose stock is below its quantity does nothing, so stock 2 with
            // quantity 3 stays unchecked; unchecking is always allowed.
            if (!sku.isChecked() && sku.getStock() + 0.00000000001 < sku.getQuantity()) {

            } else {
                sku.setChecked(!sku.isChecked());
                checkBox.setChecked(sku.isChecked());

                refreshTotalAmount();
            }
        }


        public void gotoDetail(int position, GoodsBean data) {
            // Opens the goods detail screen for the line's sku id.
            GoodsDetailActivityV2.goTo(getActivity(), data.getId()+"");
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final GoodsBean data) {
            holder.setIsRecyclable(false);

            //组合商品
            holder.getView(R.id.tv_goods_combine).setVisibility(View.GONE);

            holder.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);


            ImageView img = (ImageView) holder.getView(R.id.goods_img);
            holder.getView(R.id.rl_img_big).setVisibility(View.VISIBLE);
            holder.getView(R.id.goods_img_small).setVisibility(View.GONE);
            holder.getView(R.id.ll_top_line).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(img, data.getImageUrl(), mContext, 95, Const.BASE_URL_DEBUG + "/cart/items");
            holder.getView(R.id.ll_bottom_line).setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail(position, data);
                }
            });
            TextView goods_name = (TextView) holder.getView(R.id.tv_item_goods_name);
            TextView goods_spec = (TextView) holder.getView(R.id.shopping_car_spec);
            goods_name.setText(data.getName());
            if (data.getSpecification() != null && data.getSpecification().length() > 0) {
                goods_spec.setText(data.getSpecification());
            } else {
                goods_spec.setText("");
            }
            ((TextView) holder.getView(R.id.tv_item_goods_price)).setText(getString(R.string.common_amount, data.getSalePrice()));
            ((TextView) holder.getView(R.id.tv_item_goods_price_unit)).setText("/" + data.getUnit());

            // The quantity in hundredths decides the display: 3.0 gives 300 and shows as 3, while
            // 2.5 gives 250 and goes through the two-decimal format.
            int shopping_count_id = (int) (data.getQuantity() * 100);
            EditText etShoppingCount =  holder.getView(R.id.et_shopping_count);

            holder.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_item_goods_cnt).setVisibility(View.GONE);

                if (shopping_count_id%100 == 0) {
                    etShoppingCount.setText((int)data.getQuantity() + "");
                } else {
                    etShoppingCount.setText(getString(R.string.common_amount2, data.getQuantity())+"");

                }


            final TextView minus = (TextView) holder.getView(R.id.cb_goods_detail_activity_minus);
            // The minus button's look follows the stored quantity.
            checkMinus(minus,data.getQuantity(),data);

            CheckBox sel = (CheckBox) holder.getView(R.id.shopping_car_check);
            TextView tv = (TextView) holder.getView(R.id.tv_disable_hint);
            tv.setVisibility(View.GONE);
            // The checkbox and hints start hidden and the quantity field starts disabled. Only the
            // normal branch turns them on and attaches listeners, so abnormal rows stay read-only
            // under a cover.
            sel.setVisibility(View.GONE);
            holder.getView(R.id.tv_disable_hint_small).setVisibility(View.GONE);
            etShoppingCount.setEnabled(false);
            if (isAbnormal ) {
                holder.getView(R.id.shopping_car_disable).setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                holder.getView(R.id.cover).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_lack).setVisibility(View.GONE);
            } else {

                holder.getView(R.id.cover).setVisibility(View.GONE);
                holder.getView(R.id.cover2).setVisibility(View.GONE);
                etShoppingCount.setEnabled(true);
                // Passes the group index, not the line position, as the position argument.
                setCntEdit(holder, data, etShoppingCount, index);

                //标记库存紧张和不足
                if(data.getStock() < 10 || data.getStock()+0.0001 < data.getQuantity()){
                    holder.getView(R.id.tv_lack).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.tv_lack)).setText(data.getStock()+0.0001 < data.getQuantity() ? "库存不足":"库存较少");
                }else {
                    holder.getView(R.id.tv_lack).setVisibility(View.GONE);
                }

                sel.setVisibility(View.VISIBLE);
                sel.setChecked(data.isChecked());

                // A long press opens the single-delete dialog with this line's cartId.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteAlertDialog.show(getActivity(), data.cartId + "");
                        return true;
                    }
                });

                // The check area toggles this line by its position within the group.
                holder.getView(R.id.fl_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sel(position, sel, false);
                    }
                });
            }

        }
    }
}

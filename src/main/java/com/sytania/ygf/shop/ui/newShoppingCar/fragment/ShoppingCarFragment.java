/*
 * Shows the shopping cart and keeps the user's selection, quantities and checkout totals
 * consistent with the server. Every load goes through mPresenter.getShoppingCarList, and the
 * result arrives in setShoppingCarList. That method corrects quantities, restores earlier check
 * states from the list2 snapshot, splits normal and abnormal items between the two adapters, and
 * refreshes totals and the toolbar delete action. Selection is held in each NormalItemsBean's
 * checked flag and in mapForCategoryTitle. The select-all box, the per-supplier header boxes and
 * the per-item boxes all update both, then call refreshTotalAmount. Quantity changes go through
 * checkNum before updateShoppingCarCount, and needRefresh decides whether updateSuccess reloads.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.fragment;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.event.ShoppingCarRefreshEvent;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.newShoppingCar.NewShoppingCarAdapter.ShoppingItemRecycleAdapter;
import com.sytania.ygf.shop.ui.newShoppingCar.contract.ShoppingCarFragmentContract;
import com.sytania.ygf.shop.ui.newShoppingCar.model.ShoppingCarFragmentModel;
import com.sytania.ygf.shop.ui.newShoppingCar.presenter.ShoppingCarFragmentPresenter;
import com.sytania.ygf.shop.ui.order.activity.NewConfirmOrderActivity;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.util.VerticalCenterSpan;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarFragment extends BaseFragment<ShoppingCarFragmentModel, ShoppingCarFragmentPresenter>
        implements ShoppingCarFragmentContract.ShoppingCarFragmentView, View.OnClickListener {

    /**
     * Maps a supplier name (newlines replaced by "-") to Boolean true when every item of that
     * supplier is checked. onBindViewHolder also stores adapter positions of header rows mapped to
     * their supplier name, and the header listener matches items through that position key.
     */
    private Map<Object, Object> mapForCategoryTitle;
    /**
     * Ids of the abnormal items, rebuilt on every load and sent as the "ids" list when the
     * clear-overdue dialog is confirmed.
     */
    private List<Integer> overdueGoodsId = new ArrayList<>();
    private XRecyclerView mShoppingCarList;
    private XRecyclerView mABShoppingCarList;
    private ScrollView mScrollView;
    private ShoppingCarAdapter mAdapter;
    private ABShoppingCarAdapter mABAdapter;
    private CheckBox mCheckAll;
    private TextView mOverdueBtn;
    /**
     * Latest cart returned by the presenter; null until the first setShoppingCarList. The
     * settlement button and the toolbar delete iterate its normal items, so they rely on a
     * completed load.
     */
    private ShoppingCarListBean shoppingCarListBean;
    //总金额
    private TextView mTvTotal;
    //控制check选择大小的布局
    private RelativeLayout mRyCheckBox;
    private Button btn_settlement;
    private Button btnEmpty;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlBottom;
    /**
     * In the normal adapter these rows end up mixing header maps and item beans, which is why the
     * binding code checks each entry with instanceof.
     */
    private ArrayList<ShoppingCarListBean.NormalItemsBean> list;//有效数据
    private ArrayList<ShoppingCarListBean.NormalItemsBean> ABlist;//无效数据
    /**
     * Snapshot of the previous rows, used to carry check states across a reload;
     * setShoppingCarList removes each entry once it has been matched by id.
     */
    private ArrayList<ShoppingCarListBean.NormalItemsBean> list2;
    private DeleteAlertDialog deleteAlertDialog;
    private DeleteAlertDialog deleteOverdueAlertDialog;
    /**
     * Sum of price × quantity over the checked normal items, recomputed from zero in
     * refreshTotalAmount.
     */
    private double totalAccount = 0; //总金额
    private DecimalFormat priceDF;
    /**
     * Number of checked normal items. The settlement label shows it, and a value of 0 disables
     * checkout.
     */
    private int checkNum = 0;
    /**
     * Flattened output of classified: for each supplier, a header map {0: name} followed by that
     * supplier's items.
     */
    private ArrayList categoryList;
    private ToolbarUtil toolbarUtil;
    private View.OnClickListener onRightClickListener;

    @Override
    protected void initPresenter() {
        // Every mPresenter call in this class goes through the view and model registered here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {
        // refreshTotalAmount leaves the last three characters of the formatted total at normal
        // size, so the pattern's output is expected to end in a point and two decimals.
        priceDF = new DecimalFormat(getString(R.string.decimalformate));
    }

    /**
     * Set true only by user quantity edits, so that updateSuccess reloads. Automatic corrections
     * in setShoppingCarList reset it to false, so the reload they trigger does not start another
     * correction cycle.
     */
    private boolean needRefresh = false;
    /**
     * Gates notifyDataSetChanged in the item checkbox listener. It is false while binding sets a
     * checkbox in code and true after binding or a user click.
     */
    private boolean notifyDataSetChangedEnable;
    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(layout);
        toolbarUtil.setLightBackTheme("购物车");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setLeftVisibility(View.GONE);
        toolbarUtil.setRightImage(R.drawable.shopping_delete);

        // Batch delete of the checked normal items: it counts them and collects their ids, then
        // asks for confirmation showing the count. On confirm it sends {"ids": ids} through
        // deleteShoppingCarGoods.
        onRightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final because the confirm listener below captures it.
                final List<Integer> ids = new ArrayList<>();
                int count = 0;
                for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
                    if (b.isChecked()) {
                        count++;
                        ids.add(b.getId());
                    }
                }
                // With nothing checked, no dialog opens and only a toast is shown.
                if (count > 0) {
                    DeleteAlertDialog dialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_sure_num, count));
                    dialog.show(getActivity(), null);
                    dialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ids", ids);
                            mPresenter.deleteShoppingCarGoods(Const.header(), map, getString(R.string.delete_success));
                        }
                    });
                } else {
                    ToastUtil.showShort(getActivity(), getString(R.string.shoppingcar_select_empty));
                }
            }
        };
    }

    @Override
    protected void initView() {

        // Paired with unregister in onDestroy; onShoppingCarUpdate receives events only between
        // the two.
        EventBus.getDefault().register(this);

        //删除商品
        deleteAlertDialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_sure));
        // The id given here is the string passed to show() on a long press of an item row.
        deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListenerWithId() {
            @Override
            public void onConfirm(String id) {
                mPresenter.deleteShoppingCarGood(Const.header(), id);

            }
        });

        //删除过期商品
        deleteOverdueAlertDialog = new DeleteAlertDialog(getActivity(), getString(R.string.delete_all_sure));
        // Clears ABlist and needRefresh before sending the request for all abnormal ids collected
        // in overdueGoodsId.
        deleteOverdueAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                Map<String, Object> map = new HashMap<>();
                map.put("ids", overdueGoodsId);
                needRefresh = false;
                ABlist.clear();
                mPresenter.deleteShoppingCarGoods(Const.header(), map, getString(R.string.delete_all_success));
            }
        });

        // Hides the soft keyboard when any view has focus and returns the hide call's result. The
        // touch is consumed only when the keyboard was actually hidden; otherwise false lets it
        // pass on.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity().getCurrentFocus() != null)
                    return ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                            .getWindowToken(),
                                    0);
                return false;
            }
        });

        rlEmpty = layout.findViewById(R.id.rl_empty);

        mScrollView = layout.findViewById(R.id.sr_shopping_car_scroll);
        // The normal list gets nested scrolling only while the scroll view sits at the top, so a
        // pull gesture reaches the list's refresh only from there.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mScrollView.getScrollY() != 0) {
                    mShoppingCarList.setNestedScrollingEnabled(false);
                } else {
                    mShoppingCarList.setNestedScrollingEnabled(true);
                }
                return false;
            }
        });
        mAdapter = new ShoppingCarAdapter(getContext());
        mABAdapter = new ABShoppingCarAdapter(getContext());

        btnEmpty = layout.findViewById(R.id.btn_empty);
        btnEmpty.setOnClickListener(this);

        rlBottom = layout.findViewById(R.id.rl_bottom);

        mShoppingCarList = (XRecyclerView) layout.findViewById(R.id.shopping_car_list);
        mABShoppingCarList = (XRecyclerView) layout.findViewById(R.id.shopping_car_list_abnormal);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mShoppingCarList.setLayoutManager(manager);

        mABShoppingCarList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only the normal list supports pull-to-refresh; load-more is off because the whole cart
        // comes in one response.
        mShoppingCarList.setLoadingMoreEnabled(false);
        mShoppingCarList.setPullRefreshEnabled(true);
        mShoppingCarList.setAdapter(mAdapter);
        mShoppingCarList.setNestedScrollingEnabled(true);
        mShoppingCarList.setFootViewText("加载中", "");
        mShoppingCarList.setRefreshProgressStyle(25);
        mShoppingCarList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads the cart; setShoppingCarList later calls refreshComplete to end the
                // spinner.
                mPresenter.getShoppingCarList(Const.header());
                mShoppingCarList.setNestedScrollingEnabled(false);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Unlike the scroll-view listener, this one only turns nested scrolling off and never back
        // on.
        mShoppingCarList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mScrollView.getScrollY() != 0) {
                    mShoppingCarList.setNestedScrollingEnabled(false);
                }
                return false;
            }
        });
        // The abnormal list has no refresh and no nested scrolling, so it simply scrolls with the
        // outer scroll view.
        mABShoppingCarList.setLoadingMoreEnabled(false);
        mABShoppingCarList.setPullRefreshEnabled(false);
        mABShoppingCarList.setAdapter(mABAdapter);
        mABShoppingCarList.setFootViewText("加载中", "");
        mABShoppingCarList.setRefreshProgressStyle(25);
        mABShoppingCarList.setNestedScrollingEnabled(false);

        mOverdueBtn = layout.findViewById(R.id.btn_clear_overdue);
        // Stays hidden until a load reports at least one abnormal item.
        mOverdueBtn.setVisibility(View.GONE);
        mOverdueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出dialog删除
                deleteOverdueAlertDialog.show(getActivity(), "");
            }
        });

        btn_settlement = layout.findViewById(R.id.btn_settlement);
        btn_settlement.setOnClickListener(this);
        mTvTotal = layout.findViewById(R.id.shopping_car_total);
        mRyCheckBox = layout.findViewById(R.id.ry_shopping_car_check_all_bigger);
        mRyCheckBox.setOnClickListener(this);
        mCheckAll = (CheckBox) layout.findViewById(R.id.shopping_car_check_all);
        mCheckAll.setOnClickListener(this);

        //设置监听
        mCheckAll.setOnCheckedChangeListener(mCheckListener);

        // Lets onStart reload only after the views used by setShoppingCarList exist.
        viewInitialized = true;
        // Initial load; the presenter's result comes back in setShoppingCarList.
        mPresenter.getShoppingCarList(Const.header());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from cancelling the loading dialog is printed and ignored, so hiding the
        // page never fails on it.
        try {
            LoadingDialog.cancelDialogForLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns select-all off without running mCheckListener, which would otherwise uncheck every
     * item.
     */
    private void uncheckSelectAll() {
        mCheckAll.setOnCheckedChangeListener(null);
        mCheckAll.setChecked(false);
        mCheckAll.setOnCheckedChangeListener(mCheckListener);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        needRefresh = false;
        // The dialog opened here is closed at the start of setShoppingCarList or in onInvisible.
        LoadingDialog.showDialogForLoading(getActivity(), getActivity().getString(R.string.call_back_loading), false);
        mPresenter.getShoppingCarList(Const.header());
    }

    private boolean viewInitialized = false;

    @Override
    public void onStart() {
        super.onStart();
        needRefresh = false;
        // Before initView has run, the views touched by setShoppingCarList are not yet set, so the
        // reload is skipped.
        if (viewInitialized) {
            mPresenter.getShoppingCarList(Const.header());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCarUpdate(ShoppingCarRefreshEvent event) {
        // Only fresh events request the count; the answer is re-posted in setShoppingCarCount.
        if (event.isFresh()) {
            mPresenter.getShoppingCarCount(Const.header());
        }
    }

    @Override
    protected void initData() {
        // mapForCategoryTitle must exist before classified or any checkbox listener runs, since
        // they all write to it.
        categoryList = new ArrayList<>();
        mapForCategoryTitle = new HashMap<>();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_shopping_car;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_empty:

                // Asks the host, through the RxManager key, to switch to the main fragment when
                // the cart is empty.
                mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
                break;
            case R.id.btn_settlement:
                // Collects the ids of checked normal items; checkout opens only when at least one
                // is checked.
                ArrayList<Integer> ids = new ArrayList<>();
                for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
                    if (b.isChecked()) {
                        ids.add(b.getId());
                    }
                }
                if (ids.size() == 0) {
                    ToastUtil.showShort(getActivity(), "没有选择商品");
                } else {
                    NewConfirmOrderActivity.goTo(getActivity(), ids);
                }
                break;
            case R.id.ry_shopping_car_check_all_bigger:

                // Flips select-all through setChecked so that mCheckListener runs, just as for a
                // direct tap.
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                } else {
                    mCheckAll.setChecked(true);
                }

                break;
        }
    }


    /**
     * Applies a fresh cart from the server and rebuilds everything that depends on it. Items are
     * checked by default, then corrected, then given their earlier state, and out-of-stock items
     * are forced unchecked last, so the stock rule wins over a restored check.
     */
    @Override
    public void setShoppingCarList(ShoppingCarListBean model) {
        // Ends both the loading dialog and a pull-to-refresh, whichever started this load.
        LoadingDialog.cancelDialogForLoading();
        if (mShoppingCarList.isRefreshing()) {
            mShoppingCarList.refreshComplete();
        }

        // Disabled while the data is rebuilt and enabled again at the end of this method.
        mShoppingCarList.setEnabled(false);
        shoppingCarListBean = model;
        for (ShoppingCarListBean.NormalItemsBean item : shoppingCarListBean.getNormalItems()) {
            item.setChecked(true);
            //按起订量、增量和库存校正数量
            double quantity = item.getQuantity();
            quantity = checkNum(quantity, false, item);
            // A tolerance of 0.001 ignores floating-point noise: 2.0 against 2.0000001 sends
            // nothing. A real correction is written locally and sent to the server with
            // needRefresh false, so its updateSuccess does not reload.
            if (quantity - item.getQuantity() > 0.001 || quantity - item.getQuantity() < -0.001) {
                item.setQuantity(quantity);
                Map<String, Object> params = new HashMap<>();
                params.put("quantity", quantity);
                needRefresh = false;
                mPresenter.updateShoppingCarCount(Const.header(), item.getId(), params);
            }

            // Restores the state the user had before the reload. The break right after remove is
            // needed, because continuing a for-each loop after removing from its list throws
            // ConcurrentModificationException.
            if (list2 != null && list2.size() > 0) {
                for (ShoppingCarListBean.NormalItemsBean previousItem : list2) {
                    if (item.getId() == previousItem.getId()) {
                        item.setChecked(previousItem.isChecked());
                        list2.remove(previousItem);
                        break;
                    }
                }
            }

            //库存不足
            if (OrderNumUtils.checkStock(item.getMinimunOrderQuantity(), item.getMinimumIncrementQuantity(), item.getStock())) {
                item.setChecked(false);
            }
        }

        list = new ArrayList<>();
        ABlist = new ArrayList<>();
        list.addAll(shoppingCarListBean.getNormalItems());

        if (list != null) {
            mShoppingCarList.setVisibility(View.GONE);
        } else {
            mShoppingCarList.setVisibility(View.VISIBLE);
        }

        // Runs after all check flags are final; it also resets list2 to the new rows.
        refreshTotalAmount();
        overdueGoodsId.clear();
        // Ids are taken fresh from this response, so the clear-overdue dialog always sends the
        // current abnormal set.
        for (ShoppingCarListBean.NormalItemsBean sicb : shoppingCarListBean.getAbnormalItems()) {
            overdueGoodsId.add(sicb.getId());
        }
        ABlist.clear();
        // The abnormal section and its clear button appear only when at least one abnormal id
        // exists.
        if (overdueGoodsId.size() == 0) {

            mABShoppingCarList.setVisibility(View.GONE);
            mOverdueBtn.setVisibility(View.GONE);
        } else {

            mABShoppingCarList.setVisibility(View.VISIBLE);
            mOverdueBtn.setVisibility(View.VISIBLE);

            ABlist.addAll(shoppingCarListBean.getAbnormalItems());
        }

        if (mABAdapter != null && mAdapter != null) {

            // An exception from either adapter is swallowed, leaving the previous rows on screen.
            try {
                mAdapter.setListAll(list);
                mABAdapter.setListAll(ABlist);
            } catch (Exception e) {

            }
        }
        // The empty view shows only when both sections are empty; a cart holding only abnormal
        // items still shows the list and bottom bar.
        if ((shoppingCarListBean.getNormalItems() != null && shoppingCarListBean.getNormalItems().size() > 0)
                || (shoppingCarListBean.getAbnormalItems() != null && shoppingCarListBean.getAbnormalItems().size() > 0)) {
            rlEmpty.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            mShoppingCarList.setVisibility(View.VISIBLE);

        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            mShoppingCarList.setVisibility(View.GONE);

        }
        // Posts the number of normal plus abnormal items in the cart.
        EventBus.getDefault().post(new ShoppingCountEvent(shoppingCarListBean.getNormalItems().size() + shoppingCarListBean.getAbnormalItems().size()));

        // With no normal items, the toolbar delete is greyed out and its listener removed, so
        // nothing can be batch-deleted.
        if (shoppingCarListBean.getNormalItems().size() == 0) {
            toolbarUtil.setRightImage(R.drawable.shooping_delete_gray);
            toolbarUtil.setOnRightClickListener(null);
        } else {
            toolbarUtil.setRightImage(R.drawable.shopping_delete);
            toolbarUtil.setOnRightClickListener(onRightClickListener);
        }
        mShoppingCarList.setEnabled(true);
    }

    /**
     * Snapshots the current rows before reloading, so surviving items keep their check state
     * through setShoppingCarList.
     */
    @Override
    public void deleteSuccess() {
        list2 = new ArrayList<>();
        list2.addAll(list);
        mPresenter.getShoppingCarList(Const.header());

    }

    /**
     * Always snapshots, but reloads only for user edits; automatic corrections leave needRefresh
     * false.
     */
    @Override
    public void updateSuccess() {
        list2 = new ArrayList<>();
        list2.addAll(list);
        if (needRefresh) {
            mPresenter.getShoppingCarList(Const.header());
        }
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean b) {
        EventBus.getDefault().post(new ShoppingCountEvent(b.getCount()));
    }

    /**
     * Recomputes the total and the checked count from the normal items. For example, checked items
     * at 2.5 × 4 and 10 × 1 give a total of 20.0 and a count of 2, while unchecked items add
     * nothing. It also replaces the list2 snapshot and refreshes both the total text and the
     * settlement button.
     */
    public void refreshTotalAmount() {
        totalAccount = 0;
        checkNum = 0;
        for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
            if (b.isChecked()) {
                totalAccount += b.getPrice() * b.getQuantity();
                checkNum++;
            }
        }
        if (list != null && list.size() > 0) {
            list2 = new ArrayList<>();
            list2.addAll(list);
        }
        SpannableString ss = new SpannableString(priceDF.format(totalAccount));
        // Enlarges the digits before the last three characters 1.5 times; "123.45" has "123"
        // enlarged. A formatted string shorter than three characters would give a negative end.
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTotal.setText(ss);
        SpannableString span = new SpannableString(getString(R.string.settlement, String.valueOf(checkNum)));
        int textSize = (int) sp2px(getActivity(), 14);
        // The settlement string must contain "("; the text from it to the end is vertically
        // centred at 14sp.
        span.setSpan(new VerticalCenterSpan(textSize), getString(R.string.settlement, String.valueOf(checkNum)).indexOf("("), span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        btn_settlement.setText(span);
        // Checkout stays disabled until at least one item is checked.
        if (checkNum == 0) {
            btn_settlement.setEnabled(false);
        } else {
            btn_settlement.setEnabled(true);
        }
    }

    /**
     * Converts sp to pixels with the display's scaledDensity; for example, 14sp at a scale of 2.0
     * gives 28px.
     */
    public static float sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    /**
     * Select-all listener. Checking marks every supplier true and checks every item, then unchecks
     * any item failing the stock check and marks its supplier false; if that happened, select-all
     * is switched back off quietly. Unchecking clears every item and supplier. Both branches then
     * recompute totals and redraw the list.
     */
    CompoundButton.OnCheckedChangeListener mCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A toggle before the first load has no items to change.
            if (shoppingCarListBean == null) {
                return;
            }
            if (isChecked) {
                boolean isStock = false;
                for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
                    mapForCategoryTitle.put(b.getSupplier().getName().replace("\n", "-"), true);
                }
                for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
                    b.setChecked(true);
                    //库存不足
                    if (OrderNumUtils.checkStock(b.getMinimunOrderQuantity(), b.getMinimumIncrementQuantity(), b.getStock())) {
                        b.setChecked(false);
                        mapForCategoryTitle.put(b.getSupplier().getName().replace("\n", "-"), false);
                        isStock = true;
                    }
                }
                if (isStock) {
                    // Leaves the select-all box matching reality: not everything could be
                    // selected.
                    uncheckSelectAll();
                }
            } else {
                for (ShoppingCarListBean.NormalItemsBean b : shoppingCarListBean.getNormalItems()) {
                    mapForCategoryTitle.put(b.getSupplier().getName().replace("\n", "-"), false);
                    if (b.isChecked()) {
                        b.setChecked(false);
                    }
                }
            }

            refreshTotalAmount();

            mAdapter.notifyDataSetChanged();
            // Leaves the gate closed, so a checkbox set in code during the redraw does not trigger
            // another full redraw.
            notifyDataSetChangedEnable = false;
        }
    };

    /**
     * Groups items by supplier id, keeping their order. The first item's supplier gets a header
     * map {0: name}, then its first item and every later item with the same supplier id; the rest
     * recurse. Items A1, B1, A2, C1 become [hdr A, A1, A2, hdr B, B1, hdr C, C1]. It recurses once
     * per supplier; an empty list adds nothing.
     */
    private void classified(List<ShoppingCarListBean.NormalItemsBean> mAdapterList) {

        List<Object> classifiedList = new ArrayList<>();
        List<ShoppingCarListBean.NormalItemsBean> categoryList = new ArrayList<>();
        for (int i = 0; i < mAdapterList.size(); i++) {
            ShoppingCarListBean.NormalItemsBean adapterItem = mAdapterList.get(i);
            // The i > 0 test sends index 0 to the header branch even though it matches its own
            // supplier.
            if (i > 0 && adapterItem.getSupplier().getId() == mAdapterList.get(0).getSupplier().getId()) {
                classifiedList.add(mAdapterList.get(i));

                //key是店名, 当前商品未选择时置为false
                if (mAdapterList.get(0).getSupplier().getName().replace("\n", "-").equals(mAdapterList.get(i).getSupplier().getName().replace("\n", "-"))) {
                    if (!mAdapterList.get(i).isChecked()) {
                        mapForCategoryTitle.put(mAdapterList.get(0).getSupplier().getName().replace("\n", "-"), false);
                    }
                }
            } else if (i == 0) {
                //add category title
                Map<Integer, String> category = new HashMap<>();
                String str = mAdapterList.get(0).getSupplier().getName().replace("\n", "-");
                category.put(0, str);
                // Starts the supplier as fully checked; the branch above and the check just below
                // may set it to false.
                mapForCategoryTitle.put(mAdapterList.get(0).getSupplier().getName().replace("\n", "-"), true);

                //如何判断有没有选择了, key是店名, value是当前店铺的商品是否有没有选择的, 有: false 没有: true
                if (!mAdapterList.get(0).isChecked()) {
                    mapForCategoryTitle.put(mAdapterList.get(0).getSupplier().getName().replace("\n", "-"), false);
                }
                classifiedList.add(category);

                classifiedList.add(mAdapterList.get(0));
            } else {
                categoryList.add(mAdapterList.get(i));
            }
        }

        // Appends to the field, since the local categoryList shadows it; mergeList clears the
        // field before the first call.
        this.categoryList.addAll(classifiedList);
        if (categoryList.size() > 0) {
            classified(categoryList);
        }

    }

    /**
     * Rows for abnormal items. They are shown in grey with the checkbox invisible and the per-row
     * clear button hidden, and no listener is attached, so these items can't be selected or
     * edited.
     */
    private class ABShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarListBean.NormalItemsBean> {

        ABShoppingCarAdapter(Context context) {
            super(context, R.layout.item_new_shopping_car_overdue_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder baseViewHolder, int position, final ShoppingCarListBean.NormalItemsBean item) {

            CheckBox checkBox = baseViewHolder.getView(R.id.shopping_car_check);
            ImageView imageView = baseViewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(imageView, item.getImageUrl(), mContext, 120);
            TextView tv_item_goods_name = baseViewHolder.getView(R.id.tv_item_goods_name);
            tv_item_goods_name.setText(item.getName());
            TextView tv_item_goods_price = baseViewHolder.getView(R.id.tv_item_goods_price);
            tv_item_goods_price.setText(getString(R.string.common_amount, item.getPrice()));
            TextView tv_item_goods_price_unit = baseViewHolder.getView(R.id.tv_item_goods_price_unit);
            tv_item_goods_price_unit.setText(getString(R.string.shopping_car_item_goods_unit, item.getSpecification()));
            TextView tv_item_overdue = baseViewHolder.getView(R.id.tv_item_overdue);
            TextView btn_clear_overdue = baseViewHolder.getView(R.id.btn_clear_overdue);
            btn_clear_overdue.setVisibility(View.GONE);
            tv_item_goods_price_unit.setTextColor(0xffcccccc);
            checkBox.setVisibility(View.INVISIBLE);
            tv_item_overdue.setText(getString(R.string.item_overdue));
            tv_item_overdue.setVisibility(View.VISIBLE);
            tv_item_goods_name.setTextColor(0xffcccccc);
            tv_item_goods_price.setTextColor(0xffcccccc);
            tv_item_overdue.setTextColor(0xffcccccc);

        }
    }

    /**
     * Adapter for normal items. Its rows mix supplier header maps (Item1ViewHolder) and item beans
     * (Item2ViewHolder), and its checkboxes keep the beans, mapForCategoryTitle and select-all in
     * step.
     */
    private class ShoppingCarAdapter extends ShoppingItemRecycleAdapter<ShoppingCarListBean.NormalItemsBean> {
        ShoppingCarAdapter(Context context) {
            super(context);
        }

        @Override
        public void mergeList() {

            // Rebuilds the rows from scratch: clears both lists, regroups bean through classified,
            // then copies the grouped result in.
            list.clear();
            if (categoryList != null) {
                categoryList.clear();
            }
            classified(bean);
            list.addAll(categoryList);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // These holders are never recycled, so each one keeps the listeners bound for its own
            // position.
            viewHolder.setIsRecyclable(false);

            if (viewHolder instanceof Item1ViewHolder) {
                // A header row's entry is a map whose key 0 holds the supplier name.
                final Map<Integer, String> items = (Map<Integer, String>) list.get(position);
                mapForCategoryTitle.put(position, items.get(0));
                final Item1ViewHolder holder = (Item1ViewHolder) viewHolder;
                // The listener is removed before the state is set, so binding does not run the
                // selection logic.
                holder.mHeaderCheckBox.setOnCheckedChangeListener(null);
                holder.shoppingCarGoodsCategoryTitle.setText(items.get(0));
                holder.mCheckBig.setOnClickListener(null);
                // The larger area toggles the header box, which runs the listener attached below.
                holder.mCheckBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.mHeaderCheckBox.isChecked()) {
                            holder.mHeaderCheckBox.setChecked(false);
                        } else {
                            holder.mHeaderCheckBox.setChecked(true);
                        }
                    }
                });

                holder.mHeaderCheckBox.setOnCheckedChangeListener(null);
                // classified puts every supplier name into the map, so this lookup finds a Boolean
                // to unbox.
                holder.mHeaderCheckBox.setChecked((Boolean) mapForCategoryTitle.get(items.get(0)));
                // Header listener. Checking does nothing if the supplier is already true;
                // otherwise it marks the supplier true and checks its items, except stock
                // failures, which set it back to false. Select-all ends true only if every header
                // is true. Unchecking a true supplier clears its items and turns select-all off.
                // Either path then redraws and recomputes totals.
                holder.mHeaderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (shoppingCarListBean == null) {
                            return;
                        }
                        if (isChecked) {
                            if ((Boolean) mapForCategoryTitle.get(items.get(0))) {
                                return;
                            } else {
                                mapForCategoryTitle.put(items.get(0), true);
                                //全选状态
                                boolean isOk = true;
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i) instanceof ShoppingCarListBean.NormalItemsBean) {
                                        ShoppingCarListBean.NormalItemsBean bean = (ShoppingCarListBean.NormalItemsBean) list.get(i);
                                        // Items of this supplier are found by comparing their name
                                        // with the name stored under this row's position key.
                                        if (bean.getSupplier().getName().replace("\n", "-").equals(mapForCategoryTitle.get(position))) {
                                            //如果没货
                                            if (OrderNumUtils.checkStock(bean.getMinimunOrderQuantity(), bean.getMinimumIncrementQuantity(), bean.getStock())) {
                                                mapForCategoryTitle.put(items.get(0), false);
                                                isOk = false;
                                            } else {
                                                bean.setChecked(true);
                                                notifyItemChanged(i);
                                            }
                                        }
                                    } else if (list.get(i) instanceof Map) {
                                        Map<Integer, Object> map = (Map<Integer, Object>) list.get(i);
                                        // Going through String.valueOf turns a missing entry into
                                        // "null", which parses as false instead of throwing.
                                        Boolean isItemOk = Boolean.valueOf(String.valueOf(mapForCategoryTitle.get(map.get(0))));
                                        if (!isItemOk) {
                                            isOk = false;
                                        }
                                    }
                                }
                                // Sets select-all without running mCheckListener, which would
                                // overwrite every item's state.
                                mCheckAll.setOnCheckedChangeListener(null);
                                mCheckAll.setChecked(isOk);
                                mCheckAll.setOnCheckedChangeListener(mCheckListener);
                            }
                        } else {
                            if ((Boolean) mapForCategoryTitle.get(items.get(0))) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i) instanceof ShoppingCarListBean.NormalItemsBean) {
                                        ShoppingCarListBean.NormalItemsBean bean = (ShoppingCarListBean.NormalItemsBean) list.get(i);
                                        if (bean.getSupplier().getName().replace("\n", "-").equals(mapForCategoryTitle.get(position))) {
                                            bean.setChecked(false);
                                            notifyItemChanged(i);
                                        }
                                    }
                                }
                                mCheckAll.setOnCheckedChangeListener(null);
                                mCheckAll.setChecked(false);
                                mCheckAll.setOnCheckedChangeListener(mCheckListener);
                                mapForCategoryTitle.put(items.get(0), false);
                            } else {
                                return;
                            }
                        }
                        // Redraws before recomputing, and closes the gate for item checkboxes set
                        // during the redraw.
                        notifyDataSetChanged();
                        refreshTotalAmount();

                        notifyDataSetChangedEnable = false;
                    }
                });

            } else if (viewHolder instanceof Item2ViewHolder) {
                final ShoppingCarListBean.NormalItemsBean data = (ShoppingCarListBean.NormalItemsBean) list.get(position);
                ImageLoader.getInstance().load(((Item2ViewHolder) viewHolder).mGoodsImg, data.getImageUrl(), context, 120);
                ((Item2ViewHolder) viewHolder).mGoodsName.setText(data.getName());

                // The price is wrapped in an HTML font tag to draw it in grey.
                String color = "<font color='#666666'>" + getString(R.string.common_amount, data.getPrice()) + "</font>";
                ((Item2ViewHolder) viewHolder).mGoodsPrice.setText(Html.fromHtml(color));
                ((Item2ViewHolder) viewHolder).mGoodsUnit.setText(getString(R.string.shopping_car_item_goods_unit, data.getSpecification()));
                ((Item2ViewHolder) viewHolder).mOverdueB.setVisibility(View.GONE);
                ((Item2ViewHolder) viewHolder).mGoodsUnit.setTextColor(0xffcccccc);
                ((Item2ViewHolder) viewHolder).mGoodsName.setTextColor(0xff000000);
                ((Item2ViewHolder) viewHolder).mCheckItemBig.setOnClickListener(null);
                ((Item2ViewHolder) viewHolder).mCheckItemBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((Item2ViewHolder) viewHolder).mCheckBox.isChecked()) {
                            ((Item2ViewHolder) viewHolder).mCheckBox.setChecked(false);
                        } else {
                            ((Item2ViewHolder) viewHolder).mCheckBox.setChecked(true);
                        }
                    }
                });
                ((Item2ViewHolder) viewHolder).mCheckBox.setVisibility(View.VISIBLE);
                ((Item2ViewHolder) viewHolder).mCheckBox.setOnCheckedChangeListener(null);
                // The gate is closed while the box is set from data.isChecked(), then reopened for
                // user changes.
                notifyDataSetChangedEnable = false;
                ((Item2ViewHolder) viewHolder).mCheckBox.setChecked(data.isChecked());
                notifyDataSetChangedEnable = true;
                ((Item2ViewHolder) viewHolder).mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyDataSetChangedEnable = true;
                    }
                });
                ((Item2ViewHolder) viewHolder).mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (data.isChecked()) {
                                return;
                            }
                            //如果没货
                            if (OrderNumUtils.checkStock(data.getMinimunOrderQuantity(), data.getMinimumIncrementQuantity(), data.getStock())) {
                                ToastUtil.showLong(context, "该商品库存不足");
                                ((Item2ViewHolder) viewHolder).mCheckBox.setChecked(false);
                                return;
                            }
                            data.setChecked(true);
                            mapForCategoryTitle.put(data.getSupplier().getName().replace("\n", "-"), true);
                            boolean isOk = true;
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (list.get(i) instanceof ShoppingCarListBean.NormalItemsBean) {
                                    ShoppingCarListBean.NormalItemsBean bean = (ShoppingCarListBean.NormalItemsBean) list.get(i);
                                    if (!bean.isChecked()) {
                                        if (bean.getSupplier().getId() == data.getSupplier().getId()) {
                                            mapForCategoryTitle.put(bean.getSupplier().getName().replace("\n", "-"), false);
                                        }
                                        isOk = false;
                                    }
                                }
                            }
                            mCheckAll.setOnCheckedChangeListener(null);
                            mCheckAll.setChecked(isOk);
                            mCheckAll.setOnCheckedChangeListener(mCheckListener);

                        } else {
                            // Ignores echoes from code that set the box to match an already
                            // unchecked item.
                            if (!data.isChecked()) {
                                return;
                            }
                            data.setChecked(false);
                            mCheckAll.setOnCheckedChangeListener(null);
                            mCheckAll.setChecked(false);
                            mCheckAll.setOnCheckedChangeListener(mCheckListener);
                            mapForCategoryTitle.put(data.getSupplier().getName().replace("\n", "-"), false);
                        }
                        // Totals are always recomputed; the full redraw happens only when the gate
                        // is open.
                        if (notifyDataSetChangedEnable)
                            notifyDataSetChanged();
                        refreshTotalAmount();
                    }
                });
                ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, data.getQuantity()));
                ((Item2ViewHolder) viewHolder).mCbGoodsDetailActivityMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString());
                        } catch (Exception e) {
                            ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, checkNum(data.getMinimunOrderQuantity(), false, data)));
                        }
                        double quantity = Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString());

                        quantity = DoubleUtils.sub(quantity, data.getMinimumIncrementQuantity());
                        quantity = checkNum(quantity, true, data);
                        if (Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString()) == quantity) {
                            return;
                        }
                        needRefresh = true;
                        Map<String, Object> map = new HashMap<>();
                        map.put("quantity", quantity);
                        mPresenter.updateShoppingCarCount(Const.header(), data.getId(), map);
                    }
                });

                ((Item2ViewHolder) viewHolder).mCbGoodsDetailActivityPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString());
                        } catch (Exception e) {
                            ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, checkNum(data.getMinimunOrderQuantity(), false, data)));
                        }
                        double quantity = Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString());
                        double shownQuantity = quantity;
                        quantity = DoubleUtils.sum(quantity, data.getMinimumIncrementQuantity());
                        quantity = checkNum(quantity, true, data);
                        if (shownQuantity == quantity) {
                            return;
                        }

                        needRefresh = true;
                        Map<String, Object> map = new HashMap<>();
                        map.put("quantity", quantity);
                        mPresenter.updateShoppingCarCount(Const.header(), data.getId(), map);
                    }
                });
                //长按删除item
                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //弹出dialog删除
                        deleteAlertDialog.show(getActivity(), String.valueOf(data.getId()));

                        return true;
                    }
                });
                ((Item2ViewHolder) viewHolder).etShoppingCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b) {
                            try {
                                Double.parseDouble(((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString());
                            } catch (Exception e) {
                                ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, data.getMinimumIncrementQuantity()));
                            }
                            String oString = ((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString();
                            double enteredQuantity = Double.parseDouble(oString);
                            double min = data.getMinimunOrderQuantity();


                            //重置数量为指定的数量
                            //当输入的数量不是最小倍数时
                            double quantity = enteredQuantity;
                            // Both values are scaled by 100000 into ints, with small offsets so
                            // that values such as 1.4999999 still land on whole steps. With min 2,
                            // increment 0.5 and 3.3 entered, 130000 % 50000 ≠ 0, so the value is
                            // snapped down to 2 + (int)(1.3 / 0.5) × 0.5 = 3.0.
                            int min1 = (int) ((data.getMinimumIncrementQuantity() + 0.00000001) * 100000);
                            int v1 = (int) ((quantity - min + 0.0000000001) * 100000);
                            if (v1 % min1 != 0) {
                                quantity = quantity - min + 0.00000000001;
                                quantity = min + DoubleUtils.mul((int) (quantity / data.getMinimumIncrementQuantity() + 0.0000001), data.getMinimumIncrementQuantity());
                            }

                            // If the snapped value equals the stored quantity, only the text is
                            // reformatted and no request is sent.
                            if (data.getQuantity() == quantity) {
                                ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, quantity));
                                return;
                            }
                            quantity = checkNum(quantity, true, data);
                            if (!((Item2ViewHolder) viewHolder).etShoppingCount.getText().toString().equals(oString)) {
                                ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, quantity));
                            }
                            // A user edit, so updateSuccess reloads the cart to show the server's
                            // value.
                            needRefresh = true;
                            Map<String, Object> map = new HashMap<>();
                            map.put("quantity", quantity);
                            mPresenter.updateShoppingCarCount(Const.header(), data.getId(), map);
                        }
                    }
                });
                // Rebinding always writes the stored quantity back into the field and shows the
                // edit controls rather than the sold-out marker.
                double n = data.getQuantity();

                ((Item2ViewHolder) viewHolder).mLyEdit.setVisibility(View.VISIBLE);
                ((Item2ViewHolder) viewHolder).mSellOut.setVisibility(View.INVISIBLE);
                ((Item2ViewHolder) viewHolder).etShoppingCount.setText(getString(R.string.common_amount2, n));
            }
        }
    }

    //按起订量、限购量、增量和库存校验后的数量
    public double checkNum(double quantity, boolean isEdit, ShoppingCarListBean.NormalItemsBean item) {
        return OrderNumUtils.checkNum(quantity, isEdit, getActivity(), item.getMaximumOrderQuantity(), item.getMinimunOrderQuantity(), item.getMinimumIncrementQuantity(), item.getStock());
    }
}

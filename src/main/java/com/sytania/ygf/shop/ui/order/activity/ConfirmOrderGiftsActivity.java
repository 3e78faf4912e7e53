/*
 * Lets the user spend one supplier order's gift money on gift items, then writes the choice back
 * into the shared order held statically by NewConfirmOrderActivity. initIntentData reads the order
 * index and budget. initView wires the toolbar, confirm button and list, then calls getData, which
 * loads gifts, adjusts stock and restores earlier picks. Every checkbox or count change goes
 * through calculateAccount, which recomputes totals, sets the cannotChoose and bixuanCom flags and
 * redraws the list. The adapter reads those flags and chosenAmount to lock rows. Confirming
 * succeeds only when calculateAccount reports that no further gift fits.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ConfirmOrderGiftBean;
import com.sytania.ygf.shop.bean.ConfirmOrderGiftsListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderGiftsContract;
import com.sytania.ygf.shop.ui.order.presenter.ConfirmOrderGiftsPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound to the presenter in initPresenter, but the gift request and all of the selection logic run
 * directly in this class.
 */
public class ConfirmOrderGiftsActivity extends BaseActivityV2<ConfirmOrderGiftsContract.ConfirmOrderGiftsModel, ConfirmOrderGiftsPresenter> implements ConfirmOrderGiftsContract.ConfirmOrderGiftsView {

    private View mLeftIv;
    private TextView mTitleTv;
    private TextView mRemainderTv;
    private TextView mConfirmTotalAmount;
    private Button mBtnConfirm;
    private XRecyclerView mGiftRecyclerView;
    private SearchListAdapter mGiftAdapter;
    /**
     * Gift money available for this order. It starts from the order's reward amount and is
     * replaced by the server's value once the list loads. Totals are compared against it with a
     * 0.00001 tolerance.
     */
    private double amount;
    /**
     * Sum of price times count over the selected gifts, refreshed by calculateAccount. The row
     * listeners add to it to test whether a change still fits within amount.
     */
    private double chosenAmount;
    private int supplierId;
    /**
     * Index into orderBean.getOrders(); every read and write-back of this screen's order uses it.
     */
    private int chosenIndex;
    /**
     * True when no bound gift still lacks its bind quantity. While false, normal gift rows are
     * covered and disabled. It starts false, so normal gifts stay locked until the first
     * calculateAccount.
     */
    private boolean bixuanCom = false;
    /**
     * Set by calculateAccount: true when the selection exceeds amount, or when no gift can take
     * one more unit within the remainder. Unselected rows are then locked, and confirm goes
     * through only when it is true.
     */
    private boolean cannotChoose = false;
    /**
     * Bound gifts first, then normal gifts, as filtered by getData; the adapter shows this list
     * and confirm copies the selected ones out of it.
     */
    private ArrayList<ConfirmOrderGiftBean> gifts = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_order_gifts;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initIntentData() {
        // Index defaults to 0 when the extra is missing. The order must already exist in the
        // static orderBean, which is read here before any request.
        chosenIndex = getIntent().getIntExtra("index", 0);
        supplierId = NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getSupplier().getId();
        amount = NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getRewardAmount();
        chosenAmount = NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getGiftAmount();
    }

    /**
     * Only the order index is passed; everything else is read from NewConfirmOrderActivity's
     * static state.
     */
    public static void goTo(Context context, int index) {
        Intent intent = new Intent(context, ConfirmOrderGiftsActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private void getData() {
        //请求赠品列表
        Map<String, Object> params = new HashMap<>();
        params.put("itemsIds", NewConfirmOrderActivity.goodsIds);
        params.put("supplierId", supplierId);
        // Sent in cents as an int. The small epsilon makes a product that lands just under a whole
        // number, such as 1233.9999999, truncate to 1234 rather than 1233.
        params.put("rewardAmount", (int) (amount * 100 + 0.00001));

        OrderAppApi.getConfirmOrderGifts(this, params, new ApiCallback<ApiResult<ConfirmOrderGiftsListBean>>(this) {
            @Override
            protected void _onNext(ApiResult<ConfirmOrderGiftsListBean> result) {
                // From here on the server's reward amount replaces the budget read in
                // initIntentData.
                amount = result.data.getRewardAmount();
                ArrayList<ConfirmOrderGiftBean> gifts = new ArrayList<>();

                ArrayList<ConfirmOrderGiftBean> chosenGifts = NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getSelectedGifts();
                List<NewConfirmOrderBean.OrdersBean.CartItemsBean> cartItems = NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getCartItems();
                // A gift that is also in the cart has that cart quantity taken off its stock, so
                // only stock not already bought in this order counts.
                for (ConfirmOrderGiftBean gift : result.data.getBindGiftSkus()) {
                    for (NewConfirmOrderBean.OrdersBean.CartItemsBean cartItem : cartItems) {
                        if (cartItem.getSku().getId() == gift.getId()) {
                            gift.setStock(gift.getStock() - cartItem.getQuantity());
                            break;
                        }
                    }

                    // Free or sold-out gifts are dropped. Each kept gift starts at count 1. If it
                    // was chosen on an earlier visit, it is re-selected with its old quantity
                    // capped at the adjusted stock, e.g. 5 chosen with stock now 3 gives 3.
                    if (gift.getPrice() > 0.001 && gift.getStock() > 0) {
                        gift.setSkuId(gift.getId());
                        gift.setGiftNum(1);
                        gift.setBind(true);
                        if (chosenGifts != null && chosenGifts.size() > 0) {
                            for (ConfirmOrderGiftBean chosenGift : chosenGifts) {
                                if (chosenGift.getSkuId() == gift.getSkuId()) {
                                    gift.setSelected(true);
                                    int num = chosenGift.getQuantity();
                                    if (num > gift.getStock()) {
                                        num = gift.getStock();
                                    }
                                    gift.setGiftNum(num);
                                }
                            }
                        }
                        gifts.add(gift);
                    }
                }

                // 强选赠品自动选中
                // 如果只有一个强选项，则自动选中
                if (gifts.size() == 1) {
                    ConfirmOrderGiftBean gift = gifts.get(0);
                    if (gift.isSelected()) {
                        // 如果已选数量小于强选数量，按剩余金额重新计算可选数量
                        if (gift.getBindQuantity() > gift.getGiftNum()) {
                            // Largest count the whole budget buys, e.g. amount 10 and price 3 give
                            // 3; the epsilon keeps 2.9999999 from truncating to 2. It is capped at
                            // stock, or the gift is deselected when it is 0.
                            int maxNum = (int) (amount / gift.getPrice() * 1 + 0.00001);
                            if (maxNum > 0) {
                                maxNum = (maxNum > gift.getStock() ? gift.getStock() : maxNum);
                                gift.setSelected(true);
                                gift.setGiftNum(maxNum);
                            } else {
                                gift.setSelected(false);
                                gift.setGiftNum(1);
                            }
                        }
                    } else {
                        int num;
                        // 否则判断剩余金额是否足够换指定数量
                        if (amount >= (gift.getPrice() * gift.getBindQuantity())) {
                            num = gift.getBindQuantity();
                        } else {
                            num = (int) (amount / gift.getPrice() * 1 + 0.00001);
                        }

                        if (num > 0) {
                            num = (num > gift.getStock() ? gift.getStock() : num);
                            gift.setSelected(true);
                            gift.setGiftNum(num);
                        }
                    }
                }

                // Normal gifts get the same stock adjustment, filtering and restore, but are
                // marked not bound and never auto-selected.
                for (ConfirmOrderGiftBean gift : result.data.getNormalGiftSkus()) {
                    for (NewConfirmOrderBean.OrdersBean.CartItemsBean cartItem : cartItems) {
                        if (cartItem.getSku().getId() == gift.getId()) {
                            gift.setStock(gift.getStock() - cartItem.getQuantity());
                            break;
                        }
                    }

                    if (gift.getPrice() > 0.001 && gift.getStock() > 0) {
                        gift.setSkuId(gift.getId());
                        gift.setGiftNum(1);
                        gift.setBind(false);
                        if (chosenGifts != null && chosenGifts.size() > 0) {
                            for (ConfirmOrderGiftBean chosenGift : chosenGifts) {
                                if (chosenGift.getSkuId() == gift.getSkuId()) {
                                    gift.setSelected(true);
                                    int num = chosenGift.getQuantity();
                                    if (num > gift.getStock()) {
                                        num = gift.getStock();
                                    }
                                    gift.setGiftNum(num);
                                }
                            }
                        }
                        gifts.add(gift);
                    }
                }

                // The list is swapped in only once it is fully built; calculateAccount then sets
                // the flags and fills the adapter.
                ConfirmOrderGiftsActivity.this.gifts = gifts;
                LoadingDialog.cancelDialogForLoading();
                calculateAccount(false);
                // When the first calculation finds nothing more choosable, and this order is not
                // yet marked done and has no earlier picks, the order is marked done with an empty
                // gift list without the user confirming.
                if (cannotChoose && !NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).isCom()) {
                    // 如果已无法再选择赠品，并且订单选择的赠品为空
                    if (NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getSelectedGifts() == null || NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).getSelectedGifts().size() == 0) {
                        NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).setCom(true);
                        NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).setSelectedGifts(new ArrayList<ConfirmOrderGiftBean>());
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The dialog is dismissed on failure too; a toast is shown only when the lookup
                // returns a message longer than one character.
                LoadingDialog.cancelDialogForLoading();
                String msg = YGFShopMVPApplication.getToastContent(ConfirmOrderGiftsActivity.this.mContext, "" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(ConfirmOrderGiftsActivity.this.mContext, msg);
                }
            }
        });
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        mLeftIv = findViewById(R.id.fl_toolbar_left);
        mTitleTv = findViewById(R.id.tv_toolbar_title);
        mTitleTv.setText("选择赠品");
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRemainderTv = findViewById(R.id.remainder_amount);
        mConfirmTotalAmount = findViewById(R.id.confirm_order_total_amount);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Moving focus to the code field takes it away from any quantity field being
               // edited. That field's focus listener then applies the typed number before the
               // delayed check runs.
               ConfirmOrderGiftsActivity.this.findViewById(R.id.edit_good_code).requestFocus();
               ((EditText)ConfirmOrderGiftsActivity.this.findViewById(R.id.edit_good_code)).setText("");
                LoadingDialog.showDialogForLoading(ConfirmOrderGiftsActivity.this,"加载中",true);
                // The check runs after 200 ms. On success, the selected gifts, each with quantity
                // set from its count, replace the order's selection; the order is then marked done
                // and the caller is flagged to refresh.
                new CountDownTimer(200, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // This is true only when the budget is not exceeded and no gift can take
                        // another unit, so leftover usable gift money blocks confirmation with a
                        // toast.
                        if (calculateAccount(true)) {
                            ArrayList<ConfirmOrderGiftBean> selectedGifts = new ArrayList<>();
                            for (ConfirmOrderGiftBean gift : gifts) {
                                if (gift.isSelected()) {
                                    // Quantity is stored as the count, as the confirm page shows
                                    // it; its requests scale it by 100.
                                    gift.setQuantity(gift.getGiftNum());
                                    selectedGifts.add(gift);
                                }
                            }
                            NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).setSelectedGifts(selectedGifts);
                            NewConfirmOrderActivity.orderBean.getOrders().get(chosenIndex).setCom(true);
                            NewConfirmOrderActivity.isNeedRefresh = true;
                            finish();
                        }
                        // The dialog is cancelled on both outcomes; on failure the screen stays
                        // open showing the toasts from calculateAccount.
                        LoadingDialog.cancelDialogForLoading();
                    }
                }.start();
            }
        });

        mGiftRecyclerView = findViewById(R.id.gift_list_recyclerView);
        // The list is fixed, with no pull refresh or paging.
        mGiftRecyclerView.setNoMore(true);
        mGiftRecyclerView.setPullRefreshEnabled(false);
        mGiftRecyclerView.setLoadingMoreEnabled(false);
        mGiftAdapter = new SearchListAdapter(this);
        mGiftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGiftRecyclerView.setAdapter(mGiftAdapter);
        // getData must run after the adapter is set, since its callback calls calculateAccount,
        // which fills mGiftAdapter.
        getData();
        ((EditText)findViewById(R.id.edit_good_code)).setText("");
    }

    @Override
    protected void doBeforeSetContentView() {

        super.doBeforeSetContentView();

        // On API 21 and later the content draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Returns true when the selection is ready to confirm. Example: amount 10, with a bound gift
     * at price 3, bind quantity 2 and stock 5 selected at 2. The total is 6 and the remainder 4.
     * The gift still fits another unit (3 < 4), so cannotChoose becomes false and the result is
     * false, with the unused-money toast when showToast is set. bixuanCom becomes true, since 2 is
     * not above 2.
     */
    private boolean calculateAccount(boolean showToast){
        ((EditText)findViewById(R.id.edit_good_code)).setText("");
        // 是否超过剩余赠品金
        boolean exceeded = false;
        // 是否有强选赠品未选够数量
        boolean hasRemain = false;

        double total = 0;
        for (ConfirmOrderGiftBean gift : gifts) {
            if (gift.isSelected()) {
                total += gift.getPrice() * gift.getGiftNum();
            }
        }
        // The epsilon keeps floating-point sums equal to the budget from counting as over it.
        if (total > amount + 0.00001) {
            if (showToast) {
                ToastUtil.showLong(mContext, "超出剩余赠品金");
            }
            exceeded = true;
        }
        // chosenAmount is updated even when over budget, so the row listeners compare later
        // changes with the real total.
        chosenAmount = total;

        double remainder = amount - total;
        mRemainderTv.setText(getString(R.string.rmb, remainder));
        mConfirmTotalAmount.setText(getString(R.string.rmb, total));

        // Over budget: every unselected row is locked, and false is returned before the per-gift
        // scan.
        if (exceeded) {
            cannotChoose = true;
            mGiftAdapter.setListAll(gifts);
            mGiftAdapter.notifyDataSetChanged();
            return false;
        } else {
            cannotChoose = true;
        }

        // Any gift that fits one more unit in the remainder and has stock beyond its selected
        // count clears cannotChoose; the toast can fire once per such gift. A bound gift below its
        // bind quantity also sets hasRemain and ends the scan.
        for (ConfirmOrderGiftBean gift : gifts) {
            int selectedNum = gift.isSelected() ? gift.getGiftNum() : 0;
            if (gift.getPrice() < (remainder + 0.0001) && gift.getStock() > selectedNum) {
                if (showToast) {
                    ToastUtil.showLong(mContext, "您有剩余赠品金未使用");
                }
                if (gift.isBind() && gift.getBindQuantity() > selectedNum) {
                    hasRemain = true;
                    cannotChoose = false;
                    break;
                }
                cannotChoose = false;
            }
        }

        // Bound gifts were satisfied before, but a change left one short. Normal picks are cleared
        // and totals are recomputed once; the recursive call sees bixuanCom false, so it cannot
        // recurse again.
        if (bixuanCom && hasRemain) {
            bixuanCom = !hasRemain;
            // 清除选择
            clearChoose();
            return calculateAccount(false);
        }

        bixuanCom = !hasRemain;

        mGiftAdapter.setListAll(gifts);
        mGiftAdapter.notifyDataSetChanged();
        return cannotChoose;
    }

    /**
     * Only normal gifts are reset to unselected with count 1; bound gifts keep their state.
     */
    private void clearChoose() {
        for (ConfirmOrderGiftBean gift : gifts) {
            if (!gift.isBind()) {
                gift.setSelected(false);
                gift.setGiftNum(1);
            }
        }
    }

    private class SearchListAdapter extends BaseQuickAdapter<ConfirmOrderGiftBean> {

        SearchListAdapter(Context context) {
            super(context, R.layout.item_confrim_order_gifts_list_choose);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ConfirmOrderGiftBean data) {

            // Rows are not recycled, so the listeners set below stay with this item's views.
            holder.setIsRecyclable(false);

            ImageView goodsImg = holder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(goodsImg, data.getImageUrl(), mContext, 300, Const.BASE_URL_DEBUG + "/v2/cart/giftskus");

            TextView goodsNameTv = holder.getView(R.id.tv_item_goods_name);
            goodsNameTv.setText(data.getName());

            //商品规格
            TextView tvItemGoodsPriceUnit = holder.getView(R.id.tv_item_goods_price_unit);
            if (data.getSpecification().length() > 0) {
                tvItemGoodsPriceUnit.setText("/" + data.getSpecification());
            } else {
                tvItemGoodsPriceUnit.setText("");
            }
            TextView goodsPriceTv = holder.getView(R.id.tv_item_goods_price);
            goodsPriceTv.setText(getString(R.string.common_amount, data.getPrice()));

            ImageView forceChooseImg = holder.getView(R.id.iv_bixuan);
            forceChooseImg.setVisibility(data.isBind() ? View.VISIBLE : View.GONE);

            final CheckBox checkBox = holder.getView(R.id.shopping_car_check);
            // The checked state is set before the new listener is attached. The early return below
            // also ignores calls where the box already matches the data, including the revert
            // setChecked(false).
            checkBox.setChecked(data.isSelected());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked == data.isSelected()) {
                        return;
                    }

                    // Selecting adds price times the row's current count to chosenAmount. E.g.
                    // amount 10, chosenAmount 6, price 3 and count 2 would give 12, so the
                    // selection is refused.
                    if (!data.isSelected() && (chosenAmount + data.getPrice() * data.getGiftNum() > amount + 0.00001)) {
                        ToastUtil.showLong(mContext, "超出剩余赠品金");
                        buttonView.setChecked(false);
                    } else {
                        data.setSelected(isChecked);
                        calculateAccount(false);
                    }
                }
            });

            final EditText etShoppingCount = holder.getView(R.id.et_shopping_count);
            etShoppingCount.setText("" + data.getGiftNum());
            final FrameLayout minusLayout = holder.getView(R.id.cb_goods_detail_activity_minus);
            minusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Count cannot go below 1.
                    if (data.getGiftNum() < 2) {
                        // 最小数量为1
                        return;
                    }
                    data.setGiftNum(data.getGiftNum() - 1);
                    calculateAccount(false);
                }
            });
            final FrameLayout plusLayout = holder.getView(R.id.cb_goods_detail_activity_plus);
            plusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus checks stock first. Then, only for a selected gift, it checks whether
                    // one more unit fits. An unselected gift may grow up to its stock and is
                    // tested against the budget when checked.
                    if (data.getGiftNum() + 1 > data.getStock()) {
                        ToastUtil.showLong(mContext, "当前赠品库存不足，请选择其他赠品");
                    } else if (data.isSelected() && (data.getPrice() + chosenAmount > amount + 0.00001)) {
                        ToastUtil.showLong(mContext, "超出剩余赠品金");
                    } else {
                        data.setGiftNum(data.getGiftNum() + 1);
                        calculateAccount(false);
                    }
                }
            });

            // Shows at least 1 even if the stored count is lower.
            etShoppingCount.setText(("" + (data.getGiftNum() < 1 ? 1 : data.getGiftNum())));
            etShoppingCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Typed counts are applied only when the field loses focus, for example when
                    // confirm moves focus away.
                    if (hasFocus) {

                    } else {
                        // A non-numeric entry restores the previous count.
                        try {
                            Integer.parseInt((etShoppingCount.getText().toString()) + "");
                        } catch (Exception e) {
                            ToastUtil.showLong(mContext, "请不要输入数字以外数据");
                            etShoppingCount.setText("" + data.getGiftNum());
                            return;
                        }

                        int num = Integer.parseInt((etShoppingCount.getText().toString()) + "");

                        boolean zero = false;
                        if (num == 0) {
                            zero = true;
                            ToastUtil.showLong(mContext, "数量最小为1");
                            num = 1;
                            etShoppingCount.setText("1");
                        }

                        if (data.isSelected()) {
                            // 已提示过时不再重复提示
                            boolean limited = zero;
                            if (num > data.getStock()) {
                                num = data.getStock();
                                if (!zero) {
                                    ToastUtil.showLong(mContext, "当前赠品库存不足，请选择其他赠品");
                                }
                                limited = true;
                            }

                            // Over budget: the count is cut to what the remainder allows. E.g.
                            // amount 10, chosenAmount 6, price 3 and count 2, typed 5, costs 15,
                            // so num becomes 4/3 + 2 truncated, which is 3.
                            if (data.isSelected() && data.getPrice() * (num - data.getGiftNum()) + chosenAmount > amount + 0.00001) {
                                if (!limited) {
                                    ToastUtil.showLong(mContext, "超出剩余赠品金");
                                }
                                num = (int) ((amount - chosenAmount) / data.getPrice() + data.getGiftNum() + 0.00001);
                            }

                            data.setGiftNum(num);
                            etShoppingCount.setText("" + num);
                            calculateAccount(false);
                        } else {
                            // Unselected gifts are only capped at stock, with no recalculation,
                            // since they add nothing to the total.
                            if (num > data.getStock()) {
                                num = data.getStock();
                            }
                            data.setGiftNum(num);
                            etShoppingCount.setText("" + num);
                        }
                    }

                }
            });

            // Each bind resets the row to enabled; either rule below may then lock it.
            checkBox.setVisibility(View.VISIBLE);
            final ImageView cannotSelIv = holder.getView(R.id.iv_cannot_sel);
            cannotSelIv.setVisibility(View.GONE);
            holder.getView(R.id.rl_cover).setVisibility(View.GONE);
            etShoppingCount.setEnabled(true);
            plusLayout.setClickable(true);
            minusLayout.setClickable(true);

            // Unselected gifts are locked when nothing more can be chosen or the budget is
            // exceeded.
            if (!data.isSelected() && cannotChoose) {
                cannotSelIv.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                holder.getView(R.id.rl_cover).setVisibility(View.VISIBLE);
                etShoppingCount.setEnabled(false);
                plusLayout.setClickable(false);
                minusLayout.setClickable(false);
            }

            // Normal gifts stay locked while a bound gift still lacks its bind quantity.
            if (!bixuanCom && !data.isBind()) {
                checkBox.setVisibility(View.GONE);
                cannotSelIv.setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_cover).setVisibility(View.VISIBLE);
                etShoppingCount.setEnabled(false);
                plusLayout.setClickable(false);
                minusLayout.setClickable(false);
            }
        }
    }
}

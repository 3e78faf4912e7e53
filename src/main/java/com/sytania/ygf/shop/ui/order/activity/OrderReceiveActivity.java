/*
 * Lets the user enter the quantities actually received for each line of an order and submit them.
 * goTo passes the order code and a supplier id as intent extras, and the order summary arrives as
 * a sticky EventBus event. That event fills the header and starts a fetch of the full order
 * detail. The fetched lines are reordered with goods first and gifts last, and a parallel list of
 * confirm entries is built with one entry per row, so a row's position also indexes its entry.
 * Leaving a quantity field writes its value into that entry, and the confirm button sends all
 * entries through the presenter.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ConfirmQuantityBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderReceiveActivityContract;
import com.sytania.ygf.shop.ui.order.model.OrderReceiveActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.OrderReceiveActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.ImageViewSquare;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//收货
public class OrderReceiveActivity extends BaseActivityV2<OrderReceiveActivityModel, OrderReceiveActivityPresenter> implements OrderReceiveActivityContract.OrderReceiveActivityView {

    /**
     * Intent extra keys shared by goTo, which writes them, and initIntentData, which reads them
     * back.
     */
    private static String KEY_CODE = "code";
    private static final String SUPPLIER_ID = "supplier_id";

    @BindView(R.id.tv_order_detail_id)
    TextView tvOrderDetailId;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.order_recyclerView)
    XRecyclerView orderRecyclerView;
    @BindView(R.id.btn_order_detail_sure)
    Button btnOrderDetailSure;
    @BindView(R.id.btn_receive_cancel)
    Button btnOrderDetailCancel;

    /**
     * mCode comes from the intent; supplierIds is 0 when the extra is absent, and 0 makes the
     * header show the event's code instead of mCode.
     */
    private String mCode;
    private int supplierIds;

    /**
     * Set by the sticky event handler; the confirm button does nothing while it is null.
     */
    private OpenOrderDetailBean openOrderDetailBean;//总订单
    private ToolbarUtil toolbarUtil;
    private OrderReceiveAdapter rvAdapter;//商品
    /**
     * Holds one entry per adapter row, in the same order as the rows; it stays null until the
     * detail fetch succeeds, so confirming earlier sends nothing.
     */
    private List<ConfirmQuantityBean> confirmQuantityBeans;//确认收货的商品集合

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    public static void goTo(Context context, String code, int supplierId) {
        Intent intent = new Intent(context, OrderReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_CODE, code);//订单编号
        intent.putExtra(SUPPLIER_ID, supplierId);
        context.startActivity(intent);
    }


    @Override
    protected void initPresenter() {
        // Wires this view and the model into the presenter; getReceive later depends on this
        // wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        mCode = getIntent().getStringExtra(KEY_CODE);
        supplierIds = getIntent().getIntExtra(SUPPLIER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("填写实收");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        // Views must be bound before registering, because EventBus delivers a sticky event during
        // register itself, and the handler writes into the bound text views and list.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Touching outside an input hides the keyboard for the focused view; the touch counts as
        // consumed only when the hide call reports that it handled the request.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (OrderReceiveActivity.this.getCurrentFocus() != null) {
                    return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(OrderReceiveActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup call sits in one block that swallows exceptions, so a failure stops the
        // later calls in the block but never propagates out of onDestroy.
        try {
            ImageLoader.getInstance().clear();
            EventBus.getDefault().unregister(this);
            LoadingDialog.cancelDialogForLoading();
        } catch (Exception ignore) {

        }
    }

    //获取总订单信息
    @Subscribe(sticky = true)
    public void onGetOrderDetailBean(OpenOrderDetailBean openOrderDetailBean) {
        // The bean is stored even when it is null; everything after that is guarded by the null
        // check below.
        this.openOrderDetailBean = openOrderDetailBean;
        ArrayList<OpenOrderDetailBean.DetailsBean> goodsDatas = new ArrayList<>();

        if (null != openOrderDetailBean) {
            // With supplier id 0 the header shows the code from the event bean, otherwise the code
            // passed to goTo.
            if (supplierIds == 0) {
                tvOrderDetailId.setText(openOrderDetailBean.getCode());
            } else {
                tvOrderDetailId.setText(mCode);
            }

            tvOrderDetailTime.setText(TimeUtil.getDate(openOrderDetailBean.getDate()));

            ((TextView) findViewById(R.id.tv_confirm_order_goods_category_title)).setText(openOrderDetailBean.getSupplier().replace("\n", " "));

            // A new adapter is created on each delivery, so a second sticky event replaces the
            // list shown.
            rvAdapter = new OrderReceiveAdapter(this);
            orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            orderRecyclerView.setAdapter(rvAdapter);
            orderRecyclerView.setPullRefreshEnabled(false);
            orderRecyclerView.setNoMore(true);
            // The detail is fetched by the event bean's order id, not by mCode; the rows and
            // confirm entries are built in the callback.
            OrderAppApi.getOrderDetail(mContext, String.valueOf(openOrderDetailBean.getOrderId()), new ApiCallback<ApiResult<OpenOrderDetailBean>>(mContext) {
                @Override
                protected void _onNext(ApiResult<OpenOrderDetailBean> openOrderDetailBeanApiResult) {
                    OpenOrderDetailBean data = openOrderDetailBeanApiResult.data;
                    // The loading dialog is dismissed before a null payload returns.
                    LoadingDialog.cancelDialogForLoading();
                    if (data == null) return;

                    data.initCombineData();

                    //将赠品放到列表最后
                    ArrayList<OpenOrderDetailBean.DetailsBean> giftSkuList = new ArrayList<>();
                    ArrayList<OpenOrderDetailBean.DetailsBean> dataList = (ArrayList<OpenOrderDetailBean.DetailsBean>) data.getDetails();
                    index = -1;
                    // Only lines typed GIFT or GOODS are kept; any other type is dropped from the
                    // list and gets no confirm entry.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getType().equals("GIFT")) {
                            giftSkuList.add(dataList.get(i));
                        } else if (dataList.get(i).getType().equals("GOODS")) {
                            goodsDatas.add(dataList.get(i));
                        }
                    }
                    // index marks where gifts start, but only when goods come before them.
                    // Example: 3 goods and 2 gifts give goods at rows 0–2 and gifts at rows 3–4,
                    // with index 3. A list of only gifts, or one with no gifts, leaves index at
                    // -1.
                    if (goodsDatas.size() == 0) {
                        goodsDatas.addAll(giftSkuList);
                    } else {
                        if (giftSkuList.size() > 0) {
                            index = goodsDatas.size();
                            goodsDatas.addAll(giftSkuList);
                        } else {
                            index = -1;
                        }
                    }

                    rvAdapter.setListAll(goodsDatas);
                    confirmQuantityBeans = new ArrayList<>();//确认收货的num
                    for (int i = 0; i < goodsDatas.size(); i++) {
                        // Each entry starts from the ordered quantity multiplied by 100; for
                        // example, a quantity of 2.5 is stored as 250.0.
                        confirmQuantityBeans.add(new ConfirmQuantityBean(goodsDatas.get(i).getId(), goodsDatas.get(i).getQuantity() * 100));
                    }
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();

                    // The mapped message is shown only when it is longer than one character.
                    String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                    if (content != null && content.length() > 1)
                        ToastUtil.showLong(mContext, content);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    /**
     * Guards against sending the receive request twice: set when the request is sent, cleared in
     * setOnReceive.
     */
    boolean isReceiving=false;
    //确认收货成功回调
    @Override
    public void setOnReceive(ResultBean resultBean) {
        // The flag is cleared before the result is checked, so a null result leaves the screen
        // open and the user can submit again.
        isReceiving = false;
        LoadingDialog.cancelDialogForLoading();
        if (resultBean != null) {
            ToastUtil.showLong(mContext, "填写实收成功");
            finish();
        }
    }

    @OnClick({R.id.btn_order_detail_sure, R.id.btn_receive_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_sure:
                // Clearing focus fires the edited row's focus listener, which stores its typed
                // value into confirmQuantityBeans before the request body is built below.
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                if (openOrderDetailBean != null&&confirmQuantityBeans != null&&!isReceiving) {
                    isReceiving=true;
                    Map<String, Object> params = new HashMap<>();
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (ConfirmQuantityBean bean : confirmQuantityBeans) {
                        Map<String, Object> item = new HashMap<>();
                        // Each item carries the entry's id and its current receivedQuantity; the
                        // body also holds the bean's id as splitOrderId and an empty note, while
                        // the path uses getOrderId.
                        item.put("id", bean.getId());
                        item.put("receivedQuantity", bean.getReceivedQuantity());
                        items.add(item);
                    }
                    params.put("items", items);
                    params.put("splitOrderId", openOrderDetailBean.getId());
                    params.put("note", "");
                    // The result comes back through setOnReceive.
                    mPresenter.getReceive(Const.header(), String.valueOf(openOrderDetailBean.getOrderId()), params);
                }
                break;
            case R.id.btn_receive_cancel:
                finish();
                break;
        }
    }

    /**
     * Binds one order line per row; gift rows show no quantity editor, and non-gift rows write
     * edits into the entry at the same position.
     */
    private class OrderReceiveAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {

        public OrderReceiveAdapter(Context context) {
            super(context, R.layout.item_order_receive);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final OpenOrderDetailBean.DetailsBean item) {
            final EditText etReceiveCount = (EditText) holder.getView(R.id.et_shopping_count);
            TextView tvCompleteCount = (TextView) holder.getView(R.id.tv_complete_count);
            TextView tvUnit = (TextView) holder.getView(R.id.tv_item_goods_price_unit);
            TextView tv_name = (TextView) holder.getView(R.id.tv_complete_name);
            ImageViewSquare ivGoods = (ImageViewSquare) holder.getView(R.id.iv_orderreceive);
            // The extra URL argument is built from whatever text the header view shows at bind
            // time.
            ImageLoader.getInstance().load(ivGoods, item.getImageUrl(), mContext, 100, Const.BASE_URL_DEBUG + "/order/" + tvOrderDetailId.getText() + "/items");
            tv_name.setText(item.getName());
            tvUnit.setText("单位：" + item.getSpecification());

            // Whole-number check on hundredths: 3.0 becomes 300, and 300 % 100 is 0, so it shows
            // "x3". 2.5 becomes 250, and 250 % 100 is 50, so the unit format is used. Truncation
            // makes 2.004 count as whole and show "x2".
            if ((long) (item.getQuantity() * 100) % 100 == 0) {
                tvCompleteCount.setText("x" + (long) item.getQuantity() + "");
            } else {
                tvCompleteCount.setText(getString(R.string.unit, item.getQuantity()));
            }

            // The gift label appears only on the first gift row, and only when goods come before
            // the gifts.
            if (index >= 0 && position == index) {
                holder.getView(R.id.tv_gift).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_gift).setVisibility(View.GONE);
            }

            TextView tvGoodsCombine = (TextView) holder.getView(R.id.tv_goods_combine);
            TextView tvCombineName = (TextView) holder.getView(R.id.tv_combine_name);
            // A positive fid marks the line as part of a combination, so the parent name is shown;
            // both branches set visibility, because recycled holders keep their previous state.
            if (item.getFid() > 0) {
                tvCombineName.setVisibility(View.VISIBLE);
                tvGoodsCombine.setVisibility(View.VISIBLE);
                tvCombineName.setText(item.parentSkuName);
            } else {
                tvCombineName.setVisibility(View.GONE);
                tvGoodsCombine.setVisibility(View.GONE);
            }

            // Gifts hide the editor with INVISIBLE, which keeps its space, and return before a
            // focus listener is attached.
            if (item.getType() != null && item.getType().equals("GIFT")) {
                holder.getView(R.id.goods_count_edit).setVisibility(View.INVISIBLE);
                return;
            }
            holder.getView(R.id.goods_count_edit).setVisibility(View.VISIBLE);

            // The field is reset to the ordered quantity on every bind.
            setEtText(etReceiveCount, item.getQuantity());

            // The listener is replaced on each bind and captures this row's item and position.
            etReceiveCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        // An empty field is restored to the ordered quantity.
                        if (etReceiveCount.getText().toString().equals("")) {
                            setEtText(etReceiveCount, item.getQuantity());
                        } else {
                            // Unparseable text is first replaced by the ordered quantity, so the
                            // parse just below always succeeds.
                            try {
                                Double.parseDouble(etReceiveCount.getText().toString());
                            } catch (Exception e) {
                                setEtText(etReceiveCount, item.getQuantity());
                            }
                            double shoppingCount = Double.parseDouble(etReceiveCount.getText().toString());
                            // A negative value reverts to the ordered quantity with a toast. For
                            // example, ordered 5 and typed -2 resets the field to 5. Any other
                            // changed value is reformatted by setEtText, so "4.0" becomes "4".
                            if (item.getQuantity() != shoppingCount) {
                                if (shoppingCount < 0.0) {
                                    shoppingCount = item.getQuantity();
                                    setEtText(etReceiveCount, item.getQuantity());
                                    ToastUtil.showShort(OrderReceiveActivity.this, "商品数量不能小于0");
                                }
                                setEtText(etReceiveCount, shoppingCount);
                            }
                        }
                        // The field's final value is stored as-is into the entry at this position;
                        // this relies on confirmQuantityBeans following the same order as the
                        // adapter list.
                        confirmQuantityBeans.get(position).setReceivedQuantity(Double.parseDouble(etReceiveCount.getText().toString()));
                    }
                }
            });
        }

        final static int MAX_COUNT = 99999;
    }

    /**
     * Uses the same hundredths rule as the count label: whole values are written as integers, and
     * others use the common_amount2 format.
     */
    private void setEtText(EditText editText, double count) {
        if ((long) (count * 100) % 100 == 0) {
            editText.setText((long) count + "");
        } else {
            editText.setText(getString(R.string.common_amount2, count));
        }
    }

    /**
     * Row of the first gift when goods precede gifts, otherwise -1; written by the detail callback
     * and read by the row binder.
     */
    private int index = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_receive;
    }
}

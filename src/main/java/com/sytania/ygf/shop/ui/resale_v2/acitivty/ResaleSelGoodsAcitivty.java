/*
 * Lets the user pick which line items of one order go into an after-sales request, and choose one
 * of two request types, before opening ResaleApplyActivity. goTo keeps the order in a static field
 * and puts the order id in the intent. initView then builds one ReturnFormOrderSkuBean per order
 * detail, with an eligible count of zero, and calls getData(true) to fill those counts from the
 * server. Selection lives in each bean's isSel flag; the same bean objects sit in skuBeans and in
 * the adapter, and refreshTotalAmount turns them into the check-all state, button state and
 * counter. The settlement button fetches the counts again and then either warns the user or calls
 * submit.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResaleSelGoodsAcitivty extends BaseActivityV2 {
    /**
     * Intent extra name used by goTo and initIntentData for the order id.
     */
    private static final String KEY_ORDER_ID = "order_id";
    /**
     * Read from the intent; it is 0 if the extra is absent, and getData sends it as the orderId
     * parameter.
     */
    private int mOrderId;

    private int cnt = 0;
    /**
     * Request type, either 0 or 1, set by the two type tabs and passed on to ResaleApplyActivity
     * by submit.
     */
    private int type = 0;
    /**
     * Flipped on every selAll call, whatever the rows currently hold, so it decides whether the
     * next tap selects or clears.
     */
    private boolean isSelAll = false;

    private XRecyclerView mShoppingCartList;
    private GoodsListAdapter goodsListAdapter;
    private CheckBox mCheckAll;
    private TextView mTvCnt;
    private Button btn_settlement;
    private ToolbarUtil toolbarUtil;

    /**
     * Static, so goTo must set it before the activity starts; initView and submit read it, and
     * when it is null no rows are built and no request is made.
     */
    private static OrderListBean orderDetail;

    public static void goTo(Context context, int orderId, OrderListBean orderDetail1) {
        orderDetail = orderDetail1;
        Intent intent = new Intent(context,ResaleSelGoodsAcitivty.class);
        intent.putExtra(KEY_ORDER_ID,orderId);
        // A context that is not an Activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("选择商品");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        btn_settlement = findViewById(R.id.btn_settlement);
        mTvCnt = findViewById(R.id.shopping_cart_cnt);
        mCheckAll = findViewById(R.id.shopping_car_check_all);
        mShoppingCartList = findViewById(R.id.shopping_cart_list);
        goodsListAdapter = new GoodsListAdapter(this);
        mShoppingCartList.setAdapter(goodsListAdapter);
        mShoppingCartList.setLayoutManager(new LinearLayoutManager(this));
        mShoppingCartList.setPullRefreshEnabled(false);
        mShoppingCartList.setLoadingMoreEnabled(false);
        btn_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new list holds the same bean objects as the adapter, so the isSel choices
                // survive; getData(false) then refreshes the counts and checks them before
                // submitting.
                skuBeans = new ArrayList<>();
                skuBeans.addAll(goodsListAdapter.getList());
                getData(false);
            }
        });

        findViewById(R.id.ry_shopping_car_check_all_bigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selAll();
            }
        });

        findViewById(R.id.rl_type1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, which skips a redundant
                // redraw.
                if (type == 0) {
                    return;
                }
                type = 0;
                reloadTypeUI();
            }
        });

        findViewById(R.id.rl_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    return;
                }
                type = 1;
                reloadTypeUI();
            }
        });

        // Each order detail becomes one selectable row; price, unit, image, gift flag and purchase
        // quantity are copied from the detail.
        skuBeans = new ArrayList<>();
        if (orderDetail != null) {
            for (GoodsBean detail : orderDetail.details) {
                ReturnFormOrderSkuBean bean = new ReturnFormOrderSkuBean();
                bean.orderDetailId = detail.id;
                bean.skuCode = detail.skuCode;

                bean.skuId = detail.skuId;
                bean.skuName = detail.skuName;
                bean.skuPrice = detail.price;
                bean.skuOriginalPrice = detail.originalPrice;
                bean.skuUnit = detail.unit;
                bean.skuImg = detail.imageUrl;
                bean.isGift = detail.isGift();
                bean.purchaseQty = detail.getQuantity();
                bean.isSel = false;
                // A count of zero shows every row as disabled until the server response in getData
                // fills in the real counts.
                bean.eligibleAfterSalesCnt = 0;
                skuBeans.add(bean);
            }

            getData(true);

            try {
                goodsListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Field initializers run before onCreate, so the list already exists here; initView and the
     * settlement click replace it with new lists.
     */
    private ArrayList<ReturnFormOrderSkuBean> skuBeans = new ArrayList<>();

    /**
     * isFirstLoad is true on the first load and false on the settlement click. When false, any selected
     * item whose count has dropped to zero is deselected, and the user is warned instead of moving
     * on to submit.
     */
    private void getData(boolean isFirstLoad) {
        // The server expects the order id as a string, so the int is joined to an empty string.
        HashMap map = new HashMap<>();
        map.put("orderId", mOrderId + "");

        RepairAppApi.getReturnFormOrderAfterSales(this, map, new ApiCallback<ApiResult<List<ReturnFormOrderSkuBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<ReturnFormOrderSkuBean>> allOrdersListApiResult) {
                LoadingDialog.cancelDialogForLoading();
                if (allOrdersListApiResult != null) {
                    boolean isShow = false;
                    // Server rows are matched to local rows by orderDetailId; a server row with no
                    // match is ignored, and a local row with no server row keeps its earlier
                    // count. Example: a selected row whose count falls from 2 to 0 is deselected
                    // and isShow becomes true, so the user is warned and submit is skipped.
                    for (ReturnFormOrderSkuBean bean : allOrdersListApiResult.data) {
                        for (ReturnFormOrderSkuBean skuBean : skuBeans) {
                            if (bean.orderDetailId == skuBean.orderDetailId) {
                                skuBean.eligibleAfterSalesCnt = bean.eligibleAfterSalesCnt;

                                if (!isFirstLoad) {
                                    // Counts are floating point, so anything below 0.0001 counts
                                    // as zero.
                                    if (skuBean.isSel && skuBean.eligibleAfterSalesCnt < 0.0001) {
                                        skuBean.isSel = false;
                                        isShow = true;
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // On the first load the method stops after this, so the counter, check-all box
                    // and button keep their layout defaults until the user changes the selection.
                    goodsListAdapter.setListAll(skuBeans);
                    if (!isFirstLoad) {
                        if (isShow) {
                            ToastUtil.showLong(ResaleSelGoodsAcitivty.this.mContext, "商品可售后数量发生改变，请重新检查后再提交");
                        } else {
                            submit();
                        }
                        try {
                            goodsListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                        refreshTotalAmount();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error code and message go to the application's toast mapper, and a toast
                // appears only when the mapped text is longer than one character.
                String error = YGFShopMVPApplication.getToastContent(ResaleSelGoodsAcitivty.this.mContext, e.code + "", e.message);
                if (error != null) {
                    if (error.length() > 1) {
                        ToastUtil.showLong(ResaleSelGoodsAcitivty.this.mContext, error);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only selected rows go forward. For each, the unit is copied to skuActualUnit, the request
     * quantity and reason are reset to -1, and every image list is emptied. These changes are made
     * on the shared beans themselves, so they remain if the user comes back to this screen.
     */
    private void submit() {
        ArrayList<ReturnFormOrderSkuBean> list = new ArrayList<>();
        for (ReturnFormOrderSkuBean bean : skuBeans) {
            if (bean.isSel) {
                bean.skuActualUnit = bean.skuUnit;
                bean.afterSalesReqQty = -1;
                bean.reasonType = -1;
                bean.detail = "";
                bean.produceImgList = new ArrayList<>();
                bean.refundProofList = new ArrayList<>();
                bean.productImgList = new ArrayList<>();
                bean.factoryImgList = new ArrayList<>();
                bean.labelImages = new ArrayList<>();
                bean.outerBoxImages = new ArrayList<>();

                bean.produceImgList2 = new ArrayList<>();
                bean.refundProofList2 = new ArrayList<>();
                bean.productImgList2 = new ArrayList<>();
                bean.factoryImgList2 = new ArrayList<>();
                bean.labelImage2 = new ArrayList<>();
                bean.outerBoxImage2 = new ArrayList<>();

                list.add(bean);
            }
        }

        // Passes the selected beans, the order id, the chosen type and the stored order.
        ResaleApplyActivity.goTo(this, list, mOrderId, type, orderDetail);
    }

    /**
     * Each tab has two background views, and exactly one of each pair is shown; the active tab's
     * label turns green and the other's turns dark grey.
     */
    public void reloadTypeUI() {
        TextView tv1 = (TextView) findViewById(R.id.tv_type1);
        TextView tv2 = (TextView) findViewById(R.id.tv_type2);
        if (type == 0) {
            findViewById(R.id.rl_type2_bg1).setVisibility(View.GONE);
            findViewById(R.id.rl_type2_bg2).setVisibility(View.VISIBLE);

            findViewById(R.id.rl_type1_bg1).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_type1_bg2).setVisibility(View.GONE);

            tv1.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
            tv2.setTextColor(getResources().getColor(R.color.black_333333));
        } else {
            findViewById(R.id.rl_type2_bg1).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_type2_bg2).setVisibility(View.GONE);

            findViewById(R.id.rl_type1_bg1).setVisibility(View.GONE);
            findViewById(R.id.rl_type1_bg2).setVisibility(View.VISIBLE);

            tv2.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
            tv1.setTextColor(getResources().getColor(R.color.black_333333));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_sel_goods;
    }

    @Override
    protected void initPresenter() {

    }

    class GoodsListAdapter extends BaseQuickAdapter<ReturnFormOrderSkuBean> {

        public GoodsListAdapter(Context context) {
            super(context, R.layout.item_resale_sel_goods);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final ReturnFormOrderSkuBean data) {
            // Rows are kept out of view recycling, so each bound row keeps its own click listener
            // and check image.
            viewHolder.setIsRecyclable(false);

            ImageView imageView = (ImageView) viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(imageView, data.getSkuImg(), mContext, 95, Const.BASE_URL_DEBUG + "/cart/items");

            ImageView iv_gift = (ImageView) viewHolder.getView(R.id.iv_gift);
            iv_gift.setVisibility(data.isGift() ? View.VISIBLE : View.GONE);

            TextView tv_item_goods_name = (TextView) viewHolder.getView(R.id.tv_item_goods_name);
            tv_item_goods_name.setText(data.skuName);

            TextView tv_item_goods_price = (TextView) viewHolder.getView(R.id.tv_item_goods_price);
            tv_item_goods_price.setText(getString(R.string.common_amount, data.getSkuPrice()));

            TextView tv_item_goods_old_price = (TextView) viewHolder.getView(R.id.tv_item_goods_old_price);
            DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
            // The struck-through original price appears only when the sale price is at least
            // 0.0001 below it; the strike flag is added to the existing paint flags.
            if (data.getSkuPrice() + 0.0001 < data.getSkuOriginalPrice()) {
                tv_item_goods_old_price.setVisibility(View.VISIBLE);
                tv_item_goods_old_price.setText("原价¥" + decimalFormat1.format(data.getSkuOriginalPrice()) + "/" + data.skuUnit);
                tv_item_goods_old_price.setPaintFlags(tv_item_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_item_goods_old_price.setVisibility(View.GONE);
            }

            TextView tv_item_goods_price_unit = (TextView) viewHolder.getView(R.id.tv_item_goods_price_unit);
            tv_item_goods_price_unit.setText("/" + data.skuUnit);

            TextView tv_num1 = (TextView) viewHolder.getView(R.id.tv_num1);
            TextView tv_num2 = (TextView) viewHolder.getView(R.id.tv_num2);

            // The quantity is scaled by 100 and truncated to choose a format. Example: 3.0 gives
            // 300, which divides by 100, so "3" is shown; 2.5 gives 250 and goes through the
            // common_amount2 string instead.
            int numm = (int) (data.purchaseQty * 100);
            if (numm % 100 == 0) {
                tv_num1.setText("购买数量：" + numm / 100);
            } else {
                tv_num1.setText("购买数量：" + getString(R.string.common_amount2, data.purchaseQty));
            }

            // Same format choice as for the purchase quantity, applied to the eligible count.
            int numm1 = (int) (data.eligibleAfterSalesCnt * 100);
            if (numm1 % 100 == 0) {
                tv_num2.setText("可售后数量：" + numm1 / 100);
            } else {
                tv_num2.setText("可售后数量：" + getString(R.string.common_amount2, data.eligibleAfterSalesCnt));
            }


            final ImageView checkBox = (ImageView) viewHolder.getView(R.id.shopping_car_check);
            setImgSel(checkBox, data);

            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row with no eligible count is ignored; any other tap flips the
                    // selection, redraws the check image and refreshes the totals.
                    if (data.eligibleAfterSalesCnt > 0.0001) {
                        data.isSel = !data.isSel;
                        setImgSel(checkBox, data);
                        refreshTotalAmount();
                    }
                }
            });
        }

        /**
         * Three states: a row with a positive eligible count shows checked or unchecked, and every
         * other row shows the disabled image whatever its isSel holds.
         */
        public void setImgSel(ImageView img, ReturnFormOrderSkuBean bean) {
            if (bean.eligibleAfterSalesCnt > 0.0001) {
                if (bean.isSel) {
                    img.setBackgroundResource(R.drawable.shopping_car_checked);
                } else {
                    img.setBackgroundResource(R.drawable.shopping_car_unchecked);
                }
            } else {
                img.setBackgroundResource(R.drawable.receipt_sel_disable);
            }
        }
    }

    /**
     * Selecting marks only the rows with a positive eligible count, while clearing unmarks every
     * row; the list is then redrawn and the totals recomputed.
     */
    public void selAll() {
        isSelAll = !isSelAll;
        for (ReturnFormOrderSkuBean bean : goodsListAdapter.getList()) {
            if (isSelAll) {
                if (bean.eligibleAfterSalesCnt > 0.0001) {
                    bean.isSel = true;
                }
            } else {
                bean.isSel = false;
            }
        }

        try {
            goodsListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        refreshTotalAmount();
    }

    /**
     * Counts rows, not quantities. Example: three rows, two of them eligible and both selected,
     * gives selCnt 2 and canSelCnt 2, so the check-all box is ticked, the button is enabled and
     * the counter reads 2. With no eligible rows the box stays unticked.
     */
    private void refreshTotalAmount() {
        int selCnt = 0;
        int canSelCnt = 0;

        for (ReturnFormOrderSkuBean skuBean : goodsListAdapter.getList()) {
            if (skuBean.eligibleAfterSalesCnt > 0.0001) {
                canSelCnt++;
            }

            if (skuBean.isSel) {
                selCnt++;
            }
        }

        mCheckAll.setChecked(selCnt >= canSelCnt && canSelCnt > 0);
        btn_settlement.setEnabled(selCnt > 0);
        mTvCnt.setText("(" + selCnt + "件)");
    }
}

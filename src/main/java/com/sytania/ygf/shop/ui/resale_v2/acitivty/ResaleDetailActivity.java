/*
 * Shows the detail of one after-sales application and lets a pending one be cancelled. goTo passes
 * a type and an order id as extras, and initIntentData reads them back. initView binds the views,
 * then getSaleOrder requests the detail, stores it in orderDetail and renders it through
 * setUIAfterSale. orderDetail is shared state: the goods row adapter and the cancel callback both
 * read it, so both depend on the detail having loaded. Image and video attachments appear in
 * nested four-column grids through MyImgListAdapter; tapping one opens a full-screen player or an
 * image viewer.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.bean.ReturnformOrderBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for one after-sales application; its content comes entirely from one detail request keyed
 * by orderId.
 */
public class ResaleDetailActivity extends BaseActivityV2 {

    /**
     * Bound once in setUI and filled from orderDetail on each setUIAfterSale call.
     */
    TextView tvStatus, tvProblem, tvOrderCode, tvApplyDate, tvServiceType, tvRelated;
    private ToolbarUtil toolbarUtil;
    /**
     * Null until getSaleOrder succeeds; setUIAfterSale, GoodsListAdapter rows and the cancel
     * confirmation all read it.
     */
    public ReturnformOrderBean orderDetail;
    /**
     * Both come from intent extras and default to 0. A type above 0 selects the "aftersales" path
     * in image source strings; 0 or below selects "repair".
     */
    private int orderId = 0, type = 0;
    private GoodsListAdapter goodsListAdapter;
    private XRecyclerView mOrderListRecyclerView;


    /**
     * The "TYPE" and "ORDERID" keys must match the ones initIntentData reads, or the screen falls
     * back to id 0.
     */
    public static void goTo(Activity ac, int type, int orderId) {
        Intent i = new Intent(ac, ResaleDetailActivity.class);
        i.putExtra("TYPE", type);
        i.putExtra("ORDERID", orderId);
        ac.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_detail;
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {
        // Missing extras give 0 for both values, and the detail request is then sent with id "0".
        type = getIntent().getIntExtra("TYPE", 0);
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }


    /**
     * Must run before setUIAfterSale, because it binds the text views and creates
     * goodsListAdapter, which the render step writes into.
     */
    private void setUI() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        tvStatus = findViewById(R.id.tv_status);
        tvProblem = findViewById(R.id.tv_desc);
        tvOrderCode = findViewById(R.id.tv_no);
        tvApplyDate = findViewById(R.id.tv_time);
        tvServiceType = findViewById(R.id.tv_type);
        tvRelated = findViewById(R.id.tv_related);

        mOrderListRecyclerView = findViewById(R.id.order_recyclerView);
        goodsListAdapter = new GoodsListAdapter(this);
        mOrderListRecyclerView.setAdapter(goodsListAdapter);
        // The goods list is one fixed page from a single detail response, so pull-to-refresh and
        // load-more are switched off.
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.setPullRefreshEnabled(false);
        mOrderListRecyclerView.setLoadingMoreEnabled(false);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after the user confirms in the dialog.
                cancelOrder2("是否确认取消该售后申请？");
            }
        });
    }

    /**
     * The request parameters are built inside onSure, so they read orderDetail at the moment the
     * user confirms, not when the dialog opens.
     */
    private void cancelOrder2(String mName) {
        SureAlertDialog dialog = new SureAlertDialog(this, mName, "确定", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {

                Map<String, Object> params = new HashMap<>();
                params.put("code", orderDetail.code);
                params.put("orderCode", orderDetail.orderCode);
                // orderId goes both into the body as "id" and into the call as a separate string
                // argument.
                params.put("id", orderId);

                RepairAppApi.cancelResaleOrder(ResaleDetailActivity.this, params, orderId + "",
                        new ApiCallback<ApiResult>(ResaleDetailActivity.this) {
                            @Override
                            protected void _onNext(ApiResult apiResult) {
                                // 取消售后成功
                                LoadingDialog.cancelDialogForLoading();
                                // Sets status 3 locally instead of reloading. setUIAfterSale then
                                // shows "已取消" and hides the bottom bar, because that bar stays
                                // visible only for status 1.
                                orderDetail.approveStatus = 3;
                                setUIAfterSale();
                            }

                            @Override
                            protected void _onError(BaseThrowableException e) {
                                LoadingDialog.cancelDialogForLoading();
                                // The message is mapped from the error code and text; it is
                                // toasted only when it is non-null and longer than one character,
                                // so null or one-character results fail silently.
                                final String mToastContent = YGFShopMVPApplication.
                                        getToastContent(ResaleDetailActivity.this, e.code + "", e.message);
                                if (mToastContent != null && mToastContent.length() > 1)
                                    ToastUtil.showLong(ResaleDetailActivity.this, mToastContent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        // Shows the dialog; the network call runs only from its sure listener.
        dialog.show(this, null);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // Views are bound first so they already exist when the asynchronous detail response
        // arrives.
        setUI();
        getSaleOrder();
    }

    /**
     * Re-renders every field from orderDetail and returns early while it is null. It runs after
     * the first load and again after a successful cancel.
     */
    private void setUIAfterSale() {
        if (orderDetail == null) return;


        // Grey is set first as the default. Statuses 2 and 3 keep it, 1 and 4 override it, and any
        // other value leaves both text and colour as they were.
        tvStatus.setTextColor(getResources().getColor(R.color.color_95));
        switch (orderDetail.getApproveStatus()) {
            case 1:
                tvStatus.setText("待审核");
                tvStatus.setTextColor(getResources().getColor(R.color.c_e83617));
                break;
            case 2:
                tvStatus.setText("已驳回");
                break;
            case 3:
                tvStatus.setText("已取消");
                break;
            case 4:
                tvStatus.setText("已审核");
                tvStatus.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                break;
        }
        // The bar is hidden first and shown again only for pending status 1, so a cancelled or
        // reviewed application loses it on re-render.
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        if (orderDetail.getApproveStatus() == 1) {
            findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        }

        // 审核不通过的原因
        if (orderDetail.getApproveStatus() == 2) {
            findViewById(R.id.ll_reason).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_reason)).setText(orderDetail.rejectReason);
            // The rejection image grid is built only when at least one URL exists; otherwise only
            // the reason text shows.
            if (orderDetail.rejectUrls != null && orderDetail.rejectUrls.size() > 0) {
                findViewById(R.id.ll_reason_imgs).setVisibility(View.VISIBLE);
                XRecyclerView rcyOutBox = findViewById(R.id.list_img_reason);
                setRcy(rcyOutBox);
                ArrayList<String> uriLists = new ArrayList<>();
                uriLists.addAll(orderDetail.rejectUrls);
                MyImgListAdapter imgListAdapter0 = new MyImgListAdapter(this, 6, uriLists);
                rcyOutBox.setAdapter(imgListAdapter0);
                imgListAdapter0.setListAll(uriLists);
            }
        }


        // Only status 4 shows the refund summary. The label reads "退款总额" for afterSaleType 1 and
        // "退款金额" for any other type.
        if (orderDetail.getApproveStatus() == 4) {
            findViewById(R.id.ll_com).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_amount))
                    .setText("+" + getString(R.string.common_amount, orderDetail.getTotalRefundAmount()));
            ((TextView) findViewById(R.id.tv_amount_name))
                    .setText(orderDetail.getAfterSaleType() == 1 ? "退款总额：" : "退款金额：");
            // The 0.001 threshold treats near-zero doubles as no fee. For example, a fee of 0.0005
            // hides the row, and 5.0 shows "-" followed by the formatted amount.
            if (orderDetail.getAfterSalesServiceFee() > 0.001) {
                ((TextView) findViewById(R.id.tv_fee_amount))
                        .setText("-" + getString(R.string.common_amount, orderDetail.getAfterSalesServiceFee()));
            } else {
                findViewById(R.id.ll_fee_amount).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.ll_com).setVisibility(View.GONE);
        }

        tvProblem.setText(orderDetail.detail);
        tvOrderCode.setText(orderDetail.code);
        tvApplyDate.setText(orderDetail.getApplyDate());
        // An afterSaleType above 1 (for example 2) shows "产品服务"; 1 or lower shows "退货退款".
        tvServiceType.setText(orderDetail.getAfterSaleType() > 1 ? "产品服务" : "退货退款");
        tvRelated.setText(orderDetail.orderCode);


        ((TextView) findViewById(R.id.tv_reason_0)).setText(orderDetail.getReasonTypeStr());


        // Rows read orderDetail while binding, so the list is handed over only after orderDetail
        // has been assigned.
        goodsListAdapter.setListAll(orderDetail.skuList);
    }

    /**
     * Loads the application detail by orderId, sent as a string. On success it stores the data and
     * renders it; on failure it only toasts.
     */
    private void getSaleOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId + "");

        RepairAppApi.resaleOrderDetail(mContext, params, orderId + "",
                new ApiCallback<ApiResult<ReturnformOrderBean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<ReturnformOrderBean> apiResult) {
                        // Assigned before rendering because setUIAfterSale and the row adapter
                        // read the field, not the callback value.
                        orderDetail = apiResult.data;
                        setUIAfterSale();
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        // Same toast rule as in the cancel flow: shown only when the mapped text
                        // is longer than one character.
                        final String mToastContent = YGFShopMVPApplication.
                                getToastContent(mContext, e.code + "", e.message);
                        if (mToastContent != null && mToastContent.length() > 1)
                            ToastUtil.showLong(mContext, mToastContent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets up a four-column grid with scrolling, refresh and load-more off, so it sits inside the
     * outer list and only displays thumbnails.
     */
    private void setRcy(XRecyclerView rcyOutBox) {
        rcyOutBox.addItemDecoration(new GridItemDecoration(this, 4, 0, false));
        rcyOutBox.setLayoutManager(new GridLayoutManager(this, 4));
        rcyOutBox.setPullRefreshEnabled(false);
        rcyOutBox.setEnabledScroll(false);
        rcyOutBox.setLoadingMoreEnabled(false);
    }

    /**
     * One row per SKU in orderDetail.skuList. What a row shows depends on the outer approve status
     * and after-sale type as well as on the item itself.
     */
    class GoodsListAdapter extends com.wangxing.code.adapter.BaseQuickAdapter<ReturnFormOrderSkuBean> {

        public GoodsListAdapter(Context context) {
            super(context, R.layout.item_resale_detail_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ReturnFormOrderSkuBean item) {

            // Rows are kept out of recycling, so the visibility changes and nested adapters set
            // below stay with this row's holder.
            holder.setIsRecyclable(false);

            // 商品图片
            ImageView goodsImg = (ImageView) holder.getView(R.id.goods_img);
            ImageView ivGift = (ImageView) holder.getView(R.id.iv_gift);
            ImageLoader.getInstance().load(goodsImg, item.getSkuImg(), mContext,
                    95, Const.BASE_URL_DEBUG + "/cart/items");

            ivGift.setVisibility(item.gift ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.tv_item_goods_name)).setText(item.skuName);
            // 商品当前价格
            ((TextView) holder.getView(R.id.tv_item_goods_price)).
                    setText(getString(R.string.common_amount, item.getSkuPrice()));
            // 商品原价
            TextView tvItemGoodsOldPrice = (TextView) holder.getView(R.id.tv_item_goods_old_price);
            DecimalFormat df = new DecimalFormat("0.00");
            // The struck-through original price shows only when it exceeds the current price by
            // more than 0.0001. For example, 9.90 against 12.00 shows it, while equal prices hide
            // it.
            if (item.getSkuPrice() + 0.0001 < item.getSkuOriginalPrice()) {
                tvItemGoodsOldPrice.setVisibility(View.VISIBLE);
                tvItemGoodsOldPrice.setText("原价¥" + df.format(item.getSkuOriginalPrice()) + "/" + item.skuActualUnit);
                tvItemGoodsOldPrice.setPaintFlags(tvItemGoodsOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvItemGoodsOldPrice.setVisibility(View.GONE);
            }
            // 商品单位
            ((TextView) holder.getView(R.id.tv_item_goods_price_unit)).
                    setText("/" + item.skuActualUnit);

            // 购买数量
            TextView tvNum1 = (TextView) holder.getView(R.id.tv_num1);
            // The quantity is scaled by 100 and truncated to check for a whole number. 3.0 gives
            // 300, so "3" is shown; 2.5 gives 250, so the two-decimal format is used instead.
            int num1 = (int) (item.purchaseQty * 100.0);
            if (num1 % 100 == 0) {
                tvNum1.setText("购买数量：" + (num1 / 100));
            } else {
                tvNum1.setText("购买数量：" + getString(R.string.common_amount2, item.purchaseQty));
            }
            // 退货数量
            TextView tvNum = (TextView) holder.getView(R.id.tv_num);
            // Same whole-number check as for the purchase quantity, shown with skuUnit instead of
            // skuActualUnit.
            int num = (int) (item.afterSalesReqQty * 100.0);
            if (num % 100 == 0) {
                tvNum.setText((num / 100) + " " + item.skuUnit);
            } else {
                tvNum.setText(getString(R.string.common_amount2, item.afterSalesReqQty) + " " + item.skuUnit);
            }

            // Actual quantity and handling method are shown only for reviewed status 4.
            if (orderDetail.getApproveStatus() == 4) {
                holder.getView(R.id.ll_com2).setVisibility(View.VISIBLE);

                TextView tvNumR = (TextView) holder.getView(R.id.tv_num_real);
                // Same scaling rule: 1.0 gives 100 and prints "1", and 1.25 gives 125 and uses the
                // formatted amount.
                int numR = (int) (item.actualAfterSalesQty * 100.0);
                if (numR % 100 == 0) {
                    tvNumR.setText((numR / 100) + " " + item.skuActualUnit);
                } else {
                    tvNumR.setText(getString(R.string.common_amount2, item.actualAfterSalesQty) + " " + item.skuActualUnit);
                }

                TextView tvWay = (TextView) holder.getView(R.id.tv_way);
                // handlingMthd 2 shows "线下处理" and hides the refund amount row. Values above 1
                // other than 2 show "仅退款", and values of 1 or less show "退货退款".
                if (item.handlingMthd != 2) {
                    TextView tvPrice = (TextView) holder.getView(R.id.tv_re_price);
                    tvPrice.setText("+" + getString(R.string.common_amount, item.getRefundAmount()));
                    tvWay.setText(item.handlingMthd > 1 ? "仅退款" : "退货退款");
                } else {
                    tvWay.setText("线下处理");
                    holder.getView(R.id.ll_re_price).setVisibility(View.GONE);
                }
            }

            // 设置图片
            holder.getView(R.id.ll_re_imgs).setVisibility(View.GONE);
            holder.getView(R.id.ll_date_imgs).setVisibility(View.GONE);
            holder.getView(R.id.ll_factory_imgs).setVisibility(View.GONE);
            holder.getView(R.id.ll_imgs).setVisibility(View.GONE);
            holder.getView(R.id.ll_extra).setVisibility(View.VISIBLE);
            // afterSaleType 2 shows product images plus reason-dependent sets. Any other type
            // shows label and outer-box images when present.
            if (orderDetail.getAfterSaleType() == 2) {
                holder.getView(R.id.ll_imgs).setVisibility(View.VISIBLE);
                XRecyclerView rcyOutBox = holder.getView(R.id.list_img);
                setRcy(rcyOutBox);
                ArrayList<String> uriLists = new ArrayList<>();
                uriLists.addAll(item.productImgList);
                MyImgListAdapter imgListAdapter = new MyImgListAdapter(mContext, 0, uriLists);
                rcyOutBox.setAdapter(imgListAdapter);
                imgListAdapter.setListAll(uriLists);
                // 展示退款凭证
                if (orderDetail.getReasonType() - 10318 == 5) {
                    holder.getView(R.id.ll_re_imgs).setVisibility(View.VISIBLE);
                    XRecyclerView rcyRe = holder.getView(R.id.list_img_re);
                    setRcy(rcyRe);
                    ArrayList<String> uriLists1 = new ArrayList<>();
                    if (item.refundProofList != null) {
                        uriLists1.addAll(item.refundProofList);
                    }
                    MyImgListAdapter imgListAdapter1 = new MyImgListAdapter(mContext, 1, uriLists1);
                    rcyRe.setAdapter(imgListAdapter1);
                    imgListAdapter1.setListAll(uriLists1);
                } else if (orderDetail.getReasonType() - 10318 == 4) {
                    holder.getView(R.id.ll_date_imgs).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_factory_imgs).setVisibility(View.VISIBLE);
                    // 日期
                    XRecyclerView rcyOutBoxDate = holder.getView(R.id.list_img_date);
                    setRcy(rcyOutBoxDate);
                    ArrayList<String> uriLists11 = new ArrayList<>();
                    uriLists11.addAll(item.produceImgList);
                    MyImgListAdapter imgListAdapter11 = new MyImgListAdapter(mContext, 2, uriLists11);
                    rcyOutBoxDate.setAdapter(imgListAdapter11);
                    imgListAdapter11.setListAll(uriLists11);
                    // 厂
                    XRecyclerView rcyOutBoxFac = holder.getView(R.id.list_img_factory);
                    setRcy(rcyOutBoxFac);
                    ArrayList<String> uriLists12 = new ArrayList<>();
                    uriLists12.addAll(item.factoryImgList);
                    MyImgListAdapter imgListAdapter12 = new MyImgListAdapter(mContext, 3, uriLists12);
                    rcyOutBoxFac.setAdapter(imgListAdapter12);
                    imgListAdapter12.setListAll(uriLists12);
                }

            } else {
                // Both sections are hidden first, and each is shown only when its list is non-null
                // and non-empty.
                holder.getView(R.id.ll_imgs_label).setVisibility(View.GONE);
                holder.getView(R.id.ll_imgs_outbox).setVisibility(View.GONE);

                if (item.labelImages != null && item.labelImages.size() > 0) {
                    holder.getView(R.id.ll_imgs_label).setVisibility(View.VISIBLE);
                    XRecyclerView rcyLabel = holder.getView(R.id.list_img_label);
                    setRcy(rcyLabel);
                    ArrayList<String> uriLists = new ArrayList<>();
                    uriLists.addAll(item.labelImages);
                    MyImgListAdapter imgListAdapter00 = new MyImgListAdapter(mContext, 5, uriLists);
                    rcyLabel.setAdapter(imgListAdapter00);
                    imgListAdapter00.setListAll(uriLists);
                }
                if (item.outerBoxImages != null && item.outerBoxImages.size() > 0) {
                    holder.getView(R.id.ll_imgs_outbox).setVisibility(View.VISIBLE);
                    XRecyclerView rcyOutBox = holder.getView(R.id.list_img_outbox);
                    setRcy(rcyOutBox);
                    ArrayList<String> uriLists = new ArrayList<>();
                    uriLists.addAll(item.outerBoxImages);
                    MyImgListAdapter imgListAdapter0 = new MyImgListAdapter(mContext, 6, uriLists);
                    rcyOutBox.setAdapter(imgListAdapter0);
                    imgListAdapter0.setListAll(uriLists);
                }
            }

        }
    }

    /**
     * Binds attachment URL strings to thumbnails. A URL ending in "?video" is treated as a video:
     * it gets a play marker, a snapshot thumbnail and opens in the player.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {

        public int index;
        public ArrayList<String> list;

        MyImgListAdapter(Context context, int index, ArrayList<String> list) {
            super(context, R.layout.item_repair_order_detail_attachment);
            this.index = index;
            this.list = list;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {
            holder.setIsRecyclable(false);

            ImageView imageView = (ImageView) holder.getView(R.id.iv);

            if (!item.startsWith("http")) {
                item = "http://" + item;
            }
            // item is reassigned above, so it cannot be captured by the anonymous listener; url
            // holds the final value for it.
            String url = item;
            if (item.endsWith("?video")) {
                holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                loadVideoIv(imageView, item);
            } else {
                holder.getView(R.id.iv_video).setVisibility(View.GONE);
                // The source string passed with the image load is built from type and orderId, the
                // same way as for the viewer below.
                ImageLoader.getInstance().load(imageView, item, mContext,
                        90, Const.BASE_URL_DEBUG + "/" + (type > 0 ? "aftersales" : "repair") + "/applicationform/" + orderId);
            }


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a video the marker is stripped and the bare URL goes to the full-screen
                    // player. An image opens the viewer with the full URL and the same source
                    // string.
                    if (url.endsWith("?video")) {
                        FullScreenVideoVideoActivity.actionStart(mContext, url.replace("?video", ""), "视频详情", 1);
                    } else {
                        Intent intent = new Intent(mContext, BigImgShowActivity.class);
                        // The NEW_TASK flag is added because the intent is started with the
                        // adapter's stored context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type > 0 ? "aftersales" : "repair") + "/applicationform/" + orderId);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * URLs containing "aliyun" get a thumbnail from the OSS video snapshot parameter, a fast
         * frame at 1000 ms. Any other video keeps a plain grey background as its placeholder.
         */
        private void loadVideoIv(ImageView imageView, String item) {

            if (item.contains("aliyun")) {
                String mVideoImg = item.replace("?video", "") + "?x-oss-process=video/snapshot,t_1000,m_fast";
                ImageLoader.getInstance().load(imageView, mVideoImg);
            } else {
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }
        }
    }
}

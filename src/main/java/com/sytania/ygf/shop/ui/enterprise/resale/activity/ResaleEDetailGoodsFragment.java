/*
 * Shows the goods lines of an after-sales return form and, when type is above zero, lets the user
 * edit each line's real quantity, refund amount and processing way. initView builds the list and
 * reads the offline permission. It then calls reloadUI, which fills the totals card from
 * orderDetail and gives orderDetails.skus to GoodsListAdapter. Each edit is written back into
 * orderDetails.skus, and the whole bean is then passed to countListener; the offline-edit button
 * passes the row position to confirmListener. MyImgListAdapter and setRcy show each line's photo
 * and video attachments as four-column grids.
 */
package com.sytania.ygf.shop.ui.enterprise.resale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleEBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.ui.enterprise.view.dialog.EntepriseBottomDialog;
import com.sytania.ygf.shop.ui.enterprise.view.dialog.EnterpriseBottomSelDialog;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick and initData have empty bodies, so the behaviour lives in initView, reloadUI, changeWay
 * and the two adapters.
 */
public class ResaleEDetailGoodsFragment extends BaseFragment<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {

    private static final String ID = "id";

    private XRecyclerView mOrderListRecyclerView;
    private GoodsListAdapter goodsListAdapter;
    private TextView noDataHint;
    /**
     * Zero gives a read-only view. Any positive value turns on the editable quantity, amount and
     * processing-way controls in each row, and makes image sources use the "aftersales" path
     * instead of "repair".
     */
    public int type = 0;
    /**
     * Supplies approval status, fee rate, totals and order type. It must be set before initView
     * runs, since reloadUI and every row bind dereference it.
     */
    public ResaleEBean orderDetail;
    /**
     * Its skus list is what the adapter shows. Every edit is copied into these entries, and this
     * same object is passed to countListener.
     */
    public ResaleESkusBean orderDetails;
    private EntepriseBottomDialog entepriseBottomDialog;
    /**
     * Gates the offline-handling section of a row, together with audited status and an offline
     * processing type.
     */
    public boolean isOfflineResale = false;

    @Override
    protected void initArgumentsData() {


    }

    @Override
    protected void initToolBar() {
    }


    @Override
    protected void initPresenter() {
        // Binds this fragment as the view and mModel as the model of the presenter.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {

        mOrderListRecyclerView = layout.findViewById(R.id.list_goods);
        goodsListAdapter = new GoodsListAdapter(getActivity());
        mOrderListRecyclerView.setAdapter(goodsListAdapter);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh and load-more are both off because the whole list comes from
        // orderDetails in one go.
        mOrderListRecyclerView.setPullRefreshEnabled(false);
        mOrderListRecyclerView.setLoadingMoreEnabled(false);
        // Set from LoginUtils.isAccessContain with this key before the first bind, so rows read
        // the current value.
        isOfflineResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Offline");
        // Runs the first fill once the views exist. The host can call reloadUI again after it
        // replaces orderDetail or orderDetails.
        reloadUI();
    }

    public void reloadUI() {


        // Only an audited form shows the totals card; any other status hides it, so stale totals
        // never remain visible.
        if ("RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)) {//审核通过


            layout.findViewById(R.id.card_total).setVisibility(View.VISIBLE);
            TextView tvPercentFee = layout.findViewById(R.id.tv_percent_fee);
            // A feeRate of 5 gives text saying 5% of the refund amount is charged as a service
            // fee. Zero or a negative rate gives the no-fee text.
            if (orderDetail.feeRate > 0) {
                tvPercentFee.setText("按照退款金额的" + orderDetail.feeRate + "%收取售后服务费");
            } else {
                tvPercentFee.setText("不收取售后服务费");
            }


            TextView tvTotal2 = layout.findViewById(R.id.tv_total2);
            tvTotal2.setText(getString(R.string.common_amount, orderDetail.totalAmount));

            TextView tvFee2 = layout.findViewById(R.id.tv_fee2);
            tvFee2.setText(getString(R.string.common_amount, orderDetail.totalFee));
        } else {
            layout.findViewById(R.id.card_total).setVisibility(View.GONE);

        }


        // Rebinds every row from the current skus, so edits already stored in the entries show up
        // again.
        goodsListAdapter.setListAll(orderDetails.skus);


    }

    public onConfirmListener confirmListener;
    private Dialog picDialog;

    /**
     * Receives the row position when a row's offline-edit area is tapped.
     */
    public interface onConfirmListener {
        void onConfirm(int pos);
    }

    /**
     * Does nothing when no confirmListener is set.
     */
    private void showCarNoDia(int pos) {
        if (confirmListener != null) {
            confirmListener.onConfirm(pos);
        }

    }

    @Override
    public int getLayoutResId() {

        return R.layout.fragment_resale_e_goods;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Binds one SKU per row. Whether a row is read-only or editable depends on the fragment's type
     * field and orderDetail.approveStatus.
     */
    class GoodsListAdapter extends BaseQuickAdapter<ReturnFormOrderSkuBean> {

        public GoodsListAdapter(Context context) {
            super(context, R.layout.item_resale_e_detail_goods);

        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final ReturnFormOrderSkuBean data) {
            viewHolder.setIsRecyclable(true);
            TextView tv_name = viewHolder.getView(R.id.tv_name);
            tv_name.setText(data.skuCode + "  " + data.skuName);
            ImageView iv_gift = viewHolder.getView(R.id.iv_gift);
            iv_gift.setVisibility(data.isGift ? View.VISIBLE : View.GONE);
            TextView tv_cata = viewHolder.getView(R.id.tv_cata);
            tv_cata.setText(data.category);
            TextView tv_unit = viewHolder.getView(R.id.tv_unit);
            tv_unit.setText(data.realUnit);
            TextView tv_size = viewHolder.getView(R.id.tv_size);
            tv_size.setText(data.specifications);

            TextView tv_sale_amount = viewHolder.getView(R.id.tv_sale_amount);
            // The cast truncates toward zero. For example, 3.0 gives 300, and 300 % 100 is 0, so
            // the text is "3". 2.5 gives 250, so the two-decimal format is used instead, filled
            // from purchaseQty.
            int purchaseHundredths = (int) (data.purchaseQuantity * 100);

            if (purchaseHundredths % 100 == 0) {
                tv_sale_amount.setText("" + purchaseHundredths / 100);
            } else {
                tv_sale_amount.setText(getString(R.string.common_amount2, data.purchaseQty));
            }


            TextView tv_sale_price = viewHolder.getView(R.id.tv_price);
            tv_sale_price.setText(getString(R.string.common_amount, data.unitPrice));

            TextView tv_can_amount = viewHolder.getView(R.id.tv_can_amount);
            // The tiny addend keeps values that fall just under a whole number from truncating
            // down. For example, 1.99999999 plus 0.0000001 times 100 gives about 200.00001, so the
            // cast yields 200 and the text is "2" instead of a decimal form.
            int refundableHundredths = (int) ((data.getRefundableQuantity() + 0.0000001) * 100);
            if (refundableHundredths % 100 == 0) {
                tv_can_amount.setText("" + refundableHundredths / 100);
            } else {
                tv_can_amount.setText(getString(R.string.common_amount2, data.getRefundableQuantity() + 0.0000001));
            }


            TextView tv_can_price = viewHolder.getView(R.id.tv_can_price);
            tv_can_price.setText(getString(R.string.common_amount, data.getRefundableAmou() + 0.0000001));


            TextView tv_apply_amount = viewHolder.getView(R.id.tv_apply_amount);
            int appliedHundredths = (int) ((data.getApplyAfterSaleQuantity() + 0.0000001) * 100);
            if (appliedHundredths % 100 == 0) {
                // The applied quantity carries data.unit as a suffix, for example "2" followed by
                // the unit text.
                tv_apply_amount.setText(appliedHundredths / 100 + data.unit);
            } else {
                tv_apply_amount.setText(getString(R.string.common_amount2, data.getApplyAfterSaleQuantity() + 0.0000001) + data.unit);
            }

            TextView tv_way = viewHolder.getView(R.id.tv_way);
            // Any type that matches neither case keeps this offline label. data.type must not be
            // null, because a switch on a null String throws NullPointerException.
            tv_way.setText("线下处理");
            switch (data.type){
                case "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND_AMOUNT":
                    tv_way.setText("退货退款");
                    break;
                case "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND":
                    tv_way.setText("仅退款");
                    break;
            }
            // In read-only mode, a form that is not audited shows "--" in place of the processing
            // way.
            if(type==0&&!"RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)){
                //审核未通过
                tv_way.setText("--");
            }
            // In edit mode, tapping the way area opens changeWay for this position, and the
            // divider and arrow are shown to mark it as tappable.
            if(type>0){
                viewHolder.getView(R.id.v_way_line).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.iv_way_arrow).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_way).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWay(position);
                    }
                });
            }else {
                viewHolder.getView(R.id.v_way_line).setVisibility(View.GONE);
                viewHolder.getView(R.id.iv_way_arrow).setVisibility(View.GONE);
            }



            TextView tv_real_amount = viewHolder.getView(R.id.tv_real_amount);
            EditText et_real_amount = viewHolder.getView(R.id.et_real_amount);
            TextView tv_return_amount = viewHolder.getView(R.id.tv_return_amount);
            // In edit mode the plain quantity text is hidden and an editable field takes its
            // place.
            if (type > 0) {
                tv_real_amount.setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_real_edit).setVisibility(View.VISIBLE);

                EditText et_real = viewHolder.getView(R.id.et_real);
                // A negative real quantity leaves the field empty instead of showing a number.
                if (data.getRealAfterSaleQuantity() >= 0) {
                    int hundredths = (int) ((data.getRealAfterSaleQuantity() + 0.0000001) * 100);
                    if (hundredths % 100 == 0) {
                        et_real.setText("" + hundredths / 100);
                    } else {
                        et_real.setText(getString(R.string.common_amount2, data.getRealAfterSaleQuantity() + 0.0000001));
                    }
                } else {
                    et_real.setText("");
                }


                // The edited value is committed when the field loses focus; typing alone changes
                // nothing in the data.
                et_real.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {

                            // The old value is kept so the later recalculation only runs on a real
                            // change.
                            double before = data.getRealAfterSaleQuantity();
                            data.realAfterSaleQuantity = et_real.getText().toString();
                            // A value above the refundable quantity is clamped to
                            // refundableQuantity, written back into the field and reported by a
                            // toast. For example, typing 7 when 5 is refundable leaves 5.
                            if (data.getRealAfterSaleQuantity() > data.getRefundableQuantity() + 0.000001) {
                                data.realAfterSaleQuantity = data.refundableQuantity;
                                int hundredths = (int) ((data.getRealAfterSaleQuantity() + 0.0000001) * 100);
                                if (hundredths % 100 == 0) {
                                    et_real.setText("" + hundredths / 100);
                                } else {
                                    et_real.setText(getString(R.string.common_amount2, data.getRealAfterSaleQuantity() + 0.0000001));
                                }


                                ToastUtil.showLong(mContext, "超过可售后数量");

                            }


                            // Only a change larger than 0.001 recomputes the amount, so rounding
                            // noise in re-entered text does not overwrite a manually set amount.
                            double differ = Math.abs(data.getRealAfterSaleQuantity() - before);
                            // The quantity is copied into the list entry at this position in
                            // orderDetails, the object that countListener receives.
                            orderDetails.skus.get(position).realAfterSaleQuantity = data.realAfterSaleQuantity;

                            if (differ > 0.001 && !"RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE".equals(data.type)) {
                                // The amount is stored as text from unitPrice times quantity. For
                                // example, 12.5 times 3 stores "37.5". Offline lines never get a
                                // recomputed amount.
                                orderDetails.skus.get(position).realRefundableAmout = orderDetails.skus.get(position).unitPrice * orderDetails.skus.get(position).getRealAfterSaleQuantity() + "";

                                // Refund-type orders show the amount as read-only text; other
                                // orders put it into the editable amount field.
                                if ("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)) {
                                    int cents = (int) ((data.getRealRefundableAmout() + 0.0000001) * 100);
                                    if (cents % 100 == 0) {
                                        tv_return_amount.setText("¥" + cents / 100);
                                    } else {
                                        tv_return_amount.setText(getString(R.string.common_amount, data.getRealRefundableAmout() + 0.0000001));
                                    }
                                } else {
                                    if (data.getRealAfterSaleQuantity() >= 0) {
                                        int cents = (int) ((data.getRealRefundableAmout() + 0.0000001) * 100);
                                        if (cents % 100 == 0) {
                                            et_real_amount.setText("" + cents / 100);
                                        } else {
                                            et_real_amount.setText(getString(R.string.common_amount2, data.getRealRefundableAmout() + 0.0000001));
                                        }
                                    } else {
                                        et_real_amount.setText("");
                                    }
                                }


                            }


                            // Fires on every focus loss, even when the value did not change, so
                            // the host can recount totals from orderDetails.
                            if (countListener != null) {
                                countListener.onConfirm(orderDetails);
                            }


                        }
                    }
                });


            } else {
                // Read-only mode shows the real quantity only for audited forms and "--"
                // otherwise.
                tv_real_amount.setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_real_edit).setVisibility(View.GONE);

                if ("RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)) {
                    int hundredths = (int) ((data.getRealAfterSaleQuantity() + 0.0000001) * 100);
                    if (hundredths % 100 == 0) {
                        tv_real_amount.setText("" + hundredths / 100);
                    } else {
                        tv_real_amount.setText(getString(R.string.common_amount2, data.getRealAfterSaleQuantity() + 0.0000001));
                    }
                } else {
                    tv_real_amount.setText("--");
                }

            }






            // In edit mode, offline lines show "--" with no amount editor. Refund-type orders show
            // the stored amount as read-only text. Any other order gets an editable amount field.
            if (type > 0) {

                if("RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE".equals(data.type)){
                    //线下处理
                    tv_return_amount.setText("--");
                    viewHolder.getView(R.id.rl_real_amount_edit).setVisibility(View.GONE);
                }else if ("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)) {
                    // A refund-type order cannot edit the amount here; the amount follows from the
                    // quantity edits above.
                    viewHolder.getView(R.id.rl_real_amount_edit).setVisibility(View.GONE);
                    tv_return_amount.setText(getString(R.string.common_amount, data.getRealRefundableAmout() + 0.0000001));
                } else {
                    // Only the currency sign stays in the text view, and the number goes into the
                    // editable field beside it.
                    tv_return_amount.setText("¥");
                    viewHolder.getView(R.id.rl_real_amount_edit).setVisibility(View.VISIBLE);
                    if (data.getRealAfterSaleQuantity() >= 0) {
                        int cents = (int) ((data.getRealRefundableAmout() + 0.0000001) * 100);
                        if (cents % 100 == 0) {
                            et_real_amount.setText("" + cents / 100);
                        } else {
                            et_real_amount.setText(getString(R.string.common_amount2, data.getRealRefundableAmout() + 0.0000001));
                        }
                    } else {
                        et_real_amount.setText("");
                    }
                    et_real_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {

                                data.realRefundableAmout = et_real_amount.getText().toString();
                                // An amount above refundableAmou is clamped to it, written back
                                // into the field and reported by a toast, in the same way the
                                // quantity field is clamped.
                                if (data.getRealRefundableAmout() > data.getRefundableAmou() + 0.000001) {
                                    data.realRefundableAmout = data.refundableAmou;
                                    int cents = (int) ((data.getRealRefundableAmout() + 0.0000001) * 100);
                                    if (cents % 100 == 0) {
                                        et_real_amount.setText("" + cents / 100);
                                    } else {
                                        et_real_amount.setText(getString(R.string.common_amount2, data.getRealRefundableAmout() + 0.0000001));
                                    }


                                    ToastUtil.showLong(mContext, "超过可售后金额");
                                }

                                // The result is copied into the list entry at this position in
                                // orderDetails before countListener is told, so the host reads the
                                // committed value.
                                orderDetails.skus.get(position).realRefundableAmout = data.realRefundableAmout;

                                if (countListener != null) {
                                    countListener.onConfirm(orderDetails);
                                }
                            }
                        }
                    });
                }

            } else {

                // Read-only mode never shows the amount editor. Audited forms show refundAmount2
                // in a highlight colour; other forms show "--".
                viewHolder.getView(R.id.rl_real_amount_edit).setVisibility(View.GONE);
                if ("RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)) {
                    tv_return_amount.setText(getString(R.string.common_amount, data.getRefundAmount2() + 0.0000001));
                    tv_return_amount.setTextColor(getResources().getColor(R.color.c_e83617));
                } else {
                    tv_return_amount.setText("--");
                }


            }


            View ll_re_imgs = viewHolder.getView(R.id.ll_re_imgs);
            View ll_date_imgs = viewHolder.getView(R.id.ll_date_imgs);
            View ll_factory_imgs = viewHolder.getView(R.id.ll_factory_imgs);
            View ll_img = viewHolder.getView(R.id.ll_img);
            // Every attachment section is hidden first because view holders are recyclable, so a
            // section from an earlier row must not stay visible.
            ll_re_imgs.setVisibility(View.GONE);
            ll_date_imgs.setVisibility(View.GONE);
            ll_factory_imgs.setVisibility(View.GONE);
            ll_img.setVisibility(View.GONE);

            if (data.refundProofList != null && data.refundProofList.size() > 0) {
                ll_re_imgs.setVisibility(View.VISIBLE);
                XRecyclerView rcy_re = viewHolder.getView(R.id.list_img_re);
                setRcy(rcy_re);
                ArrayList<String> re_list = new ArrayList<>();
                // Each non-empty attachment list gets a fresh grid adapter with index 0 and its
                // own copy of the URLs.
                MyImgListAdapter reAdapter = new MyImgListAdapter(mContext, 0, re_list);
                re_list.addAll(data.refundProofList);
                rcy_re.setAdapter(reAdapter);
                reAdapter.setListAll(re_list);
            }

            if (data.produceAtImgs != null && data.produceAtImgs.size() > 0) {
                ll_date_imgs.setVisibility(View.VISIBLE);
                XRecyclerView rcy_date = viewHolder.getView(R.id.list_img_date);
                setRcy(rcy_date);
                ArrayList<String> date_list = new ArrayList<>();
                MyImgListAdapter dateAdapter = new MyImgListAdapter(mContext, 0, date_list);
                date_list.addAll(data.produceAtImgs);
                rcy_date.setAdapter(dateAdapter);
                dateAdapter.setListAll(date_list);
            }

            if (data.producePlantImgs != null && data.producePlantImgs.size() > 0) {
                ll_factory_imgs.setVisibility(View.VISIBLE);
                XRecyclerView rcy_factory = viewHolder.getView(R.id.list_img_factory);
                setRcy(rcy_factory);
                ArrayList<String> f_list = new ArrayList<>();
                MyImgListAdapter factoryAdapter = new MyImgListAdapter(mContext, 0, f_list);
                f_list.addAll(data.producePlantImgs);
                rcy_factory.setAdapter(factoryAdapter);
                factoryAdapter.setListAll(f_list);
            }
            if (data.produceIssueImgs != null && data.produceIssueImgs.size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                XRecyclerView rcy = viewHolder.getView(R.id.list_img);
                setRcy(rcy);
                ArrayList<String> list = new ArrayList<>();
                MyImgListAdapter adapter = new MyImgListAdapter(mContext, 0, list);
                list.addAll(data.produceIssueImgs);
                rcy.setAdapter(adapter);
                adapter.setListAll(list);
            }

            View ll_label_img = viewHolder.getView(R.id.ll_label_img);
            View ll_box_img = viewHolder.getView(R.id.ll_box_img);
            ll_label_img.setVisibility(View.GONE);
            ll_box_img.setVisibility(View.GONE);

            if (data.labelImages != null && data.labelImages.size() > 0) {
                ll_label_img.setVisibility(View.VISIBLE);
                XRecyclerView rcy = viewHolder.getView(R.id.list_label_img);
                setRcy(rcy);
                ArrayList<String> list = new ArrayList<>();
                MyImgListAdapter adapter = new MyImgListAdapter(mContext, 0, list);
                list.addAll(data.labelImages);
                rcy.setAdapter(adapter);
                adapter.setListAll(list);
            }
            if (data.outerBoxImages != null && data.outerBoxImages.size() > 0) {
                ll_box_img.setVisibility(View.VISIBLE);
                XRecyclerView rcy = viewHolder.getView(R.id.list_box_img);
                setRcy(rcy);
                ArrayList<String> list = new ArrayList<>();
                MyImgListAdapter adapter = new MyImgListAdapter(mContext, 0, list);
                list.addAll(data.outerBoxImages);
                rcy.setAdapter(adapter);
                adapter.setListAll(list);
            }


            // The offline section needs all three conditions: the offline permission, audited
            // status and an offline processing type on this line.
            if(isOfflineResale
                    &&"RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)
                    &&"RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE".equals(data.type)){
                viewHolder.getView(R.id.ll_offline).setVisibility(View.VISIBLE);
                TextView tv_offline_des = viewHolder.getView(R.id.tv_offline_des);
                // A missing or empty reason is shown as a single space.
                if(data.offlineReason!=null&&data.offlineReason.length()>0){
                    tv_offline_des.setText(data.offlineReason);
                }else {
                    tv_offline_des.setText(" ");
                }

                XRecyclerView list_offline_img = viewHolder.getView(R.id.list_offline_img);
                setRcy(list_offline_img);
                ArrayList<String> offline_list = new ArrayList<>();
                // Offline images use index 1 and may be an empty grid when offlineUrls is null.
                MyImgListAdapter offlineAdapter = new MyImgListAdapter(mContext,1, offline_list);
                if(data.offlineUrls!=null)
                offline_list.addAll(data.offlineUrls);
                list_offline_img.setAdapter(offlineAdapter);
                offlineAdapter.setListAll(offline_list);

                // Tapping the edit area passes this row's position to showCarNoDia, which forwards
                // it to confirmListener.
                viewHolder.getView(R.id.ll_edit_offline).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarNoDia(position);
                    }
                });

            }else {
                viewHolder.getView(R.id.ll_offline).setVisibility(View.GONE);
            }
        }
    }



    /**
     * Shows one attachment per cell, either an image or a video. Its type checks read the outer
     * fragment's type field.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        public ArrayList<String> list;
        public int index = 0;

        MyImgListAdapter(Context context, int index, ArrayList<String> list) {
            super(context, R.layout.item_repair_order_detail_attachment);
            this.index = index;
            this.list = list;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final String url) {
            // Holders are not recycled, so each cell's click listener and video marker belong to
            // the URL bound here.
            viewHolder.setIsRecyclable(false);
            ImageView iv = viewHolder.getView(R.id.iv);
            final String finalUrl = url.startsWith("http") ? url : "http://" + url;
            // A "?video" suffix marks a video: the play marker is shown and a thumbnail is loaded
            // instead of the full file.
            if (url.endsWith("?video")) {//是视频
                viewHolder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                loadVideoIv(iv, finalUrl);

            } else {
                viewHolder.getView(R.id.iv_video).setVisibility(View.GONE);
                // The last argument is a source path built from Const.BASE_URL_DEBUG and the outer
                // type, so "aftersales" is used in edit mode and "repair" otherwise.
                ImageLoader.getInstance().load(iv, finalUrl, mContext, 90, Const.BASE_URL_DEBUG+"/"+(type>0?"aftersales":"repair")+"/applicationform/");
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalUrl.endsWith("?video")) {
                        // The "?video" marker is stripped before the address is handed to the
                        // full-screen player.
                        FullScreenVideoVideoActivity.actionStart(mContext, finalUrl.replace("?video",""), "视频详情",1);
                    } else {

                    
                        Intent intent = new Intent(mContext, BigImgShowActivity.class);
                        // The new-task flag is added because the intent is built with the
                        // adapter's context instead of an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", finalUrl);
                        intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type > 0 ? "aftersales" : "repair") + "/applicationform/");
                        startActivity(intent);
                    }

                }
            });

        }

        private void loadVideoIv(ImageView iv, String url) {
            // For URLs containing "aliyun", the marker is swapped for an OSS video snapshot query
            // so a frame is shown. Any other video gets a plain grey background.
            if (url.contains("aliyun")) {
                ImageLoader.getInstance().load(iv,url.replace("?video","")+"?x-oss-process=video/snapshot,t_1000,m_fast");
            } else {
                iv.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }
        }
    }

    private void setRcy(XRecyclerView rcy) {


        // Four columns match the GridLayoutManager span on the next line.
        rcy.addItemDecoration(new GridItemDecoration(getActivity(), 4, 0, false));
        rcy.setLayoutManager(new GridLayoutManager(getActivity(), 4));


        rcy.setPullRefreshEnabled(false);
        // Scrolling is turned off because the grid sits inside a row of the outer list.
        rcy.setEnabledScroll(false);
        rcy.setLoadingMoreEnabled(false);

    }


    /**
     * Receives the whole orderDetails after any quantity, amount or processing-way change.
     */
    public interface onCountListener {
        void onConfirm(ResaleESkusBean details);
    }

    public onCountListener countListener;

    /**
     * Opens a two-option picker for the processing way of the line at pos and applies the choice
     * to orderDetails.skus.
     */
    private void changeWay(final int pos) {

        EnterpriseBottomSelDialog dialog=new EnterpriseBottomSelDialog();
        ArrayList<FilterBean> list=new ArrayList<>();
        // The first option's label depends on the order type; the second option is always offline
        // handling.
        if("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)){//退货退款
            list.add(new FilterBean("退货退款","RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC"
                    ,false));
        }else {
            list.add(new FilterBean("仅退款","RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC"
                    ,false));
        }

        list.add(new FilterBean("线下处理","RETURN_FORM_ORDER_DEPARTMENT_PURCHASEC"
                ,false));

        int index=0;

        // The picker opens on option 1 when the line is already offline, and on option 0
        // otherwise.
        if("RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE".equals(orderDetails.skus.get(pos).type)){
            //线下处理
            index=1;
        }

        dialog.show(getActivity(),list, index,  1,true);
        dialog.confirmListener=new EnterpriseBottomSelDialog.onConfirmListener() {
            @Override
            public void onConfirm(List<FilterBean> filterList, int type) {
                // The callback's type parameter shadows the fragment field. A value of 1 means
                // offline was picked, which also sets the amount to "0".
                if(type==1){
                    orderDetails.skus.get(pos).type="RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE";
                    orderDetails.skus.get(pos).realRefundableAmout="0";

                }else {
                    if("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)){
                        orderDetails.skus.get(pos).type="RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND_AMOUNT";
                    }else {
                        orderDetails.skus.get(pos).type="RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND";
                    }

                    // When the line returns to a refund way, the amount is recomputed as unitPrice
                    // times real quantity. For example, 10 times 2 gives "20.0". A negative
                    // quantity clears the amount instead.
                    if(orderDetails.skus.get(pos).getRealAfterSaleQuantity()>=0){
                        orderDetails.skus.get(pos).realRefundableAmout=""+(orderDetails.skus.get(pos).unitPrice*orderDetails.skus.get(pos).getRealAfterSaleQuantity());
                    }else {
                        orderDetails.skus.get(pos).realRefundableAmout="";
                    }
                }

                // Rebinding the whole list makes the rows' labels and editors follow the new type
                // before the host is told.
                goodsListAdapter.setListAll(orderDetails.skus);
                if(countListener!=null)
                    countListener.onConfirm(orderDetails);
            }
        };
    }

}

/*
 * Lets the user pick coupons for an order from a list, recomputes the discount on the server after
 * every change, and hands the outcome back through public static fields. Callers set the static
 * inputs through one of the goTo overloads and then start this screen. initView fills the list,
 * works out includeType from the preselected coupons and calls calculate, which refreshes discount
 * and discounts. Each row tap toggles isSel, enforces the non-stackable rule and calls calculate
 * again. A bottom sheet pages the SKUs for a trade-in coupon, and confirming a choice adds that
 * SKU to gifts and its coupon number to couponIds.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.CartPreviewCouponsBean;
import com.sytania.ygf.shop.bean.CouponCalculateListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.mine_v2.contract.DiscountCouponContract;
import com.sytania.ygf.shop.ui.mine_v2.model.DiscountCouponModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.DiscountCouponPresenter;
import com.sytania.ygf.shop.ui.order_goods.bean.SkuWithTradeInCouponsBean;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.JustifyTextView;
import com.sytania.ygf.shop.view.dialog.CouponSuppliersDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderCouponDialogActivity extends BaseActivityV2<DiscountCouponModel, DiscountCouponPresenter> implements DiscountCouponContract.DiscountCouponView {

    /**
     * Binds the rows of coupons; getCanInclude reads the adapter's list back to look up
     * canAccumulate.
     */
    private AchievementAdapter achievementAdapter;

    private Button btn_settlement;
    /**
     * Discount from the last successful calculate(), set to 0 when no eligible coupon is selected;
     * public so the caller can read it after the screen closes.
     */
    public static double discount;
    private TextView tv_money_coupon;
    /**
     * These inputs are static, so they outlive each screen instance; the second goTo sets only
     * coupons, so the item ids, supplier and discounts from an earlier launch stay in place.
     */
    private static ArrayList<Map> itemsList = new ArrayList<>();
    private static ArrayList<Integer> itemsId = new ArrayList<>();
    private static int supplyId;
    private static String orderId;
    private XRecyclerView recy_checkcoupon;
    /**
     * Only ever set to true here (in sureBc); nothing in this class clears it.
     */
    public static boolean selectionConfirmed = false;





    /**
     * SKUs chosen in the trade-in sheet, each tagged with the coupon number it was chosen for; the
     * confirm handler removes earlier entries for that number before adding, so each number keeps
     * one entry added there.
     */
    public static ArrayList<SkuWithTradeInCouponsBean.SkusDTO> gifts = new ArrayList<>();
    /**
     * Per-SKU breakdown from the last calculation; calculate() empties it first, so it stays empty
     * while a request is pending or after one fails.
     */
    public static ArrayList<CouponCalculateListBean.SkuCouponDiscountBean> discounts = new ArrayList<>();
    /**
     * Coupon numbers that have a chosen gift; getCanInclude and isContainS compare against these.
     */
    private static ArrayList<String> couponIds = new ArrayList<>();



    /**
     * Sets the item list, order and gift-coupon numbers but leaves coupons alone, so the list
     * shown is whatever coupons already held.
     */
    public static void goTo(Context context, ArrayList<Map> itemsList,String orderId,ArrayList<String> couponIds) {
        Intent intent = new Intent(context, OrderCouponDialogActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        OrderCouponDialogActivity.itemsList = itemsList;
        OrderCouponDialogActivity.orderId =orderId;
        OrderCouponDialogActivity.couponIds = couponIds;
        context.startActivity(intent);
    }


    /**
     * The list shown and edited: row taps change isSel in place, and confirming replaces the list
     * with only the selected entries.
     */
    public static ArrayList<CouponsDTO> coupons = new ArrayList<>();



    public static void goTo(Context context, ArrayList<CouponsDTO> coupons) {
        Intent intent = new Intent(context, OrderCouponDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        OrderCouponDialogActivity.coupons = coupons;
        context.startActivity(intent);
    }

    /**
     * Supplies everything calculate() sends (coupon list, supplier, item ids), along with an
     * initial discount and per-SKU discounts.
     */
    public static void goTo(Context context, ArrayList<CouponsDTO> couponsBean, int supplyId, ArrayList<Integer> itemsId, double discount, ArrayList<CouponCalculateListBean.SkuCouponDiscountBean>  discounts) {
        Intent intent = new Intent(context, OrderCouponDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        OrderCouponDialogActivity.supplyId = supplyId;
        OrderCouponDialogActivity.itemsId = itemsId;
        OrderCouponDialogActivity.discount = discount;
        OrderCouponDialogActivity.discounts = discounts;
        // A null discounts list becomes an empty one, so later readers of the public field get a
        // list.
        if(discounts == null){
            OrderCouponDialogActivity.discounts =new ArrayList<>();
        }
        coupons = couponsBean;
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_coupon_dialog;
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("选择优惠券",R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        recy_checkcoupon = (XRecyclerView) findViewById(R.id.recy_checkcoupon);
        tv_money_coupon = findViewById(R.id.tv_money_coupon);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);
        // The coupon list is a single fixed page: pull-to-refresh and load-more are off, and
        // no-more is set.
        recy_checkcoupon.setPullRefreshEnabled(false);
        recy_checkcoupon.setLoadingMoreEnabled(false);
        achievementAdapter = new AchievementAdapter(this);
        recy_checkcoupon.setLayoutManager(new LinearLayoutManager(this));
        // Resets the page counter that the trade-in SKU requests share.
        pn = 1;
        recy_checkcoupon.setNoMore(true);
        achievementAdapter.setListAll(coupons);
        recy_checkcoupon.setAdapter(achievementAdapter);
        // Confirming replaces coupons with only the selected entries, sets selectionConfirmed and finishes. Those
        // public statics hold the result after the screen closes. An empty selection needs an
        // extra confirmation, then returns an empty list.
        btn_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the coupons still marked isSel; this list becomes the result.
                ArrayList<CouponsDTO>  ids = new ArrayList<>();
                for (CouponsDTO couponsBean : coupons) {
                    if(couponsBean.isSel){
                        ids.add(couponsBean);
                    }
                }
                if(ids.size() == 0){
                    SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) mContext, "现在没有任何优惠券被选中，您确定这样选择优惠券？", "确定", "取消");
                    sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                                coupons = ids;
                                sureBc();
                        }
                    });
                    sureAlertDialog.show(OrderCouponDialogActivity.this, null);

                }else{
                    coupons = ids;
                    sureBc();
                }
            }
        });
        // Guards the loop below and calculate() against a null list.
        if(coupons == null) {
            coupons = new ArrayList<>();
        }
        // Example: if a preselected coupon has campaignIsOnlyOne, includeType becomes 1, so the
        // next tap that checks any coupon clears every other selection first.
        for (CouponsDTO couponsDTO : coupons) {
            if(couponsDTO.isSel && couponsDTO.campaignIsOnlyOne){
                includeType=1;
                break;
            }
        }

        // Shows the discount for the preselected coupons as soon as the screen opens.
        calculate();
    }

    /**
     * selectionConfirmed marks that the user confirmed a selection rather than backing out.
     */
    private void sureBc(){
        selectionConfirmed = true;
        finish();
    }


    /**
     * Posts itemsList under "ids"; a success only dismisses the loading dialog.
     */
    public void postCouponsCanUse() {

        Map<String, Object> map = new HashMap<>();
        map.put("ids", itemsList);
        MainAppApi.postCouponsCanChose(mContext, map,
                new ApiCallback<ApiResult<List<CartPreviewCouponsBean>>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<List<CartPreviewCouponsBean>> listApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        String checkError = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                        // The error text is shown only when it is longer than one character, so a
                        // null or one-character result shows nothing.
                        if (checkError != null && checkError.length() > 1) {
                            ToastUtil.showLong(mContext, checkError);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Linear search of couponIds; a null list counts as not found.
     */
    private boolean isContainS(String id){

        if(couponIds != null){
            for (String couponsDTO : couponIds) {
                if(couponsDTO.equals(id)){
                    return true;
                }
            }
        }
        return false;


    }

    private void removeGiftCN(String couponNo){
        // Walks from the end so that removing an entry does not shift entries not yet visited.
        for (int i =  gifts.size() - 1;i >= 0;i--) {
            SkuWithTradeInCouponsBean.SkusDTO skusDTO = gifts.get(i);
            if(skusDTO.couponNo.equals(couponNo)){
                gifts.remove(skusDTO);
            }
        }
    }


    /**
     * Returns true when no gift coupon exists. Otherwise it returns canAccumulate of the first
     * list entry that matches an id, taking the ids in order. Example: couponIds ["A"] and coupon
     * A with canAccumulate false gives false; if no entry matches any id, the result is true.
     */
    private boolean getCanInclude(){
        if(couponIds.size() == 0){
            return true;
        }
        for (String id : couponIds) {
            for (CouponsDTO couponsDTO : achievementAdapter.getList()) {
                if(couponsDTO.getCouponNo().equals(id)){
                    return couponsDTO.getCanAccumulate();
                }
            }
        }
        return true;

    }



    /**
     * 1 while the latest checked coupon is non-stackable (campaignIsOnlyOne), else 0; it decides
     * whether checking another coupon clears the others.
     */
    public int includeType = 0;

    private void calculate(){

        try {
            // Refreshes the rows so the checkboxes match isSel; any exception from the refresh is
            // swallowed so the price update still runs.
            achievementAdapter.notifyDataSetChanged();
        }catch (Exception ignored){

        }

        discounts = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        for (CouponsDTO couponsDTO : coupons) {
            if(couponsDTO.isSel){
                    // Coupons of type 7 or 8 are left out of the request. Example: selected ids 11
                    // (type 1) and 12 (type 7) send only [11].
                    if(couponsDTO.cType() != 7 && couponsDTO.cType() != 8){
                        ids.add(couponsDTO.id);
                    }
            }
        }


        // When nothing eligible is selected, the discount is zeroed locally without a server call.
        if(ids.size() == 0){
            discount = 0;
            tv_money_coupon.setText(getString(R.string.price_show,0.00));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("couponIds",ids);
        map.put("itemIds",itemsId);

        map.put("supplierId",supplyId);

        // Sends the selected coupon ids, the item ids and the supplier; the result replaces
        // discount and discounts.
        OrderAppApi.calculateCouponPrice(this,map, new ApiCallback<ApiResult<CouponCalculateListBean> >(this){
            @Override
            protected void _onNext(ApiResult<CouponCalculateListBean> stringApiResult) {
                LoadingDialog.cancelDialogForLoading();
                discount=stringApiResult.data.discountAmount;
                tv_money_coupon.setText(getString(R.string.price_show,discount));


                ArrayList<CouponCalculateListBean.SkuCouponDiscountBean> ds = new ArrayList<>();
                // A null skuCouponDiscounts becomes an empty list.
                if(stringApiResult.data.skuCouponDiscounts != null) {
                    ds.addAll(stringApiResult.data.skuCouponDiscounts);
                }
                discounts = ds;





            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String checkError = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (checkError != null && checkError.length() > 1) {
                    ToastUtil.showLong(mContext, checkError);
                }
            }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    private class AchievementAdapter extends BaseQuickAdapter<CouponsDTO> {

        AchievementAdapter(Context context) {
            super(context, R.layout.item_mine2_coupon);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CouponsDTO item) {
            // The holder is not recycled, so the listeners below, which capture position and item,
            // stay tied to this row.
            viewHolder.setIsRecyclable(false);
            TextView coupon_name = (TextView) viewHolder.getView(R.id.coupon_name);
            TextView tvFullSubtractNum= (TextView) viewHolder.getView(R.id.tv_full_subtract_coupon_num);
            TextView coupon_time = (TextView) viewHolder.getView(R.id.coupon_time);
            TextView coupon_rule = (TextView) viewHolder.getView(R.id.coupon_rule);
            JustifyTextView coupon_descriptionNote = (JustifyTextView)viewHolder.getView(R.id.coupon_descriptionNote);
            TextView coupon_type = (TextView) viewHolder.getView(R.id.coupon_type);
            TextView tvFullMoney = (TextView) viewHolder.getView(R.id.iv_full_money);
            TextView tvZhe = (TextView) viewHolder.getView(R.id.tv_zhe);
            TextView tvFullSubtractMoney = (TextView) viewHolder.getView(R.id.tv_full_subtract_money);
            ImageView ivSuperposition = (ImageView) viewHolder.getView(R.id.iv_superposition);
            CheckBox coupon_iv_down = (CheckBox)viewHolder.getView(R.id.coupon_iv_down);
            CheckBox coupon_checked = (CheckBox)viewHolder.getView(R.id.coupon_checked);
            Button coupon_go_use = (Button)viewHolder.getView(R.id.coupon_go_use);
            RelativeLayout root_view = (RelativeLayout)viewHolder.getView(R.id.root_view);
            coupon_checked.setVisibility(View.VISIBLE);
            coupon_go_use.setVisibility(View.GONE);
            coupon_name.setText("            " + item.couponName);
            tvFullSubtractNum.setText(item.topLineNumStr());
            // effectivionAtStr must have at least 10 characters: its first 10, as yyyy-MM-dd, are
            // shown with '-' turned into '.'. An empty or null expiration is shown as open-ended.
            if(item.expirationAtStr == null || item.expirationAtStr.equals("")){
                coupon_time.setText("有效期:" + item.effectivionAtStr.substring(0,10).replace("-","." ) + " ~ " + ("永久有效"));

            }else{
                coupon_time.setText(  "有效期:" + item.effectivionAtStr.substring(0,10).replace("-","." ) + " ~ " + item.expirationAtStr.substring(0,10).replace("-","." ));
            }
            coupon_rule.setText(item.firstLineStr());
            coupon_descriptionNote.setText(item.detailStr());
            coupon_type.setText("赠品券");
            coupon_rule.setText(item.firstLineStr());

            // When the rule text contains "仓库", its first 10 characters are coloured and
            // underlined to mark the tap target handled by supplier_click; the text must then be
            // at least 10 characters long.
            if((item.firstLineStr()).contains("仓库")){

                SpannableString spannableString=new SpannableString(item.firstLineStr());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3d00")),0,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                coupon_rule.setText(spannableString);
            }

            coupon_type.setText(item.typeStr());
            tvFullMoney.setText(item.topLineLeftStr());
            tvZhe.setText(item.topLineRightStr());
            tvFullSubtractMoney.setText(item.downLineStr());

            // The checkbox state comes from isSel, so rebinds after calculate() show the current
            // selection.
            coupon_checked.setChecked(item.isSel);

            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Toggles the checkbox and copies its state into the list entry at this
                        // position.
                        coupon_checked.setChecked(!coupon_checked.isChecked());
                        coupons.get(position).isSel = coupon_checked.isChecked();

                                    if(coupon_checked.isChecked()) {
                                        // a non-stackable coupon clears all other selections
                                        if(includeType == 1 || item.campaignIsOnlyOne){
                                            Iterator<CouponsDTO> iterator = coupons.iterator();
                                            while (iterator.hasNext()) {
                                                iterator.next().isSel = false;
                                            }
                                        }
                                        // Example: checking a non-stackable coupon first clears
                                        // everything (the tapped one too), sets includeType to 1,
                                        // and the next line restores the tapped coupon. Checking a
                                        // stackable coupon afterwards clears everything again and
                                        // resets includeType to 0.
                                        includeType = item.campaignIsOnlyOne?1:0;
                                    }else {
                                        includeType = 0;
                                    }
                        // Needed because the clearing loop above also unselected the tapped
                        // coupon.
                        coupons.get(position).isSel = coupon_checked.isChecked();

                                    // Recomputes the discount after every tap; it also rebinds the
                                    // rows, so cleared selections show as unchecked.
                                    calculate();
                }
            });
            if(!item.campaignIsOnlyOne){
                ivSuperposition.setImageResource(R.drawable.superposition_coupon);
            }else{

                ivSuperposition.setImageResource(R.drawable.no_superposition_coupon);
            }
            // Checking the toggle hides the description and cuts the rule to one ellipsized line;
            // unchecking shows the description again.
            coupon_iv_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                    {
                        coupon_descriptionNote.setVisibility(View.GONE);
                        coupon_rule.setMaxLines(1);
                        coupon_rule.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        coupon_descriptionNote.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Only rule text containing "仓库" reacts. The suppliers dialog opens with the first
            // rule's requiredApplicationRefs when that list is non-empty; otherwise a toast is
            // shown.
            viewHolder.getView(R.id.supplier_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if((item.firstLineStr()).contains("仓库")){

                        if(item.rules != null && item.rules.size() > 0){
                            if(item.rules.get(0).info.requiredApplicationRefs != null && item.rules.get(0).info.requiredApplicationRefs.size() > 0){

                                new CouponSuppliersDialog().show(OrderCouponDialogActivity.this,item.rules.get(0).info.requiredApplicationRefs);

                            }else{
                                ToastUtil.showLong(OrderCouponDialogActivity.this,"没有查到仓库或供应商");
                            }
                        }else{
                            ToastUtil.showLong(OrderCouponDialogActivity.this,"没有查到仓库或供应商");
                        }

                    }else{
                        return;
                    }



                }
            });
        }
    }


    /**
     * Fetches page pn (size pz) of SKUs for one coupon number within orderId and passes them, with
     * that number, to setHistoryRecord.
     */
    private void skuWithTradeInCoupons(String couponNo){

        ArrayList<String> couponNos = new ArrayList<>();
        couponNos.add(couponNo);
        Map<String, Object> map = new HashMap<>();
        map.put("couponNos",couponNos);
        map.put("orderId",orderId);
        map.put("pn",pn);
        map.put("pz",pz);

        OrderAppApi.skuWithTradeInCoupons(this,map, new ApiCallback<SkuWithTradeInCouponsBean>(this){
            @Override
            protected void _onNext(SkuWithTradeInCouponsBean stringApiResult) {
                LoadingDialog.cancelDialogForLoading();
                setHistoryRecord(stringApiResult,couponNo);



            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String checkError = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (checkError != null && checkError.length() > 1) {
                    ToastUtil.showLong(mContext, checkError);
                }
            }

                    @Override
                    public void onComplete() {

                    }
                });



    }
    /**
     * The last response and its coupon number; the load-more listener re-requests cN, so it always
     * pages the most recently requested coupon.
     */
    SkuWithTradeInCouponsBean sku;
    String cN;
    AchievementAdapter2 achievementAdapter2;

    XRecyclerView recyclerView;

    /**
     * Single-choice grid of SKUs, where checkIndex holds the chosen position.
     */
    private class AchievementAdapter2 extends BaseQuickAdapter<SkuWithTradeInCouponsBean.SkusDTO> {
        AchievementAdapter2(Context context) {
            super(context, R.layout.item_chosecoupon_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SkuWithTradeInCouponsBean.SkusDTO item) {

            TextView mTextCount = (TextView) viewHolder.getView(R.id.tv_count);
            TextView mTextPrice = (TextView) viewHolder.getView(R.id.tv_item_goods_price);
            TextView mTextName = (TextView) viewHolder.getView(R.id.tv_item_goods_name);
            ImageView mImageGoods = (ImageView) viewHolder.getView(R.id.iv_item_goods_img);
            RadioButton radioButton = (RadioButton)viewHolder.getView(R.id.radio_check);
            String Url = Const.BASE_URL_DEBUG + "/javaapi/coupons/currentPage/skuWithTradeInCoupons";
            ImageLoader.getInstance().loadFitCenter(mImageGoods, item.getImages(),Url);
            mTextName.setText(item.getName());
            mTextPrice.setText("￥" + item.getExchangePrice());
            mTextCount.setText("×" + item.getQuantity());
            // The position != checkIndex guard stops a loop: setChecked(true) below fires this
            // listener for the already chosen row, and without the guard it would call
            // notifyDataSetChanged again.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Choosing a new row stores its index and rebinds the grid, so every other row
                    // is set unchecked.
                    if(isChecked && position != checkIndex){
                        checkIndex = position;
                        notifyDataSetChanged();
                    }
                }
            });

            if(checkIndex == position){
                radioButton.setChecked(true);

            }else {
                radioButton.setChecked(false);
            }

        }
    }

    /**
     * -1 means no SKU is chosen; the confirm button does nothing until one is.
     */
    private int checkIndex = -1;
    /**
     * Page number and size for the SKU requests; a page shorter than pz marks the end.
     */
    private int pn = 1;
    private int pz = 50;
    private List<CouponsDTO> list = new ArrayList<>();
    /**
     * For page 2 or later it appends the items and returns. Otherwise it builds the sheet on first
     * use, then replaces the items and shows the sheet. Example: with pz 50, a page of 50 keeps
     * load-more on, while a page of 30 turns it off and sets no-more.
     */
    private void setHistoryRecord(SkuWithTradeInCouponsBean skuWithTradeInCouponsBean,String couponNo) {
        this.cN = couponNo;
        this.sku = skuWithTradeInCouponsBean;
        if (pn > 1) {
            achievementAdapter2.addItemsToLast(sku.getSkus());
            recyclerView.setNoMore(sku.getSkus().size() < pz);
            recyclerView.loadMoreComplete();
            recyclerView.setLoadingMoreEnabled(sku.getSkus().size() == pz);
            return;
        } else {

            // The sheet, its adapter, its grid and its listeners are created once and reused on
            // later first-page loads.
            if (dialog == null) {
                dialog = new BottomSheetDialog(this);

                View searchView = getLayoutInflater().inflate(R.layout.dialog_chose_coupon, null);

                Button button_sign = searchView.findViewById(R.id.button_sign);


                achievementAdapter2 = new AchievementAdapter2(this);
                achievementAdapter2.setListAll(sku.getSkus());

                recyclerView = searchView.findViewById(R.id.search_recyclerView);

                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.setAdapter(achievementAdapter2);
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.setNoMore(true);
                recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        // Moves to the next page and re-requests the current coupon; the reply
                        // comes back through the pn > 1 branch.
                        pn++;
                        skuWithTradeInCoupons(cN);
                    }
                });

                button_sign.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(checkIndex >= 0) {
                            // Replaces any earlier gift for this coupon, tags the chosen SKU with
                            // the coupon number, records both, then recalculates and closes the
                            // sheet.
                            removeGiftCN(cN);
                            achievementAdapter2.getData(checkIndex).couponNo = cN;
                            gifts.add(achievementAdapter2.getData(checkIndex));
                            couponIds.add(cN);
                            calculate();
                            dialog.dismiss();
                        }
                    }
                });

                dialog.setContentView(searchView);
            }
        }
        // First-page path: load-more stays on only after a full page; the earlier choice is
        // cleared before the new items are bound and the sheet is shown.
        recyclerView.setLoadingMoreEnabled(sku.getSkus().size() == pz);
        recyclerView.setNoMore(sku.getSkus().size() < pz);
        checkIndex = -1;
        achievementAdapter2.setListAll(sku.getSkus());
        dialog.show();

    }

    /**
     * Built lazily by setHistoryRecord and then kept, so reopening the sheet reuses the same views
     * and listeners.
     */
    private BottomSheetDialog dialog;




}

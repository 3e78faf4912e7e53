/*
 * Shows an unpaid order and takes the user from choosing coupons, through confirming them, to
 * payment. Order details arrive in setOrderDetails, which fills the views, builds itemsList of SKU
 * codes and quantities, and starts coupon discovery and calculatePrice. The trade-in gift picker
 * feeds back into calculatePrice, and the currency picker leads to a detail reload. The static
 * fields couponIds, gifts, paidAt and isGotoUse hold selection and confirmation state beyond a
 * single instance. The bottom button first confirms coupons through discountconfirm or the
 * presenter, then opens PayActivity or the zero-pay endpoint, while a CountDownTimer tracks the
 * payment deadline.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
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
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponCalculateListBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.RecipientInformationActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.order.adatper.MoneyTypeAdapter;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderPayActivityContract;
import com.sytania.ygf.shop.ui.order.model.ConfirmOrderPayActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.ConfirmOrderPayActivityPresenter;
import com.sytania.ygf.shop.ui.order_goods.activity.OrderCouponDialogActivity;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.ui.order_goods.bean.CouponsChoseBean;
import com.sytania.ygf.shop.ui.order_goods.bean.SkuWithTradeInCouponsBean;
import com.sytania.ygf.shop.util.MoneyCodeUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.MoneyTypeTop;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks, such as setOrderDetails, setConfirmPay and
 * setAgainOrder, and handles clicks on both coupon rows through onClick.
 */
public class ConfirmOrderPayActivity extends BaseActivityV2<ConfirmOrderPayActivityModel, ConfirmOrderPayActivityPresenter>
    implements ConfirmOrderPayActivityContract.ConfirmOrderPayActivityView, View.OnClickListener {
  private TextView tvOrderCode;
  private TextView user_name;
  private TextView user_phone;
  private TextView user_address;
  private TextView tvSupplier;
  private TextView tvCountDownTimer;
  private CommonLayout mCommonLayout;
  private XRecyclerView mOrderListRecyclerView;
  private OrderGoodsListAdapter mOrderGoodsListAdapter;
  private XRecyclerView gfit_recyclerView;
  private OrderGiftsListAdapter mOrderGiftsListAdapter;
  private XRecyclerView mOrderReturnGiftListRecyclerView;
  private OrderReturnGiftsListAdapter mOrderReturnGiftsListAdapter;
  private TextView mCouponAmount;
  private TextView mTotalAmount;
  private RelativeLayout rlChooseCoupon;//优惠券选择
  private Button mBtnConfirm;
  private TextView mConfirmTotalAmount;
  private CountDownTimer countDownTimer;
  private TextView mMemo;
  private ToolbarUtil toolbarUtil;
  private String orderId;
  private String confirmedAt;
  /**
   * Static, so the value outlives this instance. Null or empty keeps coupons editable and lets
   * calculatePrice run. The code sets it to a single space once confirmation succeeds, which
   * blocks coupon changes and recalculation, and onBackPressed resets it to null.
   */
  private static String paidAt;//不为空 表示已确认，进入等待支付
  private String supplierType;
  private String supplierWarehouseType;
  private TextView tv_maitou;
  private TextView tv_warehouse_entry_code;
  private TextView tv_delivery_time;
  private TextView tv_money;
  private TextView tv_money2;
  private TextView goods_rmbamount;
  private TextView tv_freight;
  private TextView tv_shoop_price;
  private TextView tv_rmb_price3;
  private TextView tv_rmb_price2;
  private LinearLayout ll_overseasadd;
  private LinearLayout ll_shoop_price;
  private LinearLayout ll_freight;
  private DecimalFormat priceDF;
  private LinearLayout ll_type_money;
  private TextView tv_money_type;

  private TextView is_choose_coupon;
  private TextView coupon_amoun;//选择优惠卷的东西
  private RelativeLayout rlchoosecoupo;

  /**
   * Static selection of coupon numbers. Null means nothing has been chosen yet, so calculatePrice
   * adopts the coupons the server returns. An empty list means the user chose none, so the full
   * amount is shown without a server call. It is sent as couponNos and passed to
   * OrderCouponDialogActivity.
   */
  public static ArrayList<String> couponIds = new ArrayList<>();
  //临时优惠券 弹框中选择后的暂时保存缓存
  private static ArrayList<String> couponIds2 = new ArrayList<>();

  private static String COUPON_ID = "coupons_ids";
  private static String GOODS_ID = "goods_ids";
  private static String ORDER_ID = "order_id";
  private static String CONFIRMED_AT = "confirmed_at";
  private static String PAID_AT = "paid_at";
  private static String SUPPLIER_TYPE = "supplier_type";
  private static String SUPPLIER_WAREHOUSE_TYPE = "supplier_warehouse_type";
  /**
   * Set by the goTo overloads, and true only for the variant that takes goods and coupon lists.
   * couponIdsStutes reads it and onBackPressed clears it.
   */
  private static boolean isGotoUse = false;//判断选择后返回的标志
  /**
   * Checked first when the pay button is pressed; while it is true the confirmation flow stops
   * with a toast.
   */
  private boolean isNotCanSubmit = false;

  /**
   * 进入当前页面
   */
  public static void goTo(Context context, ArrayList<Integer> goodIds, ArrayList<Integer> couponIds, String orderId,
      String confirmedAt, String paidAt, String supplierType, String supplierWarehouseType) {
    // Besides the order fields, this variant puts the goods and coupon ID lists under GOODS_ID and
    // COUPON_ID.
    Intent intent = new Intent(context, ConfirmOrderPayActivity.class);
    intent.putIntegerArrayListExtra(GOODS_ID, goodIds);
    intent.putIntegerArrayListExtra(COUPON_ID, couponIds);
    intent.putExtra(ORDER_ID, orderId);
    intent.putExtra(CONFIRMED_AT, confirmedAt);
    intent.putExtra(PAID_AT, paidAt);
    intent.putExtra(SUPPLIER_TYPE, supplierType);
    intent.putExtra(SUPPLIER_WAREHOUSE_TYPE, supplierWarehouseType);
    // The flag is static, so whichever instance runs couponIdsStutes later sees this value.
    isGotoUse = true;
    context.startActivity(intent);
  }

  /**
   * 进入当前页面
   */
  public static void goTo(Context context, String orderId, String confirmedAt, String paidAt, String supplierType,
      String supplierWarehouseType) {
    Intent intent = new Intent(context, ConfirmOrderPayActivity.class);
    intent.putExtra(ORDER_ID, orderId);
    intent.putExtra(CONFIRMED_AT, confirmedAt);
    intent.putExtra(PAID_AT, paidAt);
    intent.putExtra(SUPPLIER_TYPE, supplierType);
    intent.putExtra(SUPPLIER_WAREHOUSE_TYPE, supplierWarehouseType);
    // Clearing the flag makes couponIdsStutes return couponIds itself rather than a copy.
    isGotoUse = false;
    context.startActivity(intent);
  }

  //使用哪个优惠卷集合进行计算
  public ArrayList<String> couponIdsStutes() {
    // With isGotoUse set, couponIds2 is refilled from couponIds and that copy is returned, so
    // callers iterate a snapshot. Otherwise couponIds is returned directly, or a new empty list
    // when it is null, so callers never receive null. Example: couponIds null with isGotoUse true
    // yields an empty couponIds2.
    if (isGotoUse) {
      couponIds2.clear();
      if (couponIds != null) {
        couponIds2.addAll(couponIds);
      }
      return couponIds2;
    } else {
      return couponIds != null ? couponIds : new ArrayList<String>();
    }
  }

  @Override protected void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_confirm_order_pay_detail;
  }
  @Override protected void initIntentData() {
    // Reads only the order ID, timestamps and supplier types. paidAt is static, so this overwrites
    // any value left by an earlier instance.
    orderId = getIntent().getStringExtra(ORDER_ID);
    confirmedAt = getIntent().getStringExtra(CONFIRMED_AT);
    paidAt = getIntent().getStringExtra(PAID_AT);
    supplierType = getIntent().getStringExtra(SUPPLIER_TYPE);
    supplierWarehouseType = getIntent().getStringExtra(SUPPLIER_WAREHOUSE_TYPE);
  }

  @Override protected void initToolBar() {
    toolbarUtil = new ToolbarUtil(this);
    toolbarUtil.setLightBackTheme("支付订单");
    toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
  }
  @Override protected void initView() {
    floatMainBtn = findViewById(R.id.main_float_btn);
    // Clearing the static selection makes the first calculatePrice adopt the server-recommended
    // coupons instead of a selection left from another order.
    couponIds = null;
    gifts = new ArrayList<>();
    mPresenter.getOrderDetails(Const.header(), orderId);

    tv_maitou = findViewById(R.id.tv_maitou);
    tv_money_type = findViewById(R.id.tv_money_type);
    ll_type_money = findViewById(R.id.ll_type_money);
    tv_warehouse_entry_code = findViewById(R.id.tv_warehouse_entry_code);
    tv_delivery_time = findViewById(R.id.tv_delivery_time);
    goods_rmbamount = findViewById(R.id.goods_rmbamount);
    tv_rmb_price3 = findViewById(R.id.tv_rmb_price3);
    tv_rmb_price2 = findViewById(R.id.tv_rmb_price2);
    tv_money2 = findViewById(R.id.tv_money2);
    tv_money = findViewById(R.id.tv_money);
    tv_freight = findViewById(R.id.tv_freight);
    tv_shoop_price = findViewById(R.id.tv_shoop_price);
    ll_overseasadd = findViewById(R.id.ll_overseasadd);
    ll_shoop_price = findViewById(R.id.ll_shoop_price);
    ll_freight = findViewById(R.id.ll_freight);

    priceDF = new DecimalFormat(getString(R.string.decimalformate));
    tvOrderCode = findViewById(R.id.tv_order_code);
    tvSupplier = findViewById(R.id.tv_supplier);
    tvCountDownTimer = findViewById(R.id.tv_count_down_timer);
    user_name = findViewById(R.id.user_name);
    user_phone = findViewById(R.id.user_phone);
    user_address = findViewById(R.id.user_address);
    //优惠后商品
    mCommonLayout = findViewById(R.id.common_content);
    mOrderGoodsListAdapter = new OrderGoodsListAdapter(this);
    mOrderListRecyclerView = findViewById(R.id.discount_recyclerView);
    mOrderListRecyclerView.setLayoutManager(
        new LinearLayoutManager(this));
    mOrderListRecyclerView.setAdapter(mOrderGoodsListAdapter);
    mOrderListRecyclerView.setLoadingMoreEnabled(false);
    mOrderListRecyclerView.setPullRefreshEnabled(false);
    //中间模块
    rlchoosecoupo = findViewById(R.id.rl_choose_coupo);
    is_choose_coupon = findViewById(R.id.is_choose_coupon);
    coupon_amoun = findViewById(R.id.coupon_amoun);
    rlchoosecoupo.setOnClickListener(this);
    //赠品
    mCommonLayout = findViewById(R.id.common_contentGfit);
    mOrderGiftsListAdapter = new OrderGiftsListAdapter(this);
    gfit_recyclerView = findViewById(R.id.gfit_recyclerView);
    gfit_recyclerView.setLayoutManager(
        new LinearLayoutManager(this));
    gfit_recyclerView.setAdapter(mOrderGiftsListAdapter);
    gfit_recyclerView.setLoadingMoreEnabled(false);
    gfit_recyclerView.setPullRefreshEnabled(false);
    ///优惠券赠送商品
    mOrderReturnGiftsListAdapter = new OrderReturnGiftsListAdapter(this);
    mOrderReturnGiftListRecyclerView = findViewById(R.id.return_gift_recyclerView);
    mOrderReturnGiftListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mOrderReturnGiftListRecyclerView.setAdapter(mOrderReturnGiftsListAdapter);
    mOrderReturnGiftListRecyclerView.setLoadingMoreEnabled(false);
    mOrderReturnGiftListRecyclerView.setPullRefreshEnabled(false);
    //总价
    mCouponAmount = findViewById(R.id.coupon_amount);
    mConfirmTotalAmount = findViewById(R.id.confirm_order_total_amount);
    mMemo = findViewById(R.id.memo_text);
    mTotalAmount = findViewById(R.id.goods_amount);

    rlChooseCoupon = findViewById(R.id.rl_choose_coupon);
    rlChooseCoupon.setOnClickListener(this);

    mBtnConfirm = findViewById(R.id.btn_confirm);
    // Resellers cannot pay here: the confirm button becomes INVISIBLE, which keeps its space, and
    // the coupon arrow is removed. onClick and onResume also treat this level specially.
    if (UserManager.getInstance().getUserLevel() != null
        && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
      mBtnConfirm.setVisibility(View.INVISIBLE);
      findViewById(R.id.right_arrow).setVisibility(View.GONE);
    }
    // Overseas users see no coupon amount. onResume and the gift picker also skip calculatePrice
    // for them.
    if (UserManager.getInstance().getIsOversea().equals("true")){
      mCouponAmount.setVisibility(View.GONE);
    }else {
      mCouponAmount.setVisibility(View.VISIBLE);
    }

    // Opens MoneyTypeTop over mList, which holds one label per entry of orderDetail.getCurrency()
    // plus a trailing offshore-RMB label. An index past the last currency picks that trailing
    // entry and switches to CNY. Example: with two currencies, index 2 maps to CNY, while 0 and 1
    // use their own currencyCode. orderDetail must already be loaded.
    ll_type_money.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        new MoneyTypeTop(ConfirmOrderPayActivity.this,
            MoneyCodeUtil.getMoneyCnStr(orderDetail.getPayCurrencyCode()),mList,new MoneyTypeTop.OnSelectPopListener() {
          @Override public void onParameter(int value) {
            if (value>orderDetail.getCurrency().size()-1) {
              tv_money_type.setText("币种:境外人民币");
              changecurrency("CNY");
            }else{
              tv_money_type.setText("币种:"+mList.get(value));
              changecurrency(""+orderDetail.getCurrency().get(value).get("currencyCode"));
            }
          }
        }).showAsDropDown(ll_type_money);
      }
    });
  }

  private ListPopupWindow listPopupWindow;//币种选择
  private List<String> mList = new ArrayList<>();
  /**
   * Builds a ListPopupWindow anchored at the currency row, using the same index-to-currency
   * mapping as the MoneyTypeTop picker, and dismisses it after a pick.
   */
  private void selectBox() {
    listPopupWindow = new ListPopupWindow(this);
    listPopupWindow.setAdapter(new MoneyTypeAdapter(mList, this));
    listPopupWindow.setAnchorView(ll_type_money);
    listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
    listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
    listPopupWindow.setModal(true);
    listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position>orderDetail.getCurrency().size()-1) {
          tv_money_type.setText("币种:境外人民币");
          changecurrency("CNY");
        }else{
          tv_money_type.setText("币种:"+mList.get(position));
          changecurrency(""+orderDetail.getCurrency().get(position).get("currencyCode"));
        }
        listPopupWindow.dismiss();
      }
    });
  }

  /**
   * Re-creates the order through the presenter's getAgainOrder. Overseas users skip the
   * confirmation dialog; everyone else must accept it first.
   */
  private void addShop(){
    //弹框
    if (UserManager.getInstance().getIsOversea().equals("true")){

      //重新下单
      mPresenter.getAgainOrder(Const.header(),orderId);
      return;
    }
    String showW = "是否确认再来一单？\n\n普通商品将加入购物车，若含有配比商品需要手动加购？";
    SureAlertDialog dialog = new SureAlertDialog(this,showW, "确定", "取消");
    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
      @Override public void onSure() {
        //重新下单
        mPresenter.getAgainOrder(Const.header(),String.valueOf(orderId));
      }
    });
    dialog.show(this, null);
  }

  //计算优惠价格
  private void calculatePrice() {
    // Sends the current SKUs, selected coupons and trade-in gifts to calculateCouponPrice, then
    // redraws prices and both gift lists from the answer. It does nothing before setOrderDetails
    // has filled itemsList, or after confirmation has set paidAt to a non-empty value.
    if (itemsList == null || itemsList.size() == 0) {
      return;
    }
    if (paidAt!=null && paidAt.length()!=0)return;
    Map<String, Object> param = new HashMap<>();
    // When couponIds is null, the couponNos key is left out entirely, and the server's chosen
    // coupons become the selection in the reply handler.
    if (couponIds != null) {
      // An explicit empty selection shows the full amount and clears the trade-in and server
      // gifts. couponIds is replaced by a fresh list, so later code still sees a non-null, empty
      // selection.
      if (couponIds.size() == 0) {
        setPriceTxt(orderDetail.getNote(), 0, orderDetail.getAmount());
        couponIds = new ArrayList<>();
        gifts = new ArrayList<>();
        mOrderGiftsListAdapter.setListAll(new ArrayList<SkuWithTradeInCouponsBean.SkusDTO>());
        mOrderReturnGiftsListAdapter.setListAll(new ArrayList<CouponCalculateListBean.DiscountDetailBean>());
        return;
      }
      param.put("couponNos", couponIds);
    }
    ArrayList<Map> gifts2 = new ArrayList<>();
    //换购的礼品券
    for (SkuWithTradeInCouponsBean.SkusDTO sk : gifts) {
      Map<String,String> oneg = new HashMap<>();
      oneg.put("skuCode",sk.getCode());
      oneg.put("quantity",""+sk.getQuantity());
      //对应的优惠券
      oneg.put("couponNo",sk.couponNo);
      gifts2.add(oneg);
    }
    param.put("skus", itemsList);
    param.put("giftSkus", gifts2);
    param.put("orderId",orderId);
    OrderAppApi.calculateCouponPrice(this, param,
        new ApiCallback<CouponCalculateListBean>(this) {
          @Override protected void _onNext(CouponCalculateListBean couponCalculateListBean) {
            LoadingDialog.cancelDialogForLoading();
            if (couponCalculateListBean.isSuccess()) {
              if (couponCalculateListBean.getResult().coupons != null &&
                  couponCalculateListBean.getResult().coupons.size()>0 ) {
                // Keeps orderDetail's discount in step with the server's preferential price.
                orderDetail.setDiscountAmount((float) couponCalculateListBean.getResult().preferentialprice());
                ArrayList<String> newCououIds = new ArrayList<>();
                for (CouponsDTO coupon : couponCalculateListBean.getResult().coupons) {
                  newCououIds.add(coupon.getCouponNo());
                }
                if (couponIds != null) {
                  // Getting fewer coupons back than were sent means some were dropped. Gifts whose
                  // couponNo is not among the returned ones are removed, walking backwards so
                  // removals don't shift unvisited indices. Example: three coupons sent and two
                  // returned removes any gift tied to the missing one, and a toast explains why.
                  // couponIds itself stays as sent.
                  if (couponCalculateListBean.getResult().coupons.size() <couponIds.size()) {
                    //筛选 无效赠品
                    for (int i = gifts.size() -1; i >= 0; i--) {
                      SkuWithTradeInCouponsBean.SkusDTO gift =gifts.get(i);
                      boolean couponReturned = false;
                      for (String returnedCouponNo : newCououIds) {
                        if (gift.couponNo.equals(returnedCouponNo)) {
                          couponReturned = true;
                        }
                      }
                      if (!couponReturned) {
                        gifts.remove(i);
                      }
                    }
                    ToastUtil.showLong(mContext,"优惠券因为未满足条件或效果重复而取消");
                  }
                }else {
                  // With no explicit selection, the server's coupon numbers become the selection.
                  couponIds = newCououIds;
                }
                // totalPrice arrives in hundredths, so "12345" is shown as 123.45.
                setPriceTxt(orderDetail.getNote(),couponCalculateListBean.getResult().preferentialprice(),Double.parseDouble(couponCalculateListBean.getResult().totalPrice)/100);

                //选择优惠券返回的赠品列表
                ArrayList<CouponCalculateListBean.DiscountDetailBean> giftDetails = new ArrayList<>();
                //真实价格为的0的就是赠品
                if (couponCalculateListBean.getResult().discountDetails !=null){
                  for (CouponCalculateListBean.DiscountDetailBean bean : couponCalculateListBean.getResult().discountDetails){
                    // Both conditions must hold, and realPrice is compared as a string, so only
                    // lines whose value is exactly "0" are listed.
                    if (bean.isGift && bean.realPrice.equals("0") ){
                      giftDetails.add(bean);
                    }
                  }
                }
                mOrderGiftsListAdapter
                    .setListAll(gifts);
                mOrderReturnGiftsListAdapter
                    .setListAll(giftDetails);
              } else {
                // A successful reply with no coupons applied falls back to the full amount and
                // clears the selection and all gifts.
                setPriceTxt(orderDetail.getNote(),0,orderDetail.getAmount());
                couponIds = new ArrayList<>();
                gifts = new ArrayList<>();
                mOrderGiftsListAdapter.setListAll(new ArrayList<SkuWithTradeInCouponsBean.SkusDTO>());
                mOrderReturnGiftsListAdapter.setListAll(new ArrayList<CouponCalculateListBean.DiscountDetailBean>());
              }
            } else {
              // On a failed result only the server message is shown; the selection and gifts stay
              // as they were.
              ToastUtil.showLong(mContext,couponCalculateListBean.getMsg());
            }
          }

          @Override protected void _onError(BaseThrowableException e) {
            LoadingDialog.cancelDialogForLoading();
            // The application maps the error code to toast text; messages of one character or
            // fewer are not shown. The other error handlers follow the same rule.
            String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
            if (msg != null && msg.length() > 1) {
              ToastUtil.showLong(mContext, msg);
            }
          }

          @Override public void onComplete() {
          }
        });
  }
  @Override protected void onResume() {
    // Recalculates coupon prices each time the screen comes back to the front, then sets the
    // status line and button. Precedence is: reseller level, then a realStatus sync failure, then
    // realDsoStatus, then whether confirmedAt yields a date. Both status fields start as empty
    // strings, so a resume before the details arrive falls through to the date check.
    super.onResume();
    if (!UserManager.getInstance().getIsOversea().equals("true")) {
      calculatePrice();
    }

    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int min = 0;
    int seconds = 0;
    String date = null;
    // getDate runs only for a non-null confirmedAt. A null or empty date leads to the timed-out
    // branch below.
    if (confirmedAt != null) {
      date = TimeUtil.getDate(confirmedAt);
    }
    if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
      tvCountDownTimer.setText("余额不足，请充值");
      tvCountDownTimer.setTextColor(getResources().getColor(R.color.orange_fbac36));
    }else if (realStatus!=null && realStatus.equals("NC_SYNC_FAILED")) {
      tvCountDownTimer.setText("订单状态异常，请联系客服");
      mBtnConfirm.setEnabled(false);
      mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
    } else if (realDsoStatus!=null && realDsoStatus.equals("NC_SYNC_FAILED")) {
      tvCountDownTimer.setText("订单状态异常，请联系客服");
      mBtnConfirm.setEnabled(false);
      mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
    } else {
      if (date != null && !date.equals("")) {
        tvCountDownTimer.setTextColor(Color.RED);

        //date格式为 yyyy-MM-dd HH:mm:ss
        //获取date的年月日和小时分
        year = Integer.valueOf(date.substring(0, 4));
        // After the four-digit year, the month, day and time fields each sit at fixed
        // two-character offsets 5, 8, 11, 14 and 17.
        month = Integer.valueOf(date.substring(5, 7));
        day = Integer.valueOf(date.substring(8, 10));
        hour = Integer.valueOf(date.substring(11, 13));
        min = Integer.valueOf(date.substring(14, 16));
        seconds = Integer.valueOf(date.substring(17, 19));
        // confirm() must be wired before getTime, because getTime's expired branch and onFinish
        // replace the click listener it installs.
        confirm();
        getTime(year, month, day, hour, min, seconds);
      } else {
        // With no confirmation date the order is treated as expired, and the button switches to
        // reordering.
        Log.d("psyovr", "onStart: 2");
        tvCountDownTimer.setText("支付超时，订单已取消");
        mBtnConfirm.setText("再来一单");
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            addShop();
          }
        });
      }
    }
  }
  //返回刷新
  @Override public void onBackPressed() {
    ImageLoader.getInstance().clear();
    OrderListActivity.goTo(this,5);
    isGotoUse = false;
    paidAt = null;
  }
  @Override protected void onDestroy() {
    // Stops the countdown so its ticks don't write to views after the activity is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }
  /**
   * Installs the pay button's handler. Guards run in order: isNotCanSubmit, then an AGENT supplier
   * whose agent-pay setting is not "on", then either sync failure. Before confirmation (paidAt
   * null) it confirms coupons; afterwards it stops the timer and opens PayActivity.
   */
  private void confirm() {
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (isNotCanSubmit){
          ToastUtil.showShort(getApplicationContext(),"存在因为赠品配送区域不同而不能使用的优惠券");
          return;
        }
        String pay = UserManager.getInstance().getAgentPay();
        boolean isOpenPay = false;
        if (pay != null && pay.equals("on")) {
          isOpenPay = true;
        }
        // supplierType must be non-null here, because equals is called on it.
        if (supplierType.equals("AGENT") && !isOpenPay) {
          new OneAlertDialog((Activity)mContext,"在线支付暂未开放，请线下完成支付","我知道了").show((Activity)mContext);
          return;
        }
        if (realStatus!=null && realStatus.equals("NC_SYNC_FAILED")) {
          ToastUtil.showShort(getApplicationContext(),"订单状态异常，请联系客服");
          return;
        } else if (realDsoStatus!=null && realDsoStatus.equals("NC_SYNC_FAILED")) {
          ToastUtil.showShort(getApplicationContext(),"订单状态异常，请联系客服");
          return;
        }
        // Only null counts as unconfirmed here, while calculatePrice also treats an empty string
        // as unconfirmed.
        if (paidAt == null){
          //点击弹出的对话框
          if (isCouShow) {
            Map<String,Object> param1 = new HashMap<>();
            param1.put("skus",itemsList);
            param1.put("orderId",orderId);
            MainAppApi.postCouponsCanChose(mContext, param1,
                new ApiCallback<CouponsChoseBean>(mContext) {
              @Override protected void _onNext(CouponsChoseBean couponsChoseBean) {
                LoadingDialog.cancelDialogForLoading();
                //存在等于EXCHANGE_ON_ORDER
                for (int i = 0; i < couponsChoseBean.getCanChoseCoupons().size(); i++) {
                  if (couponsChoseBean.getCanChoseCoupons().get(i).getCouponType().equals("EXCHANGE_ON_ORDER")) {
                    boolean hasChose = false;
                    for (String Cig : couponIdsStutes()) {
                      if (couponsChoseBean.getCanChoseCoupons().get(i).getCouponNo().equals(Cig)) {
                        hasChose = true;
                        break;
                      }
                    }
                    if (!hasChose) {
                      //提示
                      ConfirmOrderPayDialog d = new ConfirmOrderPayDialog(ConfirmOrderPayActivity.this);
                      d.show(ConfirmOrderPayActivity.this,
                          "确认支付订单吗？您有可用的换购券，快去使用吧～",
                          "我要用券", "继续支付");
                      // Choosing to use the coupon points OrderCouponDialogActivity.gifts at this
                      // list and opens that screen with the current items and selection.
                      d.seTmOnSureListener(new ConfirmOrderPayDialog.seTmOnSureListener() {
                        @Override public void onOnSure() {
                          //弹框
                          OrderCouponDialogActivity.gifts = gifts;
                          OrderCouponDialogActivity.goTo(ConfirmOrderPayActivity.this, itemsList,
                              orderId, couponIds);
                          d.dismiss();
                        }
                      });
                      d.setOnPrintListener(new ConfirmOrderPayDialog.onUpdateListener() {
                        // Continuing without the coupon confirms with an empty ids list when
                        // nothing is selected, or goes through discountconfirm when there is a
                        // selection.
                        @Override public void onUpdate() {
                          if (couponIdsStutes().size() == 0) {
                            Map<String, Object> param1 = new HashMap<>();
                            param1.put("ids", new ArrayList<>());
                            mPresenter.getConfirmPay(Const.header(), param1, orderId);
                          } else {
                            discountconfirm();
                          }
                          d.dismiss();
                        }
                      });
                      return;
                    }
                  }
                }
                //优惠券为0
                if (couponIdsStutes().size() == 0) {
                  SureAlertDialog dialog =
                      new SureAlertDialog((Activity)mContext, "确认支付后优惠券将不能被更改，当前没有选择优惠券，确认支付？", "确认", "取消");
                  dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override public void onSure() {
                      Map<String, Object> param1 = new HashMap<>();
                      param1.put("ids", new ArrayList<>());
                      mPresenter.getConfirmPay(Const.header(), param1, orderId);
                    }
                  });
                  dialog.show((Activity)mContext, null);
                } else {
                  //弹出对话框 确认支付
                  SureAlertDialog dialog =
                      new SureAlertDialog((Activity)mContext, "确认支付后，优惠券将不能被更改，确认支付？", "确认", "取消");
                  dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override public void onSure() {
                      discountconfirm();
                    }
                  });
                  dialog.show((Activity)mContext, null);
                }
              }

              @Override protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                  ToastUtil.showLong(mContext, msg);
                }
              }
              @Override public void onComplete() {
              }
            });
          }else {
            //老的
            Map<String, Object> param = new HashMap<>();
            param.put("ids", new ArrayList<>());
            mPresenter.getConfirmPay(Const.header(), param, orderId);
          }
        }
        else {
          //去支付
          if (countDownTimer != null) {
            // Already confirmed: the countdown stops and the remaining amount goes to payment.
            countDownTimer.cancel();
            countDownTimer = null;
          }
          // Re-marks the order as confirmed before leaving, so coupon choice stays locked when the
          // user returns.
          paidAt = " ";

          if (UserManager.getInstance().getIsOversea().equals("true")){
            // Overseas orders also pass orderDetail. paidAmount is kept in hundredths, so 10000 is
            // handed over as 100.0.
            PayActivity.goTo(mContext,Integer.parseInt(orderId), paidAmount / 100,new ArrayList<>(),supplierType,orderDetail);
          }else {
            PayActivity.goTo(mContext,Integer.parseInt(orderId), paidAmount / 100,new ArrayList<>(),supplierType);
          }
        }
      }
    });
  }
  /**
   * Locks in the coupon choice on the server. It sends couponNos when couponIds is non-null, one
   * skuId and couponNo map per trade-in gift, and the order ID. On success the timer stops and
   * totalNeedPay, in hundredths, decides the next step. Above 0.0001 it becomes paidAmount and
   * PayActivity opens with it divided by 100; for example "9950" pays 99.5. Otherwise the zero-pay
   * endpoint completes the order.
   */
  private void discountconfirm(){
    Map<String, Object> param1 = new HashMap<>();
    if (couponIds !=null) {
      param1.put("couponNos", couponIds);
    }
      //幾張優惠券幾個邏輯
    ArrayList<Map> params = new ArrayList<>();
    for (SkuWithTradeInCouponsBean.SkusDTO sk : gifts) {
      Map<String,Object> param = new HashMap<>();
      param.put("skuId",sk.getId());
      param.put("couponNo",sk.couponNo);
      params.add(param);
    }
    param1.put("giftGoods",params);
    param1.put("orderId",orderId);
    OrderAppApi.discountconfirm(this, param1,
        new ApiCallback<CouponCalculateListBean>(this) {
      @Override protected void _onNext(CouponCalculateListBean couponCalculateListBean) {
        LoadingDialog.cancelDialogForLoading();
        if (couponCalculateListBean.isSuccess()) {
          if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
          }
          double moneyAll =Double.parseDouble(couponCalculateListBean.getResult().totalNeedPay);
          if (moneyAll>0.0001) {
            // Marking paidAt and hasGift keeps the confirmed state and the coupon labels if this
            // screen is shown again.
            paidAt = " ";
            hasGift = true;
            paidAmount= moneyAll;
            if (UserManager.getInstance().getIsOversea().equals("true")){
              PayActivity.goTo(mContext,Integer.parseInt(orderId), moneyAll / 100,new ArrayList<>(),supplierType,orderDetail);
            }else {
              PayActivity.goTo(mContext,Integer.parseInt(orderId), moneyAll / 100,new ArrayList<>(),supplierType);
            }
          } else {
            //0元支付
            OrderAppApi.postConfirmzeropay(mContext, orderId,
                new ApiCallback<Void>(mContext) {
              @Override protected void _onNext(Void result) {
                // A zero amount needs no payment screen; success goes straight to the order list
                // with argument 2.
                ToastUtil.showShort((Activity)mContext,"支付成功");
                OrderListActivity.goTo(mContext,2);
              }
              @Override protected void _onError(BaseThrowableException e) {
                String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                  ToastUtil.showLong(mContext, msg);
                }
              }

              @Override public void onComplete() {
              }
            });
          }
        }else {
          ToastUtil.showLong(mContext,couponCalculateListBean.getMsg());
        }
      }
      @Override protected void _onError(BaseThrowableException e) {
        LoadingDialog.cancelDialogForLoading();
        String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
        if (msg != null && msg.length() > 1) {
          ToastUtil.showLong(mContext, msg);
        }
      }
      @Override public void onComplete() {
      }
    });
  }
  /**
   * Handles the presenter's reply to getConfirmPay, and the timer stops in both cases. When the
   * server wants payment, paidAt is marked and PayActivity opens with the locally held paidAmount.
   * When it does not, a positive paidAmount produces an error toast, and only a zero amount goes
   * to the zero-pay endpoint.
   */
  @Override public void setConfirmPay(ConfirmPayBean confirmPayBean) {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (confirmPayBean.isIsNeedPay()) {
      paidAt = " ";

      if (UserManager.getInstance().getIsOversea().equals("true")){
        PayActivity.goTo(mContext,Integer.parseInt(orderId), paidAmount / 100,new ArrayList<>(),supplierType,orderDetail);
      }else {
        PayActivity.goTo(mContext,Integer.parseInt(orderId), paidAmount / 100,new ArrayList<>(),supplierType);
      }
    } else {
      if (paidAmount > 0.0) {
        ToastUtil.showShort((Activity)mContext, "订单状态异常，请联系相关人员");
      } else {
        OrderAppApi.postConfirmzeropay(mContext, orderId,
            new ApiCallback<Void>(mContext) {
              @Override protected void _onNext(Void result) {
                ToastUtil.showShort((Activity)mContext,"支付成功");
                OrderListActivity.goTo(mContext,2);
              }

              @Override protected void _onError(BaseThrowableException e) {
                String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                  ToastUtil.showLong(mContext, msg);
                }
              }

              @Override public void onComplete() {
              }
            });
      }
    }
  }

  /**
   * Both coupon rows open OrderCouponDialogActivity with the current items, order and selection.
   * Resellers are ignored, and any non-null paidAt, even an empty one, blocks the screen with a
   * toast.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_choose_coupon:
      case R.id.rl_choose_coupo:
        if (UserManager.getInstance().getUserLevel() != null &&
            UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
          return;
        }
        if(paidAt!=null){
          ToastUtil.showShort(getApplicationContext(),"您已确认优惠券，不能再选择优惠券");
          return;
        }
        //跳转优惠券弹窗页面
        OrderCouponDialogActivity.gifts = gifts;
        OrderCouponDialogActivity.goTo(this, itemsList,orderId,couponIds);
        break;
    }
  }


  /**
   * 超时时间
   */
  private void getTime(int year, int month, int day, int hour, int min, int seconds) {
    // Computes the payment deadline as the confirmation time plus the allowed hours minus 15
    // minutes, and counts down to it. Example: confirmed at 10:00 with 24 hours allowed gives a
    // deadline of 09:45 the next day, so at 09:00 that day the timer starts with 45 minutes left.
    Calendar calendar = Calendar.getInstance();
    // Calendar months are zero-based, hence month - 1. Milliseconds are not set here, so they keep
    // the current instant's value.
    calendar.set(year, month - 1, day, hour, min, seconds);
    Long oldTime = calendar.getTimeInMillis();
    long nowTime = new Date().getTime();
    //1000 * 60 * 60 = 1个小时
    int allHours = UserManager.getInstance().getOrderOverdueTime();
    // Direct-send warehouses use their own limit instead of the general one.
    if (supplierWarehouseType.equals("DIRECT_SEND")){
      allHours = UserManager.getInstance().getOrderOverdueTimeDirect();
    }
    // A configured limit of one hour or less is replaced by 24 hours.
    if (allHours<=1){
      allHours=24;
    }
    long time = oldTime - nowTime + (1000 * 60 * 60 * (allHours)) - 1000 * 60 * 15;
    if (time > 0) {
      // Any earlier timer is cancelled, so repeated onResume calls don't stack countdowns.
      if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
      countDownTimer = new CountDownTimer(time, 1000) {

        // Splits the remaining milliseconds into days, hours, minutes and seconds, showing only
        // the non-zero parts. Example: 90061000 ms is 90061 s, which gives 1 second, 1 minute, 1
        // hour and 1 day.
        @Override public void onTick(long time) {
          long days, hours, mins0, units;
          time = time / 1000;

          units = time % 60;

          time /= 60;

          mins0 = time % 60;

          time /= 60;

          hours = time % 24;

          days = time / 24;

          StringBuilder dateBuilder = new StringBuilder();
          dateBuilder.append("剩余支付时间：");
          //天
          if (days >= 1) {
            dateBuilder.append(days + "天");
          }
          //小时
          if (hours >= 1) {
            dateBuilder.append(hours + "小时");
          }
          //分钟
          if (mins0 >= 1) {
            dateBuilder.append(mins0 + "分");
          }
          //秒
          if (units >= 1) {
            dateBuilder.append(units + "秒");
          }

          tvCountDownTimer.setText(dateBuilder.toString());
        }

        // When the countdown reaches zero, the label shows the formatted confirmation time and the
        // button switches to reordering.
        @Override public void onFinish() {
          tvCountDownTimer.setText(TimeUtil.getDate(confirmedAt));
          mBtnConfirm.setText("再来一单");
          Log.d("psyovr", "onStart: 1");
          mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              addShop();
            }
          });
        }
      }.start();
    } else {
      // The deadline has already passed: the button keeps its pay label but only reports the
      // timeout.
      tvCountDownTimer.setText("支付超时，订单已取消");
      mBtnConfirm.setText("支付");
      mBtnConfirm.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ToastUtil.showShort(mContext, "支付超时");
        }
      });
    }
  }

  /**
   * Sync states copied from the order detail. "NC_SYNC_FAILED" in either one disables payment in
   * onResume, setOrderDetails and the click handler.
   */
  private String realStatus = "";
  private String realDsoStatus = "";
  OpenOrderDetailBean orderDetail;
  /**
   * Amount still owed, held in hundredths: (amount - discount) * 100. It is divided by 100 again
   * when handed to PayActivity.
   */
  private double paidAmount;
  List<OpenOrderDetailBean.DetailsBean> detailsGift = new ArrayList<>();
  List<OpenOrderDetailBean.DetailsBean> detailsAll = new ArrayList<>();
  private int supplierId = 0;
  /**
   * Ignored unless both the bean and its details list are present. It stores the order and fills
   * the receiver and amount views, lays out the overseas section for overseas users, and applies
   * sync-failure lockouts. It then splits the lines into goods and gifts and, for other users,
   * renders prices, checks coupons and recalculates unless the order is already confirmed.
   */
  @Override public void setOrderDetails(OpenOrderDetailBean openOrderListBean) {
    if (openOrderListBean != null && openOrderListBean.getDetails() != null) {
      orderDetail = openOrderListBean;
      realStatus = openOrderListBean.getRealStatus();
      realDsoStatus = openOrderListBean.getRealDsoStatus();
      user_name.setText(openOrderListBean.getReceiver());
      user_phone.setText(openOrderListBean.getReceivingPhone());
      user_address.setText(openOrderListBean.getReceivingAddress());
      // Example: an amount of 120.5 with a 20.5 discount leaves 100, which is stored as 10000.
      paidAmount = openOrderListBean.getAmount() - openOrderListBean.getDiscountAmount();
      paidAmount = paidAmount * 100;
      tvSupplier.setText(openOrderListBean.getSupplierName().replace("\n"," "));
      tvOrderCode.setText(getString(R.string.order_code, openOrderListBean.getCode()));
      if (UserManager.getInstance().getIsOversea().equals("true")){
        mMemo.setText(openOrderListBean.getNote().replace("<br/>","\n"));
        findViewById(R.id.payee_info).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            RecipientInformationActivity.goTo(ConfirmOrderPayActivity.this,orderDetail.getId());
          }
        });
        findViewById(R.id.rl_money).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_yugu).setVisibility(View.VISIBLE);
        ll_overseasadd.setVisibility(View.VISIBLE);
        ll_shoop_price.setVisibility(View.VISIBLE);
        ll_freight.setVisibility(View.VISIBLE);
        // mList is rebuilt on every reload: one MoneyCodeUtil label per getCurrency entry, then
        // the offshore-RMB label last, matching the index rule in the currency pickers.
        mList.clear();
        if (openOrderListBean.getCurrency() != null) {
          for (int i = 0; i < openOrderListBean.getCurrency().size(); i++) {
            String code = String.valueOf(openOrderListBean.getCurrency().get(i).get("currencyCode"));
            mList.add(MoneyCodeUtil.getMoneyCnStr(code));
          }
        }
        mList.add("境外人民币");

        findViewById(R.id.payee_info).setVisibility(View.VISIBLE);
        // Foreign-currency OVERSEA orders show amounts in the pay currency with approximate RMB
        // beside them. Every other overseas order shows RMB only, with the goods total as the
        // original amount plus the logistics fee.
        if (openOrderListBean.getOrderGlobalStatus().equals("OVERSEA") && !openOrderListBean.getPayCurrencyCode().equals("CNY")){
          tv_rmb_price2.setVisibility(View.VISIBLE);
          tv_rmb_price3.setVisibility(View.VISIBLE);
          goods_rmbamount.setVisibility(View.VISIBLE);
          tv_rmb_price3.setText("(约"+getString(R.string.common_amount,openOrderListBean.getLogisticRmbFee())+ ")");
          tv_rmb_price2.setText("(约"+getString(R.string.common_amount,openOrderListBean.getOriginalAmount())+ ")");
          goods_rmbamount.setText("(约"+getString(R.string.common_amount,openOrderListBean.getOriginalAmount()  + openOrderListBean.getLogisticRmbFee())+ ")");
          tv_money2.setText(openOrderListBean.getMoneyCodeStr()+openOrderListBean.getOverseaLogisFee());
          tv_money.setText(openOrderListBean.getMoneyCodeStr()+openOrderListBean.getOverseaAmount());
          mTotalAmount.setText(openOrderListBean.getMoneyCodeStr()+(openOrderListBean.getOverseaAmount() + openOrderListBean.getOverseaLogisFee()));
          tv_freight.setText(openOrderListBean.getMoneyCodeStr()+openOrderListBean.getOverseaLogisFee());
          tv_shoop_price.setText(openOrderListBean.getMoneyCodeStr()+openOrderListBean.getOverseaAmount() );
          mConfirmTotalAmount.setText(openOrderListBean.getMoneyCodeStr()+(openOrderListBean.getOverseaAmount() + openOrderListBean.getOverseaLogisFee()));
          // An uploaded payment proof locks the button while the proof is under review; otherwise
          // the button asks for the proof to be uploaded.
          if (openOrderListBean.getPayFileStatus().equals("UPLOADED")) {
            tvCountDownTimer.setVisibility(View.INVISIBLE);
            mBtnConfirm.setText("支付凭证审核中");
            ll_type_money.setVisibility(View.GONE);
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
          }else{
            mBtnConfirm.setText("上传支付凭证");
            ll_type_money.setVisibility(View.VISIBLE);
            tv_money_type.setText("币种:"+MoneyCodeUtil.getMoneyCnStr(openOrderListBean.getPayCurrencyCode()));
            mBtnConfirm.setEnabled(true);
          }
        }else{
          tv_rmb_price2.setVisibility(View.GONE);
          tv_rmb_price3.setVisibility(View.GONE);
          goods_rmbamount.setVisibility(View.GONE);
          tv_money.setText(getString(R.string.common_amount,openOrderListBean.getOriginalAmount()));
          tv_shoop_price.setText(getString(R.string.common_amount,openOrderListBean.getOriginalAmount()));
          tv_money2.setText(getString(R.string.common_amount,openOrderListBean.getLogisticRmbFee()));
          tv_freight.setText(getString(R.string.common_amount,openOrderListBean.getLogisticRmbFee()));
          mTotalAmount.setText(getString(R.string.common_amount,openOrderListBean.getOriginalAmount()  + openOrderListBean.getLogisticRmbFee()));
          mConfirmTotalAmount.setText(getString(R.string.common_amount,openOrderListBean.getOriginalAmount()+ openOrderListBean.getLogisticRmbFee()));
          if (openOrderListBean.getPayFileStatus().equals("UPLOADED")) {
            mBtnConfirm.setText("支付凭证审核中");
            tvCountDownTimer.setVisibility(View.INVISIBLE);
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
          }else{
            mBtnConfirm.setText("上传支付凭证");
            if (openOrderListBean.getOrderGlobalStatus().equals("OVERSEA")) {
              findViewById(R.id.payee_info).setVisibility(View.VISIBLE);
              ll_type_money.setVisibility(View.VISIBLE);
              tv_money_type.setText("币种:" + MoneyCodeUtil.getMoneyCnStr(
                  openOrderListBean.getPayCurrencyCode()));
            }
            mBtnConfirm.setEnabled(true);
          }
        }

        // This runs after the payment-proof branches, so for OVERSEA orders without an uploaded
        // proof the currency row ends up visible and relabelled, and otherwise hidden. The
        // sync-failure block below runs last and hides it again.
        if (openOrderListBean.getOrderGlobalStatus().equals("OVERSEA")
            && !openOrderListBean.getPayFileStatus().equals("UPLOADED")) {
          ll_type_money.setVisibility(View.VISIBLE);
          tv_money_type.setText("币种:" + MoneyCodeUtil.getMoneyCnStr(
              openOrderListBean.getPayCurrencyCode()));
        } else {
          ll_type_money.setVisibility(View.GONE);
        }
        tv_maitou.setText(openOrderListBean.getPackageHeader());
        tv_warehouse_entry_code.setText(openOrderListBean.getWarehouseHeader());
        if (!openOrderListBean.isNotifySend()) {
          tv_delivery_time.setText("正常发货(按照商品生产周期正常发货)");
        }else{
          tv_delivery_time.setText("协商发货(集团将联系您确认发货时间)");
        }
      } else {
        ll_overseasadd.setVisibility(View.GONE);
        ll_shoop_price.setVisibility(View.GONE);
        ll_freight.setVisibility(View.GONE);
      }
      // Sync failure overrides everything set above: the timer stops, the currency row is hidden
      // and the button is disabled.
      if (realStatus!=null && realStatus.equals("NC_SYNC_FAILED")) {
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        ll_type_money.setVisibility(View.GONE);
        mBtnConfirm.setText("支付");
        tvCountDownTimer.setText("订单状态异常，请联系客服");
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
      } else if (realDsoStatus!=null && realDsoStatus.equals("NC_SYNC_FAILED")) {
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        ll_type_money.setVisibility(View.GONE);
        mBtnConfirm.setText("支付");
        tvCountDownTimer.setText("订单状态异常，请联系客服");
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setBackgroundResource(R.drawable.bg_button_read_bfbfbf);
      }

      // Any server-side discount counts as a gift, so the coupon labels show even without a local
      // selection.
      if (openOrderListBean.getDiscountAmount()>0.001){
        hasGift = true;
      }
      detailsAll.clear();
      detailsGift.clear();
      // Lines typed GIFT go only to the display list and set hasGift. Every other line is also
      // added to itemsList, the SKU payload for the coupon and price calls.
      for (int i = 0; i < openOrderListBean.getDetails().size(); i++) {
        if (openOrderListBean.getDetails().get(i).getType().equals("GIFT")) {
          detailsGift.add(openOrderListBean.getDetails().get(i));
          hasGift = true;
        } else {
          Map<String,String> p = new HashMap<>();
          p.put("skuCode",openOrderListBean.getDetails().get(i).skuCode);
          // The quantity is nudged up by 0.0001, truncated to hundredths, and stripped of trailing
          // zeros. So 2.5 gives 250, then "2.5"; 3.0 gives "3"; and 1.9999999 gives 200, then "2".
          p.put("quantity",new BigDecimal((long)((openOrderListBean.getDetails().get(i).getQuantity() + 0.0001) * 100)).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString());
          itemsList.add(p);
          Log.i("TAGll","setOrderDetails0401012: "+openOrderListBean.getDetails().get(i).skuCode);
          detailsAll.add(openOrderListBean.getDetails().get(i));
        }
      }
      // Gift lines are appended after the regular ones, so they show last.
      detailsAll.addAll(detailsGift);
      mOrderGoodsListAdapter.setListAll(detailsAll);
      if (!UserManager.getInstance().getIsOversea().equals("true")){
        setPriceTxt(orderDetail.getNote(),orderDetail.getDiscountAmount(),orderDetail.getAmount());
        postCouponsCanUse();
      }
      // Overseas users never run the coupon calculation, and confirmed orders skip it.
      if (paidAt == null || paidAt.length() == 0  ) {
        if (UserManager.getInstance().getIsOversea().equals("true")){
        }else {
          calculatePrice();
        }
      }
    }
  }
  /**
   * Set by a server discount, a GIFT line, or discountconfirm needing payment. It makes
   * setPriceTxt show coupon amounts and postCouponsCanUse show the coupon card.
   */
  boolean hasGift = false;



  /**
   * Writes the memo and both price lines. Coupon labels show couponAmount when there is a
   * non-empty selection or hasGift is set, since && binds tighter than ||. Otherwise they show the
   * none-chosen text, and the main coupon amount is blank when no coupons are on offer. The
   * payable amount is totalAmount minus couponAmount, floored at 0: 12.30 minus 20 shows ¥0.00.
   */
  private void setPriceTxt(String note, double couponAmount, double totalAmount) {
    mMemo.setText(note.replace("<br/>","\n"));
    TextView attrValueTxt2 = findViewById(R.id.coupon_amount2);
    if (couponIds!=null && couponIds.size()>0 || hasGift) {
      attrValueTxt2.setText(
          getString(R.string.coupon_amount, couponAmount));
      mCouponAmount.setText(
          getString(R.string.coupon_amount, couponAmount));
      is_choose_coupon.setText("已选推荐优惠");
    }else{
      if (!isCouShow){
        mCouponAmount.setText("");
      }else{
        mCouponAmount.setText("未选择优惠券");
      }
      attrValueTxt2.setText("未选择优惠券");
      is_choose_coupon.setText("未选择优惠券");

    }
    DecimalFormat df = new DecimalFormat("0.00");
    SpannableString str = new SpannableString("¥" + df.format(totalAmount));
    str.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5757")), 0, str.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // Shrinks the last three characters, the decimal point and cents, and the leading currency
    // sign to 90%. For "¥0.00" that is ".00" and "¥".
    str.setSpan(new RelativeSizeSpan(0.9f), str.length() - 3, str.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    str.setSpan(new RelativeSizeSpan(0.9f), 0,
        1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    mTotalAmount.setText(str);

    double payment = totalAmount - couponAmount;
    if (payment<0){
      payment = 0;
    }
    DecimalFormat df2 = new DecimalFormat("0.00");

    SpannableString paymentText = new SpannableString("¥" + df2.format(payment));
    paymentText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, paymentText.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    paymentText.setSpan(new RelativeSizeSpan(0.9f), paymentText.length() - 3, paymentText.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    paymentText.setSpan(new RelativeSizeSpan(0.9f), 0,
        1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    mConfirmTotalAmount.setText(paymentText);
  }

  @Override public void setCouponList(List<CouponListBean> couponList) {

  }

  @Override public void setPayOrder(ConfirmOrderPayBean confirmOrderPayBean) {

  }

  /**
   * Reply to getAgainOrder: confirms with a toast and opens the shopping cart.
   */
  @Override public void setAgainOrder(ResultBean resultBean) {
    ToastUtil.showShort(mContext, "商品已加入购物车！");
    ShoppingCartActivity.goTo(this);
  }

  private boolean isCouShow = false;
  //获取优惠券列表
  public void postCouponsCanUse() {
    if (itemsList == null || itemsList.size() == 0) {
      return;
    }
    Map<String, Object> param = new HashMap<>();
    param.put("skus",itemsList);
    param.put("orderId",orderId);
    MainAppApi.postCouponsCanChose(mContext, param,
        new ApiCallback<CouponsChoseBean>(mContext) {
          @Override protected void _onNext(CouponsChoseBean couponsChoseBean) {
            isCouShow = couponsChoseBean.getCanChoseCoupons().size()>0|| hasGift;
            findViewById(R.id.cv_coupon).setVisibility(isCouShow ?View.VISIBLE:View.GONE);
            setPriceTxt(orderDetail.getNote(),orderDetail.getDiscountAmount(),orderDetail.getAmount());
          }

          @Override protected void _onError(BaseThrowableException e) {
            String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
            if (msg != null && msg.length() > 1) {
              ToastUtil.showLong(mContext, msg);
            }
          }

          @Override public void onComplete() {
          }
        });
  }
  /**
   * SKU payload built in setOrderDetails, with one skuCode and quantity map per non-gift line.
   */
  private ArrayList<Map> itemsList = new ArrayList();

  /**
   * Switches the pay currency on the server unless the code already matches the order's. On
   * success it clears the goods list and asks the presenter to reload the order details.
   */
  public void changecurrency(String code) {
    if (code.equals(orderDetail.getPayCurrencyCode())){
      return;
    }
    Map<String,Object> params = new HashMap<>();
    params.put("currencyCode",code);
    MainAppApi.changecurrency(mContext,Integer.parseInt(orderId), params,new ApiCallback<Void>(mContext) {
      @Override protected void _onNext(Void res) {
        mOrderGoodsListAdapter.setListAll(new ArrayList<>());
        mPresenter.getOrderDetails(Const.header(), orderId);
      }

      @Override protected void _onError(BaseThrowableException e) {
        String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
        if (msg != null && msg.length() > 1) {
          ToastUtil.showLong(mContext, msg);
        }
      }
      @Override public void onComplete() {
      }
    });
  }

  /**
   * Trade-in gifts the user picked, each tagged with the couponNo that allows it. The list is
   * static and is also handed to OrderCouponDialogActivity.
   */
  public static ArrayList<SkuWithTradeInCouponsBean.SkusDTO> gifts = new ArrayList<>();
  String couponNo;//当前搜索的
  /**
   * Fetches page pn, 50 per page, of the SKUs exchangeable with one coupon, and passes them to
   * setHistoryRecord. A failed later page undoes its pn increment and ends the load-more spinner,
   * so the same page can be tried again.
   */
  private void skuWithTradeInCoupons(String couponNoS) {
    List<String> couponNos = new ArrayList<>();
    couponNos.add(couponNoS);
    Map<String,Object> params = new HashMap<>();
    params.put("couponNos",couponNos);
    params.put("orderId",orderId);
    params.put("pn",pn);
    params.put("pz",50);
    OrderAppApi.skuWithTradeInCoupons(this, params,new ApiCallback<SkuWithTradeInCouponsBean>(this) {
      @Override protected void _onNext(SkuWithTradeInCouponsBean sku) {
        LoadingDialog.cancelDialogForLoading();
        setHistoryRecord(sku,couponNoS);
      }
      @Override protected void _onError(BaseThrowableException e) {
        LoadingDialog.cancelDialogForLoading();
        if (pn > 1) {
          pn--;
          recyclerView.loadMoreComplete();
        }
        String msg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
        if (msg != null && msg.length() > 1) {
          ToastUtil.showLong(mContext, msg);
        }
      }
      @Override public void onComplete() {
      }
    });
  }
  AchievementAdapter2 achievementAdapter2;
  XRecyclerView recyclerView;
  private BottomSheetDialog dialog;
  /**
   * Reset to -1 on every first page; the OK button does nothing until a row is checked.
   */
  private int checkIndex = -1;//选择的position
  SkuWithTradeInCouponsBean sku;
  private List<SkuWithTradeInCouponsBean.SkusDTO> allSkus = new ArrayList<>();
  private int pz =50;
  private int pn = 1;
  /**
   * Page 1 replaces allSkus, builds the bottom sheet on first use and shows it. Later pages append
   * to both allSkus and the adapter. Load-more stays on only when a full page comes back: 50 items
   * allow another page, 23 end the list.
   */
  private void setHistoryRecord(SkuWithTradeInCouponsBean skus,String couponNoS) {
    couponNo = couponNoS;
    sku = skus;
    if (pn <= 1) {
      allSkus.clear();
    }
    allSkus.addAll(sku.getSkus());
    if (pn>1){
      achievementAdapter2.addItemsToLast(sku.getSkus());
      recyclerView.setNoMore(sku.getSkus().size() < pz);
      recyclerView.loadMoreComplete();
      recyclerView.setLoadingMoreEnabled(sku.getSkus().size() == pz);
      return;
    }
    // The dialog and its adapter are built once and reused; later first pages only reset the
    // selection and the list.
    if (dialog == null) {
      dialog = new BottomSheetDialog(ConfirmOrderPayActivity.this);
      View view2 = getLayoutInflater().inflate(R.layout.dialog_chose_coupon, null);
      Button button_sign = view2.findViewById(R.id.button_sign);
      achievementAdapter2 = new AchievementAdapter2(this);
      achievementAdapter2.setListAll(sku.getSkus());
      recyclerView = view2.findViewById(R.id.search_recyclerView);
      recyclerView.setLayoutManager(new GridLayoutManager(this,2));
      recyclerView.setAdapter(achievementAdapter2);
      recyclerView.setPullRefreshEnabled(false);
      recyclerView.setLoadingMoreEnabled(true);
      recyclerView.setNoMore(true);

      recyclerView.setLoadingListener(
          new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
              //刷新
            }

            @Override public void onLoadMore() {
              pn++;
              skuWithTradeInCoupons(couponNo);
            }
          });
      // Confirming needs a checked row. Any gift already tied to this coupon is removed, the
      // chosen SKU is tagged with couponNo and added, and non-overseas users get a fresh price
      // calculation.
      button_sign.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (checkIndex < 0) {
            return;
          }
          removeGiftCN(couponNo);
          allSkus.get(checkIndex).couponNo = couponNo;
          gifts.add(allSkus.get(checkIndex));
          if (!UserManager.getInstance().getIsOversea().equals("true")){
            calculatePrice();
          }
          dialog.dismiss();
        }
      });
      dialog.setContentView(view2);
    }
    checkIndex = -1;
    recyclerView.setLoadingMoreEnabled(sku.getSkus().size() == pz);
    recyclerView.setNoMore(sku.getSkus().size() < pz);
    achievementAdapter2.setListAll(sku.getSkus());
    dialog.show();
  }

  /**
   * Removes every gift carrying this couponNo, scanning from the end, so the caller can add a
   * single replacement for that coupon.
   */
  private void removeGiftCN(String couponNo) {
    for (int i = gifts.size()-1; i >=0; i--) {
      SkuWithTradeInCouponsBean.SkusDTO  s = gifts.get(i);
      if(s.couponNo.equals(couponNo))gifts.remove(s);
    }
  }

  /**
   * Grid of exchangeable SKUs with a single selection, held in checkIndex.
   */
  private class AchievementAdapter2 extends BaseQuickAdapter<SkuWithTradeInCouponsBean.SkusDTO> {
    AchievementAdapter2(Context context) {
      super(context, R.layout.item_chosecoupon_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, SkuWithTradeInCouponsBean.SkusDTO skusDTO) {
      TextView tv_count = (TextView) helper.getView(R.id.tv_count);
      TextView tv_item_goods_price = (TextView) helper.getView(R.id.tv_item_goods_price);
      TextView tv_item_goods_name = (TextView) helper.getView(R.id.tv_item_goods_name);
      ImageView iv_item_goods_img = (ImageView) helper.getView(R.id.iv_item_goods_img);
      RadioButton radio_check = (RadioButton) helper.getView(R.id.radio_check);
      ImageLoader.getInstance().loadFitCenter(iv_item_goods_img, skusDTO.getImages(), Const.BASE_URL_DEBUG+"/javaapi/coupons/currentPage/skuWithTradeInCoupons");
      tv_item_goods_name.setText(skusDTO.getName());
      tv_item_goods_price.setText("￥"+skusDTO.getExchangePrice());
      tv_count.setText("×"+skusDTO.getQuantity());
      radio_check.setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // Checking a new row records its position and rebinds every row, so the previously
              // checked one unchecks.
              if (isChecked) {
                if (position == checkIndex) {
                  return;
                }
                checkIndex = position;
                //对checked状态进行更新,从而使所有的checkbox都可以进行相应的取消,选择操作
                notifyDataSetChanged();
              }
            }
          });
      // setChecked runs after the listener is attached, so it fires the listener for the row
      // already at checkIndex. The early return stops that from triggering another
      // notifyDataSetChanged.
      if (checkIndex == position) {
        radio_check.setChecked(true);
      } else {
        radio_check.setChecked(false);
      }
    }
  }
  /**
   * Binds order lines. setIsRecyclable(false) keeps holders from being reused, so a view hidden in
   * one branch, like the price of a free gift, is not carried over to other rows.
   */
  private class OrderGoodsListAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {

    OrderGoodsListAdapter(Context context) {
      super(context, R.layout.item_confirm_order_pay_detail_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position,
        OpenOrderDetailBean.DetailsBean detailsBean) {
      helper.setIsRecyclable(false);
      ImageView iv_item_goods_img = (ImageView) helper.getView(R.id.goods_img);
      ImageLoader.getInstance().load(iv_item_goods_img, detailsBean.getImageUrl(), mContext, 90);
      TextView tv_item_goods_name = (TextView) helper.getView(R.id.tv_item_goods_name);
      tv_item_goods_name.setText(detailsBean.getName());

      TextView tv_item_goods_price = (TextView) helper.getView(R.id.tv_item_goods_price);
      DecimalFormat df = new DecimalFormat("0.00");
      SpannableString str = null;
      // Non-gift lines with a non-zero original price show that price; gifts and lines with a zero
      // original price show the actual price.
      if (detailsBean.getOriginalPrice() != 0 && !detailsBean.getType().equals("GIFT")) {
        str =
            new SpannableString("" + df.format(detailsBean.getOriginalPrice()));
      }else{
        str =
            new SpannableString("" + df.format(detailsBean.getPrice()));
      }
      str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, str.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      str.setSpan(new RelativeSizeSpan(0.9f), str.length() - 3, str.length(),
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      str.setSpan(new RelativeSizeSpan(0.9f), 0,
          1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      ImageView iv_item_goods_activity_sends = helper.getView(R.id.tv_item_goods_activity_sends);
      iv_item_goods_activity_sends.setVisibility(View.GONE);
      // GIFT lines get a badge. Free ones, with a price below 0.001, hide the price and use the
      // gift icon; priced ones use the trade-in icon.
      if (detailsBean.getType().equals("GIFT")) {
        iv_item_goods_activity_sends.setVisibility(View.VISIBLE);
        //getType =GIFT price=0.00 为赠品
        if (detailsBean.getPrice() < 0.001) {
          tv_item_goods_price.setVisibility(View.INVISIBLE);
          iv_item_goods_activity_sends.setImageResource(R.drawable.gift_shop_group);
        } else {
          iv_item_goods_activity_sends.setImageResource(R.drawable.trade_in_group);
        }
      }
      TextView tv_item_goods_price_unit = (TextView) helper.getView(R.id.tv_item_goods_price_unit);
      TextView tv_item_price = (TextView) helper.getView(R.id.tv_item_price);
      if (UserManager.getInstance().getIsOversea().equals("true")) {
        String attrValueStr = "";
        // Language and package labels are joined with ";" and the trailing separator is trimmed,
        // so labels A and B give "A;B".
        if (detailsBean.getLanguageLabels().size()>0 || detailsBean.getPackageLabels().size()>0) {
          for (int i = 0; i < detailsBean.getLanguageLabels().size(); i++) {
            attrValueStr += detailsBean.getLanguageLabels().get(i).getName()+";";
          }
          for (int j = 0; j < detailsBean.getPackageLabels().size(); j++) {
            attrValueStr += detailsBean.getPackageLabels().get(j).getName()+";";
          }
          tv_item_goods_price_unit.setText(attrValueStr.substring(0, attrValueStr.length() - 1));
        }
        // Foreign-currency OVERSEA orders show the converted price plus approximate RMB; other
        // overseas orders show RMB only.
        if (orderDetail.getOrderGlobalStatus().equals("OVERSEA")&& !orderDetail.getPayCurrencyCode().equals("CNY")) {
          tv_item_goods_price.setText(orderDetail.getMoneyCodeStr()+detailsBean.getOverseaPrice(orderDetail.getCurrencyCode(),orderDetail.getPayCurrencyCode(),orderDetail.getCurrency()));
          tv_item_price.setText("约" + getString(R.string.common_amount, detailsBean.getRmbPrice()));
        }else{
          tv_item_goods_price.setText(getString(R.string.common_amount, detailsBean.getRmbPrice()));
        }
      }
      else {
        tv_item_goods_price_unit.setText(
            getString(R.string.shopping_car_item_goods_unit, detailsBean.getSpecification()));
        tv_item_goods_price.setText("¥" + str);
      }

      TextView tv_item_goods_count = (TextView) helper.getView(R.id.tv_item_goods_count);
      tv_item_goods_count.setText(
          getString(R.string.common_count, String.valueOf(df.format(detailsBean.getQuantity()))));

      TextView combine = (TextView) helper.getView(R.id.tv_goods_combine);
      TextView tv_combine_name = (TextView) helper.getView(R.id.tv_combine_name);
      // Lines with a positive fid belong to a combination and show the parent SKU name.
      if (detailsBean.getFid()>0){
        tv_combine_name.setVisibility(View.VISIBLE);
        combine.setVisibility(View.VISIBLE);

        tv_combine_name.setText(detailsBean.parentSkuName);
      }else {
        tv_combine_name.setVisibility(View.GONE);
        combine.setVisibility(View.GONE);
      }
    }
  }
  /**
   * Shows the free gifts filtered from calculatePrice's discountDetails, with the price hidden,
   * the gift badge, specs and quantity.
   */
  private class OrderReturnGiftsListAdapter extends BaseQuickAdapter<CouponCalculateListBean.DiscountDetailBean> {
    OrderReturnGiftsListAdapter(Context context) {
      super(context, R.layout.item_confirm_order_pay_detail_list);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position,
        CouponCalculateListBean.DiscountDetailBean detailsBean) {
      helper.setIsRecyclable(false);
      if (detailsBean == null) return;
      helper.setIsRecyclable(false);
      ImageView iv_item_goods_img = (ImageView) helper.getView(R.id.goods_img);
      ImageView iv_item_goods_activity_sends = helper.getView(R.id.tv_item_goods_activity_sends);

      ImageLoader.getInstance().load(iv_item_goods_img, detailsBean.imageUrl, mContext,90);
      TextView tv_item_goods_name = (TextView) helper.getView(R.id.tv_item_goods_name);
      tv_item_goods_name.setText(detailsBean.skuName);
      TextView tv_item_goods_price = (TextView) helper.getView(R.id.tv_item_goods_price);
      tv_item_goods_price.setVisibility(View.GONE);

      iv_item_goods_activity_sends.setImageResource(R.drawable.gift_shop_group);
      helper.getView(R.id.tv_item_goods_activity_sends).setVisibility(View.VISIBLE);
      TextView tv_item_goods_price_unit =
          (TextView) helper.getView(R.id.tv_item_goods_price_unit);
      tv_item_goods_price_unit.setText(
          getString(R.string.shopping_car_item_goods_unit, detailsBean.specs));

      TextView tv_item_goods_count = (TextView) helper.getView(R.id.tv_item_goods_count);
      tv_item_goods_count.setText(
          getString(R.string.common_count, String.valueOf(detailsBean.quantity)));
    }
  }
  /**
   * Shows the chosen trade-in gifts with their exchange price and trade-in badge. The selector
   * icon reopens the picker for that gift's coupon.
   */
  private class OrderGiftsListAdapter extends BaseQuickAdapter<SkuWithTradeInCouponsBean.SkusDTO> {

    OrderGiftsListAdapter(Context context) {
      super(context, R.layout.item_confirm_order_pay_detail_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position,
        SkuWithTradeInCouponsBean.SkusDTO detailsBean) {
      helper.setIsRecyclable(false);
      ImageView iv_item_goods_img = (ImageView) helper.getView(R.id.goods_img);

      ImageLoader.getInstance().load(iv_item_goods_img, detailsBean.getImages(), mContext,90);
      TextView tv_item_goods_name = (TextView) helper.getView(R.id.tv_item_goods_name);
      tv_item_goods_name.setText(detailsBean.getName());

      TextView tv_item_goods_price = (TextView) helper.getView(R.id.tv_item_goods_price);
      tv_item_goods_price.setText("￥"+detailsBean.getExchangePrice());

      ImageView iv_item_goods_activity_sends = helper.getView(R.id.tv_item_goods_activity_sends);
      iv_item_goods_activity_sends.setImageResource(R.drawable.trade_in_group);

      helper.getView(R.id.tv_item_goods_activity_sends).setVisibility(View.VISIBLE);

      ImageView iv_select = (ImageView) helper.getView(R.id.iv_item_goods_price_unit);
      iv_select.setVisibility(View.VISIBLE);
      iv_select.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Resetting pn makes setHistoryRecord treat the reply as a first page, so the sheet's
          // list is replaced and shown.
          pn = 1;
          skuWithTradeInCoupons(detailsBean.couponNo);
        }
      });

      TextView tv_item_goods_price_unit =
          (TextView) helper.getView(R.id.tv_item_goods_price_unit);
      tv_item_goods_price_unit.setText(
          getString(R.string.shopping_car_item_goods_unit, detailsBean.getSpecDesc()));

      TextView tv_item_goods_count = (TextView) helper.getView(R.id.tv_item_goods_count);
      tv_item_goods_count.setText(
          getString(R.string.common_count, String.valueOf(detailsBean.getQuantity())));
    }
  }

}

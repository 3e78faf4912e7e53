/*
 * Displays one goods item and lets the user choose an order quantity and add it to the shopping
 * cart. initIntentData reads the goods id and an optional campaign id from the launching Intent.
 * initView binds the views, shows the loading state, and asks the presenter for the goods detail
 * and the cart count. Quantity changes from the minus and plus buttons, or from leaving the count
 * field, all pass through checkNum and checkMinus, which read the order limits and stock from
 * goodsDetailBean. Adding to the cart sends the sku id and quantity to the presenter, whose
 * addShoppingCar callback refetches the cart count that setShoppingCarCount shows and posts on
 * EventBus.
 */
package com.sytania.ygf.shop.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.SkuPackageBean;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.goods.contract.GoodsDetailActivityContract;
import com.sytania.ygf.shop.ui.goods.model.GoodsDetailActivityModel;
import com.sytania.ygf.shop.ui.goods.presenter.GoodsDetailActivityPresenter;
import com.sytania.ygf.shop.ui.main.activity.ActivityDetailActivity;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailActivityModel, GoodsDetailActivityPresenter>
    implements GoodsDetailActivityContract.GoodsDetailActivityView,
    View.OnClickListener {

  /**
   * Intent extra key for the goods id, written by both goTo overloads and read back in
   * initIntentData.
   */
  private static String ID = "goods_id";
  private CommonLayout mCommonLayout;
  private BannerUtil mBannerUtil;
  private ImageView back;
  private ImageView mShoppingCar;
  private ImageView mSoldOut;
  private TextView mTvGoodsName;
  private TextView mGoodsUnit;
  private TextView mTvGoodsSize;
  private TextView mTvGoodsMaterials;
  private TextView mTvGoodsExpiryDate;
  private TextView mTvGoodsPrice;
  private TextView mTvGoodsOldPrice;
  private TextView mTvGoodsStock;
  private CheckBox mCb1;
  private CheckBox mCb2;
  private TextView mCbGoodsDetailActivityMinus;
  private TextView mCbGoodsDetailActivityPlus;
  private EditText mEtGoodsCount;
  private Button mBtnAddShoppingCar;
  private RecyclerView mDiscountListRecyclerView;
  private DiscountsAdapter mDiscountsAdapter;
  private RecyclerView recyclerView;
  private WebView mGoodsDetailWebView;
  private TextView mShoppingCarCount;
  private String goodsId;
  /**
   * Campaign id this screen was opened from. initIntentData replaces the "" default with the
   * extra, which is null when the one-argument goTo started the screen, so the campaign row click
   * handler checks for null.
   */
  private String activityID = "";
  /**
   * Supplies the minimum order, increment, maximum order, stock and price read by every quantity
   * handler and by the add-to-cart check.
   */
  private GoodsDetailBean goodsDetailBean;

  public static void goTo(Context context, String goodsId) {
    Intent intent = new Intent(context, GoodsDetailActivity.class);
    intent.putExtra(ID, goodsId);
    context.startActivity(intent);
  }

  /**
   * Also stores the campaign id and adds FLAG_ACTIVITY_NEW_TASK, which lets a context that is not
   * an Activity start the screen.
   */
  public static void goTo(Context context, String goodsId, String activityID) {
    Intent intent = new Intent(context, GoodsDetailActivity.class);
    intent.putExtra(ID, goodsId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("activityID", activityID);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initToolBar() {
  }

  @Override protected void initPresenter() {
    // Connects this view and the model to the presenter; the presenter requests made in initView
    // go through this pairing.
    mPresenter.setVM(this, mModel);
  }

  @Override protected void initIntentData() {
    goodsId = getIntent().getStringExtra(ID);
    activityID = getIntent().getStringExtra("activityID");
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override
  protected void initView() {


    // List of the package's contained items; its adapter field is declared further down in the
    // class.
    sonListAdapter = new SonListAdapter(this);
    recyclerView = findViewById(R.id.son_recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(sonListAdapter);


    mCommonLayout = (CommonLayout) findViewById(R.id.common_content);
    mBannerUtil = new BannerUtil(this);
    mShoppingCar = findViewById(R.id.shopping_car);
    mShoppingCar.setOnClickListener(this);
    back = (ImageView) findViewById(R.id.back);
    back.setOnClickListener(this);
    mSoldOut = findViewById(R.id.iv_sold_out);
    mTvGoodsName = findViewById(R.id.tv_goods_detail_name);
    mGoodsUnit = findViewById(R.id.tv_goods_price_unit);
    mTvGoodsSize = findViewById(R.id.tv_size);
    mTvGoodsMaterials = findViewById(R.id.tv_materials);
    mTvGoodsExpiryDate = findViewById(R.id.tv_expiryDate);
    mTvGoodsPrice = findViewById(R.id.tv_goods_price);
    mTvGoodsOldPrice = findViewById(R.id.tv_goods_old_price);
    mTvGoodsStock = findViewById(R.id.tv_goods_stock);
    mCb1 = (CheckBox) findViewById(R.id.cb_1);
    mCb2 = (CheckBox) findViewById(R.id.cb_2);
    mCbGoodsDetailActivityMinus = (TextView) findViewById(R.id.cb_goods_detail_activity_minus);
    mCbGoodsDetailActivityMinus.setOnClickListener(this);
    mCbGoodsDetailActivityPlus = (TextView) findViewById(R.id.cb_goods_detail_activity_plus);
    mCbGoodsDetailActivityPlus.setOnClickListener(this);
    mEtGoodsCount = (EditText) findViewById(R.id.et_shopping_count);
    mBtnAddShoppingCar = (Button) findViewById(R.id.add_shopping_car);
    mBtnAddShoppingCar.setOnClickListener(this);
    mDiscountsAdapter = new DiscountsAdapter(this);
    mDiscountListRecyclerView = (RecyclerView) findViewById(R.id.discount_recyclerView);
    mDiscountListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mDiscountListRecyclerView.setAdapter(mDiscountsAdapter);
    mGoodsDetailWebView = (WebView) findViewById(R.id.detail_web_view);

    mShoppingCarCount = findViewById(R.id.shopping_car_count);

    // Touching the window while a view has focus hides the soft keyboard. The hide call's result
    // is returned as the consumed flag, and false is returned when nothing is focused.
    getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (getCurrentFocus() != null) {
          InputMethodManager inputMethodManager =
              (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              0);
        }
        return false;
      }
    });

    // The loading state stays until the presenter's setDetail callback switches to the content.
    mCommonLayout.showLoading();
    mPresenter.getGoodsDetail(Const.header(), goodsId);

    mPresenter.getShoppingCarCount(Const.header());
    // When the count field loses focus, its text is normalised to a valid quantity, clamped, and
    // redrawn.
    mEtGoodsCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus){

          // Fallback quantity for empty or non-numeric text: the minimum order, or the increment
          // when the minimum order is zero or negative.
          double min = goodsDetailBean.getMinimunOrderQuantity();
          if (min <= 0) {
            min = goodsDetailBean.getMinimumIncrementQuantity();
          }
          if (StringUtils.isEmpty(mEtGoodsCount.getText().toString())) {
            mEtGoodsCount.setText(getString(R.string.common_amount2, min));
          }
          // Text that does not parse is replaced by the fallback so the parse below cannot throw.
          try {
            Double.parseDouble(mEtGoodsCount.getText().toString());
          } catch (Exception e) {
            mEtGoodsCount.setText(getString(R.string.common_amount2, min));
          }
          double count = Double.parseDouble(mEtGoodsCount.getText().toString());
          double oorderQuantity = goodsDetailBean.getMinimunOrderQuantity();
          double iorderQuantity = goodsDetailBean.getMinimumIncrementQuantity();
          // Snap the entered quantity to the minimum order plus a whole number of increments
          if (((count - oorderQuantity) * 100000) % (iorderQuantity * 100000) != 0) {
            // Whole increments above the minimum; the int cast drops any partial one. Example:
            // minimum 2, increment 0.5, entered 3.2 gives 1.2 / 0.5 = 2.4, so div is 2 and count
            // becomes 3.0.
            int div = (int) DoubleUtils.div(count - oorderQuantity, iorderQuantity, 1);
            count = DoubleUtils.mul(div, iorderQuantity) + oorderQuantity;
          }
          // Clamps the snapped count through OrderNumUtils with the add direction, then refreshes
          // the minus and plus button states for the result.
          count = checkNum(count, true, goodsDetailBean);
          checkMinus(mCbGoodsDetailActivityMinus, count, goodsDetailBean);
          // A count with no hundredths is shown as a bare integer. For example, 3.0 gives 300,
          // which is divisible by 100, so "3" is shown; 2.5 gives 250, so it goes through
          // common_amount2.
          if (((int)(count * 100)) % 100 == 0) {
            mEtGoodsCount.setText(""+(int) count);
          } else {
            mEtGoodsCount.setText(getString(R.string.common_amount2, count));
          }
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.shopping_car:
        ShoppingCartActivity.goTo(GoodsDetailActivity.this);
        break;
      case R.id.cb_goods_detail_activity_minus:

        // With zero stock the buttons do nothing and the field keeps its text.
        if (goodsDetailBean.getStock() == 0) return;

        // Steps down by one increment from the current value, or from the fallback minimum when
        // the text does not parse. isAdd false tells checkNum the direction.
        double minusCount = parseCount(goodsDetailBean);
        minusCount = checkNum(DoubleUtils.sub(minusCount, goodsDetailBean.getMinimumIncrementQuantity()), false,
            goodsDetailBean);
        checkMinus(mCbGoodsDetailActivityMinus, minusCount, goodsDetailBean);

        if (((int)(minusCount * 100)) % 100 == 0) {
          mEtGoodsCount.setText(""+(int) minusCount);
        } else {
          mEtGoodsCount.setText(getString(R.string.common_amount2, minusCount));
        }

        break;
      case R.id.cb_goods_detail_activity_plus:
        
        if (goodsDetailBean.getStock() == 0) return;

        double plusCount = parseCount(goodsDetailBean);
        // Same as minus but adds one increment and clamps in the add direction.
        plusCount = checkNum(DoubleUtils.sum(plusCount, goodsDetailBean.getMinimumIncrementQuantity()), true, goodsDetailBean);
        checkMinus(mCbGoodsDetailActivityMinus, plusCount, goodsDetailBean);
        if (((int)(plusCount * 100)) % 100 == 0) {
          mEtGoodsCount.setText(""+(int) plusCount);
        } else {
          mEtGoodsCount.setText(getString(R.string.common_amount2, plusCount));
        }

        break;
      case R.id.add_shopping_car:
        // Zero stock or a negative price stops the request with a toast, so no cart call is made.
        if (goodsDetailBean.getStock() == 0) {
          ToastUtil.showShort(this,"库存不足，需调整购买数量～");
          return;
        }
        if (goodsDetailBean.getPrice() < 0) {
          ToastUtil.showShort(this,"商品不存在价格");
          return;
        }
        Map<String, Object> params = new HashMap<>();
        // The goods id is sent as an int; Integer.parseInt throws NumberFormatException for text
        // that is not a whole number.
        params.put("skuId", Integer.parseInt(goodsId));
        // The quantity sent is the field's number as typed, or the fallback minimum when it does
        // not parse.
        params.put("quantity", parseCount(goodsDetailBean));
        mPresenter.addShoppingCar(Const.header(), params);

        break;
      case R.id.back:
        finish();
        break;
    }
  }

  /**
   * Reads the quantity from the field and falls back on NumberFormatException. For example, text
   * "abc" with minimum order 0 and increment 0.5 returns 0.5.
   */
  private double parseCount(GoodsDetailBean bean) {
    try {
      return Double.parseDouble(mEtGoodsCount.getText().toString());
    } catch (NumberFormatException e) {
      double min = bean.getMinimunOrderQuantity();
      if (min <= 0) {
        min = bean.getMinimumIncrementQuantity();
      }
      return min;
    }
  }

  /**
   * The minus button looks enabled (white) only while d is above the smallest allowed quantity.
   * The plus button is made unclickable and greyed out when one more increment would pass the
   * lower of the maximum order and the stock.
   */
  private void checkMinus(TextView minusTV, double d, GoodsDetailBean bean) {
    double oorderQuantity = bean.getMinimunOrderQuantity();
    double iorderQuantity = bean.getMinimumIncrementQuantity();
    double minKuaixuan = oorderQuantity;
    // A minimum order below 0.0001 is treated as unset and replaced by the increment, in line with
    // parseCount's fallback.
    if (minKuaixuan < 0.0001) {
      minKuaixuan = iorderQuantity;
    }
    // The tiny epsilon absorbs double rounding so a value equal to the minimum does not count as
    // above it.
    if (d > (minKuaixuan + 0.000001)) {
      minusTV.setBackgroundColor(getResources().getColor(R.color.white));
    } else {
      minusTV.setBackgroundColor(getResources().getColor(R.color.picture_color_f2));
    }

    double detailOrderMaxquantity = bean.getMaximumOrderQuantity();
    double max = detailOrderMaxquantity;
    // The upper bound is the lower of the maximum order quantity and the stock.
    if (detailOrderMaxquantity > bean.getStock()) {
      max = bean.getStock();
    }
    // The 0.01 slack lets a step that lands just under 0.01 past the bound still count as allowed.
    // For example, with a bound of 6 and increment 1: d = 5 gives 5.99, so plus stays enabled; d =
    // 6 gives 6.99, so plus is disabled.
    if (((d + iorderQuantity) - 0.01 + 0.000001) > max) {
      mCbGoodsDetailActivityPlus.setClickable(false);
      mCbGoodsDetailActivityPlus.setBackgroundColor(
          getResources().getColor(R.color.picture_color_f2));
    } else {
      mCbGoodsDetailActivityPlus.setClickable(true);
      mCbGoodsDetailActivityPlus.setBackgroundColor(getResources().getColor(R.color.white));
    }
  }

  /**
   * Presenter callback for the detail request. It only swaps the loading state for the content;
   * the bean is not read here.
   */
  @Override
  public void setDetail(GoodsBean bean) {
    mCommonLayout.showContent();
  }

  /**
   * After a successful add, closes the loading dialog and refetches the count so the badge
   * reflects the new item.
   */
  @Override public void addShoppingCar() {
    LoadingDialog.cancelDialogForLoading();
    mPresenter.getShoppingCarCount(Const.header());
  }

  @Override
  public void setShoppingCarCount(ShoppingCarCountBean bean) {
    // A zero count hides the badge with INVISIBLE, which keeps its layout space. The text is still
    // set and the event still posted so other listeners see zero too.
    if (bean.getCount() == 0) {
      mShoppingCarCount.setVisibility(View.INVISIBLE);
    } else {
      mShoppingCarCount.setVisibility(View.VISIBLE);

    }
    mShoppingCarCount.setText(String.valueOf(bean.getCount()));
    EventBus.getDefault().post(new ShoppingCountEvent(bean.getCount()));
  }

  /**
   * Delegates clamping to OrderNumUtils with this item's limits and stock; isAdd gives the
   * direction of the change being checked.
   */
  public double checkNum(double num, boolean isAdd, GoodsDetailBean bean) {
    return OrderNumUtils.checkNum(num, isAdd, this, bean.getMaximumOrderQuantity(),
        bean.getMinimunOrderQuantity(), bean.getMinimumIncrementQuantity(), bean.getStock());
  }


  /**
   * One row per campaign that applies to the item. The campaign category decides the row's text
   * and which of its blocks are hidden.
   */
  private class DiscountsAdapter
      extends BaseQuickAdapter<GoodsDetailBean.ApplicableCampaignsBean> {
    DiscountsAdapter(Context context) {
      super(context, R.layout.item_discount_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
        GoodsDetailBean.ApplicableCampaignsBean data) {
      TextView tv = viewHolder.getView(R.id.tv_item_discount_text);
      LinearLayout ll_amountoff = viewHolder.getView(R.id.ll_amountoff);
      LinearLayout ll_send_gift = viewHolder.getView(R.id.ll_send_gift);
      LinearLayout ll_jian = viewHolder.getView(R.id.ll_goods_discount_reduce);
      LinearLayout ll_return_gift = viewHolder.getView(R.id.ll_return_gift);
      TextView tv_gift_text = viewHolder.getView(R.id.tv_gift_info_text);
      TextView tv_jian_text = viewHolder.getView(R.id.tv_reduce_text);
      tv_gift_text.setText(R.string.goods_gifts_info_text);

      // For amount-off campaigns, each rule appends its threshold and amount-off, each divided by
      // 100, with the prefix added only before the first rule. With no rules the text is set to
      // "".
      if (data != null && data.getRules() != null) {
        List<GoodsDetailBean.ApplicableCampaignsBean.RulesBean> rules = data.getRules();
        if (data.getCategory().equals("AMOUNT_OFF_ON_SKUS")) {
          StringBuilder stringBuilder = new StringBuilder("");
          String str = "";
          for (int i = 0; i < rules.size(); i++) {
            if (i == 0) {
              stringBuilder.append("活动商品");
            }
            stringBuilder.append("满");
            stringBuilder.append(rules.get(i).getThreshold() / 100);
            stringBuilder.append("元，减");
            stringBuilder.append(rules.get(i).getAmountOff() / 100);
            stringBuilder.append("；");
            str = stringBuilder.toString();
          }
          tv.setText(str);
        }
      }

      // For discount campaigns, a value whose tenfold truncation is divisible by 100 is shown as a
      // whole number of tenths. For example, 80 gives 800 and then "8"; 85 gives 850, so 8.5 is
      // shown through common_amount2. The quantity limit is scaled by 0.01 and added only when
      // positive.
      if (data.getCategory().equals("DISCOUNT_ON_SKUS")) {
        String str = "";
        if (data.getType().equals("DISCOUNT")) {

          if ((int) (data.getDiscount() * 10) % 100 == 0) {
            str = "活动商品打" + (int) (data.getDiscount()) / 10;
          } else {
            str =
                "活动商品打" + getString(R.string.common_amount2, data.getDiscount() * 0.1);
          }

          str += "折";
          if (data.getDiscountQuantity() > 0) {
            str += "，优惠数量限制：" + getString(R.string.common_amount2,
                data.getDiscountQuantity() * 0.01);
          }
        } else {
          // Other discount types show a fixed-price label, with the price added only when it is
          // above 0.001.
          str = "活动商品一口价";
          if (data.getReducedPrice() > 0.001) {
            str += getString(R.string.common_amount2, data.getReducedPrice()) + "元";
          }
        }
        tv_jian_text.setText(str);
      }

      // Each known category hides the three blocks that do not match it and leaves its own block
      // as the layout has it. For example, GIFT_ON_REWARD keeps only the return-gift block.
      // Unknown categories hide all four blocks.
      switch (data.getCategory()) {
        case "GIFT_ON_REWARD":
          ll_amountoff.setVisibility(View.GONE);
          ll_jian.setVisibility(View.GONE);
          ll_send_gift.setVisibility(View.GONE);
          break;
        case "DISCOUNT_ON_SKUS":
          ll_amountoff.setVisibility(View.GONE);
          ll_send_gift.setVisibility(View.GONE);
          ll_return_gift.setVisibility(View.GONE);
          break;
        case "AMOUNT_OFF_ON_SKUS":
          ll_jian.setVisibility(View.GONE);
          ll_send_gift.setVisibility(View.GONE);
          ll_return_gift.setVisibility(View.GONE);
          break;
        case "GIFT_ON_SKUS":
          ll_amountoff.setVisibility(View.GONE);
          ll_jian.setVisibility(View.GONE);
          ll_return_gift.setVisibility(View.GONE);
          break;
        default:
          ll_amountoff.setVisibility(View.GONE);
          ll_jian.setVisibility(View.GONE);
          ll_send_gift.setVisibility(View.GONE);
          ll_return_gift.setVisibility(View.GONE);
          break;
      }
      // Tapping the campaign this screen was opened from finishes the screen to go back to it. Any
      // other campaign opens its own detail screen. Both paths set
      // ActivityDetailActivity.scrollToTop.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (activityID != null && activityID.equals(String.valueOf(data.getCampaignId()))) {
            finish();
          } else {
            ActivityDetailActivity.goTo(GoodsDetailActivity.this,
                String.valueOf(data.getCampaignId()), true);
          }
          ActivityDetailActivity.scrollToTop = true;
        }
      });
    }
  }

  /**
   * Adapter for the package contents list, created in initView.
   */
  private SonListAdapter sonListAdapter;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_goods_detail;
  }

  /**
   * Renders one contained item per row with its name, price, unit, quantity and specification.
   */
  private class SonListAdapter extends BaseQuickAdapter<SkuPackageBean> {

    SonListAdapter(Context context) {
      super(context, R.layout.item_goods_detail_son);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position,
        SkuPackageBean data) {

      TextView tv_name = viewHolder.getView(R.id.tv_name);
      TextView tv_price_unit = viewHolder.getView(R.id.tv_unit);
      TextView tv_price = viewHolder.getView(R.id.tv_price);
      TextView tv_size = viewHolder.getView(R.id.tv_size);
      TextView tv_count = viewHolder.getView(R.id.tv_num);

      tv_price_unit.setText("/"+data.getSpecification());

      tv_name.setText(data.getName());
      // isReadNcPrice chooses which of the bean's two prices is displayed.
      double price = data.isReadNcPrice() ? data.getNcPrice() : data.getPrice();
      // A whole price that is a multiple of 100 is shown as a bare integer; other prices use
      // the common_amount format.
      long wholePrice = (long) price;
      // For example, 300.0 truncates to 300, which is equal to the price and divisible by 100, so
      // "¥300" is shown; 250.0 or 300.5 use common_amount instead.
      if (wholePrice == price && wholePrice%100 == 0) {
        tv_price.setText("¥" + wholePrice);
      } else {
        tv_price.setText(getString(R.string.common_amount, price));
      }

      // The quantity is divided by 100 for display after being truncated to a long for the check.
      // For example, 500 shows "5", and 250 shows 2.5 through common_amount2.
      long count = (long) data.getQuantity();
      if (count % 100 == 0) {
        tv_count.setText("数量：" + count / 100);
      } else {
        tv_count.setText("数量：" + getString(R.string.common_amount2, data.getQuantity() / 100.0));
      }

      // The bean's expiry and unit calculation runs before its unit is read for the size label.
      data.calculateExpiryDateAndUnit();
      tv_size.setText("规格：" + data.getUnit());
    }
  }
}

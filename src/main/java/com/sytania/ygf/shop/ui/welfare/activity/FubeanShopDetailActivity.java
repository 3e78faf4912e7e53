/*
 * Shows the detail page of one item that is exchanged for beans: it reads an item id and a type
 * string from the launching intent, requests the item's particulars over the network, and fills
 * the banner, price, stock, limits and an HTML description from the response. The response bean is
 * kept in a field that gates every click except back, and the quantity and exchange-check logic
 * read from it. The quantity field is held in range in three places: a text watcher capped by the
 * remaining allowance or the stock, the focus-loss listener, and the minus/plus buttons, all
 * routed through checkNum and checkMinus. The exchange button sends the entered count to a check
 * endpoint and, when the check passes, opens the settlement screen. The type
 * "COUPON_EXCHANGE_SKU_TYPE" turns on coupon cards and rule text, and
 * "PHYSICAL_SKU_EXCHANGE_SKU_TYPE" hides them.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.goods.contract.GoodsDetailActivityContract;
import com.sytania.ygf.shop.ui.goods.model.GoodsDetailActivityModel;
import com.sytania.ygf.shop.ui.goods.presenter.GoodsDetailActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.activity.GoUseCouponActivity;
import com.sytania.ygf.shop.ui.order_goods.activity.ShoppingCartActivity;
import com.sytania.ygf.shop.ui.welfare.bean.CouponTemplateBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeskuCheckBean;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeskuParticularsBean;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is used only for the cart count request in initView. The three contract callbacks
 * at the end are empty, so that result is never shown. All item data comes from direct MainAppApi
 * calls.
 */
public class FubeanShopDetailActivity extends BaseActivityV2<GoodsDetailActivityModel, GoodsDetailActivityPresenter>
        implements GoodsDetailActivityContract.GoodsDetailActivityView, View.OnClickListener {


    /**
     * Set to an empty string when the "type" extra is missing, so the equals checks in initView
     * and in the detail callback never run on null.
     */
    private String activityID = "";

    /**
     * Extra key under which both goTo overloads store the item id and initIntentData reads it
     * back.
     */
    private static String ID = "goods_id";

    private EditText mEtGoodsCount;
    private TextView mCbGoodsDetailActivityMinus;
    private TextView mCbGoodsDetailActivityPlus;

    private ImageView mShoppingCar;
    private WebView mGoodsDetailWebView;
    private TextView mTvGoodsName, mTvGoodsSize, mTvGoodsMaterials, mTvGoodsExpiryDate, mTvGoodsStock,
            tvShopFoobean;

    private TextView mShoppingCarCount;
    private ImageView back;
    //优惠券相关
    private ImageView iv_old_image;
    private RelativeLayout rl_applicable_goods;
    public TextView tv_coupon_rule, tv_coupon_count, tv_scount, tv_position;
    private TextView tv_discount_coupon, tv_explain,
            tv_size_count, tv_expiryDate_count, tv_materials_text, tv_goods_old_price;
    private LinearLayout ll_banner_index;
    private CardView card_service_regulations, card_instructions;

    private BannerUtil mBannerUtil;

    /**
     * Item id from the intent, 0 when the extra is absent. It is used for the detail request, the
     * exchange check request and the banner source path.
     */
    private int goodsId;
    /**
     * Null until the detail response arrives. onClick returns early while it is null, except for
     * back.
     */
    private ExchangeskuParticularsBean exchangeskuParticularsBean;
    private Button button_immediate_exchange;
    private ImageView iv_default_ygf;


    /**
     * Assigned the current instance in initView, so it holds whichever instance ran initView last.
     */
    public static FubeanShopDetailActivity fubeanShopDetailActivity;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Falls back to 0 when the launching intent carries no id.
        goodsId = getIntent().getIntExtra(ID, 0);
        activityID = getIntent().getStringExtra("type");
        if (activityID == null) {
            activityID = "";
        }
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fubean_shop_detail;
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);

        fubeanShopDetailActivity = this;

        // Starts the particulars request. Every item-specific view is filled inside its success
        // callback, not here.
        setPostSignIn(goodsId);
        mBannerUtil = new BannerUtil(this);
        mShoppingCar = findViewById(R.id.shopping_car);
        iv_old_image = findViewById(R.id.iv_old_image);
        mShoppingCar.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        mTvGoodsName = findViewById(R.id.tv_goods_detail_name);

        mTvGoodsSize = findViewById(R.id.tv_size);
        tv_goods_old_price = findViewById(R.id.tv_goods_old_price);
        tv_coupon_count = findViewById(R.id.tv_coupon_count);
        mTvGoodsMaterials = findViewById(R.id.tv_materials);
        mTvGoodsExpiryDate = findViewById(R.id.tv_expiryDate);
        mTvGoodsStock = findViewById(R.id.tv_goods_stock);
        tv_size_count = findViewById(R.id.tv_size_count);
        tv_expiryDate_count = findViewById(R.id.tv_expiryDate_count);
        tv_materials_text = findViewById(R.id.tv_materials_text);
        tv_discount_coupon = findViewById(R.id.tv_discount_coupon);
        tv_explain = findViewById(R.id.tv_explain);

         tv_scount = findViewById(R.id.tv_scount);
         tv_position = findViewById(R.id.tv_position);
        ll_banner_index = findViewById(R.id.ll_banner_index);

        tv_coupon_rule = findViewById(R.id.tv_coupon_rule);
        rl_applicable_goods = findViewById(R.id.rl_applicable_goods);
        rl_applicable_goods.setOnClickListener(this);
        mCbGoodsDetailActivityMinus = (TextView) findViewById(R.id.cb_goods_detail_activity_minus);
        mCbGoodsDetailActivityMinus.setOnClickListener(this);
        mCbGoodsDetailActivityPlus = (TextView) findViewById(R.id.cb_goods_detail_activity_plus);
        mCbGoodsDetailActivityPlus.setOnClickListener(this);
        mEtGoodsCount = (EditText) findViewById(R.id.et_shopping_count);
        button_immediate_exchange = findViewById(R.id.button_immediate_exchange);
        button_immediate_exchange.setOnClickListener(this);

        mGoodsDetailWebView = findViewById(R.id.detail_web_view);
        mShoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);
        tvShopFoobean = (TextView) findViewById(R.id.tv_shop_foobean);


        card_service_regulations = findViewById(R.id.card_service_regulations);
        card_instructions = findViewById(R.id.card_instructions);
        iv_default_ygf = findViewById(R.id.iv_default_ygf);

        // Any type other than these two leaves the card and text visibilities as the layout
        // declares them.
        if (activityID.equals("COUPON_EXCHANGE_SKU_TYPE")) {
            card_service_regulations.setVisibility(View.VISIBLE);
            card_instructions.setVisibility(View.VISIBLE);
            tv_materials_text.setVisibility(View.GONE);
            tv_discount_coupon.setVisibility(View.VISIBLE);
            tv_explain.setVisibility(View.VISIBLE);

        } else if (activityID.equals("PHYSICAL_SKU_EXCHANGE_SKU_TYPE")) {
            card_service_regulations.setVisibility(View.GONE);
            card_instructions.setVisibility(View.GONE);
            tv_discount_coupon.setVisibility(View.GONE);
            tv_explain.setVisibility(View.GONE);
            tv_materials_text.setVisibility(View.VISIBLE);
        }


        //点击空白处时，隐藏掉软键盘
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (FubeanShopDetailActivity.this.getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    return inputMethodManager.hideSoftInputFromWindow(FubeanShopDetailActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        // The quantity starts at 1, formatted through the common_amount3 string.
        mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
        // The count comes back through setShoppingCarCount, which is empty, so the cart badge is
        // not updated here.
        mPresenter.getShoppingCarCount(Const.header());

        mEtGoodsCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The quantity is normalised only when the field loses focus, so partial input is
                // left alone while typing.
                if (!hasFocus) {
                    // Empty or unparsable text is reset to 1 first, so the parse below always gets
                    // a number.
                    if (StringUtils.isEmpty(mEtGoodsCount.getText().toString())) {
                        mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
                    }
                    try {
                        Double.parseDouble(mEtGoodsCount.getText().toString());
                    } catch (Exception e) {
                        mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
                    }
                    double goodsCount = Double.parseDouble(mEtGoodsCount.getText().toString());
                    // The part above the minimum of 1 is checked for a fraction to 5 decimal
                    // places. If there is one, the int cast drops it. For example, 3.7 gives v
                    // 2.7, which becomes 2, so the count is 1 + 2 = 3.
                    double v = goodsCount - 1;
                    if (v * 100000 % 100000 != 0) {
                        double v1 = DoubleUtils.div(v, 1.0, 1);
                        int i1 = (int) v1;
                        v1 = DoubleUtils.mul(i1, 1.0);
                        goodsCount = 1 + v1;
                    }
                    // Passing true uses the same bounds path as the plus button. The bounds are
                    // the remaining allowance or the stock, as chosen in checkNum.
                    double checkNum = checkNum(goodsCount, true, exchangeskuParticularsBean);
                    checkMinus(mCbGoodsDetailActivityMinus, checkNum, exchangeskuParticularsBean);
                    // Whole numbers are written without decimals, for example 3.0 gives 300 % 100
                    // == 0, so "3" is shown. A value like 2.5 gives 50 and goes through the
                    // common_amount2 format.
                    if ((int) (checkNum * 100) % 100 == 0) {
                        mEtGoodsCount.setText((int) checkNum + "");
                    } else {
                        mEtGoodsCount.setText(getString(R.string.common_amount2, checkNum));
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Every click except back is ignored until the detail response has set the bean.
        if (exchangeskuParticularsBean == null && v.getId() != R.id.back) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button_immediate_exchange:
                getDataCheck();
                break;

            case R.id.rl_applicable_goods:
                // Passes the item id and the rule text already shown on the page, so the coupon
                // screen receives the same rule string.
                GoUseCouponActivity.goTo(this, String.valueOf(exchangeskuParticularsBean.getId()),
                        tv_coupon_rule.getText().toString(), 1);
                break;
            case R.id.cb_goods_detail_activity_minus:
                // With no stock the minus and plus buttons do nothing. The detail callback has
                // already set the field to 0 and disabled it in that case.
                if (exchangeskuParticularsBean.getStock() == 0) {
                    return;
                }
                if (StringUtils.isEmpty(mEtGoodsCount.getText().toString())) {

                    mEtGoodsCount.setText(getString(R.string.common_amount3, 1));

                }
                // Parses only to detect bad text. The value is discarded and the field is reset to
                // 1 on failure, so the parse on the next line cannot fail on it.
                try {
                    double goodsCount = Double.parseDouble(mEtGoodsCount.getText().toString());
                } catch (Exception e) {
                    mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
                }
                // Subtracts 1, then bounds the result with plus=false. checkMinus then updates
                // both button styles for the new value.
                double sub = DoubleUtils.sub(Double.parseDouble(mEtGoodsCount.getText().toString()), 1.0);
                double checkNum = checkNum(sub, false, exchangeskuParticularsBean);
                checkMinus(mCbGoodsDetailActivityMinus, checkNum, exchangeskuParticularsBean);
                if ((int) (checkNum * 100) % 100 == 0) {
                    mEtGoodsCount.setText((int) checkNum + "");
                } else {
                    mEtGoodsCount.setText(getString(R.string.common_amount2, checkNum));

                }
                break;
            case R.id.cb_goods_detail_activity_plus:
                if (exchangeskuParticularsBean.getStock() == 0) {
                    return;
                }

                if (StringUtils.isEmpty(mEtGoodsCount.getText().toString())) {
                    mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
                }
                try {
                    double goodsCount = Double.parseDouble(mEtGoodsCount.getText().toString());
                } catch (Exception e) {
                    mEtGoodsCount.setText(getString(R.string.common_amount3, 1));
                }
                // Adds 1, then bounds the result with plus=true. For example, 2 becomes 3, then it
                // is capped by the remaining allowance or the stock.
                double sum = DoubleUtils.sum(Double.parseDouble(mEtGoodsCount.getText().toString()), 1.0);
                double checkNum1 = checkNum(sum, true, exchangeskuParticularsBean);
                checkMinus(mCbGoodsDetailActivityMinus, checkNum1, exchangeskuParticularsBean);
                if ((int) (checkNum1 * 100) % 100 == 0) {
                    mEtGoodsCount.setText((int) checkNum1 + "");
                } else {
                    mEtGoodsCount.setText(getString(R.string.common_amount2, checkNum1));
                }
                break;

            case R.id.shopping_car:
                // Opening the cart also closes this page, so back from the cart does not return
                // here.
                ShoppingCartActivity.goTo(this);
                finish();
                break;
            default:
                break;
        }
    }

    //按钮无法点击
    private void noButtonImmediateExchange(String button_text) {
        // Disables the exchange button and shows the given reason in grey. The detail callback may
        // call this several times (member level, stock, limit), so the label of the last call
        // stays.
        button_immediate_exchange.setText(button_text);
        button_immediate_exchange.setEnabled(false);
        button_immediate_exchange.setBackgroundResource(R.drawable.sign_button2_class);
        button_immediate_exchange.setTextColor(ContextCompat.getColor(FubeanShopDetailActivity.this, R.color.grey_bdbdbd));
    }

    /**
     * Requests the item particulars for the given id. On success it stores the bean and builds the
     * whole page from it. On error it only shows a toast.
     */
    private void setPostSignIn(int goods_id) {
        MainAppApi.getExchangeskusParticulars(mContext, goods_id, new ApiCallback<ExchangeskuParticularsBean>(mContext) {
            @Override
            protected void _onNext(ExchangeskuParticularsBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // A null response leaves the bean field null, so all clicks except back keep being
                // ignored.
                if (bean == null) return;

                exchangeskuParticularsBean = bean;
                // The remaining allowance is the limit minus what was already exchanged. For
                // example, a limit of 5 with 3 used gives 2. This value is captured once and used
                // by the watcher below.
                int exchangeQuantity = exchangeskuParticularsBean.getExchangeQuantity() - exchangeskuParticularsBean.getAlreadyExchangeQuantity();
                // A new watcher is added on each successful response. It caps typed values as they
                // change, while the focus listener only normalises on focus loss.
                mEtGoodsCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // 输入框内容变化时的操作
                        if (exchangeskuParticularsBean == null || s.length() == 0) {
                            mEtGoodsCount.setText("1");
                        } else {
                            if (exchangeskuParticularsBean.getIsExchangeLimit()) {
                                // With a limit, the cap is the allowance captured above. For
                                // example, limit 5, used 3, typing 4 resets the text to 2.
                                int reservationQuantity = Integer.parseInt(s.toString());
                                if (reservationQuantity > exchangeQuantity) {
                                    mEtGoodsCount.setText(exchangeQuantity + "");
                                }
                            } else {
                                int reservationQuantity = Integer.parseInt(s.toString());
                                // Without a limit, the cap is the item's stock.
                                if (reservationQuantity > exchangeskuParticularsBean.getStock()) {
                                    mEtGoodsCount.setText(exchangeskuParticularsBean.getStock() + "");
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Shows the sales volume as the number already exchanged.
                mTvGoodsStock.setText("已兑" + bean.getSalesVolume() + "件");

                if (activityID.equals("COUPON_EXCHANGE_SKU_TYPE")) {

                    // The instructions card is shown only when the coupon note is non-null and
                    // non-empty.
                    if (bean.getCouponNote() != null && !bean.getCouponNote().equals("")) {
                        card_instructions.setVisibility(View.VISIBLE);
                        tv_explain.setText(bean.getCouponNote());
                    } else {
                        card_instructions.setVisibility(View.GONE);
                    }

                    // The coupon rule arrives as a JSON string and is parsed with Gson into
                    // RuleBean. Its ruleStr text is what the applicable-goods click later passes
                    // on.
                    String rule = bean.getCouponTemplate().rule;
                    CouponTemplateBean.RuleBean
                            ruleBean = new Gson().fromJson(rule, CouponTemplateBean.RuleBean.class);
                    tv_coupon_rule.setText(ruleBean.ruleStr());
                    // A null isLimit is treated as no limit on uses.
                    if (bean.getUseCount().getIsLimit() != null && bean.getUseCount().getIsLimit()) {
                        tv_coupon_count.setText("优惠券可使用次数：" + bean.getUseCount().getValue());
                    } else {
                        tv_coupon_count.setText("不限使用次数");
                    }

                }


                // Labels are joined by their toString values, and the last character of the joined
                // text is cut before display.
                if (bean.getLabels() != null && bean.getLabels().size() != 0) {
                    String labelstext = "";
                    for (int i = 0; i < bean.getLabels().size(); i++) {
                        labelstext = labelstext + bean.getLabels().get(i).toString();
                    }
                    tv_materials_text.setText(labelstext.substring(0, labelstext.length() - 1));
                    mTvGoodsMaterials.setVisibility(View.VISIBLE);
                    tv_materials_text.setVisibility(View.VISIBLE);
                    // A label containing "全部" enables exchange for everyone. Otherwise the user's
                    // member grade name must occur anywhere in the joined text, as a substring
                    // match.
                    if (labelstext.contains("全部")) {
                        button_immediate_exchange.setEnabled(true);
                        button_immediate_exchange.setTextColor(ContextCompat.getColor(FubeanShopDetailActivity.this, R.color.white_ffffff));

                    } else {
                        String memberGradeName = UserManager.getInstance().getMemberGradeName();
                        // Without a known member grade, the button is disabled with the level
                        // message.
                        if (memberGradeName == null) {
                            noButtonImmediateExchange(getString(R.string.current_level_is_not_redeemable));
                        } else {
                            if (labelstext.contains(UserManager.getInstance().getMemberGradeName())) {
                                button_immediate_exchange.setEnabled(true);
                                button_immediate_exchange.setTextColor(ContextCompat.getColor(FubeanShopDetailActivity.this, R.color.white_ffffff));

                            } else {
                                noButtonImmediateExchange(getString(R.string.current_level_is_not_redeemable));

                            }
                        }


                    }
                } else {
                    // With no labels, the label rows are hidden and the button is enabled for
                    // every user.
                    mTvGoodsMaterials.setVisibility(View.GONE);
                    tv_materials_text.setVisibility(View.GONE);

                    button_immediate_exchange.setEnabled(true);
                    button_immediate_exchange.setTextColor(ContextCompat.getColor(FubeanShopDetailActivity.this, R.color.white_ffffff));

                }
                //轮播
                List<BannerUtil.DataBean> dataList = new ArrayList<>();
                // With no images, the default picture is shown and the banner and index are left
                // untouched.
                if (bean.getImages().size() == 0) {
                    iv_default_ygf.setVisibility(View.VISIBLE);
                } else {

                    iv_default_ygf.setVisibility(View.GONE);
                    //轮播加载
                    for (int i = 0; i < bean.getImages().size(); i++) {
                        BannerUtil.DataBean dataBean = new BannerUtil.DataBean();
                        dataBean.setImageUrl("http://" + bean.getImages().get(i).getUrl());
                        dataList.add(dataBean);
                    }

                    // Values below 0.0001 are forced to 0 so the stock checks below treat them as
                    // none. This happens only in this branch, when images exist.
                    if (bean.getStock() < 0.0001) {
                        bean.setStock(0);
                    }
                    // Sets a static field on BannerUtil to a path built from this item's id.
                    BannerUtil.SourceApi = Const.BASE_URL_DEBUG + "/javaapi/exchangesku/" + goodsId;

                    mBannerUtil.setBanner(dataList);
                    mBannerUtil.banner.setBannerStyle(0);
                    tv_scount.setText(bean.getImages().size() + "");
                    // The "position / count" index is shown only when there is more than one
                    // image. It displays the 1-based page number.
                    if (dataList.size() > 1) {
                        mBannerUtil.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                tv_position.setText((position + 1) + "");
                            }

                            @Override
                            public void onPageSelected(int position) {
                                tv_position.setText((position + 1) + "");
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        ll_banner_index.setVisibility(View.VISIBLE);
                    } else {
                        ll_banner_index.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs after the label checks, so with no stock the button is disabled even if a
                // label enabled it.
                if (bean.getStock() <= 0) {
                    noButtonImmediateExchange("暂无库存");
                }
                mTvGoodsName.setText(bean.getName());
                tv_size_count.setText(bean.getStock() + "件");
                if (bean.getIsExchangeLimit()) {
                    // With a limit, the total limit is shown. An allowance of 0 disables the
                    // button, and its label overrides the stock label.
                    tv_expiryDate_count.setText("限量" + bean.getExchangeQuantity() + "件");
                    if (exchangeQuantity == 0) {
                        noButtonImmediateExchange("已达兑换上限");

                    }

                } else {
                    tv_expiryDate_count.setText("不限量");
                }
                // With a discount, the discounted bean price is shown and the regular bean
                // quantity appears struck through beside it. Without one, the regular quantity is
                // the only price.
                if (bean.getIsDiscount()) {

                    tvShopFoobean.setText("" + bean.getDiscountBean());

                    tv_goods_old_price.setVisibility(View.VISIBLE);
                    iv_old_image.setVisibility(View.VISIBLE);
                    tv_goods_old_price.setText("" + bean.getLuckyBeanQuantity());
                    tv_goods_old_price.setPaintFlags(tv_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                } else {
                    tvShopFoobean.setText("" + bean.getLuckyBeanQuantity());
                    tv_goods_old_price.setVisibility(View.GONE);
                    iv_old_image.setVisibility(View.GONE);
                }
                // With no stock, the field is set to "0" and locked, so neither the keyboard nor
                // the focus listener can change it.
                if (bean.getStock() <= 0) {
                    mEtGoodsCount.setText("0");
                    mEtGoodsCount.setEnabled(false);
                    mEtGoodsCount.setFocusable(false);
                } else {
                    mEtGoodsCount.setEnabled(true);
                    mEtGoodsCount.setFocusable(true);
                }

                // 可以支持JS
                mGoodsDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");
                mGoodsDetailWebView.getSettings().setJavaScriptEnabled(true);
                mGoodsDetailWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                mGoodsDetailWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // Network images stay blocked while the HTML loads and are unblocked in
                // onPageFinished.
                mGoodsDetailWebView.getSettings().setBlockNetworkImage(true);
                mGoodsDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                mGoodsDetailWebView.getSettings().setUseWideViewPort(true);
                mGoodsDetailWebView.getSettings().setLoadWithOverviewMode(true);
                // The item note is rendered as HTML with no base URL.
                mGoodsDetailWebView.loadDataWithBaseURL(null, bean.getNote(), "text/html", "UTF-8", null);

                mGoodsDetailWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The super call runs first, then a load-failure toast is shown.
                        super.onReceivedSslError(view, handler, error);
                        ToastUtil.showShort(mContext, "加载失败");
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // Turns network images back on once the page text has loaded, and switches
                        // on automatic image loading if it was off.
                        mGoodsDetailWebView.getSettings().setBlockNetworkImage(false);
                        if (!mGoodsDetailWebView.getSettings().getLoadsImagesAutomatically()) {
                            mGoodsDetailWebView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every link in the description is handed to an external ACTION_VIEW
                        // intent. Returning true keeps the WebView itself from navigating. If no
                        // app handles the link, nothing happens.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        return true;
                    }

                });


            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A toast is shown only when the resolved message is longer than one character.
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    //数量检查
    public void getDataCheck() {
        // Sends the entered quantity as "exchangeCount" to the check endpoint for this item. Only
        // a successful response with isExchange true opens settlement.
        Map<String, Object> map = new HashMap<>();

        // The field text is parsed as an integer. The watcher and the buttons keep it to whole
        // numbers in normal use.
        map.put("exchangeCount", Integer.parseInt(mEtGoodsCount.getText().toString()));

        MainAppApi.getDataCheck(FubeanShopDetailActivity.this, map, goodsId, new ApiCallback<ExchangeskuCheckBean>(FubeanShopDetailActivity.this) {
            @Override
            protected void _onNext(ExchangeskuCheckBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // The button is re-enabled on every successful response, including when the check
                // says the item cannot be exchanged.
                button_immediate_exchange.setEnabled(true);
                button_immediate_exchange.setTextColor(ContextCompat.getColor(FubeanShopDetailActivity.this, R.color.white_ffffff));
                if (bean.isExchange()) {
                    // Settlement receives the quantity as the field text, together with the
                    // particulars bean loaded earlier.
                    ExchangeSettlementActivity.goTo(FubeanShopDetailActivity.this, mEtGoodsCount.getText().toString(), exchangeskuParticularsBean);
                } else {
                    //判断状态是否下架
                    if (bean.getStatus().equals("OFF_SHELF_EXCHANGE_SKU_STATUS")) {
                        ToastUtil.showLong(FubeanShopDetailActivity.this, "此商品已下架");
                    } else {
                        ToastUtil.showLong(FubeanShopDetailActivity.this, "福豆数量不足");
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                //dialog消失
                LoadingDialog.cancelDialogForLoading();
                // Errors are mapped to toast text from the error code and message, the same way as
                // for the detail request.
                String toastContent = YGFShopMVPApplication.getToastContent(FubeanShopDetailActivity.this, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(FubeanShopDetailActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * These contract callbacks are left empty, so nothing the presenter delivers through them
     * changes this page.
     */
    @Override
    public void setDetail(GoodsBean bean) {

    }


    @Override
    public void addShoppingCar() {
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean bean) {
    }

    /**
     * With a limit, the upper bound passed on is the remaining allowance (limit minus already
     * exchanged). Without one, it is the stock. Stock is also always passed as the last argument.
     */
    public double checkNum(double goods_count, boolean plus, ExchangeskuParticularsBean bean) {
        if (bean.getIsExchangeLimit()) {
            return OrderNumUtils.checkNum(goods_count, plus, this, bean.getExchangeQuantity() - bean.getAlreadyExchangeQuantity(), 1, 1, bean.getStock());
        } else {
            return OrderNumUtils.checkNum(goods_count, plus, this, bean.getStock(), 1, 1, bean.getStock());
        }
    }

    /**
     * The minus button turns grey once the count is 1 or less, with a small tolerance. The plus
     * button is disabled when count + 0.99 exceeds the stock. For example, with stock 5, a count
     * of 5 gives 5.99 and plus is blocked, while 4 gives 4.99 and plus stays active.
     */
    private void checkMinus(TextView minus, double goods_count, ExchangeskuParticularsBean bean) {
        if (goods_count > 1 + 0.000001) {
            minus.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            minus.setBackgroundColor(getResources().getColor(R.color.picture_color_f2));
        }
        double min_num = 0;
        min_num = bean.getStock();
        if (min_num > bean.getStock()) {
            min_num = bean.getStock();
        }
        if (goods_count + 1 - 0.01 + 0.000001 > min_num) {
            mCbGoodsDetailActivityPlus.setClickable(false);
            mCbGoodsDetailActivityPlus.setBackgroundColor(getResources().getColor(R.color.picture_color_f2));
        } else {
            mCbGoodsDetailActivityPlus.setClickable(true);
            mCbGoodsDetailActivityPlus.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public static void goTo(Context context, int goods_id) {
        // Launches without a type, so activityID stays empty and neither type branch in initView
        // or the callback runs.
        Intent intent = new Intent(context, FubeanShopDetailActivity.class);
        intent.putExtra(ID, goods_id);
        context.startActivity(intent);
    }

    public static void goTo(Context context, int goods_id, String type) {
        Intent intent = new Intent(context, FubeanShopDetailActivity.class);
        intent.putExtra(ID, goods_id);
        // NEW_TASK lets this overload be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}

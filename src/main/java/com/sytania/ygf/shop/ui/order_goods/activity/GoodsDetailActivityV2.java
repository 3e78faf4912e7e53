/*
 * Shows one goods item, fetched by id, and lets the user set how much of it is in the shopping
 * cart. The presenter's getGoodsDetail result arrives in setDetail, which stores goodsDetailBean
 * and builds the banner, the HTML description, the stock line, the order-day rules and the
 * quantity editor. Until that bean exists, the quantity controls do nothing. The plus and minus
 * buttons, and the edit box when it loses focus, snap the quantity to the goods step and then call
 * addShop, changeShop or delShop, picked by whether goodsDetailBean.cartId is above zero. Each
 * server success refreshes the cart badge through getCnt and the button looks through checkPlus,
 * while postCouponsCanUse fills the coupon card on its own.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.SkuPackageBean;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.goods.contract.GoodsDetailActivityContract;
import com.sytania.ygf.shop.ui.goods.model.GoodsDetailActivityModel;
import com.sytania.ygf.shop.ui.goods.presenter.GoodsDetailActivityPresenter;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.DocPreivewActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.order_goods.bean.CouponsCanUseBean;
import com.sytania.ygf.shop.ui.order_goods.bean.MatchingGoodsBean;
import com.sytania.ygf.shop.ui.welfare.activity.ActivityCenterActivity;
import com.sytania.ygf.shop.ui.welfare.activity.FubeanShopActivity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.MatchingGoodsDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.BannerUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view: setDetail, addShoppingCar and setShoppingCarCount are its
 * callbacks, and onClick handles the back, cart, plus and minus views registered in initView.
 */
public class GoodsDetailActivityV2 extends BaseActivityV2<GoodsDetailActivityModel, GoodsDetailActivityPresenter> implements GoodsDetailActivityContract.GoodsDetailActivityView, View.OnClickListener {
    /**
     * Intent extra key for the goods id; all three goTo overloads write it and initIntentData
     * reads it back.
     */
    private static String ID = "goods_id";
    private WebView mGoodsDetailWebView;
    private TextView mCbGoodsDetailActivityMinus;
    private TextView mCbGoodsDetailActivityPlus;
    private EditText mEtGoodsCount;
    private TextView mTvGoodsName;
    private Button mBtnAddShoppingCar;
    private TextView mTvGoodsExpiryDate;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsOldPrice;
    private TextView mTvGoodsStock;
    private TextView mGoodsUnit;
    private BannerUtil mBannerUtil;
    private TextView mTvGoodsSize;
    private TextView mTvVolume;
    /**
     * Goods now on screen, null until setDetail gets a non-null bean. Its cartId and quantity
     * track the cart row and are rewritten by addShop, changeShop and delShop after each server
     * reply.
     */
    private GoodsBean goodsDetailBean;
    /**
     * Kept as the intent string; postCouponsCanUse passes it to Integer.parseInt, so it must be a
     * decimal integer or that call throws NumberFormatException.
     */
    private String goodsId;
    private RecyclerView mDiscountListRecyclerView3;
    private Discounts3Adapter mDiscountsAdapter3;
    private ImageView iv_down_up;
    private RecyclerView recyclerView;
    private SonListAdapter sonListAdapter;
    private String activityID = "";
    private int type;

    /**
     * Passes only the goods id and adds no flags, so initIntentData later reads activityID as null
     * and type as 0.
     */
    public static void goTo(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivityV2.class);
        intent.putExtra(ID, goodsId);
        context.startActivity(intent);
    }
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity, and passes the activity id with the goods id.
     */
    public static void goTo(Context context, String goodsId,String activityID) {
        Intent intent = new Intent(context, GoodsDetailActivityV2.class);
        intent.putExtra(ID, goodsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activityID",activityID);
        context.startActivity(intent);
    }
    /**
     * Like the two-id form, but writes activityID only when it is non-null and always writes type.
     */
    public static void goTo(Context context, String goodsId,String activityID,int type) {
        Intent intent = new Intent(context, GoodsDetailActivityV2.class);
        intent.putExtra(ID, goodsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(activityID != null){
            intent.putExtra("activityID",activityID);
        }
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // getStringExtra gives null for a missing activityID, which replaces the field's
        // empty-string start value.
        goodsId = getIntent().getStringExtra(ID);
        activityID = getIntent().getStringExtra("activityID");
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        // Title text means goods detail; the divider line is set to a white color resource.
        toolbarUtil.setLightBackTheme("商品详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void onResume() {
        // Refreshes the cart badge and total whenever the screen comes back to the foreground, so
        // changes made on other screens show here.
        super.onResume();
        getCnt();
    }

    /**
     * Asks the server for the cart's item count and total amount, shows them on the cart icon, and
     * posts them as a ShoppingCountEvent on EventBus for other listeners.
     */
    private void getCnt() {
        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> shopCarStaBeanData) {

                // The badge hides at count 0, reads 99+ from 100 up, and otherwise shows the
                // count; for example 42 shows as 42 and 150 as 99+.
                if (shopCarStaBeanData.data.getCount() == 0) {
                    shopping_car_count.setVisibility(View.INVISIBLE);
                } else if (shopCarStaBeanData.data.getCount() >= 100) {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText("99+");
                } else {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText(String.valueOf(shopCarStaBeanData.data.getCount()));
                }

                TextView tv1 = findViewById(R.id.shopping_car_price);
                TextView tv2 = findViewById(R.id.shopping_car_price2);
                // Amounts above 999999.99 are not split into parts; the whole-number view shows
                // 999999 and the cents view a plus sign.
                if (shopCarStaBeanData.data.getAmount() > 999999.99) {
                    tv1.setText("999999");
                    tv2.setText("+");
                } else {
                    // The 0.00001 guards truncation against binary rounding. For example, 12.34
                    // held as 12.3399999 still gives whole = 12 and cents = 34.
                    long whole = (long) (shopCarStaBeanData.data.getAmount() + 0.00001);
                    long cents = ((long) ((shopCarStaBeanData.data.getAmount() + 0.00001) * 100)) % 100;
                    tv1.setText("" + whole);
                    // A negative amount yields negative cents after the remainder, shown as zero;
                    // for example -0.5 shows as 0 and .00.
                    if (cents < 0) {
                        cents = 0;
                    }
                    // Single-digit cents get a leading zero, so 12.05 shows as 12 and .05.
                    tv2.setText("." + (cents < 10 ? "0" + cents : cents + ""));
                }
                EventBus.getDefault().post(new ShoppingCountEvent(shopCarStaBeanData.data.getCount(), shopCarStaBeanData.data.getAmount()));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // On failure only the loading dialog closes; the badge keeps its last values.
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private ImageView back;
    private CardView goods_count_edit;
    private TextView tv_remark;
    private ImageView mSoldOut;
    private LinearLayout ll_banner_index;
    /**
     * Expand toggle for the coupon list; its checked state sets showAllCoupons and triggers a new
     * coupon request.
     */
    private CheckBox tv_allin;
    private RelativeLayout ll_amountoff;
    private RelativeLayout ll_amountoff2;
    private RelativeLayout shopping_car;
    /**
     * Row holding the expand toggle, made visible in collapsed mode only when more than three
     * usable coupons exist.
     */
    private RelativeLayout rl_ckeck;
    private TextView shopping_car_count;
    private LinearLayout ll_remark;
    private LinearLayout ll_mainMaterials;
    private TextView tv_mainMaterials;
    private TextView tv_position;
    private TextView tv_scount;
    private TextView tv_item_discount_text;
    private TextView tv_item_discount_text2;
    private RelativeLayout rl_add_subtract;
    /**
     * Hidden at the end of initView and shown by postCouponsCanUse once any coupon list is
     * non-empty.
     */
    private CardView tvEnjoydiscount; // 可用券x张

    @Override
    protected void initView() {
        // The package-item list starts empty; setDetail later hides its section.
        sonListAdapter = new SonListAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.son_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sonListAdapter);

        mBannerUtil = new BannerUtil(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_add_subtract = (RelativeLayout) findViewById(R.id.rl_add_subtract);
        ll_banner_index = (LinearLayout) findViewById(R.id.ll_banner_index);
        goods_count_edit = (CardView) findViewById(R.id.goods_count_edit);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        ll_mainMaterials = (LinearLayout) findViewById(R.id.ll_mainMaterials);
        tv_mainMaterials = (TextView) findViewById(R.id.tv_mainMaterials);
        mSoldOut = (ImageView) findViewById(R.id.iv_sold_out);

        tv_item_discount_text = (TextView) findViewById(R.id.tv_item_discount_text);
        tv_item_discount_text2 = (TextView) findViewById(R.id.tv_item_discount_text2);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        ll_amountoff = (RelativeLayout) findViewById(R.id.ll_amountoff);
        ll_amountoff2 = (RelativeLayout) findViewById(R.id.ll_amountoff2);
        tv_allin = (CheckBox) findViewById(R.id.tv_allin);
        shopping_car = (RelativeLayout) findViewById(R.id.shopping_car);
        tvEnjoydiscount = (CardView) findViewById(R.id.cardEnjoydiscount);
        rl_ckeck = (RelativeLayout) findViewById(R.id.rl_ckeck);
        shopping_car.setOnClickListener(this);
        shopping_car_count = (TextView) findViewById(R.id.shopping_car_count);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_detail_name);
        mGoodsUnit = (TextView) findViewById(R.id.tv_goods_price_unit);
        mTvGoodsSize = (TextView) findViewById(R.id.tv_size);
        mTvVolume = (TextView) findViewById(R.id.tv_volume);
        mTvGoodsExpiryDate = (TextView) findViewById(R.id.tv_expiryDate);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mTvGoodsOldPrice = (TextView) findViewById(R.id.tv_goods_old_price);
        mTvGoodsStock = (TextView) findViewById(R.id.tv_goods_stock);
        mCbGoodsDetailActivityMinus = findViewById(R.id.cb_goods_detail_activity_minus);
        mCbGoodsDetailActivityMinus.setOnClickListener(this);
        mCbGoodsDetailActivityPlus = findViewById(R.id.cb_goods_detail_activity_plus);
        mCbGoodsDetailActivityPlus.setOnClickListener(this);
        mEtGoodsCount = findViewById(R.id.et_shopping_count);
        iv_down_up = findViewById(R.id.iv_down_up);
        mBtnAddShoppingCar = findViewById(R.id.add_shopping_car);
        mBtnAddShoppingCar.setOnClickListener(this);
        tv_position = findViewById(R.id.tv_position);
        tv_scount = findViewById(R.id.tv_scount);
        mDiscountsAdapter3 = new Discounts3Adapter(this);
        mDiscountListRecyclerView3 = (RecyclerView) findViewById(R.id.discount_recyclerView3);
        mDiscountListRecyclerView3.setLayoutManager(new LinearLayoutManager(this));
        mDiscountListRecyclerView3.setAdapter(mDiscountsAdapter3);
        // The description WebView is set up and filled in setDetail, not here.
        mGoodsDetailWebView = (WebView) findViewById(R.id.detail_web_view);
        // Loads user flags into LoginUtils; setDetail reads LoginUtils.showStallInventory to
        // decide whether to show the stock line.
        getUsrConfig();

        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        // Touching the window background hides the keyboard. The listener returns the hide result,
        // so a touch that actually closes the keyboard counts as consumed.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        // The quantity editor starts visible; setDetail hides it when the order-day rules exclude
        // today.
        goods_count_edit.setVisibility(View.VISIBLE);
        // Starts the detail request whose result comes back through setDetail; the cart and coupon
        // requests follow it.
        mPresenter.getGoodsDetail(Const.header(), goodsId);
        getCnt();
        postCouponsCanUse();
        // A typed quantity is committed only when the field loses focus, so typing itself sends
        // nothing to the server.
        mEtGoodsCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Before the detail loads there are no step, stock or price to check against, so
                // focus changes are ignored.
                if (goodsDetailBean == null) {
                    return;
                }
                if (!hasFocus) {
                    // An empty field leaves qty at 0, which falls below the step below and removes
                    // the goods from the cart.
                    double qty = 0;
                    if (mEtGoodsCount.getText().toString().length() > 0) {
                        try {
                            qty = Double.parseDouble(mEtGoodsCount.getText().toString());
                        } catch (NumberFormatException e) {
                            // A lone point or other non-number puts the cart amount back.
                            double q = goodsDetailBean.getQuantity();
                            mEtGoodsCount.setText(((long) (q * 100)) % 100 == 0 ? (long) q + "" : getString(R.string.common_amount2, q));
                            return;
                        }
                    }

                    // A quantity under one step counts as none. With step 1, typing 0.5 deletes
                    // the cart row if there is one; otherwise it returns and leaves the typed text
                    // in place.
                    if (qty + 0.000000001 < goodsDetailBean.getStep()) {
                        if (goodsDetailBean.cartId > 0) {
                            delShop();
                        }
                        return;
                    }

                    // Goods with no price can't be added; the toast asks the user to confirm the
                    // price with the brand.
                    if (goodsDetailBean.getSalePrice() < 0.0000001) {
                        ToastUtil.showShort(mContext, "商品没有价格，请联系品牌方确认");
                        return;
                    }

                    // With no stock the edit is dropped without a message, and the field keeps
                    // what was typed.
                    if (goodsDetailBean.getStock() < 0.000001) {
                        return;
                    }
                    // Input above stock is cut to the stock before snapping; for example stock 4
                    // and input 6 become 4. The 0.0001 margin absorbs float error in the
                    // comparison.
                    if (qty > goodsDetailBean.getStock() + 0.0001) {
                        ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                        qty = goodsDetailBean.getStock();
                    }

                    double q = qty;
                    // Without a ROUND or CARRY rule, floors the quantity to a whole number of steps
                    // by dividing cents by cents.
                    // For example, step 0.5 and qty 1.7 give 170 / 50 = 3 steps, which is 1.5.
                    // Step must be at least 0.01, or the cents divisor is zero.
                    if (goodsDetailBean.decimalRulesMethod == null || (!goodsDetailBean.decimalRulesMethod.contains("ROUND") && !goodsDetailBean.decimalRulesMethod.contains("CARRY"))) {
                        q = (long) (q * 100) / (long) (goodsDetailBean.getStep() * 100);
                        q = goodsDetailBean.getStep() * q;
                    }
                    // The tiny addition keeps the later (long)(q * 100) casts from losing a cent
                    // when q is held just below a hundredth, such as 1.5 stored as 1.4999999.
                    q = q + 0.0000000000001;

                    if (goodsDetailBean.decimalRulesMethod != null) {
                        // ROUND snaps to the nearest step. Step 0.5 and qty 1.7 give 170 / 50 =
                        // 3.4, plus 0.5 makes 3.9, cut to 3 steps or 1.5. Qty 1.8 gives 4.1, so 4
                        // steps or 2.0.
                        if ((goodsDetailBean.decimalRulesMethod.contains("ROUND"))) {
                            q = ((long) (q * 100) * 1.0 / ((long) ((goodsDetailBean.getStep() * 100)))) + 0.5;
                            q = goodsDetailBean.getStep() * ((long) q) + 0.0000000000001;
                        } else if ((goodsDetailBean.decimalRulesMethod.contains("CARRY"))) {
                            // CARRY moves up to the next whole step whenever any remainder is
                            // left. Step 0.5 and qty 1.6 give 160 / 50 = 3 with 10 left over, so 4
                            // steps or 2.0.
                            long cents = (long) (q * 100);
                            q = cents / ((long) (goodsDetailBean.getStep() * 100)) + ((cents % ((long) (goodsDetailBean.getStep() * 100)) > 0) ? 1 : 0);
                            q = goodsDetailBean.getStep() * ((long) q) + 0.0000000000001;
                        }
                    }

                    // A snapped quantity of zero is sent as a delete rather than as a
                    // zero-quantity update.
                    if (q < 0.0000000001) {
                        delShop();
                        return;
                    }

                    // An existing cart row is updated in place; otherwise a new row is created and
                    // its id is kept for later edits.
                    if (goodsDetailBean.cartId > 0) {
                        changeShop(q);
                    } else {
                        addShop(q);
                    }
                }
            }
        });
        // Each flip re-requests the coupons instead of reusing the last response, so the list
        // always matches the current mode.
        tv_allin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showAllCoupons = true;
                    iv_down_up.setImageResource(R.drawable.up1);
                    tv_allin.setText("点击收起");
                } else {
                    showAllCoupons = false;
                    iv_down_up.setImageResource(R.drawable.down1);
                    tv_allin.setText("查看全部");
                }
                postCouponsCanUse();
            }
        });


        // The claimable-coupon row opens the activity center screen.
        ll_amountoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCenterActivity.goTo(GoodsDetailActivityV2.this);

            }
        });
        // The exchangeable-coupon row opens the FubeanShopActivity screen.
        ll_amountoff2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FubeanShopActivity.goTo(GoodsDetailActivityV2.this);

            }
        });
        tvEnjoydiscount.setVisibility(View.GONE);
    }

    /**
     * Sets the existing cart row to quantity q, sent as text formatted with the common_amount2
     * resource. With no row yet, it falls back to addShop so callers need not check cartId.
     */
    private void changeShop(double q) {
        if (goodsDetailBean.cartId <= 0) {
            addShop(q);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("quantity", getString(R.string.common_amount2, q));
        MainAppApi.updateShoppingCarGoods(this, goodsDetailBean.cartId + "", map, new ApiCallback<ApiResult<Boolean>>(GoodsDetailActivityV2.this) {
            @Override
            protected void _onNext(ApiResult<Boolean> basicBean) {
                LoadingDialog.cancelDialogForLoading();
                // A false result means the row no longer matches the server. The toast asks for a
                // refresh, and local state resets to not-in-cart, so the next plus or edit goes
                // through addShop.
                if (basicBean.data) {
                    goodsDetailBean.setQuantity(q);
                    // Whole quantities show without decimals, so 2.0 shows as 2, while 1.5 uses
                    // the common_amount2 format.
                    if (((long) (q * 100)) % 100 == 0) {
                        mEtGoodsCount.setText((int) q + "");
                    } else {
                        mEtGoodsCount.setText(getString(R.string.common_amount2, q));
                    }
                } else {
                    ToastUtil.showShort(GoodsDetailActivityV2.this, "商品可能在被其他人操作，请刷新页面");
                    goodsDetailBean.setCartId(0);
                    goodsDetailBean.setQuantity(0);
                    mEtGoodsCount.setText("0");
                }
                // Badge and button looks are refreshed after both outcomes, because either one
                // changes the cart.
                getCnt();
                checkPlus();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Shows the message from getToastContent only when it is longer than one
                // character. Local quantity and the field keep their old values, and the loading
                // dialog is not closed on this path.
                String errorMsg = YGFShopMVPApplication.getToastContent(GoodsDetailActivityV2.this, "" + e.code, e.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(GoodsDetailActivityV2.this, errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes this goods' cart row by sending its id in a one-element ids list. With no row, it
     * only clears the field and the quantity locally and makes no request.
     */
    private void delShop() {
        if (goodsDetailBean.cartId <= 0) {
            mEtGoodsCount.setText("0");
            goodsDetailBean.setQuantity(0);
            return;
        }
        List<Integer> cartIds = new ArrayList<>();
        cartIds.add(goodsDetailBean.cartId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", cartIds);
        MainAppApi.deleteShoppingCarGoodsList(this, map, new ApiCallback<ApiResult<Boolean>>(this) {
            @Override
            protected void _onNext(ApiResult<Boolean> basicBean) {
                LoadingDialog.cancelDialogForLoading();

                // Local state is cleared whether or not the server reports success; a false result
                // only adds a toast asking for a refresh.
                if (!basicBean.data) {
                    ToastUtil.showShort(GoodsDetailActivityV2.this, "商品可能在被其他人操作，请刷新页面");
                }
                goodsDetailBean.setCartId(0);
                goodsDetailBean.setQuantity(0);
                mEtGoodsCount.setText("0");
                getCnt();
                checkPlus();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorMsg = YGFShopMVPApplication.getToastContent(GoodsDetailActivityV2.this, "" + e.code, e.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(GoodsDetailActivityV2.this, errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates a new cart row for the goods id with quantity q, sent as a number rather than the
     * formatted text changeShop sends. The returned row id goes into cartId, so later edits take
     * the changeShop path.
     */
    private void addShop(double q) {
        Map<String, Object> cartMap = new HashMap<>();
        cartMap.put("skuId", goodsDetailBean.getId());
        cartMap.put("quantity", q);
        MainAppApi.addShopCart(mContext, cartMap, new ApiCallback<ApiResult<Integer>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Integer> id) {
                LoadingDialog.cancelDialogForLoading();
                // Stored before the quantity and the refresh calls, so checkPlus and any following
                // click see the goods as already in the cart.
                goodsDetailBean.setCartId(id.data);
                goodsDetailBean.setQuantity(q);
                getCnt();
                checkPlus();
                if (((long) (q * 100)) % 100 == 0) {
                    mEtGoodsCount.setText((int) q + "");
                } else {
                    mEtGoodsCount.setText(getString(R.string.common_amount2, q));
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorMsg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(mContext, errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        double num;
        // goodsDetailBean is null until setDetail runs, so clicks other than back and cart before
        // the detail loads are ignored.
        if (goodsDetailBean == null && v.getId() != R.id.back && v.getId() != R.id.shopping_car) {
            return;
        }
        switch (v.getId()) {
            case R.id.cb_goods_detail_activity_minus:
                // There is nothing to remove at zero quantity, so the minus tap is dropped.
                if (goodsDetailBean.getQuantity() < 0.000001) {
                    return;
                }
                // Minus takes off one step and deletes the row if less than a step would remain.
                // With step 0.5, quantity 1.0 goes to 0.5 through changeShop, and quantity 0.5
                // goes to 0 through delShop.
                num = goodsDetailBean.getQuantity() - goodsDetailBean.getStep();
                if (num + 0.0000000001 < goodsDetailBean.getStep()) {
                    delShop();
                } else {
                    changeShop(num);
                }
                break;
            case R.id.cb_goods_detail_activity_plus:
                // Plus refuses goods with no price and, without a message, goods with no stock.
                if (goodsDetailBean.getSalePrice() < 0.0001) {
                    ToastUtil.showShort(mContext, "商品没有价格，请联系品牌方确认");
                    return;
                }

                if (goodsDetailBean.getStock() < 0.000001) {
                    return;
                }

                // One more step must fit in stock. With stock 2 and step 0.5, quantity 1.5 goes to
                // 2.0, while 2.0 would give 2.5 and is refused with a toast.
                num = goodsDetailBean.getQuantity() + goodsDetailBean.getStep();

                if (num > goodsDetailBean.getStock() + 0.0001) {
                    ToastUtil.showShort(GoodsDetailActivityV2.this, "库存不足或购买已超出限量");
                    return;
                }

                if (goodsDetailBean.cartId > 0)
                    changeShop(num);
                else
                    addShop(num);
                break;
            case R.id.shopping_car:
                // Posts the event that asks the main screen to show its cart page, then opens
                // MainActivity and closes this screen.
                mRxManager.post("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", null);
                MainActivity.goTo(this);
                finish();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Set only by the tv_allin listener; read each time a coupon response arrives.
     */
    private boolean showAllCoupons = false;

    /**
     * Asks which coupons apply to this goods id and fills the coupon card from three lists:
     * claimable names on one line, exchangeable names on another, and usable coupons as list rows.
     */
    public void postCouponsCanUse() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.parseInt(goodsId));
        Map<String, Object> map = new HashMap<>();
        map.put("skuIds", arrayList);
        MainAppApi.postCouponsCanUse(mContext, map, new ApiCallback<CouponsCanUseBean>(mContext) {
            @Override
            protected void _onNext(CouponsCanUseBean mData) {
                LoadingDialog.cancelDialogForLoading();
                // When all three lists are empty, the whole coupon card is hidden and the list
                // rows are left as they were.
                if (mData.getCanUseCoupon().size() == 0 && mData.getCanExchangeCoupon().size() == 0 && mData.getCanClaimCoupon().size() == 0) {
                    tvEnjoydiscount.setVisibility(View.GONE);
                } else {
                    String exchangeCouponNames = "";
                    String claimCouponNames = "";
                    if (mData.getCanClaimCoupon().size() > 0) {
                        for (int i = 0; i < mData.getCanClaimCoupon().size(); i++) {
                            // Each name is followed by the separator, including the last one, so
                            // claimables A and B show as "A ; B ; ".
                            claimCouponNames = claimCouponNames + mData.getCanClaimCoupon().get(i) + " ; ";
                        }
                        tv_item_discount_text.setText(claimCouponNames);
                        ll_amountoff.setVisibility(View.VISIBLE);
                    } else {
                        ll_amountoff.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < mData.getCanExchangeCoupon().size(); i++) {
                        exchangeCouponNames = exchangeCouponNames + mData.getCanExchangeCoupon().get(i).getName() + " ; ";
                    }
                    tv_item_discount_text2.setText(exchangeCouponNames);
                    // Expanded (showAllCoupons true) shows every usable coupon and leaves rl_ckeck as it is,
                    // so the collapse toggle stays reachable.
                    if (showAllCoupons) {
                        mDiscountsAdapter3.setListAll(mData.getCanUseCoupon());
                    } else {
                        // Collapsed mode lists only the first three usable coupons. With five
                        // coupons, three are shown and the expand row appears; with three or
                        // fewer, all are shown and the row is hidden.
                        if (mData.getCanUseCoupon().size() > 3) {
                            List<CouponsDTO> list = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                list.add(mData.getCanUseCoupon().get(i));
                            }
                            mDiscountsAdapter3.setListAll(list);
                            rl_ckeck.setVisibility(View.VISIBLE);
                        } else {
                            mDiscountsAdapter3.setListAll(mData.getCanUseCoupon());
                            rl_ckeck.setVisibility(View.GONE);
                        }
                    }
                    tvEnjoydiscount.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Failures leave the card as it was and only report the server message.
                LoadingDialog.cancelDialogForLoading();
                String errorMsg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(mContext, errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps a coupon type code to its label. The three discount codes share one label, as do the
     * two gift codes, and a code not listed leaves the view's text unchanged. couponType must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    private void coupontype(TextView mcouponDesc, String couponType) {
        switch (couponType) {
            case "DISCOUNT_ON_ORDER":
            case "DISCOUNT_ON_SKU_N":
            case "DISCOUNT_ON_SKUS":
                mcouponDesc.setText("打折券");
                break;
            case "AMOUNT_OFF_ON_ORDER":
                mcouponDesc.setText("满减券");
                break;
            case "EXCHANGE_ON_ORDER":
                mcouponDesc.setText("购物券");
                break;

            case "VOUCHER":
                mcouponDesc.setText("代金券");
                break;
            case "GIFT_ON_ORDER":
            case "GIFT_ON_SKU":
                mcouponDesc.setText("赠品券");
                break;
            case "SPECIAL_OFFER":
                mcouponDesc.setText("特价券");
                break;

        }
    }

    /**
     * Runs after each page load. It limits every img to the page width so wide pictures don't
     * scroll sideways.
     */
    private void injectJavaScript(WebView view) {
        view.evaluateJavascript("(function() {" +
                "   var images = document.querySelectorAll('img');" +
                "   for (var i = 0; i < images.length; i++) {" +
                "       images[i].style.maxWidth = '100%';" +
                "   }" +
                "})();", null);
        // Sets the body font size to 60px for the loaded description.
        view.evaluateJavascript("javascript:document.body.style.fontSize='60px';", null);

    }

    /**
     * Image URLs for the license and quality-report sections; setDetail resets both lists, and the
     * click handlers it installs read them.
     */
    private ArrayList<String> licenseImages = new ArrayList<>();
    private ArrayList<String> qualityReportImages = new ArrayList<>();

    /**
     * Presenter callback with the loaded goods. A null bean is ignored and leaves goodsDetailBean
     * unchanged, so before a first success the quantity controls stay inactive.
     */
    @Override
    public void setDetail(final GoodsBean detailBean) {

        if (detailBean == null)
            return;
        goodsDetailBean = detailBean;
        ll_mainMaterials.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(detailBean.getBasicMaterials()))
            tv_mainMaterials.setText(detailBean.getBasicMaterials());
        else
            tv_mainMaterials.setText("--");

        findViewById(R.id.ll_volume).setVisibility(View.GONE);
        findViewById(R.id.tv_combine).setVisibility(View.GONE);

        tv_scount.setText("");
        findViewById(R.id.iv_default_ygf).setVisibility(View.VISIBLE);
        List<BannerUtil.DataBean> bannerImgs = new ArrayList<>();
        if (detailBean.contentJson != null && detailBean.contentJson.images != null) {
            String[] strings = detailBean.contentJson.images.split(";");
            for (String s : strings) {
                if (s != null && s.length() > 0) {
                    if (!s.startsWith("http")) {
                        s = "http://" + s;
                    }
                    BannerUtil.DataBean bannerImg = new BannerUtil.DataBean();
                    bannerImg.setImageUrl(s);
                    bannerImgs.add(bannerImg);
                }
            }
            // The image count is shown and the default placeholder hidden whenever contentJson
            // carries an images string.
            tv_scount.setText(bannerImgs.size() + "");
            findViewById(R.id.iv_default_ygf).setVisibility(View.GONE);
        }

        // Stock under 0.0001 is rewritten as the string "0", so later stock checks see exactly
        // zero.
        if (detailBean.getStock() < 0.0001) {
            detailBean.stock = "0";
        }

        // SourceApi is a static field on BannerUtil, set to this goods' path just before
        // setBanner.
        BannerUtil.SourceApi = Const.BASE_URL_DEBUG + "/sku/" + goodsId;
        mBannerUtil.setBanner(bannerImgs);
        // The page indicator appears only with more than one image; both scrolling and selecting
        // write the 1-based page number.
        if (bannerImgs.size() > 1) {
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
        mTvGoodsName.setText(detailBean.getName());
        mGoodsUnit.setText("/" + detailBean.getUnit());
        ll_remark.setVisibility(View.GONE);
        mTvGoodsPrice.setText(getString(R.string.rmb, detailBean.getSalePrice()));
        mTvGoodsOldPrice.setVisibility(View.GONE);
        // The stock line shows only when the goods' source is not SUPPLIER and the user config
        // allows showing stall stock.
        if (!(detailBean.sourceType != null && detailBean.sourceType.equals("SUPPLIER")) && LoginUtils.showStallInventory) {
            mTvGoodsStock.setText(getString(R.string.stock_text, detailBean.getStock()) + detailBean.getUnit());
        } else {
            mTvGoodsStock.setText("");
        }
        String body = "";
        mGoodsDetailWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mGoodsDetailWebView.getSettings().setJavaScriptEnabled(true);
        mGoodsDetailWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mGoodsDetailWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked while the HTML loads and are unblocked in onPageFinished, so
        // the text renders before the pictures.
        mGoodsDetailWebView.getSettings().setBlockNetworkImage(true);
        mGoodsDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mGoodsDetailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mGoodsDetailWebView.getSettings().setTextZoom(100);
        // Without contentJson html, an empty body is loaded, which clears any earlier description.
        if (detailBean.contentJson != null && detailBean.contentJson.html != null) {
            body = detailBean.contentJson.html;
        }
        mGoodsDetailWebView.loadData(body, "text/html; charset=UTF-8", null);//这种写法可以正确解码

        mGoodsDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load; the short toast tells the user loading
                // failed.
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
                // Lifts the image block set before loading and turns on automatic image loading if
                // it was off, then fits images and font through injectJavaScript.
                mGoodsDetailWebView.getSettings().setBlockNetworkImage(false);
                if (!mGoodsDetailWebView.getSettings().getLoadsImagesAutomatically()) {
                    mGoodsDetailWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                injectJavaScript(view);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
        });

        // The package-item section is hidden and the description section shown for every goods
        // shown here.
        findViewById(R.id.ll_son_list).setVisibility(View.GONE);
        findViewById(R.id.ll_goods_des).setVisibility(View.VISIBLE);

        if (detailBean.getSpecification() != null && detailBean.getSpecification().length() > 0) {
            mTvGoodsSize.setText("" + detailBean.getSpecification());
        } else {
            mTvGoodsSize.setText("--");
        }

        // The duration is cut to a whole number before the unit is added, so 12.5 with its unit
        // shows as 12 followed by the unit text.
        if (detailBean.expirationDuration > 0) {
            mTvGoodsExpiryDate.setText((long) detailBean.expirationDuration + detailBean.getExpirationUnit());
        } else {
            mTvGoodsExpiryDate.setText("--");
        }


        licenseImages = new ArrayList<>();
        qualityReportImages = new ArrayList<>();

        // Both sections start hidden; each one is shown and made clickable only when its image
        // list has entries.
        findViewById(R.id.manufacturers_license).setVisibility(View.GONE);
        findViewById(R.id.quality_report).setVisibility(View.GONE);
        if (licenseImages.size() > 0) {
            findViewById(R.id.manufacturers_license).setOnClickListener(v -> {
                ManufacturersLicenseActivity.goTo(GoodsDetailActivityV2.this, "manufacturers_license", licenseImages);
            });
            findViewById(R.id.manufacturers_license).setVisibility(View.VISIBLE);
            ImageView iii = findViewById(R.id.iv_manufacturers_license1);
            ImageLoader.getInstance().loadFitCenter(iii, licenseImages.get(0), Const.BASE_URL_DEBUG + "/sku/");
            iii = findViewById(R.id.iv_manufacturers_license2);
            iii.setVisibility(View.GONE);
            if (licenseImages.size() > 1) {
                iii.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadFitCenter(iii, licenseImages.get(1), Const.BASE_URL_DEBUG + "/sku/");
            }
        }
        if (qualityReportImages.size() > 0) {
            findViewById(R.id.quality_report).setOnClickListener(v -> {
                DocPreivewActivity.goTo(GoodsDetailActivityV2.this, qualityReportImages.get(0), null, 3);
            });
            findViewById(R.id.quality_report).setVisibility(View.VISIBLE);
            ImageView iii = findViewById(R.id.iv_quality_report1);
            iii.setVisibility(View.VISIBLE);
        }

        // Order-day rules limit buying to certain days of the month. canBuy becomes true if today
        // falls in any rule's startAtNum to endAtNum range; for example rules 1-5 and 20-25 allow
        // the 22nd but not the 10th.
        boolean canBuy = true;
        if (goodsDetailBean.rules != null && goodsDetailBean.rules.size() > 0) {
            canBuy = false;
            // Today's day of the month, as a number from 1 to 31, taken from TimeUtil with the
            // "dd" pattern.
            int day = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(), "dd"));
            String time = "每月";
            for (GoodsBean.RulesBean b : goodsDetailBean.rules) {
                if (b.startAtNum <= day && b.endAtNum >= day) {
                    canBuy = true;
                }
                time += b.startAtNum + "-" + b.endAtNum + "日、";
            }
            // The monthly prefix is two characters and each rule adds at least five, so this holds
            // whenever a rule was added. The trailing separator is then cut, leaving for example
            // the ranges 1-5 and 20-25 after the prefix.
            if (time.length() > 5) {
                findViewById(R.id.ll_valid_order_date).setVisibility(View.VISIBLE);
                time = time.substring(0, time.length() - 1);
                ((TextView) findViewById(R.id.tv_valid_order_date)).setText(time);
            }
        }
        // Outside the allowed days, the cannot-buy note replaces the quantity editor and typing is
        // turned off.
        if (!canBuy) {
            findViewById(R.id.tv_cannot_buy).setVisibility(View.VISIBLE);
            findViewById(R.id.goods_count_edit).setVisibility(View.GONE);
            mEtGoodsCount.setEnabled(false);
        } else {
            // Shows the quantity already in the cart; whole values show without decimals, so 3.0
            // shows as 3.
            double q = goodsDetailBean.getQuantity();
            if (((long) (q * 100)) % 100 == 0) {
                mEtGoodsCount.setText((long) q + "");
            } else {
                mEtGoodsCount.setText(getString(R.string.common_amount2, q));
            }
            // With no stock the field reads 0 and can't be edited. The buttons stay clickable, but
            // plus returns at its stock check.
            if (goodsDetailBean.getStock() <= 0.0001) {
                mEtGoodsCount.setText("0");
                mEtGoodsCount.setEnabled(false);
            } else {
                mEtGoodsCount.setEnabled(true);
            }
            checkPlus();
        }
    }

    @Override
    public void addShoppingCar() {
        // Presenter callback after an add; it only refreshes the cart badge and total.
        getCnt();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_detailv2;
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean shoppingCarCountBean) {

    }

    /**
     * Checks q against the goods' maximum, minimum, increment and stock through
     * OrderNumUtils.checkNum and returns that result; ckMin is passed through unchanged.
     */
    public double checkNum(double q, boolean ckMin, GoodsDetailBean g) {
        return OrderNumUtils.checkNum(q, ckMin, this, g.getMaximumOrderQuantity(), g.getMinimunOrderQuantity(), g.getMinimumIncrementQuantity(), g.getStock());
    }

    private void checkMinus(TextView tv, double q, GoodsDetailBean g) {
    }

    /**
     * Lists package items as name, specification, price and quantity rows; the binding parameter
     * goodsDetailBean shadows the activity field of the same name.
     */
    private class SonListAdapter extends BaseQuickAdapter<SkuPackageBean> {
        SonListAdapter(Context ctx) {
            super(ctx, R.layout.item_goods_detail_son);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final SkuPackageBean goodsDetailBean) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvUnit = holder.getView(R.id.tv_unit);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvSize = holder.getView(R.id.tv_size);
            TextView tv_num = holder.getView(R.id.tv_num);

            tvUnit.setText("/" + goodsDetailBean.getSpecification());
            tvName.setText(goodsDetailBean.getName());
            // Uses the NC price when the item says to read it, otherwise the normal price.
            double price = goodsDetailBean.isReadNcPrice() ? goodsDetailBean.getNcPrice() : goodsDetailBean.getPrice();
            long wholePrice = (long) price;
            if (wholePrice % 100 == 0)
                tvPrice.setText("¥" + wholePrice);
            else
                tvPrice.setText(GoodsDetailActivityV2.this.getString(R.string.common_amount, price));
            // Quantity is treated as hundredths: 300 shows as 3, and 250 is divided to 2.5 and
            // formatted with common_amount2.
            if (((long) goodsDetailBean.getQuantity()) % 100 == 0) {
                tv_num.setText("数量：" + ((long) goodsDetailBean.getQuantity()) / 100);
            } else {
                tv_num.setText("数量：" + GoodsDetailActivityV2.this.getString(R.string.common_amount2, goodsDetailBean.getQuantity() / 100.0));
            }

            goodsDetailBean.calculateExpiryDateAndUnit();

            tvSize.setText("规格：" + goodsDetailBean.getUnit());
        }
    }

    /**
     * 优惠
     */
    private class Discounts3Adapter extends BaseQuickAdapter<CouponsDTO> {

        Discounts3Adapter(Context ctx) {
            super(ctx, R.layout.item_discount_list2);
        }

        /**
         * Shows the coupon name and its type label, and hides the item's picture and arrow.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final CouponsDTO item) {
            TextView mData = holder.getView(R.id.tv_item_discount_text);
            TextView coupon_type = holder.getView(R.id.coupon_type);
            final ImageView img = holder.getView(R.id.iv_item_goods_activity);
            ImageView iv_go = (ImageView) holder.getView(R.id.iv_go);
            mData.setText(item.getName());
            img.setVisibility(View.GONE);
            iv_go.setVisibility(View.GONE);
            coupontype(coupon_type, item.getCouponType());
        }
    }

    /**
     * Asks the server about bound-sale goods and picks the next step from the reply: reload this
     * screen, show the matching-goods dialog, or open MatchingGoodsActivity.
     */
    private void getBindData() {
        MainAppApi.getBindskus(GoodsDetailActivityV2.this, new ApiCallback<ApiResult<MatchingGoodsBean>>(GoodsDetailActivityV2.this) {
            @Override
            protected void _onNext(ApiResult<MatchingGoodsBean> achGoodsCountBeanData) {
                LoadingDialog.cancelDialogForLoading();
                MatchingGoodsBean mData = achGoodsCountBeanData.data;
                // A reply with clientBindSale false means bound sale is off. The user is told the
                // goods changed, the saved flag becomes "false", and the detail is requested
                // again.
                if (mData != null && !mData.getClientBindSale()) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(GoodsDetailActivityV2.this, "商品发生改变");
                    UserManager.getInstance().saveClientBindSale("false");
                    mPresenter.getGoodsDetail(Const.header(), goodsId);
                    return;
                }
                // With an existing order, the dialog is shown; otherwise, including when the reply
                // data is null, the matching-goods screen opens with an empty argument.
                if (mData != null && mData.getExistOrder()) {
                    orderExt();
                } else {
                    MatchingGoodsActivity.goTo(GoodsDetailActivityV2.this, "");
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String errorMsg = YGFShopMVPApplication.getToastContent(GoodsDetailActivityV2.this, "" + e.code, e.message);
                if (errorMsg != null && errorMsg.length() > 1) {
                    ToastUtil.showLong(GoodsDetailActivityV2.this, errorMsg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows MatchingGoodsDialog over this screen with an empty argument and registers a sure
     * listener for it.
     */
    private void orderExt() {
        MatchingGoodsDialog matchingGoodsDialog = new MatchingGoodsDialog(this);
        matchingGoodsDialog.show(GoodsDetailActivityV2.this, "");
        matchingGoodsDialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
            @Override
            public void onOnSure() {
            }
        });
    }

    /**
     * Needs goodsDetailBean set, since it reads step, stock, price and quantity. Plus turns grey
     * when one more step would pass stock or the price is zero; for example quantity 2, step 0.5
     * and stock 2.4 give 2.5 and grey it.
     */
    private void checkPlus() {
        double num;
        num = goodsDetailBean.getStep();
        if (goodsDetailBean.getQuantity() + num > goodsDetailBean.getStock() + 0.000000000001) {
            mCbGoodsDetailActivityPlus.setBackgroundResource(R.drawable.group_plus_grey);
        } else if (goodsDetailBean.getSalePrice() < 0.0001) {
            mCbGoodsDetailActivityPlus.setBackgroundResource(R.drawable.group_plus_grey);
        } else {
            mCbGoodsDetailActivityPlus.setBackgroundResource(R.drawable.group_plus);
        }
        // Minus looks active only when some quantity, above 0.001, is in the cart.
        if (goodsDetailBean.getQuantity() > 0.001) {
            mCbGoodsDetailActivityMinus.setBackgroundResource(R.drawable.group_subtract);
        } else {
            mCbGoodsDetailActivityMinus.setBackgroundResource(R.drawable.group_subtract_grey);
        }
    }

    /**
     * Copies three user settings from the server into LoginUtils static fields, where setDetail
     * reads showStallInventory. Errors are ignored, so the fields keep whatever values they had.
     */
    private void getUsrConfig() {
        LoginAppApi.getUsrConfig(GoodsDetailActivityV2.this, new ApiCallback<ApiResult<MemberShipBean>>(GoodsDetailActivityV2.this) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> houseBeanData) {

                MemberShipBean mData = houseBeanData.data;
                LoginUtils.lockInventoryTime = mData.lockInventoryTime;
                LoginUtils.showStallInventory = mData.showStallInventory;
                LoginUtils.maskSupplierName = mData.maskSupplierName;
            }

            @Override
            protected void _onError(BaseThrowableException e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

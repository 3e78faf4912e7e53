/*
 * Shows a bound-sale ordering screen that lists primary materials and their auxiliary materials in
 * two lists and keeps the cart's quantities for both groups in a set ratio. Each resume calls
 * getBindData, which sorts the server rows into the two shared lists and resets their order
 * limits, then calls getCartBindData, which copies quantities in from the cart and tests every
 * auxiliary against the primary quantity. If a ratio no longer holds, a dialog asks the user to
 * confirm, and saveCartBindData then writes every row back. Otherwise checkMax decides whether the
 * primary may grow any further. Row edits go through cntChange, which recomputes the auxiliaries
 * when a primary changes and then saves all rows; the save reloads everything if timeStamp is more
 * than 26 seconds old.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.sytania.ygf.shop.ui.order_goods.bean.MatchingGoodsBean;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.util.OrderNumUtils;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.ImageViewSquare;
import com.sytania.ygf.shop.view.dialog.MatchingGoodsDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchingGoodsActivity extends BaseActivityV2 {
    private ImageView shopping_car;  //购物车图标
    private TextView shopping_car_count;  //购物车数量

    /**
     * Primary rows from the last getBindData. The field is replaced by a new list on each load,
     * and the adapters receive the current instance through setListAll.
     */
    ArrayList<MatchingGoodsBean.DataDTO> chiefIngredientsList =new ArrayList<>(); //主材list
    /**
     * Auxiliary rows. Each row's bindMainNum holds the primary quantity it is checked against, so
     * the ratio methods on DataDTO can compute its required amount.
     */
    ArrayList<MatchingGoodsBean.DataDTO> ingredientsList =new ArrayList<>();  //辅材list

    private ImageView iv_main_ingredient_image;  // 主材图标
    private XRecyclerView xrecy_main_ingredient; // 主材列表
    private ChiefIngredientsListAdapter chiefIngredientsListAdapter;

    private ImageView iv_ingredients; // 辅材图标
    private XRecyclerView xrecy_ingredients; //辅材列表
    private ChiefIngredientsListAdapter ingredientsListAdapter;

    public static void goTo(Context context, String groupCode) {
        Intent intent = new Intent(context, MatchingGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_matching_goods;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {
        ToolbarUtil mToolbarUtil = new ToolbarUtil(this);
        mToolbarUtil.setLightBackTheme("配比商品订购");
        mToolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        shopping_car = findViewById(R.id.shopping_car);
        shopping_car_count = findViewById(R.id.shopping_car_count);

        iv_main_ingredient_image = findViewById(R.id.iv_main_ingredient_image);
        xrecy_main_ingredient = findViewById(R.id.xrecy_main_ingredient);
        // Both lists arrive in full in one response and are not paged, so pull-to-refresh and
        // load-more are turned off.
        xrecy_main_ingredient.setLayoutManager(new LinearLayoutManager(this));
        xrecy_main_ingredient.setPullRefreshEnabled(false);
        xrecy_main_ingredient.setLoadingMoreEnabled(false);
        chiefIngredientsListAdapter = new ChiefIngredientsListAdapter(this);
        xrecy_main_ingredient.setAdapter(chiefIngredientsListAdapter);


        iv_ingredients = findViewById(R.id.iv_ingredients);
        xrecy_ingredients = findViewById(R.id.xrecy_ingredients);
        xrecy_ingredients.setLayoutManager(new LinearLayoutManager(this));
        xrecy_ingredients.setPullRefreshEnabled(false);
        xrecy_ingredients.setLoadingMoreEnabled(false);
        // One adapter class serves both lists. Row behaviour branches on item.getIsPrimary and on
        // the SKU's isPrimiray flag, not on which list it belongs to.
        ingredientsListAdapter = new ChiefIngredientsListAdapter(this);
        xrecy_ingredients.setAdapter(ingredientsListAdapter);

        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        shopping_car.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                ActivityControlUtils.goToShopCar(MatchingGoodsActivity.this);
            }
        });

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloading on every resume brings in changes made elsewhere, for example in the cart
        // screen. getBindData chains into getCartBindData, so the cart merge always runs on
        // freshly built lists.
        getBindData();
        getShoppingCarCount();
    }

    private void getShoppingCarCount() {
        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> tApiResult) {
                ShopCarStaBean data = tApiResult.data;
                // Badge rule: 0 hides the badge with INVISIBLE, which keeps its layout space. Any
                // count of 100 or more shows "99+", so 100 gives "99+" and 57 gives "57".
                if (data.getCount() == 0) {
                    shopping_car_count.setVisibility(View.INVISIBLE);
                } else if (data.getCount() >= 100) {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText("99+");

                } else {
                    shopping_car_count.setVisibility(View.VISIBLE);
                    shopping_car_count.setText(String.valueOf(data.getCount()));
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The mapped error text is shown only when it has more than one character, so
                // null, empty or one-character results stay silent.
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Used when the server reports an existing order. The dialog is shown with an empty message,
     * and confirming leaves the screen.
     */
    private void orderExt() {
        MatchingGoodsDialog dialog = new MatchingGoodsDialog(this);
        dialog.show(this,"");
        dialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
              @Override
              public void onOnSure() {
                  onBackPressed();
              }
          });
    }

    /**
     * Used when the cart no longer matches the ratio. Nothing is saved until the user confirms;
     * confirming writes the in-memory quantities built by getCartBindData through
     * saveCartBindData.
     */
    private void orderModify() {
        MatchingGoodsDialog dialog = new MatchingGoodsDialog(this);
        dialog.show(this,"商品配比发生变化，将为您刷新辅料商品加购数量，请仔细核对 ~");
        dialog.seTmOnSureListener(new MatchingGoodsDialog.seTmOnSureListener() {
            @Override
            public void onOnSure() {
                saveCartBindData();
            }
        });
    }

    /**
     * Loads the bound SKUs, splits them into primary and auxiliary rows, normalises each row's
     * SKU, and marks the primary as unbuyable if any auxiliary is out of stock. Every success path
     * that keeps the screen open ends in getCartBindData.
     */
    private void getBindData() {
        MainAppApi.getBindskus(this, new ApiCallback<ApiResult<MatchingGoodsBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MatchingGoodsBean> tApiResult) {
                MatchingGoodsBean data = tApiResult.data;

                // The checks run in a fixed order. First, bound sale turned off saves the flag
                // "false" and leaves. Second, an existing order opens orderExt. Third, a null or
                // empty result leaves. A null data passes the first two checks because of their
                // null guards and is handled by the third.
                if (data != null && data.getClientBindSale() == false) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(mContext, "商品发生改变，请刷新页面");
                    UserManager.getInstance().saveClientBindSale("false");
                    onBackPressed();
                    return;
                }
                if (data != null && data.getExistOrder() == true) {
                    LoadingDialog.cancelDialogForLoading();
                    orderExt();
                    return;
                }

                if (data == null || data.getResult().size() == 0) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(mContext, "商品发生改变，请刷新页面");
                    onBackPressed();
                    return;
                }
                iv_main_ingredient_image.setVisibility(View.VISIBLE);
                iv_ingredients.setVisibility(View.VISIBLE);
                List<MatchingGoodsBean.DataDTO> dataList = data.getResult();

                // Fresh lists are created on each load, so rows from an earlier load cannot
                // survive into this one.
                chiefIngredientsList = new ArrayList<>();
                ingredientsList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getIsPrimary() == true) {
                        // Rows without a SKU, or whose SKU id is not positive, are dropped from
                        // both groups.
                        if (dataList.get(i).getSku()!=null && dataList.get(i).getSku().getId() > 0) {
                            chiefIngredientsList.add(dataList.get(i));
                        }
                    } else {
                        if (dataList.get(i).getSku()!=null && dataList.get(i).getSku().getId() > 0) {
                            ingredientsList.add(dataList.get(i));
                        }
                    }
                }
                // The server sends the SKU id in id. It is moved to skuId, and id is cleared to 0
                // because getCartBindData reuses id for the cart item id. Quantity is reset to 0
                // so that items missing from the cart show 0. Order limits are forced to a maximum
                // of 9999900, a minimum of 100 and a step of 100.
                for (MatchingGoodsBean.DataDTO sad : chiefIngredientsList) {
                    sad.getSku().setSkuId(sad.getSku().getId());
                    sad.getSku().setId(0);
                    sad.getSku().setQuantity(0);
                    sad.getSku().isPrimiray = true;
                    sad.getSku().setMaximumOrderQuantity(9999900.0);
                    sad.getSku().setMinimunOrderQuantity(100);
                    sad.getSku().setMinimumIncrementQuantity(100);
                }
                for (MatchingGoodsBean.DataDTO dto : ingredientsList) {
                    dto.getSku().setSkuId(dto.getSku().getId());
                    dto.getSku().setId(0);
                    dto.getSku().setQuantity(0);
                    dto.getSku().isPrimiray = false;
                    // Auxiliaries start unbound. getCartBindData or cntChange sets bindMainNum and
                    // bindMinNum afterwards.
                    dto.getSku().bindMinNum = 0;
                    dto.getSku().bindMainNum = 0;
                    dto.getSku().setMaximumOrderQuantity(9999900.0);
                    dto.getSku().setMinimunOrderQuantity(100);
                    dto.getSku().setMinimumIncrementQuantity(100);
                }
                if (chiefIngredientsList.size() <= 0 && ingredientsList.size() <= 0) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(mContext, "商品发生改变，请刷新页面");
                    onBackPressed();
                    return;
                }
                // Stores the time in epoch seconds. saveCartBindData compares against it to choose
                // between a full reload and a local refresh.
                timeStamp = System.currentTimeMillis() / 1000L;

                // Applies only when both groups have rows. An auxiliary with stock under 0.0001
                // counts as empty, and one such row flags only the first primary. The plus handler
                // then rejects it with its own message.
                if (chiefIngredientsList.size() > 0 && ingredientsList.size() > 0) {
                    boolean isHaveZero = false;
                    for (MatchingGoodsBean.DataDTO dto : ingredientsList) {
                        if (dto.getSku().getStock() < 0.0001) {
                            isHaveZero = true;
                        }
                    }

                    if (isHaveZero == true) {
                        chiefIngredientsList.get(0).getSku().isCanntotBuy = true;
                    }
                }
                // The cart merge matches on skuId, which the loops above have just set.
                getCartBindData();

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Matches cart items to rows by skuId, copying the quantity and the cart item id into each
     * row. It then checks each auxiliary against the primary quantity and either prompts for a
     * ratio change or runs checkMax.
     */
    private void getCartBindData() {

        MainAppApi.getCartBindItems(this, new ApiCallback<ApiResult<List<ShoppingCarListBean.NormalItemsBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<ShoppingCarListBean.NormalItemsBean>> baseBean) {
                LoadingDialog.cancelDialogForLoading();
                List<ShoppingCarListBean.NormalItemsBean> items = baseBean.data;
                if (items != null && items.size() > 0) {
                    // Holds the truncated cart quantity of the primary. If several primaries are
                    // in the cart, the last match in list order wins, and that value drives every
                    // auxiliary.
                    int cart = 0;

                    boolean isChange = false;
                    boolean changeChief = false;

                    for (MatchingGoodsBean.DataDTO dto : chiefIngredientsList) {
                        for (ShoppingCarListBean.NormalItemsBean eht : items) {

                            if (eht.getSkuId() == dto.getSku().getSkuId()) {
                                cart = (int) eht.getQuantity();
                                dto.getSku().setQuantity(eht.getQuantity());
                                dto.getSku().setId(eht.itemId);
                                break;
                            }
                        }
                    }

                    // Every auxiliary gets bindMainNum set to cart, whether or not it is in the
                    // cart itself. checkNumMin is evaluated only when cart is above 0; a result of
                    // 1 sets isChange and a result of 2 sets changeChief.
                    for (MatchingGoodsBean.DataDTO dto : ingredientsList) {
                        boolean isLocHave = false;
                        for (ShoppingCarListBean.NormalItemsBean eht : items) {
                            if (eht.getSkuId() == dto.getSku().getSkuId()) {
                                isLocHave = true;
                                dto.getSku().setQuantity(eht.getQuantity());
                                dto.getSku().setId(eht.itemId);
                                dto.getSku().bindMainNum = cart;

                                if (cart > 0) {
                                    int isOk = dto.checkNumMin();
                                    if (isOk == 1) {
                                        isChange = true;
                                    } else if (isOk == 2) {
                                        changeChief = true;
                                    }
                                }
                                break;
                            }
                        }
                        if (isLocHave == false) {
                            dto.getSku().bindMainNum = cart;

                            if (cart > 0) {
                                int isOk = dto.checkNumMin();
                                if (isOk == 1) {
                                    isChange = true;
                                } else if (isOk == 2) {
                                    changeChief = true;
                                }
                            }
                        }
                    }

                    // Steps the primary down by its increment until every auxiliary passes
                    // checkNumMin2, or drops it to 0 once it falls below the minimum order. For
                    // example, cart 500 with step 100 and minimum 100 tries 400, then 300, then
                    // 200, then 100, and becomes 0 if 100 still fails. Both values are clamped to
                    // at least 1 so the loop always shrinks newMain.
                    if (changeChief == true) {
                        int minIn = 0;
                        int minus = 0;
                        if (chiefIngredientsList.size() > 0) {
                            minIn = (int) chiefIngredientsList.get(0).getSku().getMinimumIncrementQuantity();
                            minus = (int) chiefIngredientsList.get(0).getSku().getMinimunOrderQuantity();
                        }

                        if (minIn < 1) {
                            minIn = 1;
                        }
                        if (minus < 1) {
                            minus = 1;
                        }

                        int newMain = 0;

                        newMain = cart - minIn;

                        if (newMain < minus) {
                            newMain = 0;
                        }
                        while (newMain > 0) {

                            boolean chek = true;
                            for (MatchingGoodsBean.DataDTO dto : ingredientsList) {

                                dto.getSku().bindMainNum = newMain;

                                int isOk = dto.checkNumMin2();

                                if (isOk > 0) {
                                    chek = false;
                                }
                            }

                            if (chek == true) {
                                break;
                            } else {
                                newMain = newMain - minIn;
                                if (newMain < minus) {
                                    newMain = 0;
                                }
                            }

                        }
                        // Only the first primary receives the recomputed quantity.
                        if (chiefIngredientsList.size() > 0) {
                            chiefIngredientsList.get(0).getSku().setQuantity(newMain);
                        }


                    }

                    // A ratio change waits for the user's confirmation before anything is saved.
                    // checkMax runs only when the cart already fits.
                    if(isChange==true||changeChief==true){

                        orderModify();
                    }else{

                        checkMax();
                    }
                }
                // Runs even when the cart returns nothing, so the reset quantities of 0 are
                // displayed.
                chiefIngredientsListAdapter.setListAll(chiefIngredientsList);
                ingredientsListAdapter.setListAll(ingredientsList);

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Simulates one more primary step and tests each auxiliary's required quantity, as given by
     * checkMin, against its stock and its maximum order. The first failure flags the first primary
     * as unbuyable. For example, primary 300 with step 100 tests 400. The check is skipped when
     * the primary is already flagged.
     */
    private void checkMax(){
        if(chiefIngredientsList.size()>0&&chiefIngredientsList.get(0).getSku().isCanntotBuy==false){

            // The small addition keeps a double such as 299.9999999 from truncating to 299.
            int chiefQuantity=(int) (chiefIngredientsList.get(0).getSku().getQuantity()+0.00001);
            int min=(int) chiefIngredientsList.get(0).getSku().getMinimumIncrementQuantity();
            if(min<1) min=1;
            chiefQuantity=chiefQuantity+min;

            for(MatchingGoodsBean.DataDTO dto:ingredientsList){

                double num=dto.checkMin(chiefQuantity)+0.0001;
                if(num>dto.getSku().getStock()) {
                    chiefIngredientsList.get(0).getSku().isCanntotBuy = true;
                    return;
                }
                if(num>dto.getSku().getMaximumOrderQuantity()){
                    chiefIngredientsList.get(0).getSku().isCanntotBuy = true;
                    return;
                }

            }
        }
    }

    /**
     * Sends every row, primaries first, with itemId (0 when not yet in the cart), accessoryId,
     * skuId and an integer quantity. Quantities below 0.00001 are stored back as 0 before sending.
     */
    private void saveCartBindData(){
        List<Map> save=new ArrayList<>();
        for(MatchingGoodsBean.DataDTO dto:chiefIngredientsList){
            Map<String,Object> mapV=new HashMap<>();
            mapV.put("itemId",dto.getSku().getId());
            mapV.put("accessoryId",dto.getSku().getAccessoryId());
            mapV.put("skuId",dto.getSku().getSkuId());
            if(dto.getSku().getQuantity()<0.00001){
                dto.getSku().setQuantity(0);
            }
            // Adding 0.00001 before the cast makes a value such as 99.9999999 save as 100 rather
            // than 99.
            mapV.put("quantity",(int)(dto.getSku().getQuantity()+0.00001));
            save.add(mapV);
        }
        for(MatchingGoodsBean.DataDTO dto:ingredientsList){
            Map<String,Object> mapV=new HashMap<>();
            mapV.put("itemId",dto.getSku().getId());
            mapV.put("accessoryId",dto.getSku().getAccessoryId());
            mapV.put("skuId",dto.getSku().getSkuId());
            if(dto.getSku().getQuantity()<0.00001){
                dto.getSku().setQuantity(0);
            }
            mapV.put("quantity",(int)(dto.getSku().getQuantity()+0.00001));
            save.add(mapV);
        }
        Map<String, Object> para = new HashMap<>();
        para.put("details", save);
        MainAppApi.modifyCartBindItems(this, para, new ApiCallback<ApiResult>(this) {
            @Override
            protected void _onNext(ApiResult tApiResult) {
                LoadingDialog.cancelDialogForLoading();

                // If more than 26 seconds have passed since the last bind load, everything reloads
                // from the server. Otherwise the primary's flag is cleared and recomputed by
                // checkMax, and the current lists are redrawn.
                long now=System.currentTimeMillis() / 1000L;
                if(now-timeStamp>26){
                    getBindData();
                }else{
                    if(chiefIngredientsList.size()>0){
                        chiefIngredientsList.get(0).getSku().isCanntotBuy = false;
                    }
                    checkMax();

                    chiefIngredientsListAdapter.setListAll(chiefIngredientsList);
                    ingredientsListAdapter.setListAll(ingredientsList);
                }
                getShoppingCarCount();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
                // A failed save reloads from the server so the rows match the cart again.
                getBindData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sets the state of the plus and minus buttons for quantity quantity. The plus limit is the smaller
     * of the maximum order quantity and stock.
     */
    private void checkMinus(TextView cb_goods_detail_activity_minus,int quantity, ShoppingCarListBean.NormalItemsBean dataBean,TextView cb_goods_detail_activity_plus){

        double minOrderQuantity = dataBean.getMinimunOrderQuantity();
        double minmIncrementQuantity = dataBean.getMinimumIncrementQuantity();
        // A step below 1 is treated as 1. A minimum order near zero falls back to the step.
        if (minmIncrementQuantity < 1) {
            minmIncrementQuantity = 1;
        }

        if (minOrderQuantity < 0.0001) {
            minOrderQuantity = minmIncrementQuantity;
        }
        // The plus ceiling is the smaller of the maximum order and the stock. For example, maximum
        // 9999900, stock 250, quantity 200 and step 100 give 300 > 250, so plus is greyed.
        double maxOrderQuantity = dataBean.getMaximumOrderQuantity();
        if (maxOrderQuantity > dataBean.getStock()) {
            maxOrderQuantity = dataBean.getStock();
        }
        int minOrderInt=(int) Math.ceil(minOrderQuantity);

        if (dataBean.isPrimiray==true) {

            if (quantity + minmIncrementQuantity+0.000001 > maxOrderQuantity || dataBean.isCanntotBuy == true) {
                dataBean.isCannotAdd = true;
                cb_goods_detail_activity_plus.setBackground(getResources().getDrawable(R.drawable.group_plus_grey));
            } else {
                dataBean.isCannotAdd = false;
                // In the grey state plus stays clickable, and its click handler rejects the tap
                // through isCannotAdd. This branch sets clickable only to restore it.
                cb_goods_detail_activity_plus.setClickable(true);
                cb_goods_detail_activity_plus.setBackground(getResources().getDrawable(R.drawable.group_plus));
            }
            // Primaries get no floor beyond 0, so either minus branch below enables minus for any
            // quantity above 0.
            minOrderInt=0;
        }else{

            // The floor of an auxiliary is the larger of its rounded-up minimum order and
            // bindMinNum. For example, minimum 100 and bindMinNum 300 at quantity 300 disables minus.
            if (dataBean.bindMinNum > minOrderInt) {
                minOrderInt = dataBean.bindMinNum;
            }

            if (quantity + minmIncrementQuantity+0.000001 > maxOrderQuantity) {
                dataBean.isCannotAdd = true;
                cb_goods_detail_activity_plus.setBackground(getResources().getDrawable(R.drawable.group_plus_grey));
            } else {
                dataBean.isCannotAdd = false;
                cb_goods_detail_activity_plus.setClickable(true);
                cb_goods_detail_activity_plus.setBackground(getResources().getDrawable(R.drawable.group_plus));
            }
        }

        // An item bound to nothing can be reduced whenever quantity is above 0.
        if (dataBean.bindMinNum == 0 && dataBean.bindMainNum == 0) {
            if (quantity > 0) {
                cb_goods_detail_activity_minus.setBackground(getResources().getDrawable(R.drawable.group_subtract));
                cb_goods_detail_activity_minus.setClickable(true);
            } else {
                cb_goods_detail_activity_minus.setBackground(getResources().getDrawable(R.drawable.group_subtract_grey));
                cb_goods_detail_activity_minus.setClickable(false);
            }
        } else {
            if (quantity > minOrderInt){
                cb_goods_detail_activity_minus.setBackground(getResources().getDrawable(R.drawable.group_subtract));
                cb_goods_detail_activity_minus.setClickable(true);
            } else {
                cb_goods_detail_activity_minus.setBackground(getResources().getDrawable(R.drawable.group_subtract_grey));
                cb_goods_detail_activity_minus.setClickable(false);
            }
        }
    }

    /**
     * Stores an edited row back into its list and saves all rows. A primary change recomputes
     * every auxiliary: bindMainNum becomes the primary's integer quantity, bindMinNum becomes
     * checkMin of it, and the quantity is reset to that minimum. A positive minimum is then raised
     * to the rounded-up minimum order, so a checkMin result of 50 with minimum order 100 gives
     * 100. Auxiliary quantities the user had changed are overwritten.
     */
    public void cntChange(int position,ShoppingCarListBean.NormalItemsBean dto){
        if(dto.isPrimiray==true){
            chiefIngredientsList.get(position).setSku(dto);
            int mainNum=(int)(dto.getQuantity()+0.00001);
            for(MatchingGoodsBean.DataDTO da:ingredientsList){
                da.getSku().bindMainNum=mainNum;
                da.getSku().bindMinNum= da.checkMin(mainNum);

                da.getSku().setQuantity(da.getSku().bindMinNum);

                if(da.getSku().bindMinNum>0.0001){

                    int newIng=(int)Math.ceil(da.getSku().getMinimunOrderQuantity());

                    if(da.getSku().getQuantity()<newIng){
                        da.getSku().setQuantity(newIng);
                    }
                }

            }
        }else{
            ingredientsList.get(position).setSku(dto);
        }
        saveCartBindData();
    }

    /**
     * For a bound auxiliary, raises the minimum to bindMinNum. Clamping is then delegated to
     * OrderNumUtils.checkNum with the row's maximum, minimum, step and stock.
     */
    public int checkNum(int quantity,ShoppingCarListBean.NormalItemsBean dataBean){
        double minOrderQuantity = dataBean.getMinimunOrderQuantity();
        if(dataBean.isPrimiray==false&&dataBean.bindMinNum>0){
            if(dataBean.bindMinNum>minOrderQuantity){
                minOrderQuantity=dataBean.bindMinNum;
            }
        }

        return OrderNumUtils.checkNum(quantity,dataBean.getMaximumOrderQuantity(),minOrderQuantity
                ,dataBean.getMinimumIncrementQuantity(),dataBean.getStock());
    }

    private class ChiefIngredientsListAdapter extends BaseQuickAdapter<MatchingGoodsBean.DataDTO> {

        ChiefIngredientsListAdapter(Context context) {
            super(context, R.layout.item_ingredients_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, MatchingGoodsBean.DataDTO item) {
            // The holder is kept out of recycling, so the listeners bound below, which capture
            // this row's dataBean and position, stay attached to this item.
            viewHolder.setIsRecyclable(false);
            TextView tv_item_goods_name = viewHolder.getView(R.id.tv_item_goods_name);
            TextView tv_item_goods_price = viewHolder.getView(R.id.tv_item_goods_price);

            TextView cb_goods_detail_activity_minus=viewHolder.getView(R.id.cb_goods_detail_activity_minus);
            TextView cb_goods_detail_activity_plus=viewHolder.getView(R.id.cb_goods_detail_activity_plus);
            EditText et_shopping_count=viewHolder.getView(R.id.et_shopping_count);

            ImageViewSquare ivSquare = viewHolder.getView(R.id.classification_img);

            ShoppingCarListBean.NormalItemsBean dataBean = item.getSku();

            ImageLoader.getInstance().load(ivSquare, dataBean.getImageUrl(),Const.BASE_URL_DEBUG+"/bindskus");
            tv_item_goods_name.setText(dataBean.getName());
            if(item.getIsPrimary()==true){
                viewHolder.getView(R.id.line).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
            }
            tv_item_goods_price.setText(getString(R.string.common_amount, dataBean.getPrice()));

            // Stock under 10 shows the shortage label. Stock at or below 0.00001 shows 0 and turns
            // both buttons and the input off.
            if (dataBean.getStock() < 10) {
                viewHolder.getView(R.id.tv_lack).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_lack).setVisibility(View.GONE);
            }

            if (dataBean.getStock() > 0.00001) {
                // Adding 0.0001 stops a stored value such as 99.99999 from showing as 99.
                et_shopping_count.setText(""+(int)(dataBean.getQuantity()+0.0001));
                checkMinus(cb_goods_detail_activity_minus,(int)(dataBean.getQuantity()+0.0001),dataBean,cb_goods_detail_activity_plus);

                // The input loses focusability only when both minus and plus are disabled.
                if(cb_goods_detail_activity_minus.isClickable()==false&&dataBean.isCannotAdd==true){
                    et_shopping_count.setFocusable(false);
                }
            } else {
                et_shopping_count.setText("0");
                cb_goods_detail_activity_minus.setClickable(false);
                et_shopping_count.setFocusable(false);
                dataBean.isCannotAdd=true;
                cb_goods_detail_activity_plus.setBackground(getResources().getDrawable(R.drawable.group_plus_grey));
                cb_goods_detail_activity_minus.setBackground(getResources().getDrawable(R.drawable.group_subtract_grey));
            }

            cb_goods_detail_activity_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Text that fails to parse leaves quantity at 0, so the step is applied from
                    // 0.
                    int quantity = 0;
                    try {
                        quantity = Integer.parseInt(et_shopping_count.getText().toString());
                    } catch (Exception e) {
                    }
                    double minOrderQuantity = dataBean.getMinimunOrderQuantity();
                    if(dataBean.isPrimiray==false&&dataBean.bindMinNum>0){
                        if(dataBean.bindMinNum>minOrderQuantity){
                            minOrderQuantity=dataBean.bindMinNum;
                        }
                    }
                    // Steps down by the rounded-up increment. Below the floor, an unbound row
                    // (bindMinNum below 1) goes to 0, and a bound auxiliary is clamped back up by
                    // checkNum. For example, with bindMinNum 300, pressing minus at 300 gives 200,
                    // which checkNum lifts to 300.
                    quantity = quantity - (int) Math.ceil(dataBean.getMinimumIncrementQuantity());

                    int minOrderInt=(int)Math.ceil(minOrderQuantity);

                    if (quantity < minOrderInt || quantity <= 0.00001) {

                        if (dataBean.bindMinNum < 1) {
                            quantity = 0;
                        } else {
                            quantity = checkNum(quantity,dataBean);
                        }
                    } else {

                        quantity = checkNum(quantity,dataBean);
                    }

                    if (quantity * 100 % 100 == 0) {
                        et_shopping_count.setText("" + quantity);
                    } else {
                        et_shopping_count.setText(getString(R.string.common_amount2, quantity));
                    }

                    checkMinus(cb_goods_detail_activity_minus,quantity,dataBean,cb_goods_detail_activity_plus);

                    // Only a real change reaches cntChange and the save, so a press that is
                    // clamped back to the stored value sends nothing.
                    if(quantity!=(int)(dataBean.getQuantity()+0.00001)){
                        dataBean.setQuantity(quantity);
                        cntChange(position,dataBean);
                    }
                }
            });

            cb_goods_detail_activity_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isCanntotBuy is checked before isCannotAdd, so a primary blocked by an
                    // auxiliary shortage gets the auxiliary message.
                    if(dataBean.isCanntotBuy==true){
                        ToastUtil.showLong(MatchingGoodsActivity.this, "应购辅材商品库存不足或购买已超出限量");
                        return;
                    }

                    if (dataBean.isCannotAdd == true) {
                        ToastUtil.showLong(MatchingGoodsActivity.this, "库存不足或购买已超出限量");
                        return;
                    }

                    int quantity = 0;
                    try {
                        quantity = Integer.parseInt(et_shopping_count.getText().toString());
                    } catch (Exception e) {
                    }

                    // Steps up by the rounded-up increment, then clamps the result to the row's
                    // limits through checkNum.
                    quantity = quantity + (int) Math.ceil(dataBean.getMinimumIncrementQuantity());

                    quantity=checkNum(quantity,dataBean);
                    checkMinus(cb_goods_detail_activity_minus,quantity,dataBean,cb_goods_detail_activity_plus);

                    if (quantity * 100 % 100 == 0) {
                        et_shopping_count.setText("" + quantity);
                    } else {
                        et_shopping_count.setText(getString(R.string.common_amount2, quantity));
                    }
                    if(quantity!=(int)(dataBean.getQuantity()+0.00001)){
                        dataBean.setQuantity(quantity);
                        cntChange(position,dataBean);
                    }
                }
            });

            et_shopping_count.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override
                public void onFocusChange(View v, boolean hasFocus){
                    // Runs when the input loses focus. Empty text becomes the rounded-up floor for
                    // an auxiliary bound to a primary, and 0 otherwise. Clamping runs only for a
                    // positive value or a bound row, so an unbound row can be cleared to 0.
                    if(hasFocus==false){
                        int quantity = 0;
                        double minOrderQuantity = dataBean.getMinimunOrderQuantity();
                        if(dataBean.isPrimiray==false&&dataBean.bindMinNum>0){
                            if(dataBean.bindMinNum>minOrderQuantity){
                                minOrderQuantity=dataBean.bindMinNum;
                            }
                        }
                        if (StringUtils.isEmpty(et_shopping_count.getText().toString())) {
                            if(dataBean.isPrimiray==false&&dataBean.bindMainNum>=1){
                                et_shopping_count.setText(""+(int)Math.ceil(minOrderQuantity));
                            }else{
                                et_shopping_count.setText("0");
                            }
                        }
                        try {
                            quantity = Integer.parseInt(et_shopping_count.getText().toString());
                        } catch (Exception e) {
                        }

                        if(quantity>0||dataBean.bindMinNum>0.001){
                            quantity=checkNum(quantity,dataBean);
                        }

                        checkMinus(cb_goods_detail_activity_minus,quantity,dataBean,cb_goods_detail_activity_plus);

                        // The field is rewritten with the clamped value, so out-of-range typing is
                        // visibly corrected.
                        et_shopping_count.setText(""+quantity);
                        if(quantity!=(int)(dataBean.getQuantity()+0.00001)){
                            dataBean.setQuantity(quantity);
                            cntChange(position,dataBean);
                        }
                    }

                }
            });
        }
    }
    /**
     * The epoch second of the last bind load that reached the cart merge, read by
     * saveCartBindData's 26-second check.
     */
    public long timeStamp=0;
}

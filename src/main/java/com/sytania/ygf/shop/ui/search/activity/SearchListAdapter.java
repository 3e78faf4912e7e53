/*
 * Binds goods search results into list rows. Each row shows an image, name, specification and
 * price, and lets the user add the item to the cart, step its quantity up or down, or type a
 * quantity. HelperBindData uses the purchase rules and cart state to decide which controls a row
 * shows. It then attaches click and focus handlers that check price, stock and step before calling
 * addShop, changeShop or delShop. Those methods send cart requests through MainAppApi and write
 * cartId and quantity back into the bound GoodsBean before redrawing the list, so the beans are
 * the state shared between binding and the network callbacks.
 */
package com.sytania.ygf.shop.ui.search.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchListAdapter extends BaseQuickAdapter<GoodsBean> {

    /**
     * Callbacks to the host screen: onGotoDetail receives the item id when a row is tapped, and
     * onShopCntChang is raised after an add, after a delete response, and when an update reports
     * the item is no longer in the cart.
     */
    public interface onSearchListListener {
        void onGotoDetail(int goodsID);

        void onShopCntChang();
    }

    /**
     * Public and may stay null; every call site checks it, so with no listener the notices are
     * simply dropped.
     */
    public onSearchListListener mOnSearchListListener;

    public SearchListAdapter(Context context) {
        super(context, R.layout.item_main_ordershop_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final GoodsBean data) {
        // Marking the holder non-recyclable stops RecyclerView from reusing this row for another
        // item, so listeners attached below stay tied to this item's bean.
        holder.setIsRecyclable(false);
        ImageView mIvGoodsImg = holder.getView(R.id.iv_item_goods_img);
        ImageLoader.getInstance().loadFitCenter(mIvGoodsImg, data.getImageUrl(), Const.BASE_URL_DEBUG + " /v1/skus/recommended");
        TextView mTvGoodsName = holder.getView(R.id.tv_item_goods_name);
        TextView mTvGoodsScf = holder.getView(R.id.tv_item_goods_spec);
        TextView mTvGoodsPrice = holder.getView(R.id.tv_item_goods_price);
        TextView mTvGoodsRmb = holder.getView(R.id.tv_item_goods_rmb);
        ImageView mIvGoodsShopping = holder.getView(R.id.iv_item_goods_shoppingcar);
        ImageView mIvGoodsMatching = holder.getView(R.id.iv_item_goods_matching);

        mTvGoodsName.setText(data.getName());
        // A null or empty specification sets an empty string explicitly rather than leaving
        // whatever text the layout held.
        if(data.getSpecification()!=null&&data.getSpecification().length()>0){
            mTvGoodsScf.setText(data.getSpecification());
        }else {
            mTvGoodsScf.setText("");
        }

        mTvGoodsPrice.setText(mContext.getString(R.string.common_amount, data.getSalePrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSearchListListener!=null){
                    mOnSearchListListener.onGotoDetail(data.getId());
                }
            }
        });
        // The matching icon is hidden for every row.
        mIvGoodsMatching.setVisibility(View.GONE);

        // 当前日期在任一规则的起止日之间才可购买
        boolean canBuy = true;
        // With no rules the item stays buyable. Otherwise today's day of month from TimeUtil is
        // compared with each rule's numbers. For example, on day 15 with rules 1–10 and 12–20, the
        // first rule sets false, the second matches and the loop breaks with true.
        if(data.rules!=null&&data.rules.size()>0){
            int dd = Integer.parseInt(TimeUtil.getDateStrFromDate(new Date(), "dd"));
            for(GoodsBean.RulesBean rulesBean:data.rules){
                if(rulesBean.startAtNum<=dd&&rulesBean.endAtNum>=dd){
                    canBuy = true;
                    break;
                }else {
                    canBuy = false;
                }
            }

        }

        // The cannot-buy label is first reset to hidden, then shown only for unbuyable items,
        // which also lose every cart control.
        holder.getView(R.id.tv_cannot_buy).setVisibility(View.GONE);
        if(!canBuy){
            holder.getView(R.id.tv_cannot_buy).setVisibility(View.VISIBLE);
            mIvGoodsShopping.setVisibility(View.GONE);
            holder.getView(R.id.add_shop_v).setVisibility(View.GONE);
            holder.getView(R.id.rl_add_subtract).setVisibility(View.GONE);
        }else {
            // The item is treated as not in the cart when its quantity is effectively zero or it
            // has no cartId of at least 1; the add button is shown and the stepper hidden.
            if (data.getQuantity() < 0.00001|| data.cartId < 1) {
                holder.getView(R.id.rl_add_subtract).setVisibility(View.GONE);
                holder.getView(R.id.add_shop_v).setVisibility(View.VISIBLE);
                mIvGoodsShopping.setVisibility(View.VISIBLE);
                mIvGoodsShopping.setImageResource(R.drawable.group_427319698);
                // A zero price only greys the icon; the click handler below still runs and
                // explains why nothing is added.
                if (data.getSalePrice() < 0.0000001) {
                    mIvGoodsShopping.setImageResource(R.drawable.add_shop_gray);
                }
                holder.getView(R.id.add_shop_v).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 未加入购物车添加数量
                        if (data.getSalePrice() < 0.0000001) { // 没有价格 不能购买
                            ToastUtil.showShort(mContext, "商品没有价格，请联系品牌方确认");
                            return;
                        }
                        // A first add always requests exactly one step, so stock below the step
                        // refuses it, e.g. stock 0.3 with step 0.5.
                        double goodscnt = data.getStep();
                        if (data.getStock() < goodscnt) {
                            ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                            return;
                        }
                        addShop(data, position, data.getStep());
                    }
                });
            } else {
                // In-cart branch: the add button is hidden and the plus, minus and count stepper
                // is shown.
                holder.getView(R.id.add_shop_v).setVisibility(View.GONE);
                mIvGoodsShopping.setVisibility(View.GONE);
                holder.getView(R.id.rl_add_subtract).setVisibility(View.VISIBLE);
                final TextView mGoodsPlus = holder.getView(R.id.cb_goods_detail_activity_plus);
                mGoodsPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getSalePrice() < 0.00001) { // 没有价格 不能购买
                            ToastUtil.showShort(mContext, "商品没有价格，请联系品牌方确认");
                            return;
                        }
                        if (data.getStock() <= 0.00001) { // 无库存不能购买
                            ToastUtil.showShort(mContext, "商品已售罄");
                            return;
                        }
                        // The small tolerance in the next check absorbs floating error: quantity
                        // 0.1 plus step 0.2 gives 0.30000000000000004, which still passes against
                        // stock 0.3.
                        double goodscnt = data.getQuantity() + data.getStep();

                        if (goodscnt > data.getStock() + 0.0000000001) {
                            ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                            return;
                        }
                        changeShop(data, position, goodscnt, mGoodsPlus);

                    }
                });
                // Sets the plus button's look for the current quantity; this only changes its
                // background, and the click handler above repeats the checks.
                checkPlus(data, mGoodsPlus);

                TextView mGoodsMinus = holder.getView(R.id.cb_goods_detail_activity_minus);
                mGoodsMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with step 0.5: quantity 1.0 becomes 0.5, which is not below one
                        // step, so it is updated; quantity 0.5 becomes 0, which is below the step,
                        // so the cart line is deleted. The stock check comes after this, so
                        // deleting still works when stock is zero.
                        double goodscnt = data.getQuantity() - data.getStep();
                        if (goodscnt + 0.0000000001 < data.getStep()) {  // 到最低时，就删除了
                            delShop(data, position);
                            return;
                        }


                        if (data.getStock() <= 0.00001) { // 无库存不能购买
                            ToastUtil.showShort(mContext, "商品已售罄");
                            return;
                        }
                        changeShop(data, position, goodscnt, mGoodsPlus);
                    }
                });
                final EditText mGoodsCnt = holder.getView(R.id.et_shopping_count);
                // Whole-number test in hundredths: 3.0 gives 300 % 100 = 0 and shows "3", while
                // 2.5 gives 250 and is shown through the common_amount2 format.
                if((int)( data.getQuantity()*100)%100 ==0){
                    mGoodsCnt.setText(""+(int) data.getQuantity());
                }else {
                    mGoodsCnt.setText(mContext.getString(R.string.common_amount2, data.getQuantity()));
                }
                mGoodsCnt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // All validation happens when the field loses focus, not on every
                        // keystroke.
                        if(hasFocus){ // 得到了焦点，不做任何处理
                            return;
                        }

                        // Stays 0 when the field is empty, which sends the flow into the delete
                        // branch below.
                        double goodscnt = 0;
                        String cntStr = mGoodsCnt.getText().toString();
                        if (cntStr.length() > 0) {
                            // Text that is not a number, such as a lone ".", is ignored and the
                            // field shows the stored quantity again. An empty field counts as 0
                            // and deletes.
                            try {
                                goodscnt = Double.parseDouble(mGoodsCnt.getText().toString());
                            } catch (NumberFormatException e) {
                                try {
                                    notifyDataSetChanged();
                                } catch (Exception ex) {
                                }
                                return;
                            }
                        }
                        if (goodscnt < 0.000000001) { // 商品数量被删除 清空了数据 或数量为 0，直接删除购物车商品
                            delShop(data, position);
                            return;
                        } else {
                            if (data.getSalePrice() < 0.0001) { // 没有价格 不能购买

                                ToastUtil.showShort(mContext, "商品没有价格，请联系品牌方确认");
                                return;
                            }
                            // An amount above stock is reported and then clamped to the stock
                            // value, which the step rounding below may reduce further.
                            if (goodscnt > data.getStock() + 0.0001) {
                                ToastUtil.showShort(mContext, "库存不足或购买已超出限量");
                                goodscnt = data.getStock();
                            }
                            // Count how many whole steps fit, working in hundredths so both sides
                            // are longs. For example, 2.7 typed with step 0.5 gives 270 / 50 = 5,
                            // so the quantity is cut down to 2.5; a ROUND or CARRY rule below
                            // works from the typed amount instead. The step must be at least 0.01,
                            // or the divisor truncates to 0 and the long division throws
                            // ArithmeticException.
                            long ns = (long) (goodscnt * 100) / (long) (data.getStep() * 100);
                            // Default rule: whole steps only, truncated. The tiny addition offsets
                            // floating error so the later comparisons do not see a value just
                            // under a step multiple.
                            double rnum = data.getStep() * ns+0.0000000000001;

                            // A null rule keeps the truncated result. Matching uses contains, so
                            // any text holding ROUND or CARRY selects that rule, and ROUND is
                            // checked first.
                            if(data.decimalRulesMethod!=null){
                                if (data.decimalRulesMethod.contains("ROUND")) {//四舍五入
                                    // ratio is the typed amount measured in steps. Adding 0.5 and
                                    // truncating rounds half up, so ratio 4.5 becomes 5 steps.
                                    double ratio = (long) ((goodscnt+0.0000000000001) * 100) * 1.0 / (long) (data.getStep() * 100);
                                    rnum = data.getStep() * ((long) (ratio + 0.5))+0.0000000000001;
                                } else if (data.decimalRulesMethod.contains("CARRY")) {//不足一个最小进货量按1最小进货量计算
                                    // CARRY rounds any remainder up to a full step: 2.7 with step
                                    // 0.5 gives 270 / 50 = 5 remainder 20, so the result is 6
                                    // steps, 3.0.
                                    long lnum = (long) ((goodscnt+0.0000000000001) * 100);
                                    long lres = lnum / (long) (data.getStep() * 100);
                                    long lmo = lnum % (long) (data.getStep() * 100);//余数
                                    if (lmo > 0) {
                                        lres++;
                                    }
                                    rnum = data.getStep() * lres+0.0000000000001;
                                }
                            }
                            // A result under one step removes the line. For example, 0.3 typed
                            // with step 0.5 truncates to 0 steps, so rnum is about 0 and delShop
                            // runs.
                            if (rnum + 0.0000000001 < data.getStep()) {  // 到最低时，就删除了
                                delShop(data, position);
                                return;
                            }

                            // The field is rewritten with the adjusted amount right after the
                            // request is sent, before the server answers; the response then
                            // redraws the list from the bean.
                            changeShop(data, position, rnum, mGoodsPlus);

                            if((int)( rnum*100)%100 ==0){
                                mGoodsCnt.setText(""+(int) rnum);
                            }else {
                                mGoodsCnt.setText(mContext.getString(R.string.common_amount2, rnum));
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * 修改购物车商品数量
     */
    private void changeShop(final GoodsBean data, final int pos, final double goodscnt,TextView mGoodsPlus) {
        // Without a cart id there is no line to update, so the target quantity is sent as a fresh
        // add instead.
        if (data.cartId <= 0) {  // 如果没有加入过购物车，直接加入
            addShop(data, pos, goodscnt);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The quantity goes as text formatted by common_amount2, and the cart id is passed as a
        // string.
        params.put("quantity", mContext.getString(R.string.common_amount2, goodscnt));
        MainAppApi.updateShoppingCarGoods(mContext, "" + data.cartId, params,
                new ApiCallback<ApiResult<Boolean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Boolean> booleanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // A false result means the server found no such cart line, so the bean is
                        // reset to the not-in-cart state.
                        if (!booleanApiResult.data) { // 变更结果false   商品不在购物车
                            // The item bound at request time is updated, whatever its position
                            // is when the response arrives.
                            data.setCartId(0);
                            data.setQuantity(0);
                            if(mOnSearchListListener!=null){
                                mOnSearchListListener.onShopCntChang();
                            }
                            ToastUtil.showShort(mContext, "商品可能在被其他人操作，请刷新页面");
                        } else {
                            // On success only the quantity is stored; the listener is not notified
                            // in this branch.
                            data.setQuantity(goodscnt);
                        }
                        try {
                            // The whole list is redrawn so every row rebinds from its updated
                            // bean; any exception from the redraw is swallowed.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void _onError(BaseThrowableException baseThrowableException) {
                        // The message shown is looked up by error code through the application
                        // class and appears only when it is longer than one character.
                        String str = YGFShopMVPApplication.getToastContent(mContext, "" + baseThrowableException.code, baseThrowableException.message);
                        if (str != null && str.length() > 1) {
                            ToastUtil.showLong(mContext, str);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Greys the plus button when one more step would pass stock, or when there is no price. For
     * example, with step 1 and stock 3, quantity 2 gives 3 and the button stays normal, while
     * quantity 3 gives 4 and it turns grey.
     */
    private void checkPlus(GoodsBean data,TextView mGoodsPlus){
        double goodscnt = data.getStep();
        double newNum = data.getQuantity() + goodscnt;

        if (newNum > data.getStock() + 0.000000000001||data.getSalePrice() < 0.0001) { //超出了库存 或 没有价格， 加号变灰色
            mGoodsPlus.setBackgroundResource(R.drawable.group_plus_grey);
        }else {
            mGoodsPlus.setBackgroundResource(R.drawable.group_plus);
        }
    }

    /**
     * 删除购物车商品
     */
    private void delShop(final GoodsBean data, final int pos) {
        // When the item was never in the cart there is nothing to delete on the server. Redrawing
        // restores the field to the stored quantity.
        if (data.cartId <= 0) { // id 小于1 代表没有加入购物车，不用删除
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
            }
            return;
        }
        List<Integer> ids = new ArrayList<>();
        // The delete call takes a list of cart ids; here it always holds the one line of this
        // item.
        ids.add(data.cartId);
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        MainAppApi.deleteShoppingCarGoodsList(mContext, params,
                new ApiCallback<ApiResult<Boolean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Boolean> booleanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        if(!booleanApiResult.data){ // 变更结果false   商品不在购物车
                            ToastUtil.showShort(mContext, "商品可能在被其他人操作，请刷新页面");
                        }
                        // The bean is cleared whether the server reports true or false, since
                        // either way the line is gone from the cart.
                        data.setCartId(0);
                        data.setQuantity(0);
                        if(mOnSearchListListener!=null){
                            mOnSearchListListener.onShopCntChang();
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void _onError(BaseThrowableException baseThrowableException) {
                        LoadingDialog.cancelDialogForLoading();
                        String str = YGFShopMVPApplication.getToastContent(mContext, "" + baseThrowableException.code, baseThrowableException.message);
                        if (str != null && str.length() > 1) {
                            ToastUtil.showLong(mContext, str);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates a cart line for the item id with the given quantity. The quantity is nudged up by a
     * tiny amount before formatting, so floating error cannot push it just under its intended
     * decimal value.
     */
    private void addShop(final GoodsBean data, final int pos, final double goodscnt){
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", data.getId());
        params.put("quantity",mContext.getString(R.string.common_amount2, goodscnt+0.00000001));
        MainAppApi.addShopCart(mContext, params, new ApiCallback<ApiResult<Integer>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Integer> integerApiResult) {
                LoadingDialog.cancelDialogForLoading();
                if(mOnSearchListListener!=null){
                    mOnSearchListListener.onShopCntChang();
                }
                // The returned integer becomes the cart id; with a positive quantity the next bind
                // shows this row's stepper instead of the add button.
                data.setCartId(integerApiResult.data);
                data.setQuantity(goodscnt);
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
                ToastUtil.showShort(mContext, "加入购物车成功");
            }

            @Override
            protected void _onError(BaseThrowableException baseThrowableException) {
                LoadingDialog.cancelDialogForLoading();
                String str = YGFShopMVPApplication.getToastContent(mContext, "" + baseThrowableException.code, baseThrowableException.message);
                if (str != null && str.length() > 1) {
                    ToastUtil.showLong(mContext, str);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

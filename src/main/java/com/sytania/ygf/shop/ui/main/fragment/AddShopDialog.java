/*
 * Bottom sheet for putting a goods item into the cart with a quantity, or for changing a cart
 * line's quantity. show() loads the goods by skuId and builds the dialog only once data arrives.
 * The minus and plus buttons step the count by the goods' step. Confirm validates the count, then
 * either updates the given cart line or adds a new one, and reports onUpdate. mContext, cartItem,
 * goods, etCount and mDialog are shared state set by show() and createDialog(), which the count
 * and submit methods rely on.
 */
package com.sytania.ygf.shop.ui.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom dialog to put a goods into the cart with a count, or to change the count of a cart line.
 */
public class AddShopDialog {
    /**
     * Replaced by each show() call.
     */
    private Activity mContext;
    private Dialog mDialog;
    private GoodsBean goods;
    /**
     * Null selects add mode; a cart line selects update mode.
     */
    private ShoppingCarListBean.NormalItemsBean cartItem;
    private EditText etCount;
    /**
     * Optional; every call through it is null-checked.
     */
    private onUpdateListener mOnUpdateListener;

    public AddShopDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnUpdateListener(onUpdateListener l) {
        this.mOnUpdateListener = l;
    }

    /**
     * Add mode: no cart line is passed.
     */
    public void show(Activity context, String imageUrl, int skuId) {
        show(context, imageUrl, skuId, null);
    }

    /**
     * Loads the goods, then shows it; with a cart line the count starts at the line's quantity and
     * confirm changes that line.
     */
    public void show(Activity context, final String imageUrl, int skuId, ShoppingCarListBean.NormalItemsBean data) {
        // State from an earlier show() is overwritten before the request starts.
        mContext = context;
        cartItem = data;
        MainAppApi.getGoodsDetail(mContext, String.valueOf(skuId), new ApiCallback<ApiResult<GoodsBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<GoodsBean> result) {
                LoadingDialog.cancelDialogForLoading();
                goods = result.data;
                // With no goods data nothing is shown and no message appears.
                if (goods == null) return;
                // Falls back to the caller's image when the detail has none.
                if (goods.imageUrl == null) goods.imageUrl = imageUrl;
                createDialog().show();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                toastError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_add_shop, null);
        // The source string is built from BASE_URL_DEBUG, "/sku/" and the id, so id 12 gives
        // ".../sku/12".
        ImageLoader.getInstance().load((ImageView) root.findViewById(R.id.iv_goods_img), goods.getImageUrl(), mContext, 300, Const.BASE_URL_DEBUG + "/sku/" + goods.getId());
        ((TextView) root.findViewById(R.id.tv_goods_name)).setText(goods.getName());
        ((TextView) root.findViewById(R.id.tv_goods_price)).setText(mContext.getString(R.string.common_amount, goods.getPrice()));
        ((TextView) root.findViewById(R.id.tv_goods_unit)).setText("/" + goods.getSpecification());
        etCount = root.findViewById(R.id.et_goods_count);
        // Starts at the cart line's quantity in update mode, otherwise at one step.
        setCount(cartItem != null ? cartItem.getQuantity() : goods.getStep());
        root.findViewById(R.id.iv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never goes below one step: with step 0.5 and count 0.8, max(0.5, 0.3) gives 0.5.
                setCount(Math.max(goods.getStep(), getCount() - goods.getStep()));
            }
        });
        root.findViewById(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied.
                setCount(getCount() + goods.getStep());
            }
        });
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(getCount());
            }
        });
        // A new Dialog is built on each successful show().
        mDialog = new Dialog(mContext, R.style.CommonDialog);
        mDialog.setContentView(root);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes so only gravity and width change, making the dialog
        // a full-width bottom sheet.
        layoutParams.copyFrom(mDialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Also fires after a successful submit, because that path calls dismiss().
                if (mOnUpdateListener != null) mOnUpdateListener.onDismiss();
            }
        });
        return mDialog;
    }

    private double getCount() {
        try {
            // Empty or non-numeric input reads as 0, which submit() then rejects as below the
            // step.
            return Double.parseDouble(etCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setCount(double q) {
        // Shows whole numbers without decimals: 3.0 gives 300 % 100 = 0 and shows "3"; 2.5 gives
        // 50 and is formatted with common_amount2. Since (long) truncates, 2.001 gives 200 and
        // shows "2".
        etCount.setText(((long) (q * 100)) % 100 == 0 ? String.valueOf((long) q) : mContext.getString(R.string.common_amount2, q));
    }

    private void submit(double q) {
        // The 1e-9 margin lets a count that equals the step but carries rounding error pass:
        // 0.29999999999 against step 0.3 is accepted.
        if (q < goods.getStep() - 0.000000001) {
            ToastUtil.showShort(mContext, "商品数量不能小于" + goods.getStep());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // One callback serves both the update path and the add path.
        ApiCallback<ApiResult<Object>> callback = new ApiCallback<ApiResult<Object>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Object> result) {
                LoadingDialog.cancelDialogForLoading();
                if (mOnUpdateListener != null) mOnUpdateListener.onUpdate();
                dismiss();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                toastError(e);
            }

            @Override
            public void onComplete() {
            }
        };
        // Update sends the quantity as a string formatted with common_amount2; add sends the sku
        // id and the raw double.
        if (cartItem != null) {
            map.put("quantity", mContext.getString(R.string.common_amount2, q));
            MainAppApi.updateShoppingCarGoods(mContext, cartItem.getId() + "", map, callback);
        } else {
            map.put("skuId", goods.getId());
            map.put("quantity", q);
            MainAppApi.addShopCart(mContext, map, callback);
        }
    }

    private void toastError(BaseThrowableException e) {
        LoadingDialog.cancelDialogForLoading();
        // The text comes from getToastContent for the error code and message, and is shown only
        // when it is longer than one character.
        String errorMsg = YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.message);
        if (errorMsg != null && errorMsg.length() > 1) {
            ToastUtil.showLong(mContext, errorMsg);
        }
    }

    public void dismiss() {
        // Does nothing when no dialog was built or it is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * onUpdate runs after a successful add or update, onDismiss whenever the dialog closes.
     */
    public interface onUpdateListener {
        void onUpdate();

        void onDismiss();
    }
}

/*
 * Requests pages of the inventory list using the inherited parameter map and callback, and toasts
 * errors.
 */
package com.sytania.ygf.shop.ui.inventory.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InventoryAppApi;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryFragmentContract;
import com.wangxing.code.utils.ToastUtil;

public class InventoryFragmentPresenter extends InventoryFragmentContract.InventoryFragmentPresenter {


    @Override
    public void requestNextPage() {
        // The flag is set each time, before the request is sent.
        showEmptyWhenNone = true;
        InventoryAppApi.getInventoryList(mContext, mParamsMap, getCallBackNew());
    }

    @Override
    public void errorBack(BaseThrowableException ex) {
        // A toast needs a context, so nothing is shown once mContext is null.
        if (mContext == null) {
            return;
        }

        // Null results and results shorter than two characters are not shown.
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
        if (toastContent != null && toastContent.length() > 1) {
            ToastUtil.showLong(mContext, toastContent);
        }
    }

}

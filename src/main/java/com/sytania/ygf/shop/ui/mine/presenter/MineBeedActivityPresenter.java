/*
 * Fetches reward-points records through MainAppApi and turns server failures into long toasts,
 * using the context, parameter map and callback inherited from the contract's presenter.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

public class MineBeedActivityPresenter extends MineBeedActivityContract.MineBeedActivityPresenter {
    @Override
    public void requestNextPage() {
        // Sends the inherited mParamsMap as it is, so any request values must already be in it;
        // results arrive through getCallBackNew.
        MainAppApi.getRewardPointsRecords(mContext, mParamsMap,
                getCallBackNew());
    }

    @Override
    public void errorBack(ServerException exception) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, exception.mErrorCode,
                exception.mErrorMsg));
    }

    @Override
    public void errorBackNew(BaseThrowableException throwable) {
        String errorStr = YGFShopMVPApplication.getToastContent(mContext, "" + throwable.code,
                throwable.message);
        // Unlike errorBack, toasts only when the resolved text has two or more characters, so
        // null, empty or one-character text shows nothing.
        if (errorStr != null && errorStr.length() > 1) {
            ToastUtil.showLong(mContext, errorStr);
        }
    }
}

/*
 * Pages through past feedback. requestNextPage fetches one page with the inherited header and
 * mParamsMap, and errorBack reports failures as toasts.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.ui.mine.contract.HistoryFeedbackActivityContract;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

public class HistoryFeedbackActivityPresenter extends HistoryFeedbackActivityContract.HistoryFeedbackActivityPresneter{
    @Override
    public void requestNextPage() {
        // getCallBack() and both arguments come from the contract base class, and the subscription
        // is kept in mManager.
        mManager.add(mModel.getFeedbacks(header,mParamsMap).subscribe(getCallBack()));
    }

    @Override
    public void errorBack(ServerException e) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
    }
}

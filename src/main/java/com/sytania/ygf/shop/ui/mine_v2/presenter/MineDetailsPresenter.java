/*
 * Presenter for the account detail screen, which loads through its model: getDetails subscribes to
 * mModel.mineDetails, adds the resulting Subscription to mManager, and passes the value to
 * mView.setDetails. Failures arrive as ServerException and are routed to errorBack, which shows a
 * long toast. requestNextPage does nothing.
 */
package com.sytania.ygf.shop.ui.mine_v2.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineDetailsActivityContract;
import com.sytania.ygf.shop.util.ApiCallback2;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class MineDetailsPresenter extends MineDetailsActivityContract.MineDetailsPresenter {

    @Override
    public void getDetails(Map<String, String> params) {
        // The Subscription returned by subscribe is kept in mManager rather than dropped, and no
        // loading dialog is touched on either path here.
        mManager.add(mModel.mineDetails(params).subscribe(new ApiCallback2<MineDetailsBean>(mContext) {
            @Override
            protected void _onNext(MineDetailsBean value) {
                mView.setDetails(value);
            }

            @Override
            protected void _onError(ServerException exception) {
                // Delegating to errorBack keeps this screen's error toast the same as any other
                // ServerException reported to the presenter.
                errorBack(exception);
            }
        }));
    }

    @Override
    public void requestNextPage() {

    }

    @Override
    public void errorBack(ServerException ex) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
    }

    @Override
    public void errorBackNew(BaseThrowableException ex) {
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
        // Null, empty or one-character results produce no toast.
        if (toastContent != null && toastContent.length() > 1) {
            ToastUtil.showLong(mContext, toastContent);
        }
    }
}

/*
 * Serves the membership screen. requestNextPage loads ranking points records with the inherited
 * header and mParamsMap, then checks the token state on a new thread 200 ms later. getUserInfo
 * loads the MemberShipBean with caller headers. Both routes report failures through errorBack's
 * toast.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.mine.contract.MembershipActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class MembershipActivityPresenter extends MembershipActivityContract.MembershipActivityPresenter {
    @Override
    public void requestNextPage() {
        // The subscription is registered before the token-check thread starts.
        mManager.add(mModel.getRankingPointsRecords(header,mParamsMap).subscribe(getCallBack()));

        // Check the token state shortly after the request has been sent
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 200 ms wait runs off the calling thread, so the caller is not blocked,
                    // and each page request starts its own thread.
                    Thread.sleep(200);
                    YGFShopMVPApplication.getTokenState(mContext);
                } catch (InterruptedException e) {
                    // If the thread is interrupted, the stack trace is printed and getTokenState
                    // is not called.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void errorBack(ServerException e) {
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
    }

    @Override
    public void getUserInfo(Map<String, String> headers) {
        // Success hands the bean straight to mView.setUserInfo, and the message argument is
        // ignored.
        mManager.add(mModel.getUserInfo(headers).subscribe(new ApiCallBack<MemberShipBean>(mContext) {
            @Override
            protected void _onNext(MemberShipBean data, String msg) {
                mView.setUserInfo(data);
            }

            @Override
            protected void _onError(ServerException e) {
                // Reuses errorBack, so profile errors and paging errors show the same toast.
                errorBack(e);
            }
        }));
    }
}

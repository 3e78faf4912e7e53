/*
 * Presenter for the profile-completion screen: it requests data through
 * MainAppApi.getCompleteinformations and passes the result to mView.setDetails. Both the success
 * and the error callback close the LoadingDialog first, and errors surface as long toasts built by
 * YGFShopMVPApplication.getToastContent. requestNextPage starts a reward-points request with the
 * inherited mParamsMap and getCallBackNew, then on a separate thread waits 200 ms before checking
 * the token state.
 */
package com.sytania.ygf.shop.ui.mine_v2.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.CompleteInformationsContract;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class CompleteInformationsPresenter extends CompleteInformationsContract.CompleteInformationsPresenter {
    @Override
    public void getDetails(Map<String, String> params) {
        MainAppApi.getCompleteinformations(mContext, new ApiCallback<CompleteInformationsBean>(mContext){

            @Override
            protected void _onNext(CompleteInformationsBean completeInformationsBean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setDetails(completeInformationsBean);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // ex.code is joined to an empty string so it is passed as a String key alongside
                // the message.
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
                // Results of null, empty or a single character produce no toast.
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestNextPage() {
        // The request is issued before the thread is started, so the token check runs after it has
        // been started.
        MainAppApi.getRewardPointsRecords(mContext,mParamsMap, getCallBackNew());
        //短暂延迟后在子线程检查token状态
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    YGFShopMVPApplication.getTokenState(mContext);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void errorBack(ServerException ex) {
        // This path shows the looked-up text with no null or length check, unlike errorBackNew.
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
    }

    @Override
    public void errorBackNew(BaseThrowableException ex) {
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
        if (toastContent != null && toastContent.length() > 1) {
            ToastUtil.showLong(mContext, toastContent);
        }
    }
}

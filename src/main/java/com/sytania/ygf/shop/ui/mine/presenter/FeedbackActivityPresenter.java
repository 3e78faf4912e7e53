/*
 * Submits feedback. commitFeedback turns the caller's map into a RequestBody via ParamsUtil and
 * sends it through the model. On success it tells the view; on failure it shows a toast.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.util.ParamsUtil;
import com.sytania.ygf.shop.ui.mine.contract.FeedbackActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class FeedbackActivityPresenter extends FeedbackActivityContract.FeedbackActivityPresenter {
    @Override
    public void commitFeedback(Map map) {
        // ParamsUtil's shared instance builds the RequestBody, and the model then adds headers
        // from Const.header().
        mManager.add(mModel.commitFeedback(ParamsUtil.getInstance().getBody(map))
                .subscribe(new ApiCallBack<Void>(mContext) {
                    @Override
                    protected void _onNext(Void v, String dataName) {
                        // The Void result carries nothing, so onCommitSuccess is a bare signal;
                        // dataName is ignored.
                        mView.onCommitSuccess();
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }
}

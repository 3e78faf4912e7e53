/*
 * Loads the address for the view. getAddress subscribes to the model's request and hands a
 * successful AddressBean to mView.setAddress; a server error becomes a long toast. The
 * subscription is added to mManager.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.ui.mine.contract.AddressActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class AddressActivityPresenter extends AddressActivityContract.AddressActivityPresenter {
    @Override
    public void getAddress(Map<String, String> map) {
        // The map is passed to the model unchanged, and adding the subscription to mManager keeps
        // it with the presenter's other subscriptions.
        mManager.add(mModel.getAddress(map)
                .subscribe(new ApiCallBack<AddressBean>(mContext) {

                    @Override
                    protected void _onNext(AddressBean addressBean, String dataName) {

                        // dataName is ignored; only the bean reaches the view.
                        mView.setAddress(addressBean);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        // YGFShopMVPApplication.getToastContent turns the error code and message
                        // into display text, and the view is not told of the failure.
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }


}

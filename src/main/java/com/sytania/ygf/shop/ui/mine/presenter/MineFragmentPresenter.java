/*
 * Loads the member profile through LoginAppApi and hands its data to the view; on failure it
 * resolves the error code and message into toast text.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.mine.contract.MineFragmentContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class MineFragmentPresenter extends MineFragmentContract.MineFragmentPresenter {


    @Override
    public void changePsw(Map<String, String> headers, RequestBody body) {
    }

    @Override
    public void getUserInfo() {
        // _onNext passes only the data field of the ApiResult, and it reaches setUserInfo without
        // a null check.
        LoginAppApi.getUsrInfo(mContext,
                new ApiCallback<ApiResult<MemberShipBean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<MemberShipBean> memberShipBean) {
                        mView.setUserInfo(memberShipBean.data);
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        // The numeric code becomes a string by concatenation; the toast is skipped
                        // when the resolved text is null or shorter than two characters.
                        String errorStr = YGFShopMVPApplication.getToastContent(mContext, "" + e.code,
                                e.message);
                        if (errorStr != null && errorStr.length() > 1) {
                            ToastUtil.showLong(mContext, errorStr);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

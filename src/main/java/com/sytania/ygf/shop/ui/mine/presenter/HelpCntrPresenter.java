/*
 * Loads the help list through MainAppApi.helps with the older ApiCallback instead of the model. On
 * success ApiResult.data goes to mView.setHelp; on failure a toast is shown and null is passed.
 * The loading dialog is closed either way.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.HelpCntrBean;
import com.sytania.ygf.shop.ui.mine.contract.HelpCntrContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

public class HelpCntrPresenter extends HelpCntrContract.HelpCntrPresenter {
    @Override
    public void getHelpList(Map map) {
        // The raw Map is forwarded unchanged as the request parameters.
        MainAppApi.helps(mContext, map, new ApiCallback<ApiResult<ArrayList<HelpCntrBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ArrayList<HelpCntrBean>> arrayListApiResult) {
                // Here the view is updated before the dialog closes, which is the reverse of the
                // error branch and of ContactUsPresenter's success branch.
                mView.setHelp(arrayListApiResult.data);
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                // Null tells the view there is no list, so setHelp must accept null.
                mView.setHelp(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

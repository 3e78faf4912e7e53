/*
 * Loads the category list for the classification screen through mModel, subscribes with the
 * framework ApiCallBack and adds the subscription to mManager. Results go to the view and failures
 * go to a toast.
 */
package com.sytania.ygf.shop.ui.main.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.ui.main.contract.MainClassificationFragmentContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class MainClassificationFragmentPresenter extends MainClassificationFragmentContract.MainClassificationFragmentPresenter{


    @Override
    public void getCategoriesList(Map<String, String> headerParams,Map<String, String> params) {
        mManager.add(((MainClassificationFragmentContract.MainClassificationFragmentModel) mModel).getCategoriesList(headerParams,params)
                .subscribe(new ApiCallBack<List<CategoryListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<CategoryListBean> bean, String message) {
                        ((MainClassificationFragmentContract.MainClassificationFragmentView)mView).setCategoriesList(bean);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        // The mapped message is shown only when it is non-null and longer than one
                        // character, so "" or a single character is dropped.
                        String content = YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg);
                        if (content != null && content.length() > 1) {
                            ToastUtil.showLong(mContext, content);
                        }
                    }
                }));
    }



}

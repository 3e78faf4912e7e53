/*
 * Drives the home fragment's data loads and its add-to-cart action, and passes each result to
 * mView. The category list goes through mModel as an Observable whose subscription is stored in
 * mManager. The alert, cart and milestone calls go through the static MainAppApi helpers with
 * ApiCallback objects instead. Every error path builds toast text with
 * YGFShopMVPApplication.getToastContent and shows it only when the text is longer than one
 * character. mView, mModel, mContext and mManager are inherited from
 * MainFragmentV2Contract.MainFragmentV2Presenter and must be populated before any of these methods
 * is called.
 */
package com.sytania.ygf.shop.ui.order_goods.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.order_goods.contract.MainFragmentV2Contract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class MainFragmentV2Presenter extends MainFragmentV2Contract.MainFragmentV2Presenter{
    @Override
    public void getBannerList(Map<String, String> header, Map<String, Object> mParams) {

    }

    @Override
    public void getCategoriesList(Map<String, String> header) {
        // The subscription is handed to mManager and the method returns at once; the list reaches
        // the view only through _onNext.
        mManager.add(mModel.getCategoriesList(header)
                .subscribe(new ApiCallBack<List<CategoryListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<CategoryListBean> categoryListBeans, String message) {
                        mView.setCategoriesList(categoryListBeans);
                    }
                    @Override
                    protected void _onError(ServerException ex) {
                        String cont = YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg);
                        // Null is checked first so length() is never called on it. Text of length
                        // 0 or 1 is dropped, so an empty string from getToastContent produces no
                        // toast.
                        if (cont != null && cont.length() > 1) {
                            ToastUtil.showLong(mContext, cont);
                        }
                    }
                }));
    }

    @Override
    public void response(List<RecommendGoodsBean> data) {

    }

    @Override
    public void getIsAlert(Map<String, String> map) {
        // The alert is loaded through MainAppApi.getFranchiseFee rather than mModel, and only the
        // data part of the ApiResult is handed to the view.
        MainAppApi.getFranchiseFee(mContext, new ApiCallback<ApiResult<MainAlertBean>>(mContext) { @Override
        protected void _onNext(ApiResult<MainAlertBean> mainAlertBeanApiResult) {
            mView.setAlert(mainAlertBeanApiResult.data);
        }
            
            @Override
            protected void _onError(BaseThrowableException ex) {
                // ex.code is turned into a String by concatenation, matching the String code
                // argument that the ServerException path passes as mErrorCode.
                String cont = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (cont != null && cont.length() > 1) {
                    ToastUtil.showLong(mContext, cont);
                }
            }
            
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addShoppingCar(Map<String, String> header, Map params) {
        MainAppApi.addShopCart(mContext,  params,new ApiCallback<ApiResult<Void>>(mContext) {  
            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                // The loading dialog is dismissed on both the success path and the error path, so
                // it does not stay open after a failed add. Success also shows a fixed short
                // toast.
                LoadingDialog.cancelDialogForLoading();
                mView.addShoppingCar();
                ToastUtil.showShort(mContext,"加入购物车成功");
            }
            
            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String cont = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (cont != null && cont.length() > 1) {
                    ToastUtil.showLong(mContext, cont);
                }
            }
            
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getLastobtainmilestone(Map<String, String> map) {
        // This callback is typed on the bare DialogAchievementBean, the same unwrapped type the
        // model declares for this request.
        MainAppApi.getLastobtainmilestone(mContext, new ApiCallback<DialogAchievementBean>(mContext) {
            @Override
            protected void _onNext(DialogAchievementBean bean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setLastobtainmilestone(bean);
            }
            
            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String cont = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (cont != null && cont.length() > 1) {
                    ToastUtil.showLong(mContext, cont);
                }
            }
            
            @Override
            public void onComplete() {
            }
        });
    }
    
    @Override
    public void requestNextPage() {

    }
    @Override
    public void errorBack(BaseThrowableException ex) {
        String cont = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
        if (cont != null && cont.length() > 1) {
            ToastUtil.showLong(mContext, cont);
        }
        // After the toast, the view receives null for the recommend list, so
        // setRecommendGoodsListInfo must handle a null argument.
        mView.setRecommendGoodsListInfo(null);
    }
}

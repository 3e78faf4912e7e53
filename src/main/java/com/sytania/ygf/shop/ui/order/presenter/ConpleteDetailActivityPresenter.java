/*
 * Backs the completed-order detail screen with three OrderAppApi calls keyed by orderId: the split
 * order list, a single order's details, and copying the order back into the cart. Each success
 * closes the LoadingDialog and hands ApiResult.data or a null marker to a view setter. Each
 * failure closes the dialog and toasts getToastContent's text when that text is longer than one
 * character.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.ConpleteDetailActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

public class ConpleteDetailActivityPresenter extends ConpleteDetailActivityContract.ConpleteDetailActivityPresenter {

  /**
   * Calls getSplitOrderList, so setOrderDetail receives a List<OpenOrderDetailBean>, whereas
   * getOrderDetails below delivers a single bean.
   */
  @Override
  public void getOrderDetail(Map<String, String> headerRequestParams, String orderId) {
    OrderAppApi.getSplitOrderList(mContext, orderId, new ApiCallback<ApiResult<List<OpenOrderDetailBean>>>(mContext) {
      @Override
      protected void _onNext(ApiResult<List<OpenOrderDetailBean>> bean) {
        LoadingDialog.cancelDialogForLoading();
        mView.setOrderDetail(bean.data);
      }

      @Override
      protected void _onError(BaseThrowableException ex) {
        LoadingDialog.cancelDialogForLoading();
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
        if (toastContent != null && toastContent.length() > 1) {
          ToastUtil.showLong(mContext, toastContent);
        }
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * Same clone-to-cart flow as on the payment screen: success toasts the added-to-cart message and
   * signals the view with setAgainOrder(null).
   */
  @Override
  public void getAgainOrder(Map<String, String> headerRequestParams, String orderId) {
    OrderAppApi.cloneOrder(mContext, orderId, new ApiCallback<ApiResult>(mContext) {
      @Override
      protected void _onNext(ApiResult bean) {
        LoadingDialog.cancelDialogForLoading();
        ToastUtil.showLong(mContext, "已加入购物车");
        mView.setAgainOrder(null);
      }

      @Override
      protected void _onError(BaseThrowableException ex) {
        LoadingDialog.cancelDialogForLoading();
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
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
  public void getOrderDetails(@HeaderMap Map<String, String> headers, String orderId) {
    OrderAppApi.getOrderDetail(mContext, orderId, new ApiCallback<ApiResult<OpenOrderDetailBean>>(mContext) {
      @Override
      protected void _onNext(ApiResult<OpenOrderDetailBean> bean) {
        // Here the view is updated before the dialog is closed, the reverse of the order used in
        // getOrderDetail.
        mView.setOrderDetails(bean.data);
        LoadingDialog.cancelDialogForLoading();
      }

      @Override
      protected void _onError(BaseThrowableException ex) {
        LoadingDialog.cancelDialogForLoading();
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
        if (toastContent != null && toastContent.length() > 1) {
          ToastUtil.showLong(mContext, toastContent);
        }
      }

      @Override
      public void onComplete() {

      }
    });
  }

}

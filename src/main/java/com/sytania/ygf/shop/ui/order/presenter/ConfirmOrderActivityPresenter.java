/*
 * Drives the order-confirmation screen by sending each request and routing the result to the view
 * held in mView. Requests go two ways. getConfirmOrder, getCouponList, placeOrder and
 * batchcreateCallBackErr subscribe to mModel observables with ApiCallBack and register each
 * subscription with mManager. batchcreate instead goes through the static OrderAppApi with an
 * ApiCallback. Error toasts take their text from YGFShopMVPApplication.getToastContent, except
 * that server 500-style failures from order creation are swapped for a fixed supply-relation
 * message. Several of the callbacks close the shared LoadingDialog.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ConfirmOrderActivityPresenter extends ConfirmOrderActivityContract.ConfirmOrderActivityPresenter {

    @Override
    public void getConfirmOrder(Map<String, String> headers, RequestBody requestBody) {
        mManager.add(mModel.getConfirmOrder(headers, requestBody)
                .subscribe(new ApiCallBack<ConfirmOrderBean>(mContext) {
                    @Override
                    protected void _onNext(ConfirmOrderBean bean, String source) {
                        mView.setConfirmOrder(bean);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,e.mErrorMsg));
                        // Failure still calls setConfirmOrder, with null, so the view learns of
                        // the error through the same setter it uses for data.
                        mView.setConfirmOrder(null);
                    }
                }));
    }


    /**
     * On failure only a toast appears and setCouponList is not called, so the view keeps its
     * current list.
     */
    @Override
    public void getCouponList(Map<String, String> headers, RequestBody requestBody) {
        mManager.add(mModel.getCouponList(headers, requestBody)
                .subscribe(new ApiCallBack<List<CouponListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<CouponListBean> list, String source) {
                        mView.setCouponList(list);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,e.mErrorMsg));
                    }
                }));
    }

    /**
     * Success shows the order-placed toast, then passes the created OrderBean to setOrderConplete.
     */
    @Override
    public void placeOrder(Map<String, String> headers, RequestBody requestBody) {
        mManager.add(mModel.placeOrder(headers, requestBody)
                .subscribe(new ApiCallBack<OrderBean>(mContext) {
                    @Override
                    protected void _onNext(OrderBean bean, String source) {
                        ToastUtil.showShort(mContext, "下单成功");
                        mView.setOrderConplete(bean);
                    }

                    // Example of the test below: code "500001" with any message gets the fixed
                    // supply-relation text, and so does any code whose message is exactly "网络错误
                    // 500". Code "400" with another message keeps the server's message.
                    @Override
                    protected void _onError(ServerException e) {
                        // Server-side 500 errors are reported as a missing supply relation
                        if(e.mErrorCode.equals("500") || e.mErrorCode.equals("500001") || e.mErrorMsg.equals("网络错误 500")){
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,"供货关系缺失，请联系管理员"));
                            // The loading dialog is dismissed in both branches.
                            LoadingDialog.cancelDialogForLoading();
                        }else {
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,e.mErrorMsg));
                            LoadingDialog.cancelDialogForLoading();
                        }
                    }
                }));
    }

    @Override
    public void getNewConfirmOrder(Map<String, String> headers, Map map) {

    }

    /**
     * Creates orders from requestParams via OrderAppApi.batchCreateOrder. The returned
     * List<Integer> is not read, and success only closes the dialog and shows the order-placed
     * toast.
     */
    @Override
    public void batchcreate(Map<String, String> headerRequestParams, HashMap<String, Object> requestParams) {
        OrderAppApi.batchCreateOrder(mContext, requestParams, new ApiCallback<ApiResult<List<Integer>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<Integer>> bean) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext, "下单成功");
            }
            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // Here ex.code is an int, so 500 and 500001 are compared as numbers, and the fixed
                // text is shown directly rather than through getToastContent.
                if (ex.code==500||ex.code==500001||ex.message.equals("网络错误 500")){
                    ToastUtil.showLong(mContext,"供货关系缺失，请联系管理员");
                }else {
                    // ex.code + "" gives the string form getToastContent takes. A result that is
                    // null or at most one character long, such as "", is not shown.
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                    if (toastContent!=null&&toastContent.length()>1){
                        ToastUtil.showLong(mContext,toastContent);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The reply has no body (Void), so success leaves the screen unchanged, and failures use the
     * same 500 test as placeOrder.
     */
    @Override
    public void batchcreateCallBackErr(Map<String, String> headers, HashMap<String, Object> requestParams) {
        mManager.add(mModel.batchcreateCallBackErr(headers,requestParams)
                .subscribe(new ApiCallBack<Void>(mContext) {
                    @Override
                    protected void _onNext(Void bean, String source) {
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        if(e.mErrorCode.equals("500") || e.mErrorCode.equals("500001") || e.mErrorMsg.equals("网络错误 500")){
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,"供货关系缺失，请联系管理员"));
                            LoadingDialog.cancelDialogForLoading();
                        }else {
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext,e.mErrorCode,e.mErrorMsg));
                        }
                    }
                }));
    }

}

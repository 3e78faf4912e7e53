/*
 * Runs the three tax invoice requests and turns their outcomes into view calls or toasts. Each
 * method subscribes to the model's observable and adds the subscription to mManager. Applying and
 * resending first show a non-cancelable loading dialog, and both of their callbacks dismiss it
 * before doing anything else. Both also treat an error whose code is empty or "0" as success, and
 * otherwise pick a toast by matching the server message or the code recorded by LoggerInterceptor.
 */
package com.sytania.ygf.shop.ui.receipt.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.ReceiptBean;
import com.sytania.ygf.shop.ui.receipt.contract.ReceiptContract;
import com.sytania.ygf.shop.util.ApiCallback2;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

import okhttp3.RequestBody;

public class ReceiptPresenter extends ReceiptContract.ReceiptPresenter {

	@Override
	public void getTaxInvoiceDetail(Map<String, String> map, String body) {

		mManager.add(mModel.getTaxInvoiceDetail(map, body)
				.subscribe(new ApiCallBack<ReceiptBean>(mContext) {

					@Override
					protected void _onNext(ReceiptBean data, String msg) {
						mView.setDetail(data);
					}

					@Override
					protected void _onError(ServerException serverException) {
						// Detail errors use the code and message carried by the exception itself,
						// unlike the apply and resend paths.
						ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, serverException.mErrorCode, serverException.mErrorMsg));
					}
				}));
	}

	@Override
	public void applyTaxInvoice(Map<String, String> map, String body, RequestBody requestBody) {
		LoadingDialog.showDialogForLoading(mContext,"加载中", false);
		mManager.add(mModel.applyTaxInvoice(map, body, requestBody)
				.subscribe(new ApiCallBack<Void>(mContext) {

					@Override
					protected void _onNext(Void data, String msg) {
						LoadingDialog.cancelDialogForLoading();
						mView.submitSuccess();
					}

					@Override
					protected void _onError(ServerException serverException) {
						LoadingDialog.cancelDialogForLoading();
						// A ServerException whose code is "" or "0" still counts as a successful
						// submission, so the view gets submitSuccess just as in _onNext.
						if (serverException.mErrorCode.equals("") || serverException.mErrorCode.equals("0")) {
							mView.submitSuccess();
						} else {
							// Checks run in order: first the exact apply-time-expire message, then
							// code 100019 as last recorded by LoggerInterceptor, then an email
							// validation message. The first two show the same order-status toast.
							if (serverException.mErrorMsg != null && serverException.mErrorMsg.length() > 0 && serverException.mErrorMsg.equals("tax invoice apply time expire error.")) {
								ToastUtil.showLong(mContext, "订单状态已被改变");
							} else if (LoggerInterceptor.errorCodeCallback().equals("100019")) {
								ToastUtil.showLong(mContext, "订单状态已被改变");
							} else if(serverException.mErrorMsg != null && serverException.mErrorMsg.length() > 0 && serverException.mErrorMsg.contains("property email has failed the following constraints: isEmail")){
								ToastUtil.showLong(mContext, "邮箱格式不正确");
							}else{
								// The fallback toast is built from LoggerInterceptor's recorded
								// code and message, not from serverException's own fields.
								ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, LoggerInterceptor.errorCodeCallback(), LoggerInterceptor.errorMsgCallback()));
							}
						}
					}
				}));
	}

	@Override
	public void resendTaxInvoice(Map<String, String> map, String body, RequestBody requestBody) {
		LoadingDialog.showDialogForLoading(mContext,"加载中", false);
		mManager.add(mModel.resendTaxInvoice(map, body, requestBody)
				.subscribe(new ApiCallback2<String>(mContext) {

					@Override
					protected void _onNext(String data) {
						LoadingDialog.cancelDialogForLoading();
						mView.submitSuccess();
					}

					@Override
					protected void _onError(ServerException serverException) {
						LoadingDialog.cancelDialogForLoading();
						// Same success and toast rules as applyTaxInvoice, in the same order.
						if (serverException.mErrorCode.equals("") || serverException.mErrorCode.equals("0")) {
							mView.submitSuccess();
						} else {
							if (serverException.mErrorMsg != null && serverException.mErrorMsg.length() > 0 && serverException.mErrorMsg.equals("tax invoice apply time expire error.")) {
								ToastUtil.showLong(mContext, "订单状态已被改变");
							} else if (LoggerInterceptor.errorCodeCallback().equals("100019")) {
								ToastUtil.showLong(mContext, "订单状态已被改变");
							} else if(serverException.mErrorMsg != null && serverException.mErrorMsg.length() > 0 && serverException.mErrorMsg.contains("property email has failed the following constraints: isEmail")){
								ToastUtil.showLong(mContext, "邮箱格式不正确");
							}else{
								ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, LoggerInterceptor.errorCodeCallback(), LoggerInterceptor.errorMsgCallback()));
							}
						}
					}
				}));
	}
}

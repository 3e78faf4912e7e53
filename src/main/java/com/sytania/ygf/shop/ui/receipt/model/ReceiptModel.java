/*
 * Implements the tax invoice model by forwarding each call, with its header map, body string and
 * request body unchanged, to the matching HttpApi endpoint.
 */
package com.sytania.ygf.shop.ui.receipt.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ReceiptBean;
import com.sytania.ygf.shop.ui.receipt.contract.ReceiptContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ReceiptModel implements ReceiptContract.ReceiptModel {

	@Override
	public Observable<ApiResult<ReceiptBean>> getTaxInvoiceDetail(Map<String, String> map, String body) {
		// Each observable is composed with RxSchedulers.io_main() before it is returned, so
		// presenters receive it already scheduled and only need to subscribe.
		return FrameConst.apiService(HttpApi.class).getTaxInvoice(map, body).compose(RxSchedulers.io_main());
	}

	@Override
	public Observable<ApiResult<Void>> applyTaxInvoice(Map<String, String> map, String body, RequestBody requestBody) {
		return FrameConst.apiService(HttpApi.class).applyTaxInvoice(map, body, requestBody).compose(RxSchedulers.io_main());
	}

	@Override
	public Observable<String> resendTaxInvoice(Map<String, String> map, String body, RequestBody requestBody) {
		return FrameConst.apiService(HttpApi.class).resendTaxInvoice(map, body, requestBody).compose(RxSchedulers.io_main());
	}
}

/*
 * Defines the view, model and presenter roles for the tax invoice screen. The model returns Rx
 * observables for fetching an invoice detail, applying for an invoice and resending one. The
 * presenter subscribes to those observables and reports back through the view, which receives
 * either the fetched ReceiptBean or a submit-success signal.
 */
package com.sytania.ygf.shop.ui.receipt.contract;

import com.sytania.ygf.shop.bean.ReceiptBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReceiptContract {

	interface ReceiptView extends BaseViewInterface {
		void submitSuccess();

		void setDetail(ReceiptBean bean);
	}

	interface ReceiptModel extends BaseModelInterface {
		Observable<ApiResult<ReceiptBean>> getTaxInvoiceDetail(Map<String, String> map, String body);//获取税单详情

		Observable<ApiResult<Void>> applyTaxInvoice(Map<String, String> map, String body, RequestBody requestBody);//申请发票

		/**
		 * Unlike the other two calls, this result is a bare String rather than an ApiResult
		 * wrapper.
		 */
		Observable<String> resendTaxInvoice(Map<String, String> map, String body, RequestBody requestBody);//重新发送发票
	}

	abstract class ReceiptPresenter extends BasePresenter<ReceiptModel, ReceiptView> {

		public abstract void getTaxInvoiceDetail(Map<String, String> map, String body);//获取税单详情

		public abstract void applyTaxInvoice(Map<String, String> map, String body, RequestBody requestBody);//申请发票

		public abstract void resendTaxInvoice(Map<String, String> map, String body, RequestBody requestBody);//重新发送发票
	}
}

/*
 * Declares the contract for fetching a transaction fee: the model's getTransactionfee takes no
 * headers or arguments and returns an Observable of ApiResult. The presenter's method of the same
 * name also takes no arguments, and its result matches setTransactionfee's TransactionfeeBean
 * parameter.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import rx.Observable;

/**
 * 支付契约类
 */

public interface PayActivityContract {

    interface PayActivityModel extends BaseModelInterface {

        Observable<ApiResult<TransactionfeeBean>> getTransactionfee();
    }

    interface PayActivityView extends BaseViewInterface {
        void setTransactionfee(TransactionfeeBean bean);
    }

    abstract class PayActivityPresenter extends BasePresenter<PayActivityModel, PayActivityView> {
        public abstract void getTransactionfee();
    }
}

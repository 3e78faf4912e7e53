/*
 * Fetches the transaction fee as a TransactionfeeBean for the pay screen. It takes no arguments,
 * builds its headers from Const.header(), and composes RxSchedulers.io_main().
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.TransactionfeeBean;
import com.sytania.ygf.shop.ui.order.contract.PayActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import rx.Observable;

public class PayActivityModel implements PayActivityContract.PayActivityModel {
    @Override
    public Observable<ApiResult<TransactionfeeBean>> getTransactionfee() {
        return FrameConst.apiService(HttpApi.class).getTransactionfee(Const.header())
                .compose(RxSchedulers.<ApiResult<TransactionfeeBean>>io_main());
    }
}

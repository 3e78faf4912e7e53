/*
 * Fetches an AddressBean result: getAddress hands the caller's map unchanged to HttpApi.getAddress
 * and returns the resulting Observable, which AddressActivityPresenter subscribes to.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.ui.mine.contract.AddressActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class AddressActivityModel implements AddressActivityContract.AddressActivityModel {
    @Override
    public Observable<ApiResult<AddressBean>> getAddress(Map<String, String> map) {
        // Nothing subscribes here. The RxSchedulers io_main transformer is applied, and the
        // Observable is returned for the presenter to subscribe.
        return FrameConst.apiService(HttpApi.class)
                .getAddress(map)
                .compose(RxSchedulers.<ApiResult<AddressBean>>io_main());
    }
}

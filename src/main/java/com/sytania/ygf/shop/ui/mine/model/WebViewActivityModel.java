/*
 * Loads web content: getWebData requests the given url with Const.header() headers and emits the
 * response as a plain String.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.mine.contract.WebViewActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import rx.Observable;

public class WebViewActivityModel implements WebViewActivityContract.WebViewActivityModel {
    @Override
    public Observable<String> getWebData(String url) {
        // There is no ApiResult wrapper, so the caller gets the String directly rather than a
        // result with error fields.
        return FrameConst.apiService(HttpApi.class)
                .getWebData(Const.header(), url)
                .compose(RxSchedulers.<String>io_main());
    }
}

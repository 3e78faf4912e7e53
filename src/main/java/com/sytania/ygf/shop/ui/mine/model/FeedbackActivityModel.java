/*
 * Submits feedback: commitFeedback posts the RequestBody built by FeedbackActivityPresenter, adds
 * headers from Const.header(), and returns an Observable whose result carries no data.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.mine.contract.FeedbackActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackActivityModel implements FeedbackActivityContract.FeedbackActivityModel {
    @Override
    public Observable<ApiResult<Void>> commitFeedback(RequestBody body) {
        // Const.header() is evaluated when commitFeedback is called, because it is an argument to
        // the HttpApi call.
        return FrameConst.apiService(HttpApi.class)
                .commitFeedback(Const.header(), body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }
}

package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.HistoryFeedbackBean;
import com.sytania.ygf.shop.ui.mine.contract.HistoryFeedbackActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class HistoryFeedbackActivityModel implements HistoryFeedbackActivityContract.HistoryFeedbackActivityModel {
    /**
     * HistoryFeedbackActivityPresenter passes header as headers and mParamsMap as params. Both are
     * forwarded in that order, so swapping them changes what HttpApi.getFeedbacks receives.
     */
    @Override
    public Observable<ApiResult<List<HistoryFeedbackBean>>> getFeedbacks(Map<String, String> headers,Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getFeedbacks(headers,params)
                .compose(RxSchedulers.<ApiResult<List<HistoryFeedbackBean>>>io_main());
    }
}

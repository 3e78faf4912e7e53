/*
 * Fetches the category list for the classification screen as an RxJava Observable and holds no
 * state.
 */
package com.sytania.ygf.shop.ui.main.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.ui.main.contract.MainClassificationFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MainClassificationFragmentModel implements MainClassificationFragmentContract.MainClassificationFragmentModel {


    @Override
    public Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String, String> header, Map<String, String> params) {
        // Forwards to HttpApi.getCategoriesList2, which takes header and params, rather than the
        // header-only getCategoriesList used by MainFragmentModel; the result is composed with
        // RxSchedulers.io_main().
        return FrameConst.apiService(HttpApi.class).getCategoriesList2(header, params)
                .compose(RxSchedulers.io_main());
    }


}

package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.sytania.ygf.shop.ui.welfare.contract.SignInActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

/**
 * 签到详情MVP模型
 */
public class SignInActivityModel implements SignInActivityContract.SignInActivityModel {


    /**
     * Fetches the sign-in lucky bean records using only the header map. The stream is composed with
     * the shared io_main transformer.
     */
    @Override
    public Observable<SignInDayBean> signinluckybeanrecords(Map<String, String> headers) {
        return FrameConst.apiService(HttpApi.class)
                .getSigninluckybeanrecords(headers)
                .compose(RxSchedulers.io_main());
    }
}

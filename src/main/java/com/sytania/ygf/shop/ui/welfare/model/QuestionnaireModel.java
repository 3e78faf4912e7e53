/*
 * Model for the questionnaire detail: it fetches a questionnaire by id from an HttpApi service
 * obtained through FrameConst, together with header and parameter maps, and returns an Observable
 * passed through the shared io_main transformer.
 */
package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.welfare.bean.QuestionNairesBean;
import com.sytania.ygf.shop.ui.welfare.contract.QuestionnaireContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

/**
 * 调查问卷详情MVP模型
 */
public class QuestionnaireModel implements QuestionnaireContract.QuestionnaireModel {


    @Override
    public Observable<QuestionNairesBean> getQuestionnaire(Map<String, String> headers, Map<String, Object> params, int id) {
        // The id travels as a separate argument after the params map, in the order
        // HttpApi.getQuestionnaires takes them.
        return FrameConst.apiService(HttpApi.class)
                .getQuestionnaires(headers,params,id)
                .compose(RxSchedulers.io_main());
    }
}

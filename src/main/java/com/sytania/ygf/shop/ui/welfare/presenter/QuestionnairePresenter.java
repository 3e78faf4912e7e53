/*
 * Presenter for the questionnaire screen. Both getQuestionnaire and requestNextPage have empty
 * bodies, so calling them sends no request and leaves the view untouched.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.ui.welfare.contract.QuestionnaireContract;

import java.util.Map;

/**
 * 调查问卷presenter
 */
public class QuestionnairePresenter extends QuestionnaireContract.QuestionnairePresenter {
    @Override
    public void requestNextPage() {
        
    }

    @Override
    public void getQuestionnaire(Map<String, String> headers, Map<String, Object> params, int id) {
    }
}

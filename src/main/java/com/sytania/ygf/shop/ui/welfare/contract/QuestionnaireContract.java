/*
 * Declares the view, model and presenter for a questionnaire screen. The presenter's
 * getQuestionnaire takes headers, params and an id exactly as the model's call does. The
 * questionnaire reaches the view as a QuestionNairesBean through setQuestionnaire. The presenter
 * extends LoadListV2Presenter typed on that bean, model and view.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.QuestionNairesBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

import rx.Observable;

public interface QuestionnaireContract {
    interface QuestionnaireView extends BaseViewInterface {
        /**
         * Takes the same bean type that the model's Observable emits.
         */
        void setQuestionnaire(QuestionNairesBean info);

    }

    interface QuestionnaireModel extends BaseModelInterface {
        /**
         * id is passed as a separate int rather than inside headers or params, and headers takes
         * only string values.
         */
        Observable<QuestionNairesBean> getQuestionnaire(Map<String, String> headers, Map<String, Object> params, int id);

    }

    abstract class QuestionnairePresenter extends LoadListV2Presenter<QuestionNairesBean, QuestionnaireModel, QuestionnaireView> {
        /**
         * Parameter order is headers, params, id, matching the model, so implementations can
         * forward all three unchanged.
         */
        public abstract void getQuestionnaire(Map<String, String> headers, Map<String, Object> params, int id);
    }
}

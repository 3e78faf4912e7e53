/*
 * Declares roles for a list of HistoryFeedbackBean items. The presenter adds nothing to
 * LoadListPresenter, which it types with HistoryFeedbackBean and the model and view below. The
 * view adds nothing to BaseViewInterface.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.HistoryFeedbackBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface HistoryFeedbackActivityContract {

    abstract class HistoryFeedbackActivityPresneter extends LoadListPresenter<HistoryFeedbackBean, HistoryFeedbackActivityModel, HistoryFeedbackActivityView> {

    }

    interface HistoryFeedbackActivityView extends BaseViewInterface {

    }

    interface HistoryFeedbackActivityModel extends BaseModelInterface {
        /**
         * Takes the headers and the query parameters as two separate String maps. It yields an
         * ApiResult wrapping a list of HistoryFeedbackBean.
         */
        Observable<ApiResult<List<HistoryFeedbackBean>>> getFeedbacks(Map<String, String> headers, Map<String, String> params);
    }
}

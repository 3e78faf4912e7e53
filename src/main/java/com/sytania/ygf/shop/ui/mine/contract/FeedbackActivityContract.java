/*
 * Declares roles for sending feedback. The presenter's commitFeedback takes a raw Map, while the
 * model's takes a RequestBody, so a presenter that calls the model must build the body first. The
 * result is an ApiResult of Void, and onCommitSuccess carries no data.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface FeedbackActivityContract {

    abstract class FeedbackActivityPresenter extends BasePresenter<FeedbackActivityModel, FeedbackActivityView> {
        public abstract void commitFeedback(Map map);
    }

    interface FeedbackActivityView extends BaseModelInterface {

        void onCommitSuccess();
    }

    interface FeedbackActivityModel extends BaseModelInterface {
        Observable<ApiResult<Void>> commitFeedback(RequestBody body);
    }
}

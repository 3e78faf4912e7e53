package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.ui.mine.contract.FeedbackActivityContract;

import java.util.Map;

/**
 * Presenter side of FeedbackActivityContract; declares only commitFeedback.
 */
public class FeedbackActivityPresenter extends FeedbackActivityContract.FeedbackActivityPresenter {
    @Override
    public void commitFeedback(Map map) {
    }
}

/*
 * Subscribes to the model's web-data stream, logs each string or error under one tag and passes
 * the strings to the view; the subscription is added to the inherited mManager.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import android.util.Log;

import com.sytania.ygf.shop.ui.mine.contract.WebViewActivityContract;

import rx.Subscriber;
import rx.Subscription;

public class WebViewActivityPresenter extends WebViewActivityContract.WebViewActivityPresenter {

    @Override
    public void getWebData(String url) {
        Subscription subscription = mModel.getWebData(url).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf gives the text "null" for a missing message, since Android's Log
                // rejects a null message.
                Log.d("网页",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String str) {
                Log.d("网页",str);
                mView.setWebData(str);
            }
        });
        mManager.add(subscription);
    }

}

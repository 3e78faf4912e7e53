/*
 * Callback base whose defaults ignore success, return true from failure and false from onLoadView.
 */
package com.sytania.basesdk.net;

public abstract class RvCallBack<T> {
    public void onSuccess(T result) {

    }

    public boolean onFailure(Throwable e, ErrorResult errorResult) {
        return true;
    }

    public boolean onLoadView(int type) {
        return false;
    }
}

// Stand-in for X5's IX5WebChromeClient: the callback that closes a full-screen custom view.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}

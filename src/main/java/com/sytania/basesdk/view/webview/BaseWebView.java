/*
 * Configures a WebView once at construction for script-driven pages scaled to the screen. It also
 * provides a teardown method that the owning screen calls when it closes.
 */
package com.sytania.basesdk.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The platform WebView set up for the modules' pages: JavaScript and DOM storage on, links open inside. */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport together with overview mode scales the page's layout width down to fit
        // the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    /** Releases the page when the screen closes. */
    public void onDestroy() {
        stopLoading();
        // Loading an empty document drops the current page's content before the history is
        // cleared.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
        // The view is detached first because destroy must only run after removal from the view
        // tree. The view cannot be used after destroy.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        destroy();
    }
}

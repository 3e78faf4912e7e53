/*
 * Sets up a WebView with JavaScript and a bridge object, passes full-screen video show and hide
 * events to a listener, and lets page images open a native preview. addImageClickListener only
 * reaches the img elements on the page when it runs, so it must be called after they load. Each
 * handler calls the bridge registered as "imagelistener", which passes the image's source url to
 * ImagePreviewUtils.
 */
package com.allavik.train.view.x5WebView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sytania.basesdk.utils.ImagePreviewUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import cc.shinichi.library.bean.ImageInfo;

import java.util.ArrayList;

/**
 * The rich-text course web view: JavaScript on, full-screen video handed to the listener, and a tap on a
 * page image opens the image preview.
 */
public class MyX5WebView extends WebView {

    public MyX5WebView(Context context) {
        this(context, null);
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // This name must match the window.imagelistener object that the script in
        // addImageClickListener calls.
        addJavascriptInterface(new ImageClick(), "imagelistener");
    }

    public void setOnX5WebViewListener(String title, OnX5WebViewListener listener) {
        // Replaces any chrome client set earlier; with a null listener, both callbacks do nothing.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                if (listener != null) listener.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (listener != null) listener.onHideCustomView();
            }
        });
    }

    /** Makes every image of the loaded page open the preview when tapped. */
    public void addImageClickListener() {
        loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};}})()");
    }

    public void onDestroy() {
        // Removed from its parent first, so the view has left the hierarchy before destroy tears
        // it down.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        destroy();
    }

    private class ImageClick {
        @JavascriptInterface
        public void openImage(String src) {
            // Bridge methods are called off the UI thread, so the preview is started through post
            // on the view's own thread.
            post(() -> {
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(src);
                info.setThumbnailUrl(src);
                ArrayList<ImageInfo> list = new ArrayList<>();
                list.add(info);
                // An Activity context is needed because the preview is a Dialog; with any other
                // context the tap is ignored.
                if (getContext() instanceof Activity) ImagePreviewUtils.startPreview(getContext(), 0, list, false);
            });
        }
    }

    public interface OnX5WebViewListener {
        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback);

        void onHideCustomView();

        void displayFile(String displayName, String url, Bundle bundle);
    }
}

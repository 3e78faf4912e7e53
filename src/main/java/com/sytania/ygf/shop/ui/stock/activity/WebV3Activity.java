/*
 * Opens one URL in an embedded WebView, under a title bar built from intent extras. goTo packs the
 * extras and starts the screen. initToolBar reads the title, and initView configures the WebView
 * and then loads the URL.
 */
package com.sytania.ygf.shop.ui.stock.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytania.ygf.shop.R;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * Shows a web page under a title bar: the stock and purchase pages, store complaints and the
 * privacy texts. The back key steps back in the page's history before it closes the screen.
 */
public class WebV3Activity extends BaseActivity {
    private static final String TYPE = "type";
    private static final String TITLE = "title";
    private static final String URL = "url";

    private WebView webView;

    /**
     * No new-task flag is added, so context should be an Activity for startActivity to succeed.
     */
    public static void goTo(Context context, int type, String title, String url) {
        Intent intent = new Intent(context, WebV3Activity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_v3;
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme(getIntent().getStringExtra(TITLE));
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are off by default in WebView, so both are turned on before
        // the first load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Once a client is set, links load inside this WebView instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        // webView is null until initView has run; in that case back simply closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

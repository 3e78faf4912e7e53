/*
 * Shows a page in a BaseWebView under the title bar of a BaseActivity. The static actionStart
 * methods put the title, the page address and a text-size flag into intent extras. getIntentData
 * reads them back into fields that initConfig and initData then use, so those fields stay null
 * until getIntentData has run. The back action steps through the page's own history before falling
 * back to the base handling.
 */
package com.sytania.basesdk.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.sytania.basesdk.R;
import com.sytania.basesdk.view.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    BaseWebView webview;
    private String html;
    private String title;
    private boolean isLargest;

    public static void actionStart(Context mContext, String title, String html) {
        // Defaults isLargest to true, which leaves the WebView text size untouched.
        actionStart(mContext, title, html, true);
    }

    public static void actionStart(Context mContext, String title, String html, boolean isLargest) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The "html" extra is later passed to loadUrl, so it must hold a URL rather than markup.
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("isLargest", isLargest);
        mContext.startActivity(intent);
    }

    @Override
    protected Object getIntentData() {
        html = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
        // A missing flag reads as true, the same as the three-argument actionStart default.
        isLargest = getIntent().getBooleanExtra("isLargest", true);
        return html;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View v) {

    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText(title);
        if (!isLargest) {
            webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        }
    }

    @Override
    protected void initData() {
        webview.loadUrl(html);

    }

    @Override
    protected void onDestroy() {
        webview.onDestroy();
        super.onDestroy();
    }


    @Override
    protected boolean setOnBack() {
        if (webview.canGoBack()) {
            // Steps back one page and returns false instead of deferring to the base handling; the
            // base result applies only when there is no web history.
            webview.goBack();
            return false;
        }
        return super.setOnBack();
    }
}

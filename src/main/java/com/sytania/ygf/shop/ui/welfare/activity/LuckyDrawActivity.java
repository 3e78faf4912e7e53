/*
 * Opens the bean draw screen. An id of 1 loads a draw page into a WebView, and any other id shows
 * a no-draw layout. goTo stores the id in a static field and as an extra, initView reads it back
 * and builds the matching views, and initToolBar styles the toolbar for the same case using
 * webView and imageView, which initView must already have found. While the page loads,
 * MyWebChromeClient shows a LuckDrawDialog and dims the WebView, restoring both at full progress,
 * and onBackPressed and onDestroy tear the dialogs and WebView down.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.ui.main.contract.MainClassificationFragmentContract;
import com.sytania.ygf.shop.ui.main.model.MainClassificationFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.MainClassificationFragmentPresenter;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.List;

public class LuckyDrawActivity extends BaseActivity<MainClassificationFragmentModel, MainClassificationFragmentPresenter> implements MainClassificationFragmentContract.MainClassificationFragmentView, View.OnClickListener {


    private static int id;
    private WebView webView;
    private ImageView imageView;
    private RelativeLayout linearlayout_draw_record;
    private LinearLayout linearlayout_no_lucky;
    private ToolbarUtil toolbarUtil;

    public static void goTo(Context context, int id) {
        Intent intent = new Intent(context, LuckyDrawActivity.class);
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The id is kept in a static field shared by every instance, and is also passed as an
        // intent extra so it can be read again when the activity is recreated.
        LuckyDrawActivity.id = id;
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void setCategoriesList(List<CategoryListBean> items) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the shared loading dialog after leaving; any exception from it is ignored.
        try {
            LoadingDialog.cancelDialogForLoading();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Id 1 gets a transparent, untitled toolbar with a white back icon over the page; other
        // ids get the titled toolbar, with the web view and image hidden.
        if (id==1) {
            toolbarUtil.setLightBackThemeV2("", R.color.white_00ffffff);
            toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
            toolbarUtil.setLeftImage(R.drawable.white_back);
            imageView.setVisibility(View.VISIBLE);
        }else {
            toolbarUtil.setLightBackThemeV2("福豆抽奖", R.color.white_00ffffff);
            toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
            webView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        // Falls back to the static id when the intent has no "id" extra.
        id = getIntent().getIntExtra("id", id);
        webView = findViewById(R.id.webview);
        imageView = findViewById(R.id.iv_visibility);
        linearlayout_draw_record = findViewById(R.id.linearlayout_draw_record);
        linearlayout_no_lucky = findViewById(R.id.linearlayout_no_lucky);

        String baseUrl = Const.Draw_url;

        if (id==1) {
            // The page URL carries the current user id and token as query parameters.
            String url = baseUrl + "/drawRaffle.html?userid="+ UserManager.getInstance().getUserId()+"&token="+UserManager.getInstance().getUserToken();
            webView.loadUrl(url);
            // Color 0 with background alpha 0 makes the WebView transparent, so the layout behind
            // it shows through.
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
            webView.setVisibility(View.VISIBLE);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //设置缓存
            String fileDir = getFilesDir().getAbsolutePath();
            String appCacheDir = fileDir + "/cache/";
            webView.getSettings().setAppCachePath(appCacheDir);
            // 1024 * 100 * 1024 bytes is 100 MiB for the app cache under filesDir/cache/.
            webView.getSettings().setAppCacheMaxSize(1024 * 100 * 1024);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            //设置长按事件
            webView.setLongClickable(false);
            // Returning true consumes long presses, so the page gets no long-press menu or text
            // selection.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webView.setWebChromeClient(new MyWebChromeClient());
            // Created only when id is 1; for other ids it stays null, and the chrome client's null
            // checks skip it.
            luckDrawDialog = new LuckDrawDialog(this);

            //抽奖页面领取记录点击赛选
            linearlayout_draw_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LuckyDrawRecordActivity.goTo(LuckyDrawActivity.this);
                }
            });
            // The draw-record entry is shown only alongside the draw page.
            linearlayout_draw_record.setVisibility(View.VISIBLE);
            linearlayout_no_lucky.setVisibility(View.GONE);

        } else {
            webView.setVisibility(View.GONE);
            linearlayout_draw_record.setVisibility(View.GONE);
            linearlayout_no_lucky.setVisibility(View.VISIBLE);
        }
    }

    private LuckDrawDialog luckDrawDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    protected void initIntentData() {


    }


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100, so this branch is the finished page: the loading dialog
            // closes, any exception from dismiss is ignored, and the WebView becomes fully opaque.
            if (newProgress > 99) {
                try {
                    if (luckDrawDialog != null) {
                        luckDrawDialog.dismiss();
                    }
                } catch (Exception ignored) {

                }

                webView.setAlpha(1);
            } else {
                // Below 100 the page is dimmed to 0.1 alpha and the dialog is shown; show does
                // nothing when it is already up, so repeated progress calls keep a single dialog.
                webView.setAlpha((float) 0.1);
                if (luckDrawDialog != null) {
                    luckDrawDialog.show(LuckyDrawActivity.this);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
        }


        //For Android  >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView that no chooser is shown and the callback will not
            // be used.
            return false;
        }

    }

    public ValueCallback<Uri[]> mUploadMessage5;
    final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 999;


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the WebView is destroyed, and the chrome client is
        // detached first so no progress callback reaches this activity during destruction.
        try {
            if (luckDrawDialog != null) {
                luckDrawDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}

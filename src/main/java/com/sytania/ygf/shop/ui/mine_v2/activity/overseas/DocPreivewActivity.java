/*
 * Shows a remote document inside an embedded web view and offers one action button whose role
 * depends on an integer flag. goTo stores the URL, flag and payment bean both in static fields and
 * in intent extras. initIntentData re-reads flag and bean from the intent, while initView prefers
 * the static URL and falls back to the extra. initView then normalises the URL, configures the
 * button, creates the download folder, attaches a TbsReaderView, configures the web view and picks
 * a loading route by file suffix. initDoc, getFileType and displayFile form a separate path that
 * fetches a file into the download folder and offers it to other apps through a share chooser.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.sytania.ygf.shop.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.utils.ImageUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DocPreivewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * Writes every argument into the static fields before starting the activity, so the new screen
     * sees them even where it does not read the extras, as happens for url whenever a static value
     * is already set.
     */
    public static void goTo(Context context, String url, PayMessageBean payMessageBean, int flag) {
        Intent intent = new Intent(context, DocPreivewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        DocPreivewActivity.url = url;
        intent.putExtra("url", url);
        DocPreivewActivity.flag = flag;
        DocPreivewActivity.payMessageBean = payMessageBean;
        intent.putExtra("flag", flag).putExtra("bean", payMessageBean);
        context.startActivity(intent);
    }

    /**
     * Selects the screen mode: 2 or more gives the preview title and a download button, 0 gives
     * the payment-letter title and a button leading to signing, 4 keeps the preview title but
     * hides the button, and other values below 2 hide the button.
     */
    private static int flag;
    private static String url;
    private static PayMessageBean payMessageBean;

    private TbsReaderView mTbsReaderView;
    /**
     * Target folder for fetched files; the trailing slash lets initDoc append a bare file name to
     * form a path.
     */
    private String download = Environment.getExternalStorageDirectory() + "/download/ygf/";
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    /**
     * The URL actually loaded; after initView normalises it, it always begins with "http".
     */
    private String httpUrl;

    private Button button_save;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected void initToolBar() {

        ToolbarUtil toolbarUtil = new ToolbarUtil(DocPreivewActivity.this);
        // Titles differ by mode: "预览" (preview) for flag 2 and above, the payment-letter title
        // otherwise.
        if (flag >= 2) {
            toolbarUtil.setLightBackThemeV2("预览", R.color.white_ffffff);
        } else {
            toolbarUtil.setLightBackThemeV2("支付委托书", R.color.white_ffffff);
        }

        toolbarUtil.setLineBackgroundColor(R.color.transparent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.acitivity_doc_preview;
    }

    @Override
    protected void initIntentData() {
        // The current static flag is the default, so a missing extra keeps the value goTo stored.
        flag = getIntent().getIntExtra("flag", flag);
        payMessageBean = (PayMessageBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initPresenter() {

    }

    WebView webview;
    RelativeLayout mRelativeLayout;

    @Override
    protected void initView() {
        try {
            // The permission request is asynchronous; the loading below does not wait for the
            // user's answer.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A URL already held statically wins over the intent extra; the extra is used only when no
        // static URL has been set.
        if (url == null) {
            url = getIntent().getStringExtra("url");
        }
        httpUrl = url;
        if (!httpUrl.startsWith("http")) {
            httpUrl = "http://" + httpUrl;
        }
        Log.d("web", "initView: " + httpUrl);
        button_save = (Button) findViewById(R.id.button_save);
        // Button rules: flag 0 shows it with its layout text, flag 2 and above relabels it "下载"
        // (download), flag 4 then hides it again, and flag 1 or negative values hide it.
        if (flag == 0 || flag >= 2) {
            button_save.setVisibility(View.VISIBLE);
            if (flag >= 2) {
                button_save.setText("下载");
            }
            if (flag == 4) {
                button_save.setVisibility(View.GONE);
            }
            button_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // flag is read from the static field at click time; modes 2 and above hand
                    // httpUrl to whichever app handles ACTION_VIEW, mode 0 opens the signing
                    // screen with the payment bean.
                    if (flag >= 2) {
                        Uri uri = Uri.parse(httpUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        SignaturePrincipalActivity.goTo(DocPreivewActivity.this, payMessageBean);
                    }
                }
            });
        } else {
            button_save.setVisibility(View.GONE);
        }

        // Creates the download folder and any missing parents; failures are only printed, so later
        // code cannot rely on the folder existing.
        try {
            File file = new File(download);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The reader view fills the tbsView container; this activity receives its callbacks
        // through onCallBackAction.
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.tbsView);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        webview = (WebView) findViewById(R.id.web_filechooser);
        // 支持JavaScript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 让JavaScript可以自动打开windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // 设置缓存
        settings.setAppCacheEnabled(false);
        // 设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 设置是否支持多窗口
        settings.setSupportMultipleWindows(true);
        // 开启DOM存储功能(支持localStorage,sessionStorage)
        settings.setDomStorageEnabled(true);
        // 开启地理定位功能
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setUseWideViewPort(false);


        //默认使用的是自带的缓存模式WebSettings.LOAD_DEFAULT，不经过服务端返回，直接在本地读取缓存,如果本地没有缓存，则从网络中获取，那么为了实现页面缓存，
        // 可以采用如下方式：setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); 当本地有缓存时，直接读取缓存，如果本地没有缓存，则从网络中获取，
        // 如果想要不用缓存，setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new WebChromeClient());
        // 设置网页编码
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        // Instantiates the cookie manager and cookie sync manager, then syncs, before any page is
        // loaded.
        CookieManager.getInstance();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        // The route is chosen from the suffix of url, which matches httpUrl's since only a prefix
        // may have been added. PDFs go to the bundled index.html page with httpUrl as its raw
        // query string; the listed office suffixes go to an online office viewer with httpUrl
        // percent-encoded as its src parameter; anything else loads directly. Only pdf and xlsx
        // are also matched in upper case, so "DOC" falls to the direct load.
        if (url.endsWith("pdf") || url.endsWith("PDF")) {
            webview.loadUrl("file:///android_asset/index.html?" + httpUrl);
        } else if (url.endsWith("doc") || url.endsWith("xlsx") || url.endsWith("xls") || url.endsWith("docx") || url.endsWith("XLSX") || url.endsWith("ppt") || url.endsWith("pptx")) {
            webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(httpUrl));
        } else {
            webview.loadUrl(httpUrl);
        }

    }

    private void initDoc(String fileUrl) {

        // The name is a temp name from ImageUtils plus the URL's extension, e.g. a URL ending
        // "report.docx" yields a name ending ".docx"; a URL with no dot gives a name ending in a
        // bare ".".
        String fileName = ImageUtils.getTempFileName() + "." + getFileType(fileUrl);
        Log.d("print", "---substring---" + fileName);
        File localFile = new File(download, fileName);
        // A file already at that path is shared without fetching it again.
        if (localFile.exists()) {
            Log.d("print", "本地存在");
            displayFile(localFile.toString(), fileName);
        } else {
            // OkGo writes the response into the download folder under fileName; tag(this) marks
            // the request with this activity.
            OkGo.<File>get(fileUrl).tag(this).execute(new FileCallback(download, fileName) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    // Shares only if the file is present at the expected path; download plus the
                    // name is a valid path because download ends with a slash.
                    if (new File(download, fileName).exists()) {
                        Log.d("print", "下载文件成功");
                        displayFile(download + file.getName(), file.getName());
                        Log.d("print", "" + file.getName());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    e.printStackTrace();
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    Log.d("print", "总大小---" + totalSize + "---文件下载进度---" + progress);
                }
            });
        }
    }

    private void displayFile(String path, String name) {
        // Wraps the file in a content URI from the app's FileProvider authority so other apps can
        // read it, then offers it through a send chooser with a wildcard type.
        Uri uri = FileProvider.getUriForFile(this, "com.sytania.ygf.shop.provider",new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        startActivity(Intent.createChooser(intent,"分享"));
    }

    /**
     * Returns the text after the last '.', e.g. "a.b.pdf" gives "pdf"; null or empty input, no
     * dot, or a trailing dot all give an empty string.
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }

        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object param, Object extra) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view attached in initView, then destroys the web view if it was
        // created.
        mTbsReaderView.onStop();
        if (webview != null) {
            webview.destroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}

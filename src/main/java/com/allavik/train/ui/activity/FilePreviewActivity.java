/*
 * Previews a remote document in an X5 WebView and lets the user save and share a copy. initData
 * normalises the url field and loads PDFs through a bundled asset page and other files through an
 * online Office viewer. The title bar's save action calls initDoc, which uses OkGo to download
 * into a train folder on external storage and then hands the file to a share chooser through a
 * FileProvider. Storage permissions are requested during initConfig, before any download can
 * start.
 */
package com.allavik.train.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.allavik.train.R;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

public class FilePreviewActivity extends BaseActivity {
    WebView webview;
    private String url;
    private String fileName;

    /**
     * Only fileName and url are put into the intent.
     */
    public static void actionStart(Context context, String fileName, String url, Bundle bundle) {
        Intent intent = new Intent(context, FilePreviewActivity.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    //权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected Object getIntentData() {
        fileName = getIntent().getStringExtra("fileName");
        // A null url would make initData fail when it checks the scheme.
        url = getIntent().getStringExtra("url");
        Log.d("Web", "displayFile: "+url+" "+fileName);
        return url;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_file_preview;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("文件预览");
        getmTitleBar().setRightText("保存");
        getmTitleBar().setRightTextColor(0xffffffff);
        // Uses the url field, which initData has already rewritten with a scheme if it had none.
        getmTitleBar().setRightTextOnClickListener(v -> {
            initDoc(url);
        });

        try {
            //判断是否有权限
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webview = (WebView) findViewById(R.id.web_filechooser);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        webview = (WebView) findViewById(R.id.web_filechooser);
        // 腾讯 X5 WebView
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        // Lets pages loaded from file URLs, such as the bundled asset page, read content from
        // other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(true); // 多窗口
        webSettings.setAppCacheEnabled(false);// 是否使用缓存
        webSettings.setDomStorageEnabled(true); // DOM Storage
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND); //插件支持
        }

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new WebChromeClient());


        webview.getSettings().setDefaultTextEncodingName("utf-8");
        CookieManager
                .getInstance();
        // createInstance runs before getInstance, which needs an existing instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        if (!(url.startsWith("http:")) && !(url.startsWith("https:")))
            url = "http://" + url;
        // The suffix test runs on the whole string, so only a trailing pdf or PDF picks the asset
        // page; all other files go to the online viewer with the address URL-encoded as its src
        // parameter.
        if (url.endsWith("pdf") || url.endsWith("PDF"))
            webview.loadUrl("file:///android_asset/index2.html?" + url);
        else
            webview.loadUrl(
                    "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
    }

    /**
     * Ends with a slash, so appending a file name forms a valid path.
     */
    private String download = Environment.getExternalStorageDirectory() + "/download/train/";


    /**
     * 使用okhttp3下载
     */
    private void initDoc(String url) {
        // The file name is the current time to sub-second precision plus the extension found by
        // getFileType, for example a timestamp followed by .docx.
        String nowTimeMillace = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS").format(new java.sql.Timestamp(System.currentTimeMillis()));//yyyy-MM-dd_HH-mm-ss_SS
        String docName = nowTimeMillace + "." + getFileType(url);
        Log.d("print", "---substring---" + docName);
        File doc = new File(download, docName);
        if (doc.exists()) {//打开本地文件
            Log.d("print", "本地存在");
            displayFile(doc.toString(), docName);
        } else {//下载文件
            ((GetRequest) OkGo.get(url)
                    .tag(this))
                    .execute(new FileCallback(download, docName) {  //文件下载时可以指定下载的文件目录和文件名


                        @Override
                        public void onSuccess(File response, Call call, Response response2) {
                            if (new File(download, docName).exists()) {
                                Log.d("print", "下载文件成功");
                                // The download folder ends with a slash, so joining it with the
                                // saved name gives the full path of the new file.
                                displayFile(download + response.getName(), response.getName());
                                Log.d("print", "" + response.getName());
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

    private void displayFile(String filePath, String fileName) {
        File file = new File(filePath);
        // The authority is the package name plus .provider and must match the provider declared
        // for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("*/*");
        // Sends the file as an ACTION_SEND stream of any type through a chooser titled share.
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.d("print", "paramString---->null");
            return "";
        }
        Log.d("print", "paramString:" + url);
        String path = url.replaceAll("[?#].*$", "");
        path = path.substring(path.lastIndexOf('/') + 1);
        int dotIndex = path.lastIndexOf('.');
        if (dotIndex <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }
        Log.d("print", "paramString.substring(i + 1)------>" + path.substring(dotIndex + 1));
        return path.substring(dotIndex + 1);
    }

    private TextDialog textDiaolog;


    @Override
    protected void delayOnclick(View v) {

    }


}

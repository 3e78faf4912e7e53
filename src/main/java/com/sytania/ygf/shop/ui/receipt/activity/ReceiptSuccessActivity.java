package com.sytania.ygf.shop.ui.receipt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ReceiptBean;
import com.sytania.ygf.shop.ui.receipt.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.receipt.model.ReceiptModel;
import com.sytania.ygf.shop.ui.receipt.presenter.ReceiptPresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**  发票重发
 */
public class ReceiptSuccessActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView, TbsReaderView.ReaderCallback, View.OnClickListener {
    private ToolbarUtil toolbarUtil;

    private EditText emailEt;
    private ReceiptBean detail;

    private static final String KEY_ORDER_ID = "order_id";
    private int mOrderId;
    /**
     * Permissions requested by verifyStoragePermissions when writing to external storage is not
     * yet granted.
     */
    private static String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds 1, the same request code that verifyStoragePermissions passes as a literal.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Downloaded invoices are cached here by file name, so initDoc reuses an existing file instead
     * of downloading it again. The trailing "/" lets download plus a file name form a valid path.
     */
    private String download = Environment.getExternalStorageDirectory()+"/download/ygf/";
    /**
     * Scratch folder handed to the reader as tempPath; displayFile creates it when it is missing.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory()+"/TbsReaderTemp";

    private TbsReaderView mTbsReaderView;
    RelativeLayout mRelativeLayout;
    WebView webview;
    /**
     * Static reference to the latest instance of this screen. It is assigned at the start of
     * initView because verifyStoragePermissions reads it in its second check.
     */
    public static Context context;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
    }

    /**
     * 跳转
     * @param context
     */
    public static void goTo(Context context, int orderId) {
        Intent intent = new Intent(context, ReceiptSuccessActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);

        if (!(context instanceof Activity)) {
            // 如果不是activity启动，就增加这个FLAG
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        context = this;
        // Must come after context is assigned above, otherwise the second permission check inside
        // runs against a stale or null context.
        verifyStoragePermissions(this);
        emailEt = findViewById(R.id.edt_email);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_download).setOnClickListener(this);
        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldString = s.toString();
                String string = oldString;
                if(oldString.endsWith("\n")){
                    emailEt.clearFocus();
                }
                // Same single-line rule as the apply screen, but the limit is 80 characters. The
                // re-entrant call caused by setText finds nothing more to change and stops.
                string = string.replace("\n", "");
                if(string.length()>80){
                    string = string.substring(0,80);
                }
                if(!oldString.equals(string)){
                    emailEt.setText(string);
                }
            }
        });

        //文件下载目录 创建
        try {
            // mkdirs also creates missing parent folders. Its result is not checked, and any
            // exception is only printed.
            File file = new File(download);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reader fills the tbsView container and is stopped in onDestroy.
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout=(RelativeLayout) findViewById(R.id.tbsView);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        webview = (WebView)findViewById(R.id.web_filechooser);
        WebSettings webSettings = webview.getSettings();
        // These settings serve the fallback path in setDetail, where the document is shown through
        // a web viewer page. LOAD_NO_CACHE makes each load fetch the page again.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient());
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Initialises the cookie store and syncs it before the WebView loads any page.
        com.tencent.smtt.sdk.CookieManager.getInstance();
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
        com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();

        ((ReceiptPresenter) mPresenter).getTaxInvoiceDetail(Const.header(),""+mOrderId);
    }

    /**
     * 获取发票详情
     *
     * @param detail
     */
    @Override
    public void setDetail(ReceiptBean detail) {
        // Only the status "SUCCESS" is accepted. Otherwise a toast is shown and the screen closes,
        // leaving detail null so the download button does nothing.
        if(detail.getTaxStatus()==null||!detail.getTaxStatus().equals("SUCCESS")){
            ToastUtil.showShort(this,"订单状态已发生改变");
            finish();
            return;
        }

        detail.setFileUrl("http://"+detail.getFileUrl());
        this.detail = detail;
        emailEt.setText(this.detail.getEmail());
        // The in-app reader path downloads the file first; the other path hands the address to an
        // online viewer instead.
        if(Const.isInitX5) {
            initDoc (this.detail.getFileUrl());
        }else{
            // Uri.encode escapes the whole file address so that it passes as a single query
            // parameter value.
            webview.loadUrl("https://view.officeapps.live.com/op/view.aspx?src="+Uri.encode(this.detail.getFileUrl()));
        }

    }

    @Override
    public void submitSuccess() {
        ToastUtil.showSuccess(this, "      提交成功     ");
        // 邮箱存入本地
        UserManager.getInstance().saveEmail(emailEt.getText().toString());
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("发票重发");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                // 发票详情未加载时无文件地址
                if (detail == null) {
                    break;
                }
                // Passes the prefixed file address to whichever app handles ACTION_VIEW for it.
                Uri content_url = Uri.parse(detail.getFileUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                submit();
                break;

        }
    }

    public void submit() {
        String email = emailEt.getText().toString();
        while(true){
            if(email.endsWith(" ")){
                email = email.substring(0,email.length()-1);
            }else{
                break;
            }
        }
        while(true){
            if(email.startsWith(" ")){
                email = email.substring(1,email.length());
            }else{
                break;
            }
        }
        if (email.length() == 0) {
            ToastUtil.showShort(this, "请填写邮箱");
            return;
        }
        // Any of the three checks failing stops the request before anything is sent.
        if (!email.contains("@")||!email.contains(".")||!StringUtils.isEmail(email) ) {
            ToastUtil.showShort(this, "邮箱格式不正确");
            return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("email", email);

        emailEt.setText(email);
        OrderAppApi.resendTaxInvoice(this, mOrderId, map, new ApiCallback<Void>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(Void aVoid) {
                LoadingDialog.cancelDialogForLoading();
                submitSuccess();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error handling follows the same order as the apply screen: code 0 counts as
                // success, then the expired message or error code "100019" shows the
                // status-changed toast, the server's email-constraint message shows the format
                // toast, and everything else uses the application's text lookup.
                if (e.code == 0) {
                    submitSuccess();
                } else if (e.message!=null&&  e.message.length()>0&&e.message.equals("tax invoice apply time expire error.")) {
                    ToastUtil.showLong(mContext, "订单状态已被改变");
                } else if (LoggerInterceptor.errorCodeCallback().equals("100019")) {
                    ToastUtil.showLong(mContext, "订单状态已被改变");
                }else if (e.message!=null&&e.message.length() > 0 && e.message.contains("property email has failed the following constraints: isEmail")) {
                    ToastUtil.showLong(mContext, "邮箱格式不正确");
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + e.code, e.getMessage()));
                }
            }
        });

    }

    /**
     * Checks write access through the activity and, if it is not granted (0 is
     * PackageManager.PERMISSION_GRANTED), requests both storage permissions. It then checks again
     * through the static context and requests write access alone if it is still missing.
     * requestPermissions returns before the user answers, so a denied state usually produces both
     * requests. Exceptions are printed and swallowed.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            int permission1 = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if(permission1 != 0) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
            }

            permission1 = ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission1 != 0) {
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initDoc(String url){
        String newFile = url.substring(url.lastIndexOf("/"), url.length());
        Log.d("print","---substring---"+newFile);
        File downLoadFile = new File(download, newFile);//创建文件路径
        // A file already in the cache folder is shown straight away, without any network request.
        if (downLoadFile.exists()) {//文件已经下载
            Log.d("print","本地存在");
            displayFile(downLoadFile.toString(), newFile);

        } else {//文件没有下载
            OkGo.<File>get(url)
                    .tag(this)
                    .execute(new FileCallback(download, newFile) {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            Log.d("print","下载文件成功");
                            displayFile(download + file.getName(), file.getName());
                            Log.d("print",""+file.getName());
                        }

                        @Override
                        public void onError(Call call, Response response, Exception exception) {
                            // A failed download is only logged. No document is shown and the user
                            // sees no message.
                            super.onError(call, response, exception);
                            exception.printStackTrace();
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            Log.d("print","总大小---"+totalSize+"---文件下载进度---"+progress);

                        }
                    });
        }
    }

    /**
     * Returns the text after the last dot, without the dot: "/inv.pdf" gives "pdf". Null, empty
     * input or a name without a dot gives "".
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

    private void displayFile(String path, String name) {
        //TbsReaderTemp文件夹不存在时先创建
        File file = new File(tbsReaderTemp);

        if (!file.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = file.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }

        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + path);
        Log.d("print", "tempPath" + tbsReaderTemp);
        // "filePath" and "tempPath" are the bundle keys that the reader's openFile reads.
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen reports whether the reader supports this extension. openFile runs only when it
        // does; otherwise the reader area stays empty.
        boolean result = mTbsReaderView.preOpen(getFileType(name), false);
        Log.d("print","查看文档---"+result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object obj1, Object obj2) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader created in initView so it releases the opened document.
        mTbsReaderView.onStop();
    }

}

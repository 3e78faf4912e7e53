/*
 * Shows a full-screen update prompt that back presses and outside taps cannot close. It offers an
 * in-app download, a web link and an app-market route. show() stores the link, builds the dialog
 * once, can hide the cancel button and asks for storage and install permissions. The download
 * button queues a DownloadManager request and registers a completion receiver, which either hands
 * the file to the package installer through installApk() or shows a failure alert. The isDow flag,
 * read by every button handler, blocks the other actions while a download runs, and failed
 * launches copy the stored link to the clipboard.
 */
package com.sytania.ygf.shop.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;

import java.io.File;
import java.util.Date;

public class DialogUpdate  {

    private Dialog mDialog;
    private Activity mContext;


    /**
     * These buttons are public so callers can change their text or visibility after show() has
     * built the view; they stay null until then.
     */
    public Button btn, btn2, btn3;
    private Button btnCancel;

    private DeleteAlertDialog.onDismissListener mOnDismissListener;
    private onConfirmListener mOnConfirmListener;
    private TextView viewById;
    private TextView tvContent;
    private String showTitle;
    private String id;
    /**
     * Set when the download button starts a download and cleared by the completion receiver on
     * success or failure; while it is set, every button refuses to act.
     */
    private boolean isDow = false;

    public DialogUpdate(Activity context) {
        mContext = context;
    }

    public void setOnConfirmListener(onConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }
    public void setOnDismissListener(DeleteAlertDialog.onDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_update_now, null);

        initView(root);

        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes the window, so within this class only the cancel
        // button, through dismiss(), closes it.
        dialog.setCancelable(false);


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    // The callback fires on every dismissal of this Dialog.
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup view) {
        btn = (Button) view.findViewById(R.id.btn_dialog_one);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap during a download is ignored without a message, which keeps a single
                // request and receiver per run.
                if (isDow){

                     return;
                }

                // The label and the flag change before download() runs, so repeat taps are already
                // blocked while the request is queued.
                btn.setText("下载中...");
                isDow = true;
                download();
            }
        });

        btnCancel = (Button) view.findViewById(R.id.btn_dialog_two);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isDow){
                    ToastUtil.showShort(mContext,"正在下载中……");
                    return;
                }

               dismiss();

            }
        });

        btn2 = (Button) view.findViewById(R.id.btn_dialog_three);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDow){
                    ToastUtil.showShort(mContext,"正在下载中……");
                    return ;
                }
                // Opens the link saved by the latest show(); openWebPage adds a time query before
                // opening it.
                openWebPage(downloadUrl);
            }
        });

        btn3 = (Button) view.findViewById(R.id.btn_dialog_four);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDow){
                    ToastUtil.showShort(mContext,"正在下载中……");
                    return ;
                }
                yingyongbao();
            }
        });


        tvContent = view.findViewById(R.id.tv_message);
    }


    private void yingyongbao(){
        // Asks one specific market app to open this app's details page; if that starts, the app
        // then tries to exit, and any error from the exit is ignored.
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());

        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mIntent.setPackage("com.tencent.android.qqdownloader");
            mContext.startActivity(mIntent);
            try {
                AppUtils.exitApp();
            } catch (Exception e) {
            }
        } catch (ActivityNotFoundException anf) {
            // When that market app is missing, any handler of market links is asked to open the
            // market app's own details page instead; if that also fails, a toast says no market
            // was found.
            Uri uri2 = Uri.parse("market://details?id=com.tencent.android.qqdownloader");
            anf.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
            try {
                mContext.startActivity(intent);
                AppUtils.exitApp();
            } catch (Exception e) {
                ToastUtil.showShort(mContext, "未找到应用市场");
            }
        }
    }

    /**
     * Holds the id returned by enqueue(); the receiver works with the id carried by the broadcast.
     */
    long downloadId = -1;
    /**
     * Set by every show() call and used both by the web-page button and as the clipboard text when
     * an install or a page open fails.
     */
    private String downloadUrl="";
    private void download(){
        String url = "https://downloads.example/app/app.apk";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The current time in yyyyMMddhhmmss form gives each download its own file name in the
        // public Downloads folder, so a new download does not reuse an older file's name.
        String fname = TimeUtil.getDateStrFromDate(new Date(), "yyyyMMddhhmmss");
        String fileName = "app-" + fname + ".apk";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
        request.setMimeType("application/vnd.android.package-archive"); // 支持的文件类型
         DownloadManager dManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = dManager.enqueue(request);
        Log.d("Download1111", "onReceive: "+downloadId);
        // A new receiver is built for each download and listens for every completion broadcast; it
        // unregisters itself on the first broadcast that carries an id, so it handles at most one
        // completion.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long did = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.d("Download1111", "onReceive: "+did);
                if (did != -1) {
                    mContext.unregisterReceiver(this);
                    // 查询下载状态
                    DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(did));
                    // An empty cursor skips all status handling; the cursor is closed in both
                    // cases.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        Log.d("Download1111","onReceiveStatus: "+status);

                        if (status ==  DownloadManager.STATUS_SUCCESSFUL) {
                            String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            Log.d("Download1111","onReceivefilePath: "+filePath);
                            // A successful install launch kills the process, so the reset below
                            // only takes effect when installApk returns without launching the
                            // installer.
                            installApkV2(filePath);

                            isDow = false;
                            btn.setText("立即下载");
                        }

                        if (status == DownloadManager.STATUS_FAILED){

                            isDow = false;
                            new OneAlertDialog(mContext,"下载失败，请检查网络","确定").show(mContext);
                            btn.setText("立即下载");
                        }

                        // Statuses from 1000 to 1010 inclusive are handled like STATUS_FAILED: the
                        // flag is cleared, an alert is shown and the label is reset.
                        if (status >= 1000 && status <= 1010) {

                            isDow = false;
                            new OneAlertDialog(mContext,"下载失败，请检查网络","确定").show(mContext);
                            btn.setText("立即下载");
                        }

                    }
                    cursor.close();
                }
            }
        };

        // 注册广播接收器
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(receiver, filter);
    }

    private void installApkV2(String filePath){

        installApk(filePath);
    }
    private void installApk(String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 a file: URI cannot be handed to another app, so the path taken from the
            // download's local URI is wrapped as a content URI through the FileProvider authority,
            // with read permission granted to the installer.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = Uri.parse(filePath);
                File file = new File(fileUri.getPath());
                // A missing file ends the method here with an alert and the link copied, and
                // nothing is launched.
                if (!file.exists()) {
                    new OneAlertDialog(mContext,"安装失败，已复制下载链接："+ Const.updateStr,"确定").show(mContext);
                    copyKeyboard();
                    return;
                }
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.sytania.lzy.shop.provider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
            }

            // The link is copied before the installer starts, because the process is killed right
            // after startActivity and no later step would run.
            copyKeyboard();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            Process.killProcess(Process.myPid());
        } catch (android.content.ActivityNotFoundException anf) {


              // When no app can handle the package, the user gets an alert and the link on the
              // clipboard, and the process keeps running.
              OneAlertDialog oneAlertDialog = new OneAlertDialog(mContext, "安装失败，已复制下载链接：" + Const.updateStr, "确定");
            anf.printStackTrace();
            oneAlertDialog.show(mContext);

            copyKeyboard();


        } catch (SecurityException securityException) {


            // A launch refused by a security check is reported in the same way, with a message
            // about missing permission.
            Log.d("download111","installApk: "+securityException.getLocalizedMessage());

            securityException.printStackTrace();

            new OneAlertDialog(mContext, "没有权限，已复制下载链接：" + Const.updateStr, "确定").show(mContext);

            copyKeyboard();
        }

    }

    private void copyKeyboard() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies downloadUrl, the link saved by the latest show(), under a fixed label.
        ClipData clipdata = ClipData.newPlainText("Label", downloadUrl);
        clipboard.setPrimaryClip(clipdata);
    }


    public void show(Activity activity, boolean hideCancel,String downloadUrl,String content) {

        // The link is stored before the dialog check, so a repeat show() on an existing dialog
        // still updates it.
        this.downloadUrl = downloadUrl;

        if (mDialog == null) {
            mContext = activity;
            mDialog = createDialog();
        }

        if (!mDialog.isShowing()) {
            mDialog.show();

        }
        // Hiding works in one direction only: a later show() with false on the same dialog leaves
        // the button hidden, and only a dialog rebuilt after dismiss() starts from the layout's
        // own state.
        if (hideCancel) {
            btnCancel.setVisibility(View.GONE);
        }
        // Storage and install permissions are requested on every show(); nothing here waits for
        // the user's answer before the buttons become usable.
        PermissionUtil.ApplyWithOutCallBack(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.INSTALL_PACKAGES);
    }

    public void dismiss() {
        // Clearing mDialog makes the next show() inflate a new view and rebind the buttons.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    public void openWebPage(String url) {

        String  date = TimeUtil.getDateStrFromDate(new Date(),"yyyy-MM-dd-hh:mm:ss");
        // A date query is appended on every call; for example, a link u becomes u?date= followed
        // by the current time in yyyy-MM-dd-hh:mm:ss form, so each open requests a different URL.
        url+="?date="+date;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anf) {
            // If no app handles the URL, the alert shows the URL with its date suffix, while the
            // clipboard receives the stored downloadUrl.
            OneAlertDialog oneAlertDialog = new OneAlertDialog(mContext, "打开失败，已复制链接：\n" + url, "确定");
            anf.printStackTrace();
            copyKeyboard();
            oneAlertDialog.show(mContext);
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
            copyKeyboard();
            new OneAlertDialog(mContext, "没有打开网页的权限，已复制链接：\n" + url, "确定").show(mContext);
        }
    }

    public interface onDismissListener {
        void onDismess();
    }

    public interface onConfirmListener {
        void onConfirm();
    }
}

package com.allavik.train.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.TitleBar;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

/**
 * Scans a QR code (through the scanner) and returns it to the starting screen with result code 8001 and the
 * extras "is_scan" (true) and "data" (the text). Built in code.
 */
public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    public static final int RESULT_SCAN = 8001;
    private ZBarView mZBarView;

    public static void actionStart(Activity activity, boolean isShowAlbum) {
        actionStart(activity, isShowAlbum, 0);
    }

    public static void actionStart(Activity activity, boolean isShowAlbum, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("is_show_album", isShowAlbum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitleText("扫一扫");
        root.addView(titleBar);
        mZBarView = new ZBarView(this, null);
        root.addView(mZBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result == null || result.isEmpty()) {
            mZBarView.startSpotAndShowRect();
            return;
        }
        Intent data = new Intent();
        data.putExtra("is_scan", true);
        data.putExtra("data", result);
        setResult(RESULT_SCAN, data);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("打开相机出错");
        finish();
    }
}

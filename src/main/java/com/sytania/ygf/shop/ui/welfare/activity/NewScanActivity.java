/*
 * Runs a camera screen that decodes QR codes or one-dimensional barcodes with a ZBar scanner view
 * and hands the decoded text back to the activity that started it. Callers go through actionStart,
 * which puts the code style and album-button visibility into the Intent and requests code 1000.
 * The scanner is configured in the camera-permission hook, started in onStart and stopped in
 * onStop, and a picked gallery image is passed to the same view for decoding. A successful decode
 * lands in onScanQRCodeSuccess, which vibrates, stops scanning and finishes with SCAN_RESULTCODE.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.ygf.shop.R;

public class NewScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Any type value other than this 0 selects the one-dimensional barcode style in
     * onCameraPermission.
     */
    public static final int TYPE_QR_CODE_STYLE = 0;
    /**
     * Result code set on a successful scan instead of RESULT_OK, so the caller has to compare
     * against this value before reading the "data" extra.
     */
    public static final int SCAN_RESULTCODE = 8001;
    @BindView(R.id.scan_zbarview)
    ZBarView mScanZbarview;
    @BindView(R.id.scan_light)
    ImageView mScanLight;
    @BindView(R.id.select_from_album)
    Button selectFromAlbum;
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_PICK = 2;
    /**
     * Tracks whether the flashlight was last switched on; it starts false, so the first tap of the
     * light button turns the light on.
     */
    private boolean islight = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_scan;
    }


    public static void actionStart(AppCompatActivity context) {
        actionStart(context, true, TYPE_QR_CODE_STYLE);
    }

    public static void actionStart(AppCompatActivity context, boolean isAlumbMode) {
        actionStart(context, isAlumbMode, TYPE_QR_CODE_STYLE);
    }

    /**
     * The "type" extra picks QR or barcode style and the "boolean" extra shows or hides the album
     * button; the result arrives under request code 1000 with SCAN_RESULTCODE.
     */
    public static void actionStart(AppCompatActivity context, boolean isAlumbMode, int type) {
        Intent intent = new Intent(context, NewScanActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("boolean", isAlumbMode);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected int baseRootViewType() {
        return BASE_ROOTVIEW_TYPE_RELATIVELAYOUT;
    }

    @Override
    protected void initListener() {
        // Registers this activity as the scanner delegate, so decode results, camera errors and
        // brightness changes reach the callbacks below.
        mScanZbarview.setDelegate(this);
        mScanLight.setOnClickListener(this);
        selectFromAlbum.setOnClickListener(this);
    }

    @Override
    protected void initConfig(Bundle saveInstanceState) {

    }

    @Override
    protected void initData() {
        getCameraPermission();
    }

    @Override
    protected void onCameraPermission() {
        super.onCameraPermission();
        // Type 0 configures two-dimensional decoding with the QR frame; any other value, for
        // example 1 passed to actionStart, switches to one-dimensional barcodes.
        if (getIntent().getIntExtra("type", TYPE_QR_CODE_STYLE) == TYPE_QR_CODE_STYLE) {
            mScanZbarview.changeToScanQRCodeStyle();
            mScanZbarview.setType(BarcodeType.TWO_DIMENSION, null);
        } else {
            mScanZbarview.changeToScanBarcodeStyle();
            mScanZbarview.setType(BarcodeType.ONE_DIMENSION, null);
        }
        // A missing extra defaults to true, so the album button shows unless the caller passed
        // false.
        boolean isShowAlbum = getIntent().getBooleanExtra("boolean", true);
        if (isShowAlbum) {
            selectFromAlbum.setVisibility(View.VISIBLE);
        } else {
            selectFromAlbum.setVisibility(View.GONE);
        }
        getmTitleBar().setStyle("#00000000","#00000000","#ffffff");

    }

    @Override
    protected void delayOnclick(View v) {
        // The album button opens the system image picker; the chosen image comes back in
        // onActivityResult under REQUEST_IMAGE_PICK.
        if (v.getId() == R.id.select_from_album) {
            Intent i = new Intent(Intent.ACTION_PICK, null);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, REQUEST_IMAGE_PICK);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The icon and the light switch together and islight flips afterwards: a tap with islight
        // false shows the on icon, opens the light and leaves islight true.
        if (v.getId() == R.id.scan_light) {
            if (islight) {
                mScanLight.setImageResource(R.mipmap.scan_light_off);
                mScanZbarview.closeFlashlight();
            } else {
                mScanLight.setImageResource(R.mipmap.scan_light_on);
                mScanZbarview.openFlashlight();
            }
            islight = !islight;

        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Camera and spot detection stop before finishing so no further decode reports arrive. The
        // starting Intent is reused as the result, so its "type" and "boolean" extras travel back
        // along with "data" and "is_scan".
        vibrate();
        mScanZbarview.stopCamera();
        mScanZbarview.stopSpot();
        Intent intent = getIntent();
        intent.putExtra("data", result);
        intent.putExtra("is_scan", true);
        setResult(SCAN_RESULTCODE, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The warning is appended to the current tip at most once while dark and cut off when
        // light returns; cutting at its index drops anything after it, so a tip of "Align code"
        // gains the warning and then returns to "Align code".
        String tipText = mScanZbarview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mScanZbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mScanZbarview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showErrorDialog();
    }

    private void showErrorDialog() {

        ToastUtils.showShort("请开启相机权限");
        finish();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted on every return to the foreground because onStop releases it.
        startSpotAndShowRect();
    }

    private void startSpotAndShowRect() {
        if (mScanZbarview != null) {
            mScanZbarview.startCamera();
            mScanZbarview.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop so it is not held while this screen is
        // hidden.
        if (mScanZbarview != null) {
            mScanZbarview.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mScanZbarview != null) {
            mScanZbarview.onDestroy();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void onRestart() {
        // On coming back to this screen, for example from system settings, camera permission is
        // checked again; if it is missing or the check throws, the permission toast shows and the
        // screen closes.
        super.onRestart();
        try {
            boolean hasPermission = hasPermission(Manifest.permission.CAMERA);
            if (!hasPermission) {
                showErrorDialog();
            }
        } catch (Exception e) {
            showErrorDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is decoded; a cancelled picker returns another result code and is
        // ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_IMAGE_PICK) {
                String imagePath = getRealPathFromURI(this, data.getData());
                mScanZbarview.decodeQRCode(imagePath);
            }
        }
    }


    /**
     * Resolves a picked image URI to a filesystem path: file URIs return their encoded path
     * directly, content URIs are queried for the MediaStore DATA column of the first row, and an
     * empty string comes back when the resolver returns no cursor.
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        if (contentUri.getScheme().equals("file")) {
            return contentUri.getEncodedPath();
        }
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        } finally {
            // The cursor is closed on every path, including when the column lookup throws.
            if (cursor != null)
                cursor.close();
        }
    }
}

// Stand-in for the QR scanner's QRCodeView: no camera here; spotting answers the code in the system property "qrcode.scan.result" when a run gives one, and decodeQRCode reads a picture with zxing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public abstract class QRCodeView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private final TextView tip;
    private Delegate delegate;
    private BarcodeType type = BarcodeType.HIGH_FREQUENCY;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        tip = new TextView(context);
        tip.setTextColor(0xFFFFFFFF);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * The hintMap is ignored here, while the library uses it for CUSTOM. Only the type picks what
     * decodeQRCode tries, so CUSTOM, like HIGH_FREQUENCY, gets every one- and two-dimension
     * format.
     */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        type = barcodeType;
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setTipText("将二维码放入框内，即可自动扫描");
        tip.setText(scanBoxView.getTipText());
    }

    public void changeToScanBarcodeStyle() {
        scanBoxView.setTipText("将条码放入框内，即可自动扫描");
        tip.setText(scanBoxView.getTipText());
    }

    /**
     * This stub opens no camera, so onScanQRCodeOpenCameraError and
     * onCameraAmbientBrightnessChanged are never called from this class, unlike the library.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
        flashlight = false;
    }

    /**
     * This makes one posted check of the system property instead of scanning frames. If the
     * property is unset or empty when the post runs, nothing is reported and spotting stays on
     * without retrying.
     */
    public void startSpotAndShowRect() {
        spotting = true;
        main.post(() -> {
            String code = System.getProperty("qrcode.scan.result");
            if (spotting && code != null && !code.isEmpty() && delegate != null) {
                spotting = false;
                delegate.onScanQRCodeSuccess(code);
            }
        });
    }

    public void stopSpot() {
        spotting = false;
    }

    /**
     * Only sets a flag here; no torch is switched on.
     */
    public void openFlashlight() {
        flashlight = true;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Reads the code in the picture off the main thread; null to the delegate when there is none. */
    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            final String text = decode(picturePath);
            main.post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(text);
            });
        }, "decodeQRCode").start();
    }

    private String decode(String path) {
        Bitmap b = path == null ? null : BitmapFactory.decodeFile(path);
        if (b == null) return null;
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private Collection<BarcodeFormat> formats() {
        EnumSet<BarcodeFormat> two = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC);
        EnumSet<BarcodeFormat> one = EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        if (type == BarcodeType.TWO_DIMENSION) return two;
        if (type == BarcodeType.ONE_DIMENSION) return one;
        if (type == BarcodeType.ONLY_QR_CODE) return EnumSet.of(BarcodeFormat.QR_CODE);
        one.addAll(two);
        return one;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

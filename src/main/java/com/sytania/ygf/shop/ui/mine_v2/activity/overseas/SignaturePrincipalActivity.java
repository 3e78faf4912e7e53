/*
 * Collects a handwritten signature for an overseas payer and submits it with the payer's details
 * from a PayMessageBean. A confirm tap checks that the user signed and drew enough points, saves
 * the canvas as a PNG, rotates it a quarter turn and uploads it. The returned file URL goes to a
 * request that builds an entrustment PDF. That PDF's URL and the signature URL then go to a
 * request that creates or updates the payer record. The steps chain through nested network
 * callbacks, each started only from the previous one's success, and the final success opens
 * PayerSucceedActivity.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.task.view.SignatureView;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SignaturePrincipalActivity extends BaseActivity implements View.OnClickListener {

    private TextView clear, confirm;
    private SignatureView signature;
    private ImageView imageView, img_tip;
    /**
     * Absolute path of the most recently saved signature PNG, rebuilt with a new timestamp on
     * every accepted confirm tap.
     */
    private String path;
    /**
     * Set through goTo, which also puts it in the Intent for initIntentData to read back. The
     * protocol and payer requests read it without a null check, so goTo must run before this
     * screen opens.
     */
    private static PayMessageBean payMessageBean;
    /**
     * Milliseconds, counted from the tap, before the confirm button accepts another tap.
     */
    private static final int CLICK_INTERVAL = 3000;
    // 防重复点击标志位
    private boolean isClickable = true;

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. The bean
     * goes into a static field and the Intent, so a screen the system recreates keeps it.
     */
    public static void goTo(Context activity, PayMessageBean messageBean) {
        Intent intent = new Intent(activity, SignaturePrincipalActivity.class);
        if (!(activity instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        payMessageBean = messageBean;
        intent.putExtra("bean", messageBean);
        activity.startActivity(intent);
    }
    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("签字确认", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.transparent);

    }

    @Override
    protected void initView() {
        img_tip = (ImageView) findViewById(R.id.img_tip);
        clear = (TextView) findViewById(R.id.clear);
        confirm = (TextView) findViewById(R.id.confirm);
        signature = (SignatureView) findViewById(R.id.signature);
        imageView = (ImageView) findViewById(R.id.iv1);
        signature.initCanvasRedo();

        // The confirm button's alpha doubles as the "has signed" flag: onClick treats any alpha
        // other than 1 as no signature, so these values and the ones set in the clear branch must
        // stay in step.
        signature.setOnSignListener(new SignatureView.onSignListener() {
            @Override
            public void onSign(boolean isSign) {
                img_tip.setVisibility(isSign ? View.GONE : View.VISIBLE);
                confirm.setAlpha(isSign ? 1f : 0.6f);
            }
        });
        clear.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    protected void initIntentData() {
        // Restores the bean from the Intent on every creation, so after the system recreates the
        // screen the static field again matches the Intent rather than whatever goTo last stored.
        payMessageBean = (PayMessageBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Clearing resets the hint and dims the button directly, since the sign listener
                // is not relied on to report the cleared state.
                signature.clear();
                img_tip.setVisibility(View.VISIBLE);
                confirm.setAlpha(0.6f);
                break;
            case R.id.confirm:
                // The guard is dropped at once on each validation failure so the user can retry,
                // and otherwise only after CLICK_INTERVAL.
                if (isClickable) {

                    isClickable = false;

                    if (v.getAlpha() != 1f){
                        ToastUtils.showShort("笔画太少!");
                        isClickable = true;
                        return;
                    }
                    Log.d("sign", "delayOnclick: "+signature.pointCount);
                    // A stroke can make alpha 1 yet still be too short; fewer than 18 recorded
                    // points is rejected with the same message as no signature.
                    if (signature.pointCount<18){
                        ToastUtils.showShort("笔画太少!");
                        isClickable = true;
                        return;
                    }

                    String tempPath = TaskImageUtils.getTaskIdTempPath("1");
                    // Builds the directory if needed; if it cannot be created nothing is saved or
                    // uploaded.
                    boolean isExists = FileUtils.createOrExistsDir(tempPath);
                    if (isExists) {
                        try {
                            // E.g. a tap at 1700000000000 ms gives tempPath + "1700000000000.png",
                            // so each attempt writes a separate file.
                            path = tempPath + System.currentTimeMillis() + ".png";

                            signature.save(path);
                            // The rotated bitmap overwrites the file just saved at the same path,
                            // so the uploaded image is the rotated one. PNG is lossless, so the
                            // quality value 100 has no effect.
                            ImageUtils.save(rotateBitmap(path)
                                    , path, Bitmap.CompressFormat.PNG, 100);

                            // Reached only when both writes succeed; an IOException skips the
                            // upload and shows the save-failed toast.
                            uploadImg(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败!");
                        }

                    } else {
                        ToastUtils.showShort("保存失败!");
                    }

                    // The re-enable timer starts whether the save worked or not and does not wait
                    // for the asynchronous upload chain, which can still be running when taps are
                    // accepted again.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickable = true;
                        }
                    }, CLICK_INTERVAL);
                }

                break;
        }

    }

    /**
     * 方法名: rotateBitmap
     * 功　能: 读取图片文件并旋转 -90 度
     * 参　数: @param filePath 图片路径
     * 参　数: @return 旋转后的图片
     * 返回值:    Bitmap
     */
    public Bitmap rotateBitmap(String filePath) {
        Bitmap origin = BitmapFactory.decodeFile(filePath);
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        // Rotating by -90 degrees swaps the dimensions, e.g. an 800x400 canvas image becomes
        // 400x800; passing true filters the pixels while transforming. The file must decode to a
        // bitmap, because origin is used without a check.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        // The rotated copy is a separate bitmap, so the decoded original can be freed here.
        origin.recycle();
        return newBM;
    }


    // 上传图片
    private void uploadImg(String filePath) {
        // Not cancelable; each upload callback closes it.
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        ClientAppApi.uploadFile(SignaturePrincipalActivity.this, filePath, new ApiCallback<String>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String url) {
                LoadingDialog.cancelDialogForLoading();
                if (url.startsWith("http")) {
                    generatepayentrustbook(url.replace("http://", ""));
                } else {
                    generatepayentrustbook(url);
                }
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                // Code 0 shows the server message as is; any other code is turned into display
                // text by getToastContent.
                if (error.code == 0) {
                    ToastUtil.showLong(mContext, error.message);
                } else {
                    String message = YGFShopMVPApplication.getToastContent(mContext, error.code + "", error.message);
                    ToastUtil.showLong(mContext, message);
                }
            }

        });

    }

    // 生成委托协议
    private void generatepayentrustbook(String url) {
        // Payee and payer identity fields plus the uploaded signature URL; setData sends these
        // same fields again, plus the ID card and PDF URLs.
        Map map = new HashMap();
        map.put("type", payMessageBean.getType());
        map.put("name", payMessageBean.getName());
        map.put("cardType", payMessageBean.getCardType());
        map.put("cardNo", payMessageBean.getCardNo());
        map.put("payerName", payMessageBean.getPayerName());
        map.put("payerCardType", payMessageBean.getPayerCardType());
        map.put("payerCardNo", payMessageBean.getPayerCardNo());
        map.put("payerBankName", payMessageBean.getPayerBankName());
        map.put("payerBankCardNo", payMessageBean.getPayerBankCardNo());
        map.put("payerSignUrl", url);

        MainAppApi.generatepayentrustbook(this, map, new ApiCallback<Map>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(Map map) {
                LoadingDialog.cancelDialogForLoading();
                // The response's "url" entry is taken as the generated PDF's address and sent on
                // with the signature URL.
                String urlpdf = (String) map.get("url");
                setData(urlpdf, url);
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                // The text is shown only if it is non-null and longer than one character.
                String text = YGFShopMVPApplication.getToastContent(SignaturePrincipalActivity.this, error.code + "", error.message);
                if (text != null && text.length() > 1) {
                    ToastUtil.showLong(SignaturePrincipalActivity.this, text);
                }
            }

        });
    }

    /**
     * Final step of the confirm chain, reached only after the PDF has been generated; the payer
     * record is saved with both uploaded URLs.
     */
    private void setData(String urlpdf, String url) {
        Map map = new HashMap();
        map.put("type", payMessageBean.getType());
        map.put("name", payMessageBean.getName());
        map.put("cardType", payMessageBean.getCardType());
        map.put("cardNo", payMessageBean.getCardNo());
        map.put("payerName", payMessageBean.getPayerName());
        map.put("payerCardType", payMessageBean.getPayerCardType());
        map.put("payerCardNo", payMessageBean.getPayerCardNo());
        map.put("payerBankName", payMessageBean.getPayerBankName());
        map.put("payerBankCardNo", payMessageBean.getPayerBankCardNo());
        map.put("payerCardUrl", payMessageBean.getPayerCardUrl());
        map.put("payerSignUrl", url);

        map.put("payerPdfUrl", urlpdf);
        // A positive id means the bean describes an existing payer, so the record is updated by
        // id; zero or a negative id creates a new payer.
        if (payMessageBean.id > 0) {
            // 修改境外支付人信息
            MainAppApi.changeclientoutseapayer(this, payMessageBean.id, map, new ApiCallback<Map>(this) {
                @Override
                public void onComplete() {

                }

                @Override
                protected void _onNext(Map map) {
                    LoadingDialog.cancelDialogForLoading();
                    // Both branches end the same way, so the success screen does not tell a new
                    // payer from an edited one.
                    PayerSucceedActivity.goTo(SignaturePrincipalActivity.this);
                }

                @Override
                protected void _onError(BaseThrowableException error) {
                    LoadingDialog.cancelDialogForLoading();
                    String text = YGFShopMVPApplication.getToastContent(SignaturePrincipalActivity.this, error.code + "", error.message);
                    if (text != null && text.length() > 1) {
                        ToastUtil.showLong(SignaturePrincipalActivity.this, text);
                    }
                }

            });
        } else {
            // 上传境外支付人信息
            MainAppApi.clientoutseapayer(this, map, new ApiCallback<Map>(this) {
                @Override
                public void onComplete() {

                }

                @Override
                protected void _onNext(Map map) {
                    LoadingDialog.cancelDialogForLoading();
                    PayerSucceedActivity.goTo(SignaturePrincipalActivity.this);
                }

                @Override
                protected void _onError(BaseThrowableException error) {
                    LoadingDialog.cancelDialogForLoading();
                    String text = YGFShopMVPApplication.getToastContent(SignaturePrincipalActivity.this, error.code + "", error.message);
                    if (text != null && text.length() > 1) {
                        ToastUtil.showLong(SignaturePrincipalActivity.this, text);
                    }
                }

            });
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signature_principal;
    }
}

/*
 * Shows a QR code generated from the string passed to goTo. The string travels in the intent extra
 * "IMG", is read in initIntentData and is encoded once when initView draws the image.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

/*
 * 生成二维码成功界面
 */
public class RepairSaleQrResultActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("提交成功");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /*生成页面跳转intent, 用于当前Activity跳转到RepairSaleQrResultActivity*/
    public static void goTo(Activity activity, String img) {
        Intent intent = new Intent(activity, RepairSaleQrResultActivity.class);
        // The key "IMG" must match the one read in initIntentData.
        intent.putExtra("IMG", img);
        activity.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        img = getIntent().getStringExtra("IMG");
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        ImageView qr_result = (ImageView) findViewById(R.id.iv);
        // Builds a 250 by 250 black-on-white bitmap from img as received, with no check on the
        // value first.
        Bitmap bitmap = ImageUtil.createQRCodeBitmap(img, 250, 250, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        qr_result.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_qr_result;
    }

}

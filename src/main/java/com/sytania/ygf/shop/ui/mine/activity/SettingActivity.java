/*
 * Settings screen with two entries and a version label. Tapping the phone entry shows a
 * confirmation dialog with the stored phone number and opens ReplacePhoneActivity on confirm;
 * tapping the password entry opens ChangePswActivity. The version label is filled once in initView
 * from the installed package's version name.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.login.activity.ChangePswActivity;
import com.sytania.ygf.shop.ui.mine.contract.SettingActivityContract;
import com.sytania.ygf.shop.ui.mine.model.SettingActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.SettingActivityPresenter;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.utils.ToolbarUtil;

public class SettingActivity extends BaseActivityV2<SettingActivityModel, SettingActivityPresenter> implements SettingActivityContract.SettingActivityView, View.OnClickListener {
private ToolbarUtil toolbarUtil;
private TextView tvPhone;
private TextView tvPsw;
    /**
     * The new-task flag is added only when the caller is not an Activity, as Android requires
     * outside an existing task.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {
        //标题栏初始化
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("设置");
        toolbarUtil.setLineBackgroundColor( R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // floatMainBtn comes from the base activity; it is not declared in this class.
        floatMainBtn = findViewById(R.id.main_float_btn);
        tvPhone=findViewById(R.id.tv_setting_phone);
        tvPsw=findViewById(R.id.tv_setting_psw);
        tvPhone.setOnClickListener(this);
        tvPsw.setOnClickListener(this);
        TextView tvVersion = findViewById(R.id.tv_ver);
        // getPackageInfo throws NameNotFoundException when the package is not found; any exception
        // leaves the label with just its prefix and no version.
        try {
            tvVersion.setText("版本号： " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            tvVersion.setText("版本号：");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_setting_phone:{
                // This is the number UserManager holds, which ReplacePhoneActivity.updatePhone()
                // overwrites after a successful change.
                String phone = UserManager.getInstance().getUserPhone();
                SureAlertDialog sureAlertDialog = new SureAlertDialog(this,
                        "更换密码后，下次登录可使用新手机号登录，当前手机号为：" + phone, "确认更换", "取消");
                sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override
                    public void onSure() {
                        // ReplacePhoneActivity opens only from the sure callback, not when the
                        // dialog is shown.
                        ReplacePhoneActivity.goTo(SettingActivity.this);
                    }
                });
                sureAlertDialog.show(this, null);
                break;
            }
            case R.id.tv_setting_psw:{
                ChangePswActivity.goTo(this);
                break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }
}

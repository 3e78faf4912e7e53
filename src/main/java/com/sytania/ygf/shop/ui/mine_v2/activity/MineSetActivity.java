/*
 * Settings screen for a logged-in user: initView makes this activity the click listener for every
 * row, shows the app version and hides the pay-password block, and onClick dispatches on the
 * clicked view id. Rows either open another screen directly, log out at once, or ask for
 * confirmation first. Account cancellation chains two dialogs, and only the button of the second
 * one, in regOut, stores the user name and logs out.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.login.activity.ChangePswActivity;
import com.sytania.ygf.shop.ui.login.activity.PhoneBindingActivity;
import com.sytania.ygf.shop.ui.mine.contract.MembershipActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MembershipActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MembershipActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.activity.pay_pwd.EditPayPwdActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.pay_pwd.ResetPayPwdActivity;
import com.sytania.ygf.shop.ui.stock.activity.WebV3Activity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

/**
 * 设置页面
 */
public class MineSetActivity extends BaseActivityV2<MembershipActivityModel, MembershipActivityPresenter> implements MembershipActivityContract.MembershipActivityView, View.OnClickListener {

    private ToolbarUtil toolbarUtil;
    private RelativeLayout rlPhone,rlPsw,rlLogout;

    /**
     * Starts this screen; a non-Activity context has no task to launch into, so Android requires
     * FLAG_ACTIVITY_NEW_TASK there.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, MineSetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initPresenter() {
        // Links this activity as the view, and the model, to the presenter; presenter callbacks
        // such as setUserInfo reach the screen through this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // The divider gets the same white as the toolbar background, so no visible line separates
        // the toolbar from the content.
        toolbarUtil.setLightBackThemeV2("设置", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        rlPhone = findViewById(R.id.rl_phone_replacement);
        rlPsw = findViewById(R.id.rl_reset_passwords);
        rlLogout = findViewById(R.id.rl_log_out);
        rlPhone.setOnClickListener(this);
        rlPsw.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        // These pay-password rows get listeners, but their container ll_pay_pwd is set to GONE at
        // the end of this method, so their onClick cases cannot be reached from the screen.
        findViewById(R.id.rl_edit_pay_passwords).setOnClickListener(this);
        findViewById(R.id.rl_reset_pay_passwords).setOnClickListener(this);
        findViewById(R.id.rl_reg_out).setOnClickListener(this);
        findViewById(R.id.rl_privacy).setOnClickListener(this);
        findViewById(R.id.rl_privacy2).setOnClickListener(this);
        findViewById(R.id.rl_privacy3).setOnClickListener(this);

        TextView tv = findViewById(R.id.tv_rl_version_number);
        try {
            String packName =  this.getPackageName();
            // Reads versionName of this app's own package, so versionName 2.3.1 is shown as
            // V2.3.1; if the lookup throws, the label is left blank and the screen still opens.
            String verName =  this.getPackageManager().getPackageInfo(packName, 0 ).versionName;
            tv.setText( "V" + verName);
        } catch (Exception e) {
            tv.setText("");
        }

        //隐藏支付密码
        findViewById(R.id.ll_pay_pwd).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_set;
    }

    /**
     * This contract callback is empty, so membership data sent by the presenter does not change
     * this screen.
     */
    @Override
    public void setUserInfo(MemberShipBean memberShipBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_phone_replacement:
                // The name held by UserManager is shown in the prompt as the current phone number.
                String phone = UserManager.getInstance().getName();

                SureAlertDialog dialog = new SureAlertDialog(this, "确认换绑手机号吗？换绑后用新手机号登录，密码不变。" + "当前手机号：" + phone, "确认更换","取消");
                dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {

                    @Override
                    public void onSure() {

                        PhoneBindingActivity.goTo(MineSetActivity.this);
                    }
                });

                // The colour and title size are set through the dialog's public fields after
                // show(), and only for this dialog.
                dialog.show(this,null);
                dialog.btnSure.setTextColor(getResources().getColor(R.color.main_green_4CAF65));
                dialog.tvTitle.setTextSize(14);

                break;
            case R.id.rl_reset_passwords:
                // The static flag is set to false before goTo, so it already holds that value when
                // the password screen is created from here.
                ChangePswActivity.isLogin = false;
                ChangePswActivity.goTo( this);

                break;
            case R.id.rl_edit_pay_passwords:
                EditPayPwdActivity.goTo(this);
                break;
            case R.id.rl_reset_pay_passwords:

                ResetPayPwdActivity.goTo( this);
                break;
            case R.id.rl_reg_out:

                // First step of account cancellation: only confirming leads on to regOut.
                SureAlertDialog deleteAccountDialog = new SureAlertDialog(this, "确认要注销账号？\n如果注销账号，目前账号数据将难以恢复。", "确认","取消");
                deleteAccountDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {

                    @Override
                    public void onSure() {

                        regOut();
                    }
                });

                deleteAccountDialog.show(this,null);
                break;

            case R.id.rl_log_out:
                LoginUtils.logout(this);
                break;
            case R.id.rl_privacy:
                // The three policy rows pass the same first argument, 3, and their own title to
                // WebV3Activity; the other two build their address by appending a path to
                // Const.BASE_URL_DEBUG_E.
                WebV3Activity.goTo(this, 3, "隐私政策",
                        Const.Privacy_url);

                break;
            case R.id.rl_privacy2:
                WebV3Activity.goTo(this, 3, "个人信息收集清单",
                        Const.BASE_URL_DEBUG_E +"/h5/collectionlist");

                break;
            case R.id.rl_privacy3:
                WebV3Activity.goTo(this, 3, "第三方信息共享清单",
                        Const.BASE_URL_DEBUG_E +"/h5/sharinglist");
                break;


        }
    }

    /**
     * 注销账号
     */
    private void regOut(){



        // Second cancellation step: an information dialog with the single button text "好的".
        OneAlertDialog oneAlertDialog = new OneAlertDialog(this, "如果还有订单在进行中，会有电话或短信和你确认相关信息。\n" +
                "如果您的账户信息没有立即删除，可能您的数据需要确认，会有电话或短信和你确认相关信息。敬请原谅。", "好的");
        oneAlertDialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                // The name is read from UserManager and stored under the cache key "fakeName"
                // before LoginUtils.logout runs, the same call the log-out row makes.
                String name = UserManager.getInstance().getName();
                CacheInfoManager.getInstance().saveKeyValue("fakeName", name);
                LoginUtils.logout(MineSetActivity.this);

            }

            // Nothing runs when the dialog is only dismissed, so no name is stored and the user
            // stays logged in.
            @Override
            public void onDismiss() {

            }
        });
        oneAlertDialog.show(this);

    }
}

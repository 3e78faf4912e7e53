package com.sytania.ygf.shop.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.ui.stock.activity.WebV3Activity;
import com.sytania.ygf.shop.util.CheckStrUtils;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.CheckUtil;
import com.wangxing.code.utils.GsonUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RegisterActivity extends BaseActivity {

    private Button btn_activity_confirm;
    private EditText et_forgot_psw_activity_cashier_account;
    private EditText et_forgot_psw_activity_verification_code;
    private EditText et_forgot_psw_activity_password;
    private EditText et_forgot_psw_activity_code;
    private CheckBox agreeCb;
    private ToolbarUtil toolbarUtil;
    private TextView tv_personal_verification_code;
    private TextView tv_personal_verification_code2;

    public static void goTo(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("注册");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        et_forgot_psw_activity_code = (EditText) findViewById(R.id.et_forgot_psw_activity_verification_code2);
        et_forgot_psw_activity_cashier_account = (EditText) findViewById(R.id.et_forgot_psw_activity_cashier_account);
        et_forgot_psw_activity_verification_code = (EditText) findViewById(R.id.et_forgot_psw_activity_verification_code);
        et_forgot_psw_activity_password = (EditText) findViewById(R.id.et_forgot_psw_activity_password);
        tv_personal_verification_code = (TextView) findViewById(R.id.tv_personal_verification_code);
        tv_personal_verification_code2 = (TextView) findViewById(R.id.tv_personal_verification_code2);
        btn_activity_confirm = (Button) findViewById(R.id.btn_forgot_psw_activity_confirm);
        btn_activity_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitChangePsw();
            }
        });
        setRandom();

        findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebV3Activity.goTo(RegisterActivity.this, 3, "隐私政策", Const.Privacy_url);
            }
        });
        findViewById(R.id.agreement2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebV3Activity.goTo(RegisterActivity.this, 3, "用户协议", Const.Privacy_url2);
            }
        });
        agreeCb = findViewById(R.id.agree);
    }

    @Override
    protected void initPresenter() {

    }

    // Shows a six-digit code that the user has to type back in
    private void setRandom() {
        Random random = new Random();
        int randomNumber = random.nextInt(999999);
        if (randomNumber < 100000) {
            randomNumber = randomNumber + 100000;
        }
        tv_personal_verification_code2.setText(randomNumber + "");
    }

    private void submitChangePsw() {

        if (!agreeCb.isChecked()) {
            ToastUtil.showShort(this,"请同意用户协议和隐私政策");
            return;
        }

        String account = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        String newPsw = et_forgot_psw_activity_password.getText().toString().trim();
        et_forgot_psw_activity_verification_code.getText().toString().trim();
        String verificationCode = et_forgot_psw_activity_code.getText().toString().trim();
        if (GsonUtil.isEmpty(account)) {
            ToastUtil.showShort(this, R.string.toast_for_LoginActivity_content_0);
            return;
        }
        if (!CheckUtil.isMobile(account)) {
            ToastUtil.showShort(this, "手机号格式错误");
            return;
        }
        if (GsonUtil.isEmpty(newPsw)) {
            ToastUtil.showShort(this, "请填写密码");
            return;
        }
        if (GsonUtil.isEmpty(verificationCode)) {
            ToastUtil.showShort(this, R.string.forgot_psw_verification_text);
            return;
        }
        if (newPsw.length() < 6 || newPsw.length() > 18) {
            ToastUtil.showShort(this, "密码需为6-18位大小写字母与数字的组合");
            return;
        }
        if (!CheckStrUtils.isMatchPwd(newPsw)) {
            ToastUtil.showShort(this, "密码需为6-18位大小写字母与数字的组合");
            return;
        }
        if (!verificationCode.equals(tv_personal_verification_code2.getText().toString())) {
            ToastUtil.showShort(this, "验证码不正确");
            return;
        }

        String userNameFake = UserManager.getInstance().getUserNameFake();
        if (userNameFake!=null && userNameFake.equals(account)) {
            ToastUtil.showLong(mContext, "账号已存在");
            setRandom();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("password", newPsw);
        params.put("platform", "android");
        params.put("alias", "111111");
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        // A successful login means the account already exists; the "not found" error codes mean it is free
        LoginAppApi.login(mContext, params, new ApiCallback<ApiResult<LoginBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<LoginBean> loginBean) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(RegisterActivity.this.mContext, "账号已存在");
            }
            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();

                if (e.code == 30206001 || e.code == 406000001) {
                    UserManager.getInstance().saveUserPasswordFake(newPsw);
                    UserManager.getInstance().saveUserNameFake(account);
                    ToastUtil.showLong(RegisterActivity.this.mContext, "注册成功，谢谢您的使用，请稍后根据验证码提示内容，完成后续");
                    RegisterActivity.this.finish();
                } else {
                    ToastUtil.showLong(RegisterActivity.this.mContext, "账号已存在");
                }
            }

            @Override
            public void onComplete() {
            }
        });

        setRandom();
    }
}

/*
 * Runs the "change bound phone" screen: the user enters a new phone number, asks for a
 * verification code and submits both to rebind the account. The code request goes through the
 * presenter, whose sendCode() view callback starts a countdown that CountDownHandler drives once
 * per second. The binding request skips the presenter and calls LoginAppApi.bindMobile directly;
 * on success it logs the user out. Text watchers gate the code button, using mCountDownSeconds,
 * and the confirm button.
 */
package com.sytania.ygf.shop.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.login.contract.PhoneBindingActivityContract;
import com.sytania.ygf.shop.ui.login.model.PhoneBindingActivityModel;
import com.sytania.ygf.shop.ui.login.presenter.PhoneBindingActivityPresenter;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.CheckUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机换绑
 */
public class PhoneBindingActivity extends BaseActivity<PhoneBindingActivityModel, PhoneBindingActivityPresenter>
        implements PhoneBindingActivityContract.PhoneBindingActivityView, View.OnClickListener{

    private ToolbarUtil toolbarUtil;

    /**
     * In this screen this field holds the new phone number to bind.
     */
    private EditText et_forgot_psw_activity_cashier_account;    //收银员账号
    private EditText et_binding_phone_activity_verification_code;    //验证码
    private TextView tv_personal_verification_code;    //获取验证码
    private Button btn_phone_binding_activity_confirm;      //提交

    private static final int VERIFY_CODE_EXPIRES = 60; // 验证码过期【倒数】

    /**
     * Zero means idle; the phone watcher reads it to keep the code button disabled during a
     * countdown.
     */
    private int mCountDownSeconds = 0; //计时，大于0不让点击获取验证码按钮
    private CountDownHandler handler;   //验证码过期倒数60秒

    public static void goTo(Context context) {
        Intent intent = new Intent(context, PhoneBindingActivity.class);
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
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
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
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("手机换绑");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        et_forgot_psw_activity_cashier_account = findViewById(R.id.et_forgot_psw_activity_cashier_account);
        et_forgot_psw_activity_cashier_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only for non-blank text longer than 10 characters
                // while no countdown runs. For example, the 11th character enables it, and
                // deleting one character disables it again.
                if (StringUtils.isTrimEmpty(s.toString())==false && s.length()>10 && mCountDownSeconds==0 ) {
                    tv_personal_verification_code.setEnabled(true);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
                }
                else {
                    tv_personal_verification_code.setEnabled(false);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_binding_phone_activity_verification_code = findViewById(R.id.et_phone_binding_activity_verification_code);
        et_binding_phone_activity_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm needs both fields non-blank, but this is only re-checked when the code
                // field changes, so editing only the phone field leaves the confirm button as it
                // was.
                if (StringUtils.isTrimEmpty(s.toString())==false &&
                        StringUtils.isTrimEmpty(et_forgot_psw_activity_cashier_account.getText().toString())==false) {
                    btn_phone_binding_activity_confirm.setEnabled(true);
                }
                else {
                    btn_phone_binding_activity_confirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_personal_verification_code = findViewById(R.id.tv_personal_verification_code);
        tv_personal_verification_code.setOnClickListener(this);
        btn_phone_binding_activity_confirm = findViewById(R.id.btn_phone_binding_activity_confirm);
        btn_phone_binding_activity_confirm.setOnClickListener(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_phone_binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_verification_code:
                submitCode();
                break;
            case R.id.btn_phone_binding_activity_confirm:
                submitPhoneBinding();
                break;
            default:
                break;
        }
    }

    private void submitCode() {
        String mobile = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        if (CheckUtil.isMobile(mobile) == false) {
            ToastUtil.showShort(this, "手机号格式错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("shouldCheckOperator", false);    //不校验运营商
        mPresenter.sendCode(params);
    }

    /**
     * Validates only the phone format; the trimmed code is sent as entered, and the request goes
     * straight to LoginAppApi rather than through the presenter.
     */
    private void submitPhoneBinding(){
        String mobile = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        String verifyCode = et_binding_phone_activity_verification_code.getText().toString().trim();
        if(!CheckUtil.isMobile(mobile)){
            ToastUtil.showShort(this,"手机号格式错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);

        LoginAppApi.bindMobile(mContext, params, new ApiCallback<ApiResult<Void>>(mContext)
        {
            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                // The shared loading dialog is dismissed on both the success and error paths.
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(PhoneBindingActivity.this, "换绑成功，请使用新账号登录");
                // Matching the toast, the user is logged out so they sign in again with the new
                // number.
                LoginUtils.logout(PhoneBindingActivity.this);
            }

            @Override
            protected void _onError(BaseThrowableException baseException) {
                LoadingDialog.cancelDialogForLoading();
                // The numeric error code is turned into a string and passed with the server
                // message to the application, which chooses the text to show.
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, baseException.code+"", baseException.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void sendCode() {
        // Removes any pending tick before restarting; otherwise a second success would start a
        // parallel chain and the counter would drop twice per second.
        if (handler != null) {
            handler.removeMessages(0);
        }
        // Disabled here because updateCountDown in this class does not disable the button on each
        // tick; the phone watcher keeps it disabled for the rest of the countdown.
        tv_personal_verification_code.setEnabled(false);
        mCountDownSeconds = VERIFY_CODE_EXPIRES;
        updateCountDown();
    }

    @Override
    public void bindingPhone() {

    }

    /**
     * 更新倒计时
     */
    private void updateCountDown() {
        // Pre-decrement: 60 becomes 59 on the first call, and the countdown ends when the value
        // reaches 0 after 59 ticks of 1000 ms.
        tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code_countdown, --mCountDownSeconds));
        tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        if (mCountDownSeconds == 0) {
            mCountDownSeconds = 0;
            // At zero, re-enabling depends only on the phone field being non-blank, not on its
            // length.
            if (StringUtils.isTrimEmpty(et_forgot_psw_activity_cashier_account.getText().toString()))
            {
                tv_personal_verification_code.setEnabled(false);
                tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
            }
            else
            {
                tv_personal_verification_code.setEnabled(true);
                tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
            }
            tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code));
        }
        else {
            if (handler == null) {
                handler = new CountDownHandler(this);
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Holds the activity weakly so queued delayed ticks do not keep it alive; onDestroy also
     * clears the queue.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<PhoneBindingActivity> mPresenterRef;

        public CountDownHandler(PhoneBindingActivity view) {
            mPresenterRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, and then no further tick is scheduled.
            PhoneBindingActivity view = mPresenterRef.get();
            if (view != null) {
                view.updateCountDown();
            }
        }
    }

}

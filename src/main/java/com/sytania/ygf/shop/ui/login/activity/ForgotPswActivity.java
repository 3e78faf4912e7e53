/*
 * Runs the "set new password" screen: the user enters a phone number, asks for a verification
 * code, then submits the code with a new password. Text watchers on the phone and code fields
 * decide when the code-request and confirm controls are enabled, and onClick sends taps to
 * submitCode or submitChangePsw, which validate input and hand a parameter map to the presenter.
 * The view callbacks sendCode() and changePsw() react to results: sendCode() starts a 60-second
 * countdown that CountDownHandler drives once per second through updateCountDown(). The
 * mCountDownSeconds field is shared between that countdown and the phone watcher, so typing cannot
 * re-enable the code button while a countdown is running.
 */
package com.sytania.ygf.shop.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.login.contract.ForgotPswActivityContract;
import com.sytania.ygf.shop.ui.login.model.ForgotPswActivityModel;
import com.sytania.ygf.shop.ui.login.presenter.ForgotPswActivityPresenter;
import com.sytania.ygf.shop.util.CheckStrUtils;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.CheckUtil;
import com.wangxing.code.utils.GsonUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码
 */
public class ForgotPswActivity extends BaseActivity<ForgotPswActivityModel, ForgotPswActivityPresenter>
        implements ForgotPswActivityContract.ForgotPswActivityView, View.OnClickListener{

    private ToolbarUtil toolbarUtil;

    /**
     * Static, so one value is shared by every instance of this screen; initView sets it back to
     * false so each newly built screen starts with the password hidden.
     */
    public static boolean isPwdOpen;
    private CheckBox pwdCheckBox;

    private EditText et_forgot_psw_activity_code;
    private EditText et_forgot_psw_activity_cashier_account;    //收银员账号
    private EditText et_forgot_psw_activity_verification_code;    //验证码
    private EditText et_forgot_psw_activity_password;    //密码
    private TextView tv_personal_verification_code;    //获取验证码
    private Button btn_activity_confirm;      //提交
    private ImageView edit_delete;
    private ImageView edit_psw_delete;

    /**
     * Start value of the countdown; because updateCountDown pre-decrements, the first number shown
     * is 59 and the button comes back after 59 one-second ticks.
     */
    private static final int VERIFY_CODE_EXPIRES = 60; // 验证码过期【倒数】

    /**
     * Zero means idle; the phone watcher reads it so the code button stays disabled while a
     * countdown runs.
     */
    private int mCountDownSeconds = 0; //计时，大于0不让点击获取验证码按钮
    /**
     * Created lazily on the first countdown tick and reused afterwards; onDestroy clears its
     * queue.
     */
    private CountDownHandler handler;   //验证码过期倒数60秒

    public static void goTo(Context context) {
        Intent intent = new Intent(context, ForgotPswActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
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
            // Drops any pending delayed tick so updateCountDown is not called after the screen is
            // gone.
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
        toolbarUtil.setLightBackTheme("设置新密码");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        et_forgot_psw_activity_code = findViewById(R.id.et_forgot_psw_activity_cashier_code);
        et_forgot_psw_activity_cashier_account = findViewById(R.id.et_forgot_psw_activity_cashier_account);
        et_forgot_psw_activity_cashier_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only when the phone text is non-blank, longer than 10
                // characters and no countdown is running. For example, a 10-character entry keeps
                // it grey and the 11th character turns it green.
                if (StringUtils.isTrimEmpty(s.toString())==false && s.toString().length()>10 && mCountDownSeconds==0 ) {
                    tv_personal_verification_code.setEnabled(true);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
                }
                else {
                    tv_personal_verification_code.setEnabled(false);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
                }
                // The clear icon for the phone field is visible whenever the field has at least
                // one character.
                if(et_forgot_psw_activity_cashier_account.getEditableText().length() >= 1){
                    edit_delete.setVisibility(View.VISIBLE);
                }else{
                    edit_delete.setVisibility(View.GONE);
                }
            }
        });

        et_forgot_psw_activity_verification_code = findViewById(R.id.et_forgot_psw_activity_verification_code);
        et_forgot_psw_activity_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the verification-code field enables the confirm button; the phone and
                // password fields are checked when the button is pressed.
                if (StringUtils.isTrimEmpty(s.toString())==false) {
                    btn_activity_confirm.setEnabled(true);
                }
                else {
                    btn_activity_confirm.setEnabled(false);
                }
                if(et_forgot_psw_activity_verification_code.getEditableText().length() >= 1){
                    edit_psw_delete.setVisibility(View.VISIBLE);
                }else{
                    edit_psw_delete.setVisibility(View.GONE);
                }
            }
        });
        et_forgot_psw_activity_password = findViewById(R.id.et_forgot_psw_activity_password);
        tv_personal_verification_code = findViewById(R.id.tv_personal_verification_code);
        tv_personal_verification_code.setOnClickListener(this);
        btn_activity_confirm = findViewById(R.id.btn_forgot_psw_activity_confirm);
        btn_activity_confirm.setOnClickListener(this);
        edit_delete = findViewById(R.id.edit_delete);
        edit_delete.setOnClickListener(this);
        edit_psw_delete = findViewById(R.id.edit_psw_delete);
        edit_psw_delete.setOnClickListener(this);
        pwdCheckBox = findViewById(R.id.pwd_check);
        // Resets the shared static flag so it matches the unchecked checkbox on a fresh screen.
        isPwdOpen = false;
        findViewById(R.id.rl_pwd_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwdOpen=!isPwdOpen;
                pwdCheckBox.setChecked(isPwdOpen);
                // Switches between visible and masked password input on each tap of the
                // surrounding row, keeping the checkbox in step with the flag.
                et_forgot_psw_activity_password.setInputType(isPwdOpen ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forgot_psw;
    }

    @Override
    public void onClick(View v) {
        // Sends each tap to its handler by view id; the two delete icons clear the phone and code
        // fields, which in turn fires their watchers again.
        switch (v.getId()) {
            case R.id.tv_personal_verification_code:
                submitCode();
                break;
            case R.id.btn_forgot_psw_activity_confirm:
                submitChangePsw();
                break;
            case R.id.edit_delete:
                et_forgot_psw_activity_cashier_account.setText("");
                break;
            case R.id.edit_psw_delete:
                et_forgot_psw_activity_verification_code.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Validates the phone with CheckUtil.isMobile before any request. The countdown is not started
     * here but in the sendCode() view callback, so a number that is rejected leaves the button
     * state unchanged.
     */
    private void submitCode() {
        String mobile = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        if (CheckUtil.isMobile(mobile) == false) {
            ToastUtil.showShort(this, "手机号格式错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        mPresenter.sendCode(params);
    }


    /**
     * Runs its checks in a fixed order (phone format, password empty, phone empty, code empty,
     * length, character rule); the first failure shows a toast and returns, and only input that
     * passes every check reaches the presenter.
     */
    private void submitChangePsw() {
        String mobile = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        String password = et_forgot_psw_activity_password.getText().toString().trim();
        String verifyCode = et_forgot_psw_activity_verification_code.getText().toString().trim();
        if(!CheckUtil.isMobile(mobile)){
            ToastUtil.showShort(this,"手机号格式错误");
            return;
        }

        if (GsonUtil.isEmpty(password)) {
            ToastUtil.showShort(ForgotPswActivity.this, R.string.toast_for_LoginActivity_content_2);
            return;
        }
        if (GsonUtil.isEmpty(mobile)) {
            ToastUtil.showShort(ForgotPswActivity.this, R.string.toast_for_LoginActivity_content_0);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (GsonUtil.isEmpty(verifyCode)) {
            ToastUtil.showShort(ForgotPswActivity.this, R.string.forgot_psw_verification_text);
            return;
        }
        // The length range is inclusive: "abc12" (5 characters) is rejected here, while 6 to 18
        // characters go on to the character check.
        if(!(password.length()>=6&&password.length()<=18)){
            ToastUtil.showShort(this,"密码需为6-18位大小写字母与数字的组合");
            return;
        }
        // The composition rule comes from CheckStrUtils and shares the same toast message as the
        // length check.
        if(!CheckStrUtils.isMatchPwd(password)){
            ToastUtil.showShort(this,"密码需为6-18位大小写字母与数字的组合");
            return;
        }
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        mPresenter.changePsw(params);
    }


    @Override
    public void sendCode() {
        // Starts the countdown by setting the counter and drawing the first tick right away.
        mCountDownSeconds = VERIFY_CODE_EXPIRES;
        updateCountDown();
    }

    @Override
    public void changePsw() {
        // Uses the application context because this activity finishes on the next line.
        ToastUtil.showLong(getApplicationContext(), "密码设置成功");
        this.finish();
    }

    /**
     * 更新倒计时
     */
    private void updateCountDown() {
        // Pre-decrement: 60 becomes 59 on the first call, so the label runs from 59 down and
        // reaching 0 ends the countdown.
        tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code_countdown, --mCountDownSeconds));
        tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        tv_personal_verification_code.setEnabled(false);
        // At zero the button is re-enabled only if the phone field is non-blank; unlike the phone
        // watcher, this step does not check the length.
        if (mCountDownSeconds == 0) {
            mCountDownSeconds = 0;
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
            // Each tick posts exactly one delayed message, and the next call to this method posts
            // the one after it, forming a single chain.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Holds the activity weakly so a pending delayed message does not keep a finished activity in
     * memory. Its no-argument Handler constructor binds to the looper of the thread that creates
     * it, which here is the main thread that runs updateCountDown.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<ForgotPswActivity> mPresenterRef;

        public CountDownHandler(ForgotPswActivity view) {
            mPresenterRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is null once the activity has been collected, and then the tick chain
            // simply stops.
            ForgotPswActivity view = mPresenterRef.get();
            if (view != null) {
                view.updateCountDown();
            }
        }
    }

}

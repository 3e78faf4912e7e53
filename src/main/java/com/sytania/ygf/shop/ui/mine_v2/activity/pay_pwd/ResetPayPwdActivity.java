/*
 * Runs the reset-payment-password screen: the user asks for an SMS code, then enters the code and
 * a new password twice. Tapping the code link sends the logged-in user's name as "mobile" and, on
 * success, starts a countdown. sendCode seeds mCountDownSeconds, and updateCountDown re-arms
 * itself through CountDownHandler once a second until the count reaches zero. Each text watcher
 * calls checkRts, which keeps the confirm button enabled only while all three inputs are
 * non-empty. Confirm runs submitChangePsw, which checks the inputs locally before calling
 * LoginAppApi.resetPayPwd and closes the screen on success.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.pay_pwd;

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
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.GsonUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重置支付密码
 */
public class ResetPayPwdActivity extends BaseActivityV2 implements View.OnClickListener {
    /**
     * Countdown length in seconds. The first value shown is 59, because updateCountDown decrements
     * before it displays.
     */
    private static final int VERIFY_CODE_EXPIRES = 60;
    private ToolbarUtil toolbarUtil;
    private EditText et_forgot_psw_activity_code;
    private EditText et_forgot_psw_activity_cashier_account;              // 账号
    private EditText et_forgot_psw_activity_verification_code;            // 验证码
    private EditText et_forgot_psw_activity_password;                     // 密码
    private EditText et_change_psw_activity_new_password_again;           // 密码再次输入
    private TextView tv_personal_verification_code;                // 获取验证码
    private Button btn_activity_confirm;                           // 确认修改按钮

    /**
     * Next value for updateCountDown to pre-decrement. It starts at 0, and at the end of each
     * countdown it is set back to VERIFY_CODE_EXPIRES.
     */
    private int mCountDownSeconds = 0;
    /**
     * Created on the first tick that needs a delayed message. It stays null until a code request
     * has succeeded.
     */
    private CountDownHandler handler;

    /**
     * Clear icon for the account field. edit_psw_delete below clears the verification-code field
     * and is shown only while that field has text.
     */
    private ImageView edit_delete;
    private ImageView edit_psw_delete;
    private CheckBox pwdCheckBox;
    /**
     * Static; initView() resets it so each instance of this screen starts masked. Each tap
     * flips it.
     */
    public static boolean isPwdOpen = false;

    /**
     * Starting an activity from a Context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK
     * on Android, so the flag is added only in that case.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, ResetPayPwdActivity.class);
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
        toolbarUtil.setLightBackTheme("重置支付密码");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);


    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    protected void initView() {
        et_forgot_psw_activity_code = findViewById(R.id.et_forgot_psw_activity_cashier_code);
        et_forgot_psw_activity_cashier_account = findViewById(R.id.et_forgot_psw_activity_cashier_account);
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
                // Re-evaluates the confirm button first, then shows the clear icon if at least one
                // character remains and hides it at zero.
                checkRts();
                int editLength = et_forgot_psw_activity_verification_code.getEditableText().length();
                if (editLength >= 1) {
                    edit_psw_delete.setVisibility(View.VISIBLE);
                } else {
                    edit_psw_delete.setVisibility(View.GONE);
                }
            }
        });
        et_forgot_psw_activity_password = findViewById(R.id.et_forgot_psw_activity_password);
        et_forgot_psw_activity_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRts();
            }
        });
        et_change_psw_activity_new_password_again = findViewById(R.id.et_change_psw_activity_new_password_again);
        et_change_psw_activity_new_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRts();
            }
        });
        tv_personal_verification_code = findViewById(R.id.tv_personal_verification_code);
        tv_personal_verification_code.setOnClickListener(this);
        btn_activity_confirm = findViewById(R.id.btn_forgot_psw_activity_confirm);
        btn_activity_confirm.setOnClickListener(this);
        edit_delete = findViewById(R.id.edit_delete);
        edit_delete.setOnClickListener(this);
        edit_psw_delete = findViewById(R.id.edit_psw_delete);
        edit_psw_delete.setOnClickListener(this);

        pwdCheckBox = findViewById(R.id.pwd_check);
        isPwdOpen = false;
        // The toggle changes the input type of the first password field only. The repeat field
        // keeps the masking set by its layout.
        findViewById(R.id.rl_pwd_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwdOpen = !isPwdOpen;
                pwdCheckBox.setChecked(isPwdOpen);
                et_forgot_psw_activity_password.setInputType(isPwdOpen ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        });

        // Pre-fills the account field with the stored user name. The edit_delete icon can clear
        // it.
        String name = UserManager.getInstance().getName();
        et_forgot_psw_activity_cashier_account.setText(name);
    }


    @Override
    public void onClick(View v) {
        // Each id below belongs to a view whose click listener was set to this activity in
        // initView.
        switch (v.getId()) {
            case R.id.btn_forgot_psw_activity_confirm:
                submitChangePsw();
                break;
            case R.id.edit_delete:
                et_forgot_psw_activity_cashier_account.setText("");
                break;
            case R.id.edit_psw_delete:
                et_forgot_psw_activity_verification_code.setText("");
                break;
            case R.id.tv_personal_verification_code:
                submitCode();
                break;
        }
    }

    /**
     * 请求发送验证码
     */
    private void submitCode() {
        // The code request reads the name from UserManager, not from the account field. Editing
        // the field therefore does not change where the code goes, but submitChangePsw sends the
        // field's text as "mobile".
        String name = UserManager.getInstance().getName();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", name);
        map.put("type", "resetPayment");
        LoginAppApi.sendVerCode(this, map, new ApiCallback<ApiResult<String>>(this) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(ApiResult<String> result) {
                LoadingDialog.cancelDialogForLoading();
                // The countdown starts only after the server accepts the request. A failed request
                // leaves the link enabled.
                sendCode();
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                // Error code and message are passed to getToastContent, which picks the text to
                // show.
                ToastUtil.showLong(ResetPayPwdActivity.this.mContext, YGFShopMVPApplication.getToastContent(ResetPayPwdActivity.this.mContext, error.code + "", error.message));
            }
        });
    }

    /**
     * 提交修改密码
     */
    private void submitChangePsw() {
        // All four values are trimmed, so the length check and comparisons ignore leading and
        // trailing spaces.
        String cashierAccount = et_forgot_psw_activity_cashier_account.getText().toString().trim();
        String cashierNewPassword = et_forgot_psw_activity_password.getText().toString().trim();
        String cashierVerificationCode = et_forgot_psw_activity_verification_code.getText().toString().trim();
        String cashier_new_password_again = et_change_psw_activity_new_password_again.getText().toString().trim();

        // The checks run in this order: password present, code present, length exactly 6, not in
        // simplePasswords, repeat matches. Each failure shows one toast and sends nothing.
        if (GsonUtil.isEmpty(cashierNewPassword)) {
            ToastUtil.showShort(this, R.string.toast_for_LoginActivity_content_2);
            return;
        }
        // The map is filled only in the final branch. Every earlier failure returns or falls
        // through without sending anything.
        Map<String, Object> map = new HashMap<>();
        // A missing code is reported before the length is looked at. The length test counts
        // characters, not digits: "1234567" is refused for length, while a six-character mix of
        // letters passes this check.
        if (GsonUtil.isEmpty(cashierVerificationCode)) {
            ToastUtil.showShort(this, R.string.forgot_psw_verification_text);
        } else if (cashierNewPassword.length() != 6) {
            // 新密码需为6位
            ToastUtil.showShort(this, "新密码需为6位数字");
        } else {
            // 拒绝过于简单的密码（重复或顺次的数字）
            List<String> lst = new ArrayList<>();
            // The array is copied into a new list on every submit, just to use contains.
            for (int i = 0; i < simplePasswords.length; i++) {
                lst.add(simplePasswords[i]);
            }
            // Matching is exact against the simplePasswords entries. For example, "111111" is refused, but
            // "111112" passes this check.
            if (lst.contains(cashierNewPassword)) {
                ToastUtil.showShort(this, "密码过于简单");
                return;
            }
            // An empty repeat and a mismatched repeat produce the same toast.
            if (StringUtils.isEmpty(cashier_new_password_again)) {
                ToastUtil.showShort(this, "再次输入新密码错误");
            } else if (!cashierNewPassword.equals(cashier_new_password_again)) {
                ToastUtil.showShort(this, "再次输入新密码错误");
            } else {
                // Payload keys are "mobile", "password" and "verifyCode"; the account is taken
                // from the editable field.
                map.put("mobile", cashierAccount);
                map.put("password", cashierNewPassword);
                map.put("verifyCode", cashierVerificationCode);
                LoginAppApi.resetPayPwd(mContext, map, new ApiCallback<ApiResult<Void>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Void> result) {
                        LoadingDialog.cancelDialogForLoading();
                        // The application context is used because finish() follows immediately, so
                        // the toast should not depend on this activity.
                        ToastUtil.showLong(getApplicationContext(), "密码设置成功");
                        finish();
                    }


                    @Override
                    protected void _onError(BaseThrowableException error) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showLong(ResetPayPwdActivity.this.mContext, YGFShopMVPApplication.getToastContent(ResetPayPwdActivity.this.mContext, error.code + "", error.message));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

            }
        }
    }

    /**
     * Cancels any pending tick before reseeding. Without this, a second successful request during
     * a countdown would run two chains, each decrementing once a second.
     */
    public void sendCode() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        mCountDownSeconds = VERIFY_CODE_EXPIRES;
        updateCountDown();
    }

    /**
     * Shows the success string resource and closes the screen. Nothing in this class calls it.
     */
    public void changePsw() {
        ToastUtil.showLong(getApplicationContext(), R.string.toast_for_LoginActivity_content_3);
        finish();
    }

    //重置密码时不允许使用的密码
    private String[] simplePasswords = {"000000", "111111", "222222", "333333", "444444", "555555", "666666", "777777", "888888", "999999", "012345", "123456", "234567", "345678", "456789", "567890"};

    @Override
    protected void onDestroy() {
        // Removing pending messages stops ticks from calling updateCountDown after the views are
        // gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void updateCountDown() {
        // Pre-decrement trace: sendCode sets 60 and this shows 59, then 58 one second later, and
        // so on. The call that takes 1 to 0 goes to the branch below, about 59 seconds after the
        // first display.
        tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code_countdown, --mCountDownSeconds));
        tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        tv_personal_verification_code.setEnabled(false);  // 禁用获取验证码

        // At zero the count is reset to 60, ready for the next request, and the link text returns
        // to its normal label.
        if (mCountDownSeconds == 0) {
            mCountDownSeconds = VERIFY_CODE_EXPIRES;
            // The link is re-enabled only if the account field holds non-blank text at the moment
            // the countdown ends. Later edits to that field do not re-check it.
            if (StringUtils.isTrimEmpty(et_forgot_psw_activity_cashier_account.getText().toString())) {
                tv_personal_verification_code.setEnabled(false);
                tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
            } else {
                tv_personal_verification_code.setEnabled(true);
                tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
            }
            tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code));
        } else {
            if (handler == null)
                handler = new CountDownHandler(this);
            // One delayed message per tick. handleMessage calls back into this method, which posts
            // the next one until the count reaches zero.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Lengths are not trimmed here, so whitespace-only input enables the button. submitChangePsw
     * trims and then rejects it.
     */
    public void checkRts() {
        if (et_forgot_psw_activity_verification_code.getText().toString().length() > 0 &&
                et_forgot_psw_activity_password.getText().toString().length() > 0 &&
                et_change_psw_activity_new_password_again.getText().toString().length() > 0) {
            btn_activity_confirm.setEnabled(true);
        } else {
            btn_activity_confirm.setEnabled(false);
        }
    }

    /**
     * A Handler created without a Looper argument binds to the calling thread's Looper, and ticks
     * are first posted from updateCountDown on the UI thread. The activity is read through a
     * WeakReference.
     */
    private class CountDownHandler extends Handler {
        private WeakReference<ResetPayPwdActivity> mPresenterRef;

        public CountDownHandler(ResetPayPwdActivity presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the reference has been cleared, the tick is dropped and the countdown stops
            // without resetting the link.
            ResetPayPwdActivity presenter = mPresenterRef.get();
            if (presenter != null) {
                presenter.updateCountDown();
            }
        }
    }
}

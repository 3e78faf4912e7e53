/*
 * Screen for changing the account's phone number: the user enters a new number, requests a
 * verification code, enters the code and confirms. Clicks build string maps and pass them to the
 * presenter, which reports back through sendCode(), starting a 30-second countdown on the code
 * button, and updatePhone(), which stores the number in UserManager and closes the screen.
 * mCountDownSeconds is shared by the phone-field watcher and updateCountDown(); it equals
 * VERIFY_CODE_EXPIRES only while no countdown runs. A weakly held Handler drives one tick per
 * second.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.ReplacePhoneActivityContract;
import com.sytania.ygf.shop.ui.mine.model.ReplacePhoneActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.ReplacePhoneActivityPresenter;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ReplacePhoneActivity extends BaseActivityV2<ReplacePhoneActivityModel, ReplacePhoneActivityPresenter> implements ReplacePhoneActivityContract.ReplacePhoneActivityView, View.OnClickListener{
    /**
     * 验证码失效时间,单位秒
     */
    private static final int VERIFY_CODE_EXPIRES = 30;
    /**
     * 倒计时时间
     */
    private int mCountDownSeconds = VERIFY_CODE_EXPIRES;
    /**
     * Created on the first tick and reused by later countdowns; onDestroy clears its pending
     * ticks.
     */
    private CountDownHandler handler;

    private ToolbarUtil toolbarUtil;
    private EditText etVerificationCode;
    private EditText etPhoneNumber;
    private Button btnSure;
    private TextView tvVerificationCode;
    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, since Android requires it
     * when starting an activity outside an existing task.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, ReplacePhoneActivity.class);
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
        toolbarUtil.setLightBackTheme("更换手机号");
        toolbarUtil.setLineBackgroundColor( R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // floatMainBtn is not declared here, so this fills a field inherited from the base
        // activity.
        floatMainBtn = findViewById(R.id.main_float_btn);
        etVerificationCode=findViewById(R.id.et_replace_vertification);
        etPhoneNumber=findViewById(R.id.et_replace_phonenumber);
        btnSure=findViewById(R.id.btn_replace_sure);
        tvVerificationCode=findViewById(R.id.tv_replace_verification);
        tvVerificationCode.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only when the number is non-blank and no countdown is
                // running; typing with, say, 17 seconds left keeps it disabled until
                // updateCountDown resets the counter.
                if (!StringUtils.isTrimEmpty(s.toString()) && mCountDownSeconds == VERIFY_CODE_EXPIRES) {
                    tvVerificationCode.setEnabled(true);
                    tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
                } else {
                    tvVerificationCode.setEnabled(false);
                    tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm depends only on a non-blank code; the phone field is not checked here.
                if (!StringUtils.isTrimEmpty(s.toString())) {
                    btnSure.setEnabled(true);
                } else {
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_replace_sure:
                submitPhoneBinding();
                break;
            case R.id.tv_replace_verification:
                submitCode();
                break;
        }
    }

    /**
     * Sends the trimmed number and code as "mobile" and "verificationCode" with the header map
     * from Const.header(); success returns through updatePhone().
     */
    private void submitPhoneBinding() {
        String mobile = etPhoneNumber.getText().toString().trim();
        String password = etVerificationCode.getText().toString().trim();
        Map<String,String> map=new HashMap<>();
        map.put("mobile",mobile);
        map.put("verificationCode",password);
        mPresenter.updatePhone(Const.header(),map);
    }

    /**
     * The countdown is not started here but in sendCode(), when the presenter reports back.
     */
    private void submitCode() {
        String mobile = etPhoneNumber.getText().toString().trim();
        Map<String,String> map=new HashMap<>();
        map.put("mobile",mobile);
        mPresenter.sendCode(map);
    }
    @Override
    public void sendCode() {
        updateCountDown();
    }

    @Override
    public void updatePhone() {
        // Saves the number as the field reads at callback time.
        UserManager.getInstance().saveUserPhone(etPhoneNumber.getText().toString().trim());
        finish();
    }

    /**
     * Static and holding the activity through a WeakReference so queued ticks do not keep a
     * destroyed activity reachable; a tick arriving after collection is dropped. The no-argument
     * Handler constructor binds it to the creating thread's Looper.
     */
    private static class CountDownHandler extends Handler {

        private WeakReference<ReplacePhoneActivity> mPresenterRef;

        public CountDownHandler(ReplacePhoneActivity presenter) {
            mPresenterRef = new WeakReference<ReplacePhoneActivity>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            ReplacePhoneActivity presenter = mPresenterRef.get();
            if (presenter != null) {
                presenter.updateCountDown();
            }
        }
    }

    /**
     * 倒计时控制。
     */
    private void updateCountDown() {
        // Pre-decrement makes the first tick show 29, not 30; the calls run from 29 down to 0 with
        // 29 one-second delays between them.
        tvVerificationCode.setText(getString(R.string.activity_forgot_psw_verification_code_countdown, --mCountDownSeconds));
        tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        tvVerificationCode.setEnabled(false);

        // Restoring VERIFY_CODE_EXPIRES marks the countdown finished for the phone watcher; the
        // button is re-enabled only if a number is still entered, and the default label replaces
        // the 0 set above.
        if (mCountDownSeconds == 0) { //倒计时到0了，计时终止
            mCountDownSeconds = VERIFY_CODE_EXPIRES;
            if (StringUtils.isTrimEmpty(etPhoneNumber.getText().toString())) {
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
            } else {
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
            }
            tvVerificationCode.setText(getString(R.string.activity_forgot_psw_verification_code));
        } else {
            if (handler == null) {
                handler = new CountDownHandler(this);
            }
            // Each tick schedules the next, so the chain stops only at 0 or when onDestroy removes
            // the message.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the tick chain, so updateCountDown does not touch views
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_replace_phone;
    }
}

/*
 * Lets a user change the payment password by entering the old password and the new one twice. Text
 * watchers on all three fields enable the submit button only while every field has text. On submit
 * the trimmed inputs pass checks in order: both passwords non-empty, a new password six characters
 * long, not in a fixed list of easy codes, and equal to the repeated entry. Only then is the old
 * and new pair sent to the server. Success shows a toast and closes the screen, and an error shows
 * a message derived from its code.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.pay_pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码界面
 *
 */
public class EditPayPwdActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * 原密码输入框
     */
    private EditText et_change_psw_activity_old_password;
    /**
     * 新密码输入框
     */
    private EditText et_change_psw_activity_new_password;
    /**
     * 再次输入新密码
     */
    private EditText et_change_psw_activity_new_password_again;
    /**
     * 提交修改密码
     */
    private Button btn_activity_confirm;

    private ToolbarUtil toolbarUtil;

    /**
     * Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void goTo(Context activity) {
        Intent intent = new Intent(activity, EditPayPwdActivity.class);
        if (!(activity instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("更换支付密码");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        et_change_psw_activity_old_password = (EditText) findViewById(R.id.et_change_psw_activity_old_password);
        et_change_psw_activity_new_password = (EditText) findViewById(R.id.et_change_psw_activity_new_password);
        et_change_psw_activity_new_password_again = (EditText) findViewById(R.id.et_change_psw_activity_new_password_again);
        btn_activity_confirm = (Button) this.findViewById(R.id.btn_change_psw_activity_confirm);
        btn_activity_confirm.setOnClickListener(this);

        // All three watchers call checkRts after every edit, so the button state follows whichever
        // field changed last.
        et_change_psw_activity_new_password.addTextChangedListener(new TextWatcher() {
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

        et_change_psw_activity_old_password.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_change_psw_activity_confirm:

                submitChangePsw();
                break;
        }
    }

    /**
     * Sixteen rejected new passwords, made up of runs of one repeated digit and six-digit
     * ascending sequences; e.g. "123456" is refused while "654321" is not in the list.
     */
    private String[] simplePasswords = {"000000", "111111", "222222", "333333",
            "444444", "555555", "666666", "777777", "888888",
            "999999", "012345", "123456", "234567", "345678",
            "456789", "567890"};

    /**
     * 修改密码请求
     */
    private void submitChangePsw() {
        // Inputs are trimmed here, unlike in checkRts, so an entry of only spaces enables the
        // button but is refused as empty.
        String oldPsw = et_change_psw_activity_old_password.getText().toString().trim();
        String newPsw = et_change_psw_activity_new_password.getText().toString().trim();
        String newPsw_again = et_change_psw_activity_new_password_again.getText().toString().trim();
        // The old password only has to be non-empty; its length and content are left to the
        // server.
        if (StringUtils.isEmpty(oldPsw) || StringUtils.isEmpty(newPsw)) {

            ToastUtil.showShort(this,"新旧密码不能为空");
            return;
        }

        // Only the character count is checked here, e.g. "12345" (5) and "1234567" (7) are
        // refused.
        if (newPsw.length()!=6 ) {

            ToastUtil.showShort(this,"新密码需为6位数字");
            return;
        }
        // The array is copied into a list on each submit just to use contains.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < simplePasswords.length; i++) {
            arrayList.add(simplePasswords[i]);
        }
        if (arrayList.contains(newPsw)){
            ToastUtil.showShort(this,"密码过于简单");
            return;
        }

        // An empty repeat and a mismatching repeat give the same message.
        if (StringUtils.isEmpty(newPsw_again)) {

            ToastUtil.showShort(this,"再次输入新密码错误");
            return;
        }
        if (newPsw.equals(newPsw_again)) {

        } else {

            ToastUtil.showShort(this,"再次输入新密码错误");
            return;
        }

        // 重设支付密码
        Map map = new HashMap();
        // The server receives only the old and new password, not the repeated entry.
        map.put("oldPassword", oldPsw);
        map.put("password", newPsw);

        // On success the screen closes after the toast, without logging out.
        LoginAppApi.renewPayPwd(mContext, map, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(getApplicationContext(), R.string.toast_for_LoginActivity_content_3);
                EditPayPwdActivity.this.finish();
            }

            @Override
            protected void _onError(BaseThrowableException error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, error.code + "", error.message));
            }

        });

    }

    /**
     * Shows the same success message as submitChangePsw but then logs the user out through
     * LoginUtils instead of just closing the screen.
     */
    public void changePsw() {

        ToastUtil.showLong(getApplicationContext(), R.string.toast_for_LoginActivity_content_3);
        //重新登录
        LoginUtils.logout(this);
    }

    /**
     * 检查是否可以点击
     */
    public void checkRts() {
        // Lengths are taken without trimming, so any character, including a space, counts toward
        // enabling the button.
        int oldPsw_len = this.et_change_psw_activity_old_password.getText().toString().length();
        int newPsw_len = this.et_change_psw_activity_new_password.getText().toString().length();
        int newPsw2_len = this.et_change_psw_activity_new_password_again.getText().toString().length();
        if (oldPsw_len > 0 && newPsw_len > 0 && newPsw2_len > 0) {
            this.btn_activity_confirm.setEnabled(true);
        } else {
            this.btn_activity_confirm.setEnabled(false);
        }
    }
}

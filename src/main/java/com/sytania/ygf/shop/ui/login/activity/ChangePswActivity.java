/*
 * Lets a user change the login password and then logs them out. Three text watchers call checkRts,
 * so the confirm button is enabled only while all three fields hold text. A click runs
 * submitChangePsw, which validates locally and then picks a route from the stored
 * usrEnterpriseType value. Type "1" goes through EnterpriseAppApi in changePwdEntr and any other
 * value through the presenter, and changePsw clears the saved password and calls
 * LoginUtils.logout. The static isLogin flag controls writes to the cached TokenClean key and the
 * token when the screen opens and on back.
 */
package com.sytania.ygf.shop.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.login.contract.ChangePswActivityContract;
import com.sytania.ygf.shop.ui.login.model.ChangePswActivityModel;
import com.sytania.ygf.shop.ui.login.presenter.ChangePswActivityPresenter;
import com.sytania.ygf.shop.util.CheckStrUtils;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换密码
 */
public class ChangePswActivity extends BaseActivity<ChangePswActivityModel, ChangePswActivityPresenter>
        implements ChangePswActivityContract.ChangePswActivityView, View.OnClickListener {
    private ToolbarUtil toolbarUtil;
    private EditText et_change_psw_activity_old_password, et_change_psw_activity_new_password, et_change_psw_activity_new_password_again;
    private Button btn_activity_confirm;
    private String token;
    /**
     * Static, so every instance shares it. This class only ever resets it to false, so the
     * TokenClean writes below run only if it was set to true before the screen opened.
     */
    public static boolean isLogin = false;

    public static void goTo(Context mContext) {
        Intent intent = new Intent(mContext, ChangePswActivity.class);
        // Android rejects starting an activity from a non-Activity context, such as the
        // application context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initIntentData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Hands this view and the model to the presenter, which submitChangePsw later calls.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("更换登录密码");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, leaving by back stores "0" under TokenClean, empties the cached
        // token and clears the flag before the activity closes, so the next opening starts with
        // the flag off.
        if(isLogin){
            CacheInfoManager.getInstance().saveKeyValue("TokenClean", "0");
            CacheInfoManager.getInstance().saveUserToken("");
            isLogin = false;
        }

        super.onBackPressed();
    }

    @Override
    protected void initView() {
        et_change_psw_activity_old_password = findViewById(R.id.et_change_psw_activity_old_password);
        et_change_psw_activity_new_password = findViewById(R.id.et_change_psw_activity_new_password);
        et_change_psw_activity_new_password_again = findViewById(R.id.et_change_psw_activity_new_password_again);
        btn_activity_confirm = findViewById(R.id.btn_change_psw_activity_confirm);

        btn_activity_confirm.setOnClickListener(this);

        // Stores "1" under TokenClean while the screen is open in this case; onBackPressed writes
        // "0" on the way out.
        if(isLogin){
            CacheInfoManager.getInstance().saveKeyValue("TokenClean", "1");
        }

        // All three watchers re-run checkRts after every edit, so the button state follows the
        // current contents of all three fields.
        et_change_psw_activity_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                checkRts();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_psw_activity_confirm://确认提交
                submitChangePsw();
                break;
        }
    }

    private void submitChangePsw() {
        // Values are trimmed here, but checkRts counts raw length, so a field of only spaces
        // enables the button yet fails the empty checks below.
        String oldPassword = et_change_psw_activity_old_password.getText().toString().trim();
        String newPassword = et_change_psw_activity_new_password.getText().toString().trim();
        String newRePassword = et_change_psw_activity_new_password_again.getText().toString().trim();
        if (StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(newPassword)) {
            ToastUtil.showShort(this, "新旧密码不能为空");
            return;
        }

        // Length is checked on the trimmed text: "abc12" has 5 characters and is rejected, while "
        // abc123  " trims to 6 characters and goes on to isMatchPwd.
        if (newPassword.length() < 6 || newPassword.length() > 18) {
            ToastUtil.showShort(this, "密码需为6-18位大小写字母与数字的组合");
            return;
        }

        if (!CheckStrUtils.isMatchPwd(newPassword)) {
            ToastUtil.showShort(this, "密码需为6-18位大小写字母与数字的组合");
            return;
        }

        // The confirmation is checked only after the new password passes both format checks, and
        // both of its failures show the same message.
        if (StringUtils.isEmpty(newRePassword)) {
            ToastUtil.showShort(this, "再次输入新密码错误");
            return;
        }

        if (!newPassword.equals(newRePassword)) {
            ToastUtil.showShort(this, "再次输入新密码错误");
            return;
        }

        // These keys are used only on the presenter route; changePwdEntr reads the fields again
        // and sends them under its own keys.
        Map<String, String> parms = new HashMap<>();
        parms.put("oldPassword", oldPassword);
        parms.put("password", newPassword);

        String user_type = UserManager.getInstance().getValue("usrEnterpriseType");
        // Only the exact string "1" selects the enterprise route; null or any other value uses the
        // presenter.
        if (user_type != null && user_type.equals("1")) {
            changePwdEntr();
        } else {
            mPresenter.changePsw(Const.header(), parms);
        }
    }

    public void changePwdEntr() {
        String oldPassword = et_change_psw_activity_old_password.getText().toString().trim();
        String newPassword = et_change_psw_activity_new_password.getText().toString().trim();
        Map<String, String> params = new HashMap();
        params.put("password", oldPassword);
        params.put("newPw", newPassword);
        EnterpriseAppApi.changePwd(this, params, new ApiCallback<Map>(this) {
            @Override
            protected void _onNext(Map map) {
                // On success the dialog is cancelled and changePsw runs the password clearing and
                // logout.
                LoadingDialog.cancelDialogForLoading();
                changePsw();
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message));

            }

            @Override
            public void onComplete() {
                // Cancels the dialog here as well, after _onNext has already cancelled it.
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    @Override
    public void changePsw() {
        // The stored password is cleared first, so it is already empty when logout runs.
        UserManager.getInstance().saveUserPassword("");
        ToastUtil.showLong(getApplicationContext(), R.string.toast_for_LoginActivity_content_3);
        LoginUtils.logout(this);
    }

    public void checkRts() {
        // Counts untrimmed length, so any character, including a space, counts as text.
        if (et_change_psw_activity_old_password.getText().toString().length() > 0
                && et_change_psw_activity_new_password.getText().toString().length() > 0
                && et_change_psw_activity_new_password_again.getText().toString().length() > 0) {

            btn_activity_confirm.setEnabled(true);

        } else {
            btn_activity_confirm.setEnabled(false);
        }
    }

}

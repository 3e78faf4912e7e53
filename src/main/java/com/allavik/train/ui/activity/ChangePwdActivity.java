/*
 * Lets the user change their password and then shows a success panel in place of the form. Every
 * text change re-reads all three fields into trimmed strings and sets the confirm button to full
 * opacity once all are filled and both new entries have at least six characters. A click on
 * confirm acts only at full opacity, checks that the entries match and hold only letters and
 * digits, then calls one of two endpoints depending on whether the SDK runs as a client. The
 * to-main button returns RESULT_OK to the caller.
 */
package com.allavik.train.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.Util;
import com.sytania.basesdk.view.BaseActivity;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.bean.ResultStrigBean;

public class ChangePwdActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.current_password)
    EditText currentPwd;
    @BindView(R.id.new_password)
    EditText newPwd;
    @BindView(R.id.confirm_password)
    EditText confirmPwd;
    @BindView(R.id.confirm_change)
    TextView confirmChange;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.ll_successfully_modified)
    LinearLayout llSuccessfullyModified;
    @BindView(R.id.to_main)
    TextView toMain;

    /**
     * These hold trimmed copies of the fields, refreshed on every change, and the click handler
     * reads them instead of the views.
     */
    private String currentTrim;
    private String newTrim;
    private String confirmTrim;

    /**
     * The context is cast to BaseActivity to start this screen for a result with request code
     * 1000, so the caller must be a BaseActivity.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, ChangePwdActivity.class);
        ((BaseActivity) mContext).startActivityForResult(intent, 1000);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("修改密码");
    }

    @Override
    protected void initListener() {
        currentPwd.addTextChangedListener(this);
        newPwd.addTextChangedListener(this);
        confirmPwd.addTextChangedListener(this);
        confirmChange.setOnClickListener(this);
        toMain.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void delayOnclick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.confirm_change) {
            // Alpha serves as the enabled flag: 1 means onTextChanged found every field filled and
            // the new entries long enough.
            if (v.getAlpha() == 1) {
                if (!ObjectUtils.equals(newTrim, confirmTrim)) {
                    Util.showCenterToast("两次输入的密码不一致!");
                    return;
                }
                // The pattern accepts any mix of letters and digits, including all letters or all
                // digits; the length rule was already enforced through the alpha check.
                if (!RegexUtils.isMatch("^[A-Za-z0-9]+$", newTrim)) {
                    Util.showCenterToast("请输入字母+数字!");
                    return;
                }
                resetpassword();
            }
        } else if (viewId == R.id.to_main) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void resetpassword() {
        // Client mode calls passwordRenew, otherwise updatepassword; both receive the current and
        // new password.
        api(TrainSDK.getInstance().isClient() ? TrainApiUtils.getInstance().passwordRenew(currentTrim, newTrim) : TrainApiUtils.getInstance().updatepassword(currentTrim, newTrim), new RvCallBack<ResultStrigBean>() {
            @Override
            public void onSuccess(ResultStrigBean resultStrigBean) {
                super.onSuccess(resultStrigBean);
                llChangePwd.setVisibility(View.GONE);
                llSuccessfullyModified.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onFailure(Throwable e, ErrorResult errorResult) {
                Util.showCenterToast(errorResult.getMessage());
                return false;
            }

            @Override
            public boolean onLoadView(int type) {
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentTrim = currentPwd.getText().toString().trim();
        newTrim = newPwd.getText().toString().trim();
        confirmTrim = confirmPwd.getText().toString().trim();
        // For example, a new entry of "abc12" (5 characters) keeps the button at 0.6, while
        // "abc123" in both new fields with a current password makes it 1. Entries that do not
        // match still enable the button, because matching is checked on click.
        if (ObjectUtils.isNotEmpty(currentTrim) &&
                ObjectUtils.isNotEmpty(newTrim) &&
                ObjectUtils.isNotEmpty(confirmTrim) &&
                newTrim.length() >= 6 &&
                confirmTrim.length() >= 6) {
            confirmChange.setAlpha(1);
        } else {
            confirmChange.setAlpha(0.6f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

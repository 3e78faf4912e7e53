/*
 * Runs the login screen: it restores saved credentials, runs first-run privacy consent, checks for
 * app updates and signs the user in through one of two backends. The screen has two user types.
 * Type 0 posts mobile and password through LoginAppApi, then asks the presenter for user info, and
 * the presenter's setUserInfo2 callback opens MainActivity. Type 1 posts to EnterpriseAppApi, then
 * loads an access list before opening MainEActivity. Both paths store their token and profile
 * through UserManager and CacheInfoManager, which later launches read back. Most clicks are
 * refused until the agreement checkbox is ticked. A weakly held Handler drives the 60-second
 * verification-code countdown.
 */
package com.sytania.ygf.shop.ui.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseAppApi;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.oldapi.TrainAppApi;
import com.sytania.ygf.shop.bean.ABTItemBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.enterprise.bean.LoginEBean;
import com.sytania.ygf.shop.ui.enterprise.main.activity.MainEActivity;
import com.sytania.ygf.shop.ui.login.contract.LoginActivityContract;
import com.sytania.ygf.shop.ui.login.model.LoginActivityModel;
import com.sytania.ygf.shop.ui.login.presenter.LoginActivityPresenter;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.stock.activity.WebV3Activity;
import com.sytania.ygf.shop.util.GetJsonDataUtils;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.DialogUpdate;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.wangxing.code.FrameConst;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.ApiClient;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.CheckUtil;
import com.wangxing.code.utils.GsonUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The presenter calls back into this activity through the LoginActivityView methods: setLogin,
 * setUserInfo, setUserInfo2, setAppVersionCode and setDebugSwitch. Clicks on the login,
 * login-type, forgot-password and verification-code views arrive in onClick below.
 */
public class LoginActivity extends BaseActivity<LoginActivityModel, LoginActivityPresenter> implements LoginActivityContract.LoginActivityView, View.OnClickListener {

    private EditText mEtLoginActivityCashierAccount;
    private EditText mEtLoginActivityPassword;
    private TextView mBtnLoginActivityForgotPsw;
    private TextView mBtnLoginActivityLoginType;
    private TextView mBtnType1;
    private TextView mBtnType2;

    private Button mBtnLoginActivitySign;
    /**
     * Always 0 or 1, because every change is written as 1 - usrType. A value above 0 is the
     * enterprise type. changeUsrType must run after every change to keep the header image and tab
     * colours in step.
     */
    private int usrType = 0;
    /**
     * Flips between 0 and 1 each time the login-type text is tapped.
     */
    private int loginType = 0;


    /**
     * The starting value of the countdown. updateCountDown decrements before it shows the number,
     * so the first value on screen is 59.
     */
    private static final int VERIFY_CODE_EXPIRES = 60;

    /**
     * Static, so the value outlives this instance. initView resets it to false whenever it is set.
     */
    public static boolean isL = false;

    /**
     * A non-Activity context has no task to start into, so NEW_TASK is required there. CLEAR_TOP
     * removes any activities stacked above an existing login screen.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation of the login screen marks the application as logged out; onResume repeats
        // this.
        YGFShopMVPApplication.myApplication.isLogin = false;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The stored token-expired value also carries message text. When it contains the ban
        // marker, the text is shown in an alert and the value is reset to "f", so the alert
        // appears only once.
        if (UserManager.getInstance().getToken_EXPIRED() != null && UserManager.getInstance().getToken_EXPIRED().length() > 3 && UserManager.getInstance().getToken_EXPIRED().contains("被封号")) {
            showOperateAlert(UserManager.getInstance().getToken_EXPIRED());
            UserManager.getInstance().saveToken_EXPIRED("f");
        }
        // onStart skips the version check once an optional update has been dismissed.
        // onWindowFocusChanged still calls it, and setAppVersionCode then shows only forced
        // updates.
        if (optionalUpdateDismissed == false) {
            checkAppVersionCode();
        }
    }

    @Override
    public void showOperateAlert(String error) {
        new OneAlertDialog(this, error, "我知道了").show(this);
    }

    private boolean isTestAccount = false;
    private boolean isCashierLogin = false;

    /**
     * Static; initView resets it to false, so every newly created screen starts with the password
     * masked.
     */
    public static boolean isPwdOpen;


    private CheckBox agreeCb;
    private ImageView ivSel;
    private Button buttonConFirm;


    @Override
    protected void onResume() {
        super.onResume();
        YGFShopMVPApplication.myApplication.isLogin = false;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, including after dialogs close. checkAppVersionCode returns at
        // once until privacy consent sets Const.isInitTrue.
        if (hasFocus) {
            checkAppVersionCode();
        }
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mEtLoginActivityCashierAccount = (EditText) findViewById(R.id.et_login_activity_cashier_account);
        mEtLoginActivityCashierAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both field watchers set the button state from the field being edited. Typing
                // into the account field alone can enable login while the password is empty;
                // submit then rejects the empty password.
                if (!StringUtils.isTrimEmpty(s.toString())) {
                    mBtnLoginActivitySign.setEnabled(true);
                } else {
                    mBtnLoginActivitySign.setEnabled(false);
                }

                // The code button is enabled only when the account is longer than 10 characters
                // and no countdown is running. An 11-digit mobile number qualifies; while
                // mCountDownSeconds is above 0, editing keeps the button disabled.
                if (!StringUtils.isTrimEmpty(s.toString()) && s.toString().length() > 10 && mCountDownSeconds == 0) {
                    tv_personal_verification_code.setEnabled(true);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
                } else {
                    tv_personal_verification_code.setEnabled(false);
                    tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtLoginActivityPassword = (EditText) findViewById(R.id.et_login_activity_password);
        mEtLoginActivityPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isTrimEmpty(s.toString())) {
                    mBtnLoginActivitySign.setEnabled(true);
                } else {
                    mBtnLoginActivitySign.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBtnLoginActivityForgotPsw = (TextView) findViewById(R.id.tw_login_activity_forgot_psw);
        mBtnLoginActivityForgotPsw.setOnClickListener(this);
        mBtnLoginActivitySign = (Button) findViewById(R.id.btn_login);
        mBtnLoginActivitySign.setOnClickListener(this);

        tv_personal_verification_code = (TextView) findViewById(R.id.tv_personal_verification_code);
        tv_personal_verification_code.setOnClickListener(this);

        mBtnLoginActivityLoginType = (TextView) findViewById(R.id.tw_login_activity_login_type);
        mBtnLoginActivityLoginType.setOnClickListener(this);

        mBtnType1 = findViewById(R.id.typ1);
        mBtnType2 = findViewById(R.id.typ2);

        // Prefill order: the saved display name, then the saved user code, then the name cached in
        // CacheInfoManager. In each branch the password is filled only when it is longer than one
        // character.
        String usrName = UserManager.getInstance().getName();
        String code = UserManager.getInstance().getUserCode();
        if (usrName != null && usrName.length() > 1) {
            mEtLoginActivityCashierAccount.setText(usrName);
            String psw = UserManager.getInstance().getUserPassword();
            if (psw != null && psw.length() > 1) {
                mEtLoginActivityPassword.setText(psw);
            }
        } else if (code != null && code.length() > 1) {
            mEtLoginActivityCashierAccount.setText(code);
            String psw = UserManager.getInstance().getUserPassword();
            if (psw != null && psw.length() > 1) {
                mEtLoginActivityPassword.setText(psw);
            }
        } else {
            usrName = CacheInfoManager.getInstance().getUserName();
            mEtLoginActivityCashierAccount.setText(usrName);
            String psw = CacheInfoManager.getInstance().getUserPassword();
            if (psw != null && psw.length() > 1) {
                mEtLoginActivityPassword.setText(psw);
            }
        }
        pwdCheckBox = (CheckBox) findViewById(R.id.pwd_check);
        isPwdOpen = false;
        agreeCb = (CheckBox) findViewById(R.id.agree);

        findViewById(R.id.rl_pwd_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwdOpen = !isPwdOpen;
                pwdCheckBox.setChecked(isPwdOpen);
                // The class bit stays TYPE_CLASS_TEXT, and only the variation changes between
                // visible and masked password.
                mEtLoginActivityPassword.setInputType(isPwdOpen ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
            }
        });

        findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebV3Activity.goTo(LoginActivity.this, 3, "隐私政策", Const.Privacy_url);
            }
        });

        findViewById(R.id.agreement2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebV3Activity.goTo(LoginActivity.this, 3, "用户协议", Const.Privacy_url2);
            }
        });


        if (UserManager.getInstance().getToken_EXPIRED() != null && UserManager.getInstance().getToken_EXPIRED().equals("t")) {
            ToastUtil.showLong(this, "登录已过期，请重新登录");
            UserManager.getInstance().saveToken_EXPIRED("f");
        }
        if (UserManager.getInstance().getToken_EXPIRED() != null && UserManager.getInstance().getToken_EXPIRED().startsWith("4060")) {
            YGFShopMVPApplication.myApplication.isLogin = false;
            String content = YGFShopMVPApplication.getToastContent(this, UserManager.getInstance().getToken_EXPIRED(), "门店权限遭改变");
            if (content != null && content.length() > 1) {
                ToastUtil.showLong(this, content);
            }
            UserManager.getInstance().saveToken_EXPIRED("f");
        }
        if (isL) {
            isL = false;
        }

        UserManager.getInstance().saveToken_EXPIRED("f");
        // Shows the privacy consent dialog only while the "first" cache key is empty.
        sendCommand();

        // The long-press server picker on the logo is attached only while Const.verType is 0, the
        // value setDebugSwitch assigns for the debug environment.
        if (Const.verType == 0) {
            findViewById(R.id.logo).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showStgAlert();
                    return false;
                }
            });
        }

        String usrEnterpriseType = UserManager.getInstance().getValue("usrEnterpriseType");
        if (usrEnterpriseType != null && usrEnterpriseType.equals("1")) {
            usrType = 1;
            changeUsrType();
        }


        findViewById(R.id.iv_logo_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCb.isChecked() == false) {
                    ToastUtil.showLong(LoginActivity.this, "请同意用户协议和隐私政策");
                    return;
                }

                // Tapping the logo icon toggles the user type but keeps the typed account and
                // password. The two tab buttons below clear both fields.
                usrType = 1 - usrType;
                changeUsrType();
            }
        });

        mBtnType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCb.isChecked() == false) {
                    ToastUtil.showLong(LoginActivity.this, "请同意用户协议和隐私政策");
                    return;
                }

               // Tapping the tab that is already active does nothing, so the fields are not
               // cleared for no change.
               if (usrType == 0) return;
                usrType = 1 - usrType;
                changeUsrType();
                mEtLoginActivityCashierAccount.setText("");
                mEtLoginActivityPassword.setText("");
                mBtnLoginActivitySign.setEnabled(false);


            }
        });

        mBtnType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCb.isChecked() == false) {
                    ToastUtil.showLong(LoginActivity.this, "请同意用户协议和隐私政策");
                    return;
                }

                // Same guard as the first tab, mirrored for type 1.
                if (usrType == 1) return;
                usrType = 1 - usrType;
                changeUsrType();
                mEtLoginActivityCashierAccount.setText("");
                mEtLoginActivityPassword.setText("");
                mBtnLoginActivitySign.setEnabled(false);


            }
        });

        findViewById(R.id.tw_login_activity_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCb.isChecked() == false) {
                    ToastUtil.showLong(LoginActivity.this, "请同意用户协议和隐私政策");
                    return;
                }

                RegisterActivity.goTo(LoginActivity.this);
            }
        });
        // The register link starts hidden and is shown only when Const.isDebug is false.
        findViewById(R.id.tw_login_activity_register).setVisibility(View.GONE);
        if (Const.isDebug == false) {
            findViewById(R.id.tw_login_activity_register).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Type 1 gets the right-hand header image and a green second tab; any other value gets the
     * left image and a green first tab.
     */
    private void changeUsrType() {
        ImageView iv = findViewById(R.id.iv_top);
        if (usrType > 0) {
            iv.setBackgroundResource(R.drawable.login_right2);
            mBtnType2.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
            mBtnType1.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        } else {
            iv.setBackgroundResource(R.drawable.login_left2);
            mBtnType1.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
            mBtnType2.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    private void showStgAlert() {
        Dialog dialog = initDialog();
        dialog.show();
    }

    /**
     * Builds a full-width sheet anchored to the bottom of the screen. Its six buttons pass the
     * server-type indexes 1, 2, 3, 4, 11 and 21 to selStgSS and then close the sheet; cancel only
     * closes it.
     */
    private Dialog initDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialog);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sel_stg, null);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        view.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(1);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(2);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(3);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(4);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(11);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btn_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selStgSS(21);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }

    private void selStgSS(int index) {
        // The index is kept as a string, so selStgSS(11) sets Const.BASE_URL_type to "11", and the
        // same string is persisted through saveServeType.
        Const.BASE_URL_type = "" + index;
        UserManager.getInstance().saveServeType(Const.BASE_URL_type);
    }

    @Override
    public void onClick(View v) {

        // Every view routed through this listener requires the agreement checkbox first, including
        // the verification-code button and forgot-password.
        if (agreeCb.isChecked() == false) {
            ToastUtil.showLong(LoginActivity.this, "请同意用户协议和隐私政策");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login: {
                submit();
            }
            break;
            case R.id.tw_login_activity_login_type: {
                loginTypeBc();
            }
            break;
            case R.id.tw_login_activity_forgot_psw: {
                ForgotPswActivity.goTo(this);
            }
            break;
            case R.id.tv_personal_verification_code: {
                submitCode();
            }
            break;
            default:
                break;
        }
    }

    private void loginTypeBc() {
        loginType = 1 - loginType;
    }

    private void submit() {
        // Each attempt clears the saved address name and sets its id to "0" before any validation
        // runs.
        UserManager.getInstance().saveAddessName("");
        UserManager.getInstance().saveAddressId("0");
        mBtnLoginActivitySign.setEnabled(false);
        // The loading dialog is shown and the button disabled before validation. Each early return
        // must therefore cancel the dialog and re-enable the button, as the branches below do.
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        String cashierAccount = mEtLoginActivityCashierAccount.getText().toString().trim();
        if (GsonUtil.isEmpty(cashierAccount)) {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showShort(this, "账号不能为空");
            mBtnLoginActivitySign.setEnabled(true);
            return;
        }
        String password = mEtLoginActivityPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showShort(this, R.string.toast_for_LoginActivity_content_1);
            mBtnLoginActivitySign.setEnabled(true);
            return;
        }
        int type = usrType;
        // Both user types must pass this check: exactly 11 characters that CheckUtil.isMobile
        // accepts. The enterprise loginEnter is reached only inside this branch.
        if (cashierAccount.length() == 11 && CheckUtil.isMobile(cashierAccount.trim())) {
            // An account equal to the cached "fakeName" value is rejected locally with the generic
            // wrong-credentials toast, and no request is sent.
            String fakeName = CacheInfoManager.getInstance().getValue("fakeName");
            if (fakeName != null && fakeName.length() > 0) {
                if (fakeName.equals(cashierAccount)) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showShort(this, "账号或密码错误");
                    mBtnLoginActivitySign.setEnabled(true);
                    return;
                }
            }
            isTestAccount = false;
            // self starts as a fixed number. If the account matches the stored fake user name, the
            // debug base URL is switched and self keeps the fixed number; the password is replaced
            // only when it also matches the stored fake password. Any other account is sent as
            // typed.
            String userNameFake = UserManager.getInstance().getUserNameFake();
            String self = "13800000001";
            String userPasswordFake = UserManager.getInstance().getUserPasswordFake();
            if (userNameFake != null && userNameFake.equals(cashierAccount)) {
                Const.BASE_URL_DEBUG = FrameConst.serverUrl("http://stg3-app.shop.example/api");
                if (password.equals(userPasswordFake)) {
                    isTestAccount = true;
                    password = "TEST_ACCOUNT_PASSWORD";
                }
            } else {
                if (Const.isDebug == false && "13800000002".equals(cashierAccount)) {
                    Const.BASE_URL_DEBUG = Const.BASE_URL;
                }
                self = cashierAccount;
            }
            // In non-debug builds, the fixed number checked here marks the attempt as a test
            // account as well.
            if (Const.isDebug == false && "13800000002".equals(self)) {
                isTestAccount = true;
            }

            // Test accounts always take the mobile login, even when the enterprise type is
            // selected.
            if (usrType <= 0 || isTestAccount == true) {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", self);
                params.put("password", password);
                params.put("platform", "android");
                // The server receives this fixed version string rather than one read from the
                // package.
                params.put("version", "A1.6.2025070101");
                params.put("alias", YGFShopMVPApplication.myApplication.getAId());
                LoadingDialog.showDialogForLoading(this, "加载中", false);
                LoginAppApi.login(mContext, params, new ApiCallback<ApiResult<LoginBean>>(mContext) {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void _onNext(ApiResult<LoginBean> result) {
                        // On success the expired flag is reset, the user type is recorded as "0",
                        // and the token value is stored in both token slots with its header name
                        // before setLogin continues. The loading dialog is cancelled here because
                        // onComplete is empty.
                        UserManager.getInstance().saveToken_EXPIRED("f");
                        UserManager.getInstance().saveKeyValue("usrEnterpriseType", "0");
                        LoginBean bean = result.data;
                        UserManager.getInstance().saveUserToken(bean.getTokenValue());
                        UserManager.getInstance().saveUserToken2(bean.getTokenValue());
                        UserManager.getInstance().saveUserTokenName(bean.getTokenName());
                        setLogin(bean.getBoundMobile(), bean.getInitialPwd());
                        LoadingDialog.cancelDialogForLoading();
                        mBtnLoginActivitySign.setEnabled(true);

                    }

                    @Override

                    protected void _onError(BaseThrowableException ex) {
                        LoadingDialog.cancelDialogForLoading();
                        mBtnLoginActivitySign.setEnabled(true);

                        // A 401 on the debug server (verType 0) shows the wrong-server message.
                        // Code 40699999 shows the server message and then a forced update dialog.
                        // Any other code shows its mapped text.
                        if (ex.code == 401 && Const.verType==0){
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, "您的服务器为测试服务器，链接错误"));
                        }else if (ex.code == 40699999) {
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, ex.message));
                            showMust();
                        } else {
                            ToastUtil.showShort(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, ex.message));
                        }
                        // Every failure resets the expired flag, so a stale expiry message is not
                        // shown on a later open.
                        UserManager.getInstance().saveToken_EXPIRED("f");

                    }
                });


            } else {
                loginEnter();
            }

        } else {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showShort(this, "手机号格式错误");
            mBtnLoginActivitySign.setEnabled(true);
            return;
        }
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    public void setConfig() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }


    @Override
    public void setLogin(boolean uic, boolean initialPwd) {
        // setLogin saves the account and password from the input fields, not from the response,
        // then shows loading and calls the presenter's getUserInfo2, whose result arrives in
        // setUserInfo2.
        YGFShopMVPApplication.myApplication.initConfigO2();
        UserManager.getInstance().saveUserPassword(mEtLoginActivityPassword.getText().toString().trim());
        UserManager.getInstance().saveName(mEtLoginActivityCashierAccount.getText().toString().trim());
        CacheInfoManager.getInstance().saveUserPassword(UserManager.getInstance().getUserPassword());
        String pwd = mEtLoginActivityPassword.getText().toString().trim();
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        mPresenter.getUserInfo2();

    }

    /**
     * Enterprise login sends the trimmed account under the "email" key. On success it stores the
     * token with "Authorization" as the header name, records user type "1", saves the operator's
     * name, id and code, then calls getAccess.
     */
    public void loginEnter() {
        String account = mEtLoginActivityCashierAccount.getText().toString().trim();
        String pwd = mEtLoginActivityPassword.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("email", account);
        params.put("password", pwd);

        LoadingDialog.showDialogForLoading(this, "加载中", false);
        EnterpriseAppApi.login(this, params, new ApiCallback<ApiResult<LoginEBean>>(this) {
            @Override
            protected void _onNext(ApiResult<LoginEBean> apiResult) {

                UserManager.getInstance().saveToken_EXPIRED("f");
                LoginEBean result = apiResult.data;
                UserManager.getInstance().saveUserToken(result.token);
                UserManager.getInstance().saveUserToken2(result.token);
                UserManager.getInstance().saveUserTokenName("Authorization");
                UserManager.getInstance().saveKeyValue("usrEnterpriseType", "1");
                YGFShopMVPApplication.myApplication.initConfigO2();
                UserManager.getInstance().saveUserPassword(mEtLoginActivityPassword.getText().toString().trim());
                UserManager.getInstance().saveName(mEtLoginActivityCashierAccount.getText().toString().trim());
                CacheInfoManager.getInstance().saveUserPassword(UserManager.getInstance().getUserPassword());
                UserManager.getInstance().saveUserNickName(result.operator.name);
                UserManager.getInstance().saveUserId(result.operator.id + "");
                CacheInfoManager.getInstance().saveUserNameT(result.operator.name);
                UserManager.getInstance().saveUserCode2(result.operator.code);

                // The loading dialog shown in loginEnter stays up until getAccess finishes,
                // because navigation happens only there.
                getAccess();

            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                if (ex.code == 401 && Const.verType==0){
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, "您的服务器为测试服务器，链接错误"));
                }else{
                    ToastUtil.showShort(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, ex.message));
                }
                UserManager.getInstance().saveToken_EXPIRED("f");
            }
        });
    }

    /**
     * Both outcomes open MainEActivity and finish this screen. On failure an empty access list is
     * stored first, so the enterprise main screen opens with no accesses and not with the previous
     * user's.
     */
    public void getAccess() {

        EnterpriseAppApi.getAccesses(this, new ApiCallback<List<String>>(this) {
            @Override
            protected void _onNext(List<String> bean) {
                LoadingDialog.cancelDialogForLoading();
                LoginUtils.updateAccesss(bean);
                startActivity(MainEActivity.class);
                finish();
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override

            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                LoginUtils.updateAccesss(new ArrayList<>());
                ToastUtil.showShort(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, ex.message));
                startActivity(MainEActivity.class);
                finish();
            }
        });
    }

    @Override
    public void setUserInfo2(MemberShipBean bean) {
        // Finishing removes the login screen from the back stack once the user info has arrived.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void setUserInfo(List<List> abt) {
        if (abt == null) {
            startActivity(MainActivity.class);
            finish();
            return;
        }

        String jsonStr = GetJsonDataUtils.getJson(this, "ygfmlt.json");
        Gson gson = new Gson();
        ABTItemBean abtItemBean = gson.fromJson(jsonStr, ABTItemBean.class);


        for (int i = 0; i < abt.size(); i++) {
            List item = abt.get(i);
            // Only two-element entries [name, number] are used. Gson reads numbers in untyped
            // lists as Double, which is why the second element is cast. For example,
            // ["OrderV2Test", 2.0] sets that group's fallback value to 2.
            if (item.size() == 2) {
                String key = (String) item.get(0);
                Double value = (Double) item.get(1);
                int val = value.intValue();
                for (ABTItemBean.ABTItemItemBean testGroup : abtItemBean.getTestGroups()) {
                    if (testGroup.getName().equals(key)) {
                        testGroup.setFallbackValue(val);
                    }
                }
            }
        }

        // For the three named groups, the name of the bucket whose value equals the fallback is
        // saved. If several buckets match, the last one saved wins; if none matches, the stored
        // setting is left unchanged.
        for (ABTItemBean.ABTItemItemBean testGroup : abtItemBean.getTestGroups()) {
            if (testGroup.getName().equals("OrderV2Test")) {
                for (ABTItemBean.ABTBuckectBean buc : testGroup.getBuckets()) {
                    if (buc.getValue() == testGroup.getFallbackValue()) {
                        UserManager.getInstance().saveOldVersion(buc.getName());
                    }
                }
            }

            if (testGroup.getName().equals("ClientTrainingModuleTest")) {
                for (ABTItemBean.ABTBuckectBean buc : testGroup.getBuckets()) {
                    if (buc.getValue() == testGroup.getFallbackValue()) {
                        UserManager.getInstance().saveTrainingSwitch(buc.getName());
                    }
                }
            }
            if (testGroup.getName().equals("AgentPay")) {
                for (ABTItemBean.ABTBuckectBean buc : testGroup.getBuckets()) {
                    if (buc.getValue() == testGroup.getFallbackValue()) {
                        UserManager.getInstance().saveAgentPay(buc.getName());
                    }
                }
            }

        }
        startActivity(MainActivity.class);
        finish();

    }

    /**
     * Static, so one dismissal of an optional update lasts across login screen instances for the
     * life of the process.
     */
    public static boolean optionalUpdateDismissed = false;

    @Override
    public void setAppVersionCode(VersionCodeBean result) {

        // The compared number is the last dotted part of versionName after the suffixes are
        // removed. For example, "1.6.123.RELEASE" becomes "1;6;123", so ver is 123. The update
        // counts as forced when lowestVersion is above 123, and optional when only newVersion is
        // above it.
        String strInfo = Const.updateStr;
        PackageManager manager = getPackageManager();
        int ver = 0;
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            ver = info.versionCode;
            String versionName = info.versionName;
            versionName = versionName.replace(".MILESTONE", "");
            versionName = versionName.replace(".RELEASE", "");
            versionName = versionName.replace(".", ";");
            String[] versionParts = versionName.split(";");
            ver = Integer.parseInt(versionParts[versionParts.length - 1]);
            boolean isForce = (result.lowestVersion > ver);
            if ((result.lowestVersion > ver || result.newVersion > ver)) {
                // forceVersion is read only when it is longer than 8 characters. It is a
                // comma-separated list; with "120,121,123" and ver 123 the update becomes forced.
                // Entries that fail to parse are skipped.
                if (isForce == false && result.forceVersion != null && result.forceVersion.length() > 8) {
                    String[] forceVersions = result.forceVersion.split(",");
                    for (String v : forceVersions) {
                        try {
                            int forceT = Integer.parseInt(v);
                            if (forceT == ver) {
                                isForce = true;
                                break;
                            }
                        } catch (Exception ex) {

                        }

                    }


                }
                // Once the user has dismissed an optional update, later checks stay silent, while
                // forced updates are still shown each time.
                if (isForce == false && optionalUpdateDismissed == true) {
                    return;
                }
                // Any dialog already open is dismissed first, so repeated focus changes do not
                // stack update dialogs.
                if (dialogUpdate != null) {
                    dialogUpdate.dismiss();
                }
                dialogUpdate = new DialogUpdate(this);
                dialogUpdate.show(this, isForce, strInfo, "");
                boolean finalIsForce = isForce;
                // Only dismissing an optional update sets the flag; closing a forced one leaves it
                // unchanged.
                dialogUpdate.setOnDismissListener(new DeleteAlertDialog.onDismissListener() {
                    @Override
                    public void onDismess() {
                        if (finalIsForce == false) {
                            optionalUpdateDismissed = true;
                        }

                    }
                });
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    DialogUpdate dialogUpdate;

    /**
     * Shows a forced update dialog with empty text. The mobile login error path uses it for code
     * 40699999.
     */
    public void showMust() {
        if (dialogUpdate != null) {
            dialogUpdate.dismiss();
        }
        dialogUpdate = new DialogUpdate(this);
        dialogUpdate.show(this, true, "", "");
    }

    /**
     * The device's ANDROID_ID is sent as both deviceId and token. The presenter delivers the
     * answer to setDebugSwitch.
     */
    public void debugSwitch() {
        String deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("token", deviceId);
        mPresenter.getDebugSwitch(params);
    }


    @Override
    public void setDebugSwitch(DebugSwitchBean debugSwitchBean) {
        // Each branch sets four things together: the ApiClient base URL, the persisted "isIsDebug"
        // flag, Const.verType and the training API base. verType 0 also enables the logo server
        // picker and the wrong-server message on 401.
        if (debugSwitchBean.isIsDebug()) {//true：开发环境  false:生产环境
            ApiClient.getInstance(Const.BASE_URL_DEBUG);
            UserManager.getInstance().saveKeyValue("isIsDebug", "true");
            Const.verType = 0;
            TrainAppApi.url = "http://api-stg.training.shop.example";
        } else {
            ApiClient.getInstance(Const.BASE_URL);
            UserManager.getInstance().saveKeyValue("isIsDebug", "false");
            Const.verType = 1;
            TrainAppApi.url = "http://api.training.shop.example";
        }
    }

    public void openWebPage(String url) {
        // A timestamp query is appended, so the caller must pass a URL with no query string. The
        // "hh" pattern is the 12-hour hour.
        String finalURL = url + "?date=" + TimeUtil.getDateStrFromDate(new Date(), "yyyy-MM-dd-hh:mm:ss");

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(finalURL));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (SecurityException ex) {

            ex.printStackTrace();
            new OneAlertDialog(this, "没有打开网页的权限：\n" + finalURL, "确定").show(this);
        }
    }

    public void checkAppVersionCode() {
        // No version request is made until privacy consent sets Const.isInitTrue.
        if (Const.isInitTrue == false) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // A failed version check is ignored without any message to the user.
        params.put("enterpriseId", Const.entepid);

        LoginAppApi.updateVer(mContext, params, new ApiCallback<ApiResult<VersionCodeBean>>(mContext) {

            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(ApiResult<VersionCodeBean> result) {
                VersionCodeBean bean = result.data;
                setAppVersionCode(bean);
            }

            @Override

            protected void _onError(BaseThrowableException ex) {
            }
        });


    }

    private TextView tv_personal_verification_code;

    private void submitCode() {
        String phone = mEtLoginActivityCashierAccount.getText().toString().trim();
        // An empty account returns silently. A non-mobile value shows the format toast, and no
        // code is requested.
        if (ObjectUtils.isEmpty(phone)) {
            return;
        }

        if (!CheckUtil.isMobile(phone)) {
            ToastUtil.showShort(this, "手机号格式错误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);

        LoginAppApi.sendVerCode(mContext, params, new ApiCallback<ApiResult<String>>(mContext) {

            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(ApiResult<String> result) {
                LoadingDialog.cancelDialogForLoading();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                sendCode();
            }

            @Override

            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + ex.code, ex.message));
            }
        });

    }

    public void sendCode() {
        mCountDownSeconds = VERIFY_CODE_EXPIRES;
        updateCountDown();
    }


    /**
     * Each tick decrements first and then displays. Starting at 60, the screen shows 59 down to 1,
     * one second apart, and at 0 the original label comes back and the button is enabled again.
     * One handler is created on the first tick and reused after that.
     */
    private void updateCountDown() {
        tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code_countdown, --mCountDownSeconds));
        tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        tv_personal_verification_code.setEnabled(false);
        if (mCountDownSeconds == 0) {
            tv_personal_verification_code.setText(getString(R.string.activity_forgot_psw_verification_code));
            tv_personal_verification_code.setEnabled(true);
            tv_personal_verification_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_green_4CAF65));
        } else {
            if (handler == null) {
                handler = new CountDownHandler(this);
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private int mCountDownSeconds = 0;
    private CountDownHandler handler;

    /**
     * The activity is held through a WeakReference, so a pending delayed message does not keep a
     * destroyed screen alive. If the activity has been collected, the tick is dropped and the
     * countdown stops.
     */
    private static class CountDownHandler extends Handler {

        private WeakReference<LoginActivity> mPresenterRef;


        public CountDownHandler(LoginActivity mPresenter) {
            this.mPresenterRef = new WeakReference<>(mPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity mPresenter4Activity = mPresenterRef.get();
            if (mPresenter4Activity != null) {
                mPresenter4Activity.updateCountDown();
            }

        }

    }



    private CheckBox pwdCheckBox;
    /**
     * Runs only while the "first" cache key is empty. The dialog cannot be cancelled: confirming
     * stores "t", calls initConfigO and sets Const.isInitTrue, which lets version checks run,
     * while cancelling exits the app.
     */
    private void sendCommand() {
        String isFirst = CacheInfoManager.getInstance().getValue("first");
        if (isFirst == null || isFirst.length() == 0) {
            boolean wrapInScrollView = false;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(LoginActivity.this).customView(R.layout.dialog_privacy, wrapInScrollView);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.show();

            View view = dialog.getCustomView();

            TextView textEmptyOrder = view.findViewById(R.id.txt3);
            Button confirm = view.findViewById(R.id.btn_confirm);

            // buttonConFirm and confirm refer to the same button. The selection row below toggles
            // its enabled state, so consent can be given only while the button is enabled.
            buttonConFirm = view.findViewById(R.id.btn_confirm);
            ivSel = view.findViewById(R.id.iv_sel);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    CacheInfoManager.getInstance().saveKeyValue("first", "t");

                    YGFShopMVPApplication.myApplication.initConfigO();
                    Const.isInitTrue = true;
                }
            });
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppUtils.exitApp();
                }
            });
            textEmptyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebV3Activity.goTo(LoginActivity.this, 3, "隐私政策", Const.Privacy_url);
                }
            });
            view.findViewById(R.id.txt4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebV3Activity.goTo(LoginActivity.this, 3, "用户协议", Const.Privacy_url2);
                }
            });

            view.findViewById(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the enabled state and swaps the icon to match. The starting
                    // state comes from the dialog layout.
                    buttonConFirm.setEnabled(!buttonConFirm.isEnabled());
                    ivSel.setBackgroundResource(buttonConFirm.isEnabled() ? R.drawable.receipt_sel : R.drawable.receipt_unsel);
                }
            });
        }

    }
}

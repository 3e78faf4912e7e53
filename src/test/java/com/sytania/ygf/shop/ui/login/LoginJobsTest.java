/*
 * Drives the login part's flows from the app's start: routing by stored token, password and
 * SMS-code login, enterprise login, refused input, registration, password reset and change, phone
 * rebinding, and the server switch with the policy page. Tests type and click through scripts
 * keyed by view ids, then check the last screen, the latest toast, the values UserManager stored
 * and the rows the server recorded, such as texted codes. Several tests log in again after a
 * change, so that the new credentials work and the old ones fail. The seed file is set when the
 * class loads, ahead of every test.
 */
package com.sytania.ygf.shop.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.MineSetActivity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start and the login part's jobs, from the program's start, against the server stand-in. */
public class LoginJobsTest extends AppDriver {
    static {
        System.setProperty("ygf.seed", "stubs/server/seed.json");
    }

    /**
     * Name of the most recently recorded screen.
     */
    private String last() {
        return screens.get(screens.size() - 1);
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so the equality and startsWith
     * checks fail instead of throwing.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The last code the server texted to this mobile. */
    private static String sms(String mobile) {
        String code = null;
        // Scans every sms row in order and keeps overwriting, so the last matching row wins; null
        // if none matched.
        for (Map<String, Object> m : server.rows("app", "sms")) if (mobile.equals(m.get("mobile"))) code = (String) m.get("code");
        return code;
    }

    private void logIn(String account, String password) throws Exception {
        // One script: types the account and the password, then presses login.
        script("type et_login_activity_cashier_account " + account + "; type et_login_activity_password " + password + "; click btn_login");
    }

    /** The user the server gave the stored token to. */
    private static Map<String, Object> tokenUser() {
        // Looks up the server's user for whatever token UserManager holds right now.
        return server.user(UserManager.getInstance().getUserToken());
    }

    @Test
    public void startGoesToLoginWithoutTokenAndToMainWithOneTheServerAccepts() throws Exception {
        startApp();
        // Index 0 is the splash screen, so index 1 is where the start routes to.
        assertEquals("LoginActivity", screens.get(1));
        script("click agree");
        logIn("13800000001", "123456");
        // Cleared so the second start's screens are indexed from 0 again, and index 1 shows where
        // the stored token now leads.
        screens.clear();
        startApp();
        assertEquals("MainActivity", screens.get(1));
    }

    @Test
    public void passwordLogInStoresTokenAndUserAndOpensMain() throws Exception {
        startApp();
        script("click agree");
        logIn("13800000003", "abc12345");
        assertEquals("MainActivity", last());
        assertEquals("13800000003", tokenUser().get("mobile"));
        // Id, code and name come from the server's record for this account, stored by UserManager
        // on login.
        assertEquals("3", UserManager.getInstance().getUserId());
        assertEquals("S003", UserManager.getInstance().getUserCode());
        assertEquals("13800000003", UserManager.getInstance().getName());
    }

    @Test
    public void smsCodeLogInTakesTheCodeTexted() throws Exception {
        startApp();
        // The account is typed before the code button is pressed, so the server records a code for
        // that mobile, which sms() then reads back.
        script("click agree; type et_login_activity_cashier_account 13800000003; click tv_personal_verification_code");
        logIn("13800000003", sms("13800000003"));
        assertEquals("MainActivity", last());
        assertEquals("13800000003", tokenUser().get("mobile"));
    }

    @Test
    public void enterpriseAccountOpensEnterpriseMain() throws Exception {
        startApp();
        // typ2 switches the login to the enterprise account type before the credentials are sent.
        script("click agree; click typ2");
        logIn("13900000001", "123456");
        assertTrue(screens.toString(), screens.contains("MainEActivity"));
        // Enterprise login also stores the enterprise type, the token header's name and the access
        // list.
        assertEquals("1", UserManager.getInstance().getValue("usrEnterpriseType"));
        assertEquals("Authorization", UserManager.getInstance().getUserTokenName());
        assertTrue(LoginUtils.isAccessContain("Complaints_View"));
    }

    @Test
    public void logInRefusesEmptyFieldsBadPhoneAndWrongPassword() throws Exception {
        startApp();
        // Each refusal is reached in turn by fixing the previous one: agreement, empty account,
        // empty password, bad phone format, wrong password.
        script("click btn_login");
        assertEquals("请同意用户协议和隐私政策", toast());
        script("click agree; click btn_login");
        assertEquals("账号不能为空", toast());
        script("type et_login_activity_cashier_account 13800000001; click btn_login");
        assertEquals("请输入密码", toast());
        logIn("12345678901", "123456");
        assertEquals("手机号格式错误", toast());
        logIn("13800000001", "wrong1");
        assertEquals("密码错误", toast());
        assertEquals("LoginActivity", last());
        // After all the refusals the stored token matches no server user.
        assertNull(tokenUser());
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        startApp();
        script("click agree; click tw_login_activity_register");
        assertEquals("RegisterActivity", last());
        // The register screen shows its verification code as text; typing it back is what passes
        // the code check.
        String shown = ((TextView) activity().findViewById(R.id.tv_personal_verification_code2)).getText().toString();
        script("type et_forgot_psw_activity_cashier_account 13800000009; type et_forgot_psw_activity_password abc12345;"
                + " type et_forgot_psw_activity_verification_code2 " + shown + "; click agree; click btn_forgot_psw_activity_confirm");
        assertTrue(toast(), toast().startsWith("注册成功"));
        // A successful registration finishes the register screen, so the login screen is launched
        // again to log in.
        assertTrue(activity().isFinishing());
        launch(new Intent(activity(), LoginActivity.class));
        script("click agree");
        logIn("13800000009", "abc12345");
        assertEquals("MainActivity", last());
    }

    @Test
    public void registeringAnExistingAccountSaysSoAndFreesTheScreen() throws Exception {
        startApp();
        script("click agree; click tw_login_activity_register");
        String shown = ((TextView) activity().findViewById(R.id.tv_personal_verification_code2)).getText().toString();
        script("type et_forgot_psw_activity_cashier_account 13800000003; type et_forgot_psw_activity_password abc12345;"
                + " type et_forgot_psw_activity_verification_code2 " + shown + "; click agree; click btn_forgot_psw_activity_confirm");
        assertEquals("账号已存在", toast());
        // On the failure path the latest dialog is no longer showing, and the register screen
        // stays on top.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("RegisterActivity", last());
    }

    @Test
    public void forgotPasswordSetsTheOneThatWorksNext() throws Exception {
        startApp();
        script("click agree; click tw_login_activity_forgot_psw; type et_forgot_psw_activity_cashier_account 13800000003;"
                + " click tv_personal_verification_code");
        assertEquals("ForgotPswActivity", last());
        // A code other than the texted one is refused first; the texted code is tried next.
        script("type et_forgot_psw_activity_verification_code 000000; type et_forgot_psw_activity_password newPass99; click btn_forgot_psw_activity_confirm");
        assertEquals("验证码错误", toast());
        script("type et_forgot_psw_activity_verification_code " + sms("13800000003") + "; click btn_forgot_psw_activity_confirm");
        assertEquals("密码设置成功", toast());
        launch(new Intent(activity(), LoginActivity.class));
        script("click agree");
        // The old password must now be refused.
        logIn("13800000003", "abc12345");
        assertEquals("密码错误", toast());
        logIn("13800000003", "newPass99");
        assertEquals("MainActivity", last());
    }

    /** Logs in and opens the settings page of the mine tab over the main screen, which it returns. */
    private Activity settings(String account, String password) throws Exception {
        startApp();
        script("click agree");
        logIn(account, password);
        Activity main = activity();
        launch(new Intent(activity(), MineSetActivity.class));
        return main;
    }

    @Test
    public void changePasswordLogsOutAndTheNewOneWorks() throws Exception {
        Activity main = settings("13800000003", "abc12345");
        script("click rl_reset_passwords");
        assertEquals("ChangePswActivity", last());
        script("type et_change_psw_activity_old_password abc12345; type et_change_psw_activity_new_password newPass99;"
                + " type et_change_psw_activity_new_password_again newPass99; click btn_change_psw_activity_confirm");
        // Changing the password logs out: the login screen is on top and the main screen is
        // finishing.
        assertEquals("LoginActivity", last());
        assertTrue(main.isFinishing());
        script("click agree");
        logIn("13800000003", "newPass99");
        assertEquals("MainActivity", last());
    }

    @Test
    public void bindPhoneMovesTheAccountToTheNewNumber() throws Exception {
        settings("13800000003", "abc12345");
        script("click rl_phone_replacement");
        Dialog sure = ShadowDialog.getLatestDialog();
        // Confirms in the dialog, then waits half a second for the binding screen to open.
        find(sure.getWindow().getDecorView(), "确认更换").performClick();
        script("wait 0.5");
        assertEquals("PhoneBindingActivity", last());
        script("type et_forgot_psw_activity_cashier_account 13800000077; click tv_personal_verification_code");
        // The code is the one texted to the new number, not to the old account's number.
        script("type et_phone_binding_activity_verification_code " + sms("13800000077") + "; click btn_phone_binding_activity_confirm");
        assertEquals("换绑成功，请使用新账号登录", toast());
        assertEquals("LoginActivity", last());
        script("click agree");
        logIn("13800000077", "abc12345");
        assertEquals("MainActivity", last());
    }

    @Test
    public void serverSwitchAndPolicyPagesOpen() throws Exception {
        // verType is 0 only while the app starts; the finally block restores 1 even if the start
        // throws, since the static field is shared with the other tests.
        Const.verType = 0;
        try {
            startApp();
        } finally {
            Const.verType = 1;
        }
        activity().findViewById(R.id.logo).performLongClick();
        // Picking the third test server stores serve type "3".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "测试环境 3").performClick();
        assertEquals("3", UserManager.getInstance().getServeType());
        script("click agreement");
        assertEquals("WebV3Activity", last());
        // The agreement link opens WebV3Activity with the privacy URL in its "url" extra.
        assertEquals(Const.Privacy_url, activity().getIntent().getStringExtra("url"));
    }
}

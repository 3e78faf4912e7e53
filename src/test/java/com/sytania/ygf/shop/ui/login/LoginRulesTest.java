/*
 * Checks the rules the login flows rest on, each test starting logged in as 13800000003 through
 * the @Before method. One test feeds the change-password screen new passwords that each break one
 * rule and expects the matching toast, with the screen staying open. The other checks that the
 * stored token goes into the request header, that logout clears it, and that the saved accounts
 * survive so the login screen comes back prefilled.
 */
package com.sytania.ygf.shop.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.sytania.ygf.shop.AppDriver;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.login.activity.ChangePswActivity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the login jobs rest on: the password checks of the password screens and how the token is kept. */
public class LoginRulesTest extends AppDriver {
    static {
        // Same seed file as the login jobs, set when the class loads.
        System.setProperty("ygf.seed", "stubs/server/seed.json");
    }

    /**
     * Runs before each test, so every test starts on the main screen with a stored token.
     */
    @Before
    public void logIn() throws Exception {
        startApp();
        script("click agree; type et_login_activity_cashier_account 13800000003; type et_login_activity_password abc12345; click btn_login");
    }

    /**
     * Fills the old password, the new one and its repeat, then presses confirm.
     */
    private void change(String old, String password, String again) throws Exception {
        script("type et_change_psw_activity_old_password " + old + "; type et_change_psw_activity_new_password " + password
                + "; type et_change_psw_activity_new_password_again " + again + "; click btn_change_psw_activity_confirm");
    }

    @Test
    public void newPasswordNeedsLettersAndDigitsTheRightLengthTheSameTwiceAndTheRightOldOne() throws Exception {
        launch(new Intent(activity(), ChangePswActivity.class));
        String rule = "密码需为6-18位大小写字母与数字的组合";
        // Each of the next four breaks the format rule: digits only, letters only, 3 characters
        // (below 6), and 19 characters (10 letters plus 9 digits, above 18).
        change("abc12345", "123456", "123456");
        assertEquals(rule, ShadowToast.getTextOfLatestToast());
        change("abc12345", "abcdef", "abcdef");
        assertEquals(rule, ShadowToast.getTextOfLatestToast());
        change("abc12345", "ab1", "ab1");
        assertEquals(rule, ShadowToast.getTextOfLatestToast());
        change("abc12345", "abcdefghij123456789", "abcdefghij123456789");
        assertEquals(rule, ShadowToast.getTextOfLatestToast());
        // Meets the format rule, but the repeat differs in its last digit.
        change("abc12345", "abc123", "abc124");
        assertEquals("再次输入新密码错误", ShadowToast.getTextOfLatestToast());
        // Valid and repeated, but the old password is wrong.
        change("abc99999", "abc123", "abc123");
        assertEquals("当前密码错误", ShadowToast.getTextOfLatestToast());
        // No refused change leaves the change-password screen.
        assertEquals("ChangePswActivity", screens.get(screens.size() - 1));
    }

    @Test
    public void tokenGoesInEveryHeaderAndLogOutDropsItButKeepsTheAccounts() throws Exception {
        String token = UserManager.getInstance().getUserToken();
        // Const.header() carries the token that UserManager stored on login.
        assertEquals(token, Const.header().get("token"));
        // A name saved before logout, to show that logout keeps it.
        UserManager.getInstance().saveUserNameFake("13800000009");
        LoginUtils.logout(activity());
        assertNull(UserManager.getInstance().getUserToken());
        assertNull(Const.header().get("token"));
        assertEquals("13800000009", UserManager.getInstance().getUserNameFake());
        // Cleared so the restart's screens are indexed from 0, with the login screen at index 1.
        screens.clear();
        startApp();
        assertEquals("LoginActivity", screens.get(1));
        // The login screen comes back with the last account and password filled in.
        assertEquals("13800000003", ((EditText) activity().findViewById(R.id.et_login_activity_cashier_account)).getText().toString());
        assertEquals("abc12345", ((EditText) activity().findViewById(R.id.et_login_activity_password)).getText().toString());
    }
}

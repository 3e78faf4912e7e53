package com.sytania.ygf.shop.ui.repairSale;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.sytania.ygf.shop.AppDriver;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Runs the after-sale jobs against the sample seed and its parts, and acts on dialogs and picked pictures as a user. */
public abstract class AfterSaleDriver extends AppDriver {
    static {
        System.setProperty("ygf.seed", "stubs/server/seed.json");
    }

    public void logIn(String account) throws Exception {
        startApp();
        script("click agree; type et_login_activity_cashier_account " + account + "; type et_login_activity_password 123456; click btn_login");
    }

    /** Logs in with one of the seed's enterprise operators, on the login screen's enterprise side. */
    public void logInAsEnterprise(String account) throws Exception {
        startApp();
        script("click agree; click typ2; type et_login_activity_cashier_account " + account + "; type et_login_activity_password 123456; click btn_login");
    }

    /** Taps the n-th (from 0) visible view showing this text, where a screen shows it more than once. */
    public void tapNth(String text, int n) throws Exception {
        List<View> found = new java.util.ArrayList<>();
        all(activity().getWindow().getDecorView(), text, found);
        found.get(n).performClick();
        step("wait 1");
    }

    private static void all(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) all(((android.view.ViewGroup) v).getChildAt(i), text, out);
    }

    /** Taps the view showing this text in the dialog on top. */
    public void tapInDialog(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no view in the dialog shows " + text);
        v.performClick();
        step("wait 1");
    }

    public void clickInDialog(String id) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(id(id)).performClick();
        step("wait 1");
    }

    /** Picks pictures through a dialog button: the picking screen's result goes back to the screen that asked. */
    public void pickIn(String dialogButton) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> caller = controller();
        Activity asker = activity();
        ShadowDialog.getLatestDialog().findViewById(id(dialogButton)).performClick();
        step("wait 0.5");
        Activity picker = activity();
        if (picker == asker) return;
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        bringBack(caller);
        step("wait 1");
    }

    /** The screen now shown, to come back to later. */
    public Object mark() throws Exception {
        return controller();
    }

    /** Leaves the screens above a marked one, as the back key does, and shows it again. */
    public void returnTo(Object screen) throws Exception {
        step("back");
        bringBack((org.robolectric.android.controller.ActivityController<? extends Activity>) screen);
        step("wait 1");
    }

    /** Types into a field and leaves it, as the fields that take their value on losing focus need. */
    public static void enter(EditText e, String text) {
        e.setText(text);
        e.getOnFocusChangeListener().onFocusChange(e, false);
    }

    /** A picture on disk that the picture stand-in hands out when the app asks for one. */
    public static void pictures(int n) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".jpg");
            try (FileOutputStream o = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
            }
            sb.append(i > 0 ? "," : "").append(f.getPath());
        }
        System.setProperty("picture.selector.files", sb.toString());
    }

    public static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.sytania.ygf.shop");
    }
}

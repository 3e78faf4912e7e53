package com.sytania.ygf.shop.ui.welfare;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sytania.ygf.shop.AppDriver;
import com.youth.banner.Banner;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import server.StubServer;
import server.WelfareRoutes;

/** Runs the welfare and stock jobs on the sample seed; returns to the screen below when one closes. */
public abstract class WelfareDriver extends AppDriver {
    static List<Object> banners;

    static {
        try {
            Map<String, Object> seed = new Gson().fromJson(Files.readString(Paths.get("stubs/server/seed.json")), Map.class);
            banners = StubServer.asList(StubServer.asMap(seed.get("app")).get("banners"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    {
        returnBelow = true;
    }

    /** Logs in through the login screen to the main screen. */
    public void logIn() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login");
    }

    /** Runs a step; when it closes a screen, the screen revealed below becomes current and resumes, as on a phone. */
    public void go(String step) throws Exception {
        step(step);
    }

    /** Taps the home banner that jumps to this place, as a user taps the picture. */
    public void tapBanner(String jumpType) throws Exception {
        int i = 0;
        while (!jumpType.equals(StubServer.asMap(banners.get(i)).get("jumpType"))) i++;
        Banner b = find(activity().getWindow().getDecorView(), Banner.class);
        final int page = i;
        b.post(() -> ((ViewGroup) b.getChildAt(0)).getChildAt(page).performClick());
        go("wait 2");
    }

    /** Taps the view showing this text in the dialog on top. */
    public void tapInDialog(String text) throws Exception {
        go("dialog " + text);
        go("wait 1");
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    public Activity screen() {
        return activity();
    }

    /** The bean balance the server works out. */
    public static int beans() {
        return WelfareRoutes.beans(server);
    }

    /** The welfare state the server keeps. */
    public static Map<String, Object> welfare() {
        return StubServer.asMap(server.seed("app").get("welfare"));
    }
}

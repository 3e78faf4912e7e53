package com.sytania.ygf.shop.ui.welfare;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sytania.ygf.shop.AppDriver;
import com.youth.banner.Banner;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import server.StubServer;
import server.WelfareRoutes;

/** Runs the welfare and stock jobs on the sample seed with this part's seed merged in; returns to the screen below when one closes. */
public abstract class WelfareDriver extends AppDriver {
    static List<Object> banners;

    static {
        try {
            Gson gson = new Gson();
            Map<String, Object> seed = gson.fromJson(Files.readString(Paths.get("stubs/server/seed.json")), Map.class);
            for (String part : new String[]{"login", "home", "welfare"})
                if (Files.exists(Paths.get("stubs/server/seed/" + part + ".json")))
                    merge(seed, gson.fromJson(Files.readString(Paths.get("stubs/server/seed/" + part + ".json")), Map.class));
            banners = StubServer.asList(StubServer.asMap(seed.get("app")).get("banners"));
            File f = File.createTempFile("seed-welfare", ".json");
            Files.write(f.toPath(), gson.toJson(seed).getBytes(StandardCharsets.UTF_8));
            System.setProperty("ygf.seed", f.getPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Maps merged, other values replaced; the home banners take this part's banners after them. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> a, Map<String, Object> b) {
        b.forEach((k, v) -> {
            Object o = a.get(k);
            if (o instanceof Map && v instanceof Map) merge((Map<String, Object>) o, (Map<String, Object>) v);
            else if (k.equals("banners") && o instanceof List) ((List<Object>) o).addAll((List<Object>) v);
            else a.put(k, v);
        });
    }

    private final java.util.Set<ActivityController<?>> seen = new java.util.HashSet<>();

    /** Logs in through the login screen to the main screen. */
    public void logIn() throws Exception {
        startApp();
        script("type et_login_activity_cashier_account 13800000001; type et_login_activity_password 123456; click agree; click btn_login");
    }

    /** Runs a step; when it closes a screen, the screen revealed below resumes, as on a phone. */
    public void go(String step) throws Exception {
        Field f = AppDriver.class.getDeclaredField("current");
        f.setAccessible(true);
        ActivityController<?> before = (ActivityController<?>) f.get(this);
        seen.add(before);
        step(step);
        ActivityController<?> now = (ActivityController<?>) f.get(this);
        if (now != before && seen.contains(now)) {
            now.pause().resume();
            step("wait 1");
        }
        seen.add(now);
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
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no view in the dialog shows " + text);
        v.performClick();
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

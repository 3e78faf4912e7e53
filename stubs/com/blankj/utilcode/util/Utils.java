// Stand-in for utilcode's Utils: the application and the activities it has running, tracked from the application's start
// (UtilsFileProvider's init, as the library's own provider does).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application app;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    /** The running application; followed when it changes (as between tests). */
    public static Application getApp() {
        try {
            init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (Exception e) {
            if (app == null) throw new IllegalStateException("no application", e);
        }
        return app;
    }

    public static void init(Application application) {
        if (application == null || app == application) return;
        app = application;
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { ACTIVITIES.addLast(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { ACTIVITIES.remove(a); ACTIVITIES.addLast(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { ACTIVITIES.remove(a); }
        });
    }
}

// Stand-in for the Bugly crash report service: no report host here; uncaught crashes are logged and passed on.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    /**
     * appId, isDebug and strategy are ignored here; a second call keeps the logging handler
     * already installed.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        if (next instanceof Logger) return;
        Thread.setDefaultUncaughtExceptionHandler((Logger) (t, e) -> {
            Log.e("CrashReport", "crash in " + t.getName(), e);
            if (next != null) next.uncaughtException(t, e);
        });
    }

    private interface Logger extends Thread.UncaughtExceptionHandler {
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }
}

/*
 * Registers itself as the process-wide default uncaught exception handler when it is built, and
 * keeps the handler that was installed before it. On a crash it logs the stack trace through L.e
 * and passes the failure to OomExceptionHandler. It then hands the crash to the earlier handler,
 * or, if there was none, kills the process and exits with status 1. init only builds an instance,
 * because the constructor does the registration.
 */
package wxc.android.logwriter.internal.handler;

import android.content.Context;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import wxc.android.logwriter.L;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashExceptionHandler(Context context) {
        mContext = context.getApplicationContext();
        // This must be read before the next line replaces it; otherwise the saved handler would be
        // this object and delegation would call back into itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void init(Context context) {
        new CrashExceptionHandler(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        L.e("Crash:" + getCrashInfo(ex));
        OomExceptionHandler.uncaughtException(mContext, thread, ex);
        // The earlier handler finishes the crash; with no earlier handler, the process is ended
        // here so that it does not keep running after an uncaught exception.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    private static String getCrashInfo(Throwable t) {
        // A null throwable gives empty text, so the log reads just "Crash:".
        if (null == t) return "";
        // Failures caused by an unresolved host are reported without a stack trace.
        for (Throwable e = t; e != null; e = e.getCause()) {
            if (e instanceof UnknownHostException) return "";
        }
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace also writes the chain of causes, so the whole trace becomes a single
        // string for one log call.
        t.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }
}

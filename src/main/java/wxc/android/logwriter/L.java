/*
 * Gives static error logging: L.e hands its arguments at ERROR level to one shared box printer.
 * That printer's logger forwards each level to the android.util.Log call of the same name, with
 * the same tag and message.
 */
package wxc.android.logwriter;

import android.util.Log;

import wxc.android.logwriter.internal.BaseBoxPrinter;
import wxc.android.logwriter.internal.ILogger;
import wxc.android.logwriter.internal.IPrinter;
import wxc.android.logwriter.internal.Level;

public final class L {
    private static final IPrinter PRINTER = new BaseBoxPrinter() {
        {
            // The instance initializer sets the printer's inherited mLogger field, so every
            // printed line reaches Logcat.
            mLogger = new ILogger() {
                public void v(String tag, String msg) { Log.v(tag, msg); }
                public void d(String tag, String msg) { Log.d(tag, msg); }
                public void i(String tag, String msg) { Log.i(tag, msg); }
                public void w(String tag, String msg) { Log.w(tag, msg); }
                public void e(String tag, String msg) { Log.e(tag, msg); }
            };
        }
    };

    /**
     * The constructor is private because only the static methods are meant to be called.
     */
    private L() {
    }

    public static void e(Object... msgs) {
        PRINTER.print(Level.ERROR, msgs);
    }
}

/*
 * Handles an uncaught throwable from a given thread by walking its cause chain. At the first
 * OutOfMemoryError it writes an hprof heap dump, named with the current millis, into the app's
 * files folder and logs the file's path through L.e.
 */
package wxc.android.logwriter.internal.handler;

import android.content.Context;
import android.os.Debug;

import java.io.File;

import wxc.android.logwriter.L;

public class OomExceptionHandler {
    /** On an OutOfMemoryError anywhere in the cause chain, dumps the heap to the app's files folder. */
    public static void uncaughtException(Context context, Thread thread, Throwable ex) {
        // The walk goes from the thrown error through each getCause until that returns null.
        for (Throwable e = ex; e != null; e = e.getCause()) {
            if (!(e instanceof OutOfMemoryError)) continue;
            try {
                File file = new File(context.getFilesDir(), "oom_" + System.currentTimeMillis() + ".hprof");
                Debug.dumpHprofData(file.getAbsolutePath());
                L.e("OOM in " + thread.getName() + ", heap dumped to " + file);
            } catch (Throwable t) {
                L.e("OOM heap dump failed: " + t);
            }
            // The method returns after the first OutOfMemoryError, so it makes at most one dump
            // per call even when several causes are OutOfMemoryErrors.
            return;
        }
    }
}

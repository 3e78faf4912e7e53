/*
 * Formats log messages and sends them line by line to a logger at a chosen level. print hands its
 * arguments to printMessages. printMessages builds a prefix from the caller's file and line plus
 * the current thread, and turns each argument into text. Text that parses as a JSON object or
 * array is re-indented by four spaces. Each resulting line gets the prefix and goes to mLogger
 * under the tag "LLogger". The stack offset is worked out on the first call and reused afterwards.
 */
package wxc.android.logwriter.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wxc.android.logwriter.internal.utils.Utils;

public abstract class BaseBoxPrinter implements IPrinter{

    protected ILogger mLogger;
    /**
     * Index of the caller's frame in the thread's stack trace; -1 means it has not been computed
     * yet, and later calls reuse it, which holds only while every call reaches getStackTrace
     * through the same depth of frames.
     */
    private int mStackOffset = -1;

    @Override
    public synchronized void print(Level level, Object... objects) {
        printMessages(level, objects);
    }

    protected void printMessages(Level priority, Object... msgs) {
        String threadName = Thread.currentThread().toString();
        String fullPrefix = this.getStackTrace() + " " + threadName + " ";

        for (Object msg : msgs) {
            // A null argument is logged as the text "null" instead of failing on toString.
            String msgStr = msg == null ? "null" : msg.toString();
            printMsg(priority, fullPrefix ,msgStr);
        }
    }

    private void printMsg(Level priority, String fullPrefix ,String msgStr) {
        // Text that starts with "{" or "[" but is not valid JSON throws JSONException, and the
        // catch then logs it unchanged.
        try {
            if (msgStr.startsWith("{")) {
                JSONObject json = new JSONObject(msgStr);
                msgStr = json.toString(4);
                printLines(priority, fullPrefix, msgStr);
            } else if (msgStr.startsWith("[")) {
                JSONArray json = new JSONArray(msgStr);
                msgStr = json.toString(4);
                printLines(priority, fullPrefix, msgStr);
            } else {
                printLines(priority, fullPrefix, msgStr);
            }
        } catch (JSONException e) {
            printLines(priority, fullPrefix, msgStr);
        }
    }

    protected void printLines(Level priority, String fullPrefix, String msgStr) {
        // Each line gets its own prefixed log call, so "a\nb" logs prefix+"a" and then prefix+"b".
        String[] lines = msgStr.split("\n");
        for (String line : lines) {
            log(priority, fullPrefix + line);
        }
    }

    private void log(Level priority, String line) {
        switch (priority){
            case ERROR:
                mLogger.e("LLogger",line);
                break;
            case WARN:
                mLogger.w("LLogger",line);
                break;
            case INFO:
                mLogger.i("LLogger",line);
                break;
            case DEBUG:
                mLogger.d("LLogger",line);
                break;
            case VERBOSE:
                mLogger.v("LLogger",line);
                break;
            // Any other level value logs nothing.
            default:
                break;
        }
    }

    protected String getStackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null)
            return null;
        if (mStackOffset < 0) {
            mStackOffset = Utils.computeStackOffset(stackTrace);
        }
        final StackTraceElement element = stackTrace[mStackOffset];
        // Yields text such as "(Main.java:42)".
        return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }

}

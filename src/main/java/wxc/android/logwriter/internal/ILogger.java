/*
 * Declares one output method per log level, each taking a tag and a message.
 */
package wxc.android.logwriter.internal;

public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}

/*
 * Takes a level and any number of objects to format and print.
 */
package wxc.android.logwriter.internal;

public interface IPrinter {
    void print(Level level, Object... objects);
}

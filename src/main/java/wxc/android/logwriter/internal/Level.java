/*
 * Lists the log severities in declaration order, from VERBOSE up to ERROR.
 */
package wxc.android.logwriter.internal;

public enum Level {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}

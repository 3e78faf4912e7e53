// Stand-in for Room's EmptyResultSetException: a single-row query that found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) { super(message); }
}

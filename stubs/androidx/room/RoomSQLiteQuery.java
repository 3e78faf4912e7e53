// Stand-in for Room's RoomSQLiteQuery: a query's SQL and its bound arguments, bound into the program when it runs.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String mQuery;
    private final Object[] mArgs;

    private RoomSQLiteQuery(String query, int argCount) { mQuery = query; mArgs = new Object[argCount + 1]; }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) { return new RoomSQLiteQuery(query, argumentCount); }

    /** Nothing is pooled here, so releasing only drops the bound values. */
    public void release() { java.util.Arrays.fill(mArgs, null); }

    @Override public String getSql() { return mQuery; }
    @Override public void bindNull(int index) { mArgs[index] = null; }
    @Override public void bindLong(int index, long value) { mArgs[index] = value; }
    @Override public void bindString(int index, String value) { mArgs[index] = value; }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i < mArgs.length; i++) {
            Object a = mArgs[i];
            if (a == null) program.bindNull(i);
            else if (a instanceof Long) program.bindLong(i, (Long) a);
            else program.bindString(i, (String) a);
        }
    }
}

// Stand-in for androidx.sqlite SupportSQLiteStatement: a compiled statement that is bound and run.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();
    long executeInsert();
}

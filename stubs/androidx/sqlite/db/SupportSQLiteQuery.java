// Stand-in for androidx.sqlite SupportSQLiteQuery: SQL text plus the arguments it binds into a program.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();
    void bindTo(SupportSQLiteProgram statement);
}

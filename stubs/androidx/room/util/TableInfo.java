// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices, as expected by the schema or as read from SQLite, to compare after a migration.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor c = db.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            while (c.moveToNext()) {
                String col = c.getString(c.getColumnIndex("name"));
                columns.put(col, new Column(col, c.getString(c.getColumnIndex("type")), c.getInt(c.getColumnIndex("notnull")) != 0, c.getInt(c.getColumnIndex("pk"))));
            }
        } finally { c.close(); }

        Set<ForeignKey> foreignKeys = new HashSet<>();
        TreeMap<Integer, List<String[]>> byId = new TreeMap<>();
        Map<Integer, String[]> heads = new HashMap<>();
        c = db.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));
                heads.put(id, new String[]{c.getString(c.getColumnIndex("table")), c.getString(c.getColumnIndex("on_delete")), c.getString(c.getColumnIndex("on_update"))});
                List<String[]> pairs = byId.get(id);
                if (pairs == null) byId.put(id, pairs = new ArrayList<>());
                pairs.add(new String[]{c.getString(c.getColumnIndex("from")), c.getString(c.getColumnIndex("to"))});
            }
        } finally { c.close(); }
        for (Map.Entry<Integer, List<String[]>> e : byId.entrySet()) {
            List<String> from = new ArrayList<>(), to = new ArrayList<>();
            for (String[] p : e.getValue()) { from.add(p[0]); to.add(p[1]); }
            String[] h = heads.get(e.getKey());
            foreignKeys.add(new ForeignKey(h[0], h[1], h[2], from, to));
        }

        Set<Index> indices = new HashSet<>();
        List<String[]> listed = new ArrayList<>();
        c = db.query("PRAGMA index_list(`" + tableName + "`)");
        try {
            while (c.moveToNext()) {
                if (!"c".equals(c.getString(c.getColumnIndex("origin")))) continue;
                listed.add(new String[]{c.getString(c.getColumnIndex("name")), String.valueOf(c.getInt(c.getColumnIndex("unique")))});
            }
        } finally { c.close(); }
        for (String[] ix : listed) {
            TreeMap<Integer, String> cols = new TreeMap<>();
            c = db.query("PRAGMA index_xinfo(`" + ix[0] + "`)");
            try {
                while (c.moveToNext()) {
                    if (c.getInt(c.getColumnIndex("cid")) < 0) continue;
                    cols.put(c.getInt(c.getColumnIndex("seqno")), c.getString(c.getColumnIndex("name")));
                }
            } finally { c.close(); }
            indices.add(new Index(ix[0], "1".equals(ix[1]), new ArrayList<>(cols.values())));
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo t = (TableInfo) o;
        if (!Objects.equals(name, t.name) || !Objects.equals(columns, t.columns) || !Objects.equals(foreignKeys, t.foreignKeys)) return false;
        return indices == null || t.indices == null || indices.equals(t.indices);
    }

    @Override public int hashCode() { return Objects.hash(name, columns, foreignKeys); }

    @Override
    public String toString() { return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}'; }

    public static class Column {
        public final String name, type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final int affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.affinity = affinityOf(type);
        }

        /** SQLite's type affinity rules: 1 INTEGER, 2 TEXT, 3 BLOB, 4 REAL, 5 NUMERIC. */
        private static int affinityOf(String type) {
            if (type == null) return 3;
            String t = type.toUpperCase(Locale.US);
            if (t.contains("INT")) return 1;
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return 2;
            if (t.contains("BLOB")) return 3;
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return 4;
            return 5;
        }

        public boolean isPrimaryKey() { return primaryKeyPosition > 0; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Column)) return false;
            Column c = (Column) o;
            return primaryKeyPosition == c.primaryKeyPosition && name.equals(c.name) && notNull == c.notNull && affinity == c.affinity;
        }

        @Override public int hashCode() { return Objects.hash(name, affinity, notNull, primaryKeyPosition); }

        @Override
        public String toString() { return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + '}'; }
    }

    public static class ForeignKey {
        public final String referenceTable, onDelete, onUpdate;
        public final List<String> columnNames, referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ForeignKey)) return false;
            ForeignKey f = (ForeignKey) o;
            return referenceTable.equals(f.referenceTable) && onDelete.equals(f.onDelete) && onUpdate.equals(f.onUpdate)
                    && columnNames.equals(f.columnNames) && referenceColumnNames.equals(f.referenceColumnNames);
        }

        @Override public int hashCode() { return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames); }

        @Override
        public String toString() { return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}'; }
    }

    public static class Index {
        public static final String DEFAULT_PREFIX = "index_";
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) { this.name = name; this.unique = unique; this.columns = columns; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Index)) return false;
            Index i = (Index) o;
            if (unique != i.unique || !columns.equals(i.columns)) return false;
            return name.startsWith(DEFAULT_PREFIX) ? i.name.startsWith(DEFAULT_PREFIX) : name.equals(i.name);
        }

        @Override public int hashCode() { return Objects.hash(name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX : name, unique, columns); }

        @Override
        public String toString() { return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}'; }
    }
}

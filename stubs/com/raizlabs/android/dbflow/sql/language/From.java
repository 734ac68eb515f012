// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collections;
import java.util.List;

/** A query on one table before its WHERE; run as it is, it touches every row. */
public class From<T> {

    enum Kind { SELECT, COUNT, DELETE, UPDATE }

    final Kind kind;
    final Class<T> table;
    final List<SQLOperator> assignments;

    From(Kind kind, Class<T> table) {
        this(kind, table, Collections.emptyList());
    }

    From(Kind kind, Class<T> table, List<SQLOperator> assignments) {
        this.kind = kind;
        this.table = table;
        this.assignments = assignments;
    }

    /** Conditions joined by AND. */
    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return where().hasData(wrapper);
    }
}

// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

public class Set<T> {

    private final From<T> from;

    Set(From<T> from) {
        this.from = from;
    }

    public Where<T> where(SQLOperator... conditions) {
        return from.where(conditions);
    }
}

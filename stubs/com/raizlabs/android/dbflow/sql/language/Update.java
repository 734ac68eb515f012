// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** The columns to set, each as property.eq(value). */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(new From<>(From.Kind.UPDATE, table, Arrays.asList(assignments)));
    }
}

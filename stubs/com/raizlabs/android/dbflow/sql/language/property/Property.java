// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String name;

    public Property(Class<?> table, String columnName) {
        this.name = columnName;
    }

    @Override
    public String getQuotedName() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    /** column = value; the value is bound as a parameter. */
    public Operator<T> eq(T value) {
        return new Operator<>(this, value);
    }
}

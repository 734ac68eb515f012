// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts the queries: select, count, delete and update. */
public class SQLite {

    /** SELECT * (the properties are not used: whole rows are loaded into models). */
    public static Select select(IProperty... properties) {
        return new Select(false);
    }

    /** SELECT COUNT(*), for hasData. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(From.Kind.DELETE, table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}

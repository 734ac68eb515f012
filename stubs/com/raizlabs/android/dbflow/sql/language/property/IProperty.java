// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table. */
public interface IProperty {
    /** The quoted column name, e.g. "`id`". */
    String getQuotedName();
}

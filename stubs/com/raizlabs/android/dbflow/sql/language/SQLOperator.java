// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL with ? placeholders and adds the values to bind, in order. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}

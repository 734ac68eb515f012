// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/** column = ? with its value (also used as "column = ?" in an UPDATE's SET list). */
public class Operator<T> implements SQLOperator {

    private final IProperty property;
    private final T value;

    public Operator(IProperty property, T value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (value == null) {
            query.append(property.getQuotedName()).append(" IS NULL");
        } else {
            query.append(property.getQuotedName()).append("=?");
            args.add(value);
        }
    }
}

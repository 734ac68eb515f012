// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** How one model class maps to its table (each table's _Table class fills this in). */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseWrapper getDatabaseWrapper() {
        return databaseDefinition.getWritableDatabase();
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract ModelSaver<T> createSingleModelSaver();

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCreationQuery();

    public abstract String getTableName();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /** All columns but the auto-increment one, whose value SQLite picks. */
    public String getInsertStatementQuery() {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        String autoIncrement = QueryBuilder.quoteIfNeeded(getAutoIncrementingColumnName());
        for (IProperty property : getAllColumnProperties()) {
            if (property.getQuotedName().equals(autoIncrement)) {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(',');
                marks.append(',');
            }
            columns.append(property.getQuotedName());
            marks.append('?');
        }
        // This text is built here from the column properties, while DBFlow's generated _Table
        // classes supply it themselves. For example, with columns `id`, `name` and `age` and `id`
        // as the auto-increment column, it gives INSERT INTO table(`name`,`age`) VALUES (?,?). The
        // column is only left out when its quoted name equals the quoted auto-increment name.
        return "INSERT INTO " + getTableName() + "(" + columns + ") VALUES (" + marks + ")";
    }

    /** The _Table classes write their own; nothing calls it. */
    public void bindToContentValues(ContentValues values, T model) {
    }

    /** For getCompiledStatementQuery: the auto-increment id at 1, the other columns after it. */
    public void bindToStatement(DatabaseStatement statement, T model) {
        Number id = getAutoIncrementingId(model);
        statement.bindLong(1, id == null ? 0 : id.longValue());
        bindToInsertStatement(statement, model, 1);
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean save(T model) {
        return getModelSaver().save(model, getDatabaseWrapper());
    }
}

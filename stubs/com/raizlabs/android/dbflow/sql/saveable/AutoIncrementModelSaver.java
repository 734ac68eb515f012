// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Inserts a model whose id is 0 (or null) without the id, so SQLite assigns the next one, and
 * writes that id back into the model; a model with a set id is inserted under that id.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public synchronized long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery());
        long rowId;
        try {
            adapter.bindToInsertStatement(statement, model, 0);
            rowId = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (rowId > -1) {
            adapter.updateAutoIncrement(model, rowId);
        }
        return rowId;
    }
}

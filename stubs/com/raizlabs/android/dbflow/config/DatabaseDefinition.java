// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One database: its table adapters and its SQLite file, named by getDatabaseName(). Opening it
 * creates every table from its adapter's creation query (IF NOT EXISTS, so upgrades keep the rows).
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean isForeignKeysSupported();

    synchronized void open(Context context) {
        helper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : modelAdapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Unlike DBFlow, which runs the database's registered migrations on upgrade, this
                // only re-runs each adapter's creation query.
                onCreate(db);
            }
        };
        wrapper = new DatabaseWrapper(helper.getWritableDatabase());
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        wrapper = null;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            throw new IllegalStateException("The database " + getDatabaseName() + " is not open: call FlowManager.init(Context) first");
        }
        return wrapper;
    }
}

// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init(Context) takes the app's GeneratedDatabaseHolder (which creates each database
 * with its table adapters) and opens the databases. A second init closes the first ones.
 */
public final class FlowManager {

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition definition : new java.util.HashSet<>(holder.databaseForTable.values())) {
                definition.close();
            }
        }
        holder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition definition : new java.util.HashSet<>(holder.databaseForTable.values())) {
            definition.open(context.getApplicationContext());
        }
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder == null ? null : holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalStateException("No database holds the table " + table.getName() + ": is FlowManager.init called?");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}

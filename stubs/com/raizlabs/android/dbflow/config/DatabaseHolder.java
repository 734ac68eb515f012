// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** Knows the database of each table class; the generated subclass creates the databases. */
public class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }
}

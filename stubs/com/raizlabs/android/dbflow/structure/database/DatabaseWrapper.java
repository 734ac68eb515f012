// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The open SQLite database. */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /** A query whose ? placeholders get the values bound by their type. */
    public Cursor rawQuery(String sql, List<Object> args) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            DatabaseStatement.bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }
}

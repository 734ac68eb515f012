// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A whole query; values are bound as parameters. */
public class Where<T> {

    /** Runs async() work one query at a time, off the calling thread. */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DBFlow transaction queue");
        thread.setDaemon(true);
        return thread;
    });

    private final From<T> from;
    private final List<SQLOperator> conditions;

    Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        this.conditions = Arrays.asList(conditions);
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    private String query(List<Object> args) {
        StringBuilder query = new StringBuilder();
        String table = adapter().getTableName();
        switch (from.kind) {
            case SELECT:
                query.append("SELECT * FROM ").append(table);
                break;
            case COUNT:
                query.append("SELECT COUNT(*) FROM ").append(table);
                break;
            case DELETE:
                query.append("DELETE FROM ").append(table);
                break;
            case UPDATE:
                query.append("UPDATE ").append(table).append(" SET ");
                for (int i = 0; i < from.assignments.size(); i++) {
                    if (i > 0) {
                        query.append(',');
                    }
                    from.assignments.get(i).appendConditionToQuery(query, args);
                }
                break;
        }
        // Conditions go in as ? placeholders with their values collected into args and bound
        // later, unlike DBFlow, whose operators write the values into the SQL text; several
        // conditions are always joined with AND.
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    /** The rows that match, each loaded into a new model. */
    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String sql = query(args);
        ModelAdapter<T> adapter = adapter();
        List<T> list = new ArrayList<>();
        try (Cursor cursor = adapter.getDatabaseWrapper().rawQuery(sql, args)) {
            FlowCursor flowCursor = FlowCursor.from(cursor);
            while (flowCursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(flowCursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /** For a count query: whether any row matches. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(query(args));
        try {
            statement.bindAll(args);
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }

    /** Runs a delete or update (a select is run and its rows dropped). */
    public void execute() {
        if (from.kind == From.Kind.SELECT || from.kind == From.Kind.COUNT) {
            queryList();
            return;
        }
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = adapter().getDatabaseWrapper().compileStatement(query(args));
        try {
            statement.bindAll(args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery async() {
        return new AsyncQuery();
    }

    /** The same query run on the transaction queue thread. */
    public class AsyncQuery {
        public void execute() {
            QUEUE.execute(Where.this::execute);
        }
    }
}

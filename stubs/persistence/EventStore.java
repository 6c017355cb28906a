// Stand-in for the data transport's SQLite event store.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.dialogs.MultiCallback;
import app.tasks.BoundCallback;
import events.EventLogger;
import events.LogEventDropped.Reason;
import sync.Guard;
import transport.EventContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the data transport's SQLite event store: transport contexts, events, their metadata
 * and the dropped-event counters. Every query takes its values as parameters.
 */
public final class EventStore extends SQLiteOpenHelper implements ClientHealthMetricsStore, Guard {

    public static final EventLogger eventLogger = new EventLogger("proto");

    public final long cleanUpAgeMs;

    public EventStore(Context context, long cleanUpAgeMs) {
        super(context, "event_store.db", null, 1);
        this.cleanUpAgeMs = cleanUpAgeMs;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT, next_request_ms INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY,"
                + " context_id INTEGER NOT NULL REFERENCES transport_contexts(_id) ON DELETE CASCADE,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY,"
                + " event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    /**
     * An empty body: this stub never migrates its tables, unlike the data transport's schema
     * manager, which runs its migration steps from oldVersion up to newVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Runs the section in one transaction and returns its value. */
    @Override
    public Object run(Section section) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = section.fetch();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The id of the context's row, or null when the context has none. */
    public Long getContextId(SQLiteDatabase db, EventContext context) {
        String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), Base64.NO_WRAP);
        Cursor cursor = extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras IS NULL",
                        new String[]{context.getBackendName(), String.valueOf(context.getPriority())})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras = ?",
                        new String[]{context.getBackendName(), String.valueOf(context.getPriority()), extras});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean hasPendingEvents(EventContext context) {
        return (Boolean) run(() -> new BoundCallback(this, context).hasEvents(getDatabase()));
    }

    /** Adds count to the dropped-event counter of (logSource, reason). */
    public void recordLogEventDropped(long count, Reason reason, String logSource) {
        // This stub runs the read and the update or insert without a transaction of its own, while
        // the data transport's store does this counter update inside a transaction.
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        Cursor cursor = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        try {
            ContentValues values = new ContentValues();
            if (cursor.moveToNext()) {
                values.put("events_dropped_count", cursor.getLong(0) + count);
                db.update("log_event_dropped", values, "log_source = ? AND reason = ?", key);
            } else {
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
        } finally {
            cursor.close();
        }
    }

    /** Drops the events older than the clean-up age, counting them as MESSAGE_TOO_OLD; returns how many. */
    public Object cleanUp() {
        return run(() -> {
            String[] cutoff = {String.valueOf(System.currentTimeMillis() - cleanUpAgeMs)};
            Cursor cursor = getDatabase().rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoff);
            try {
                new MultiCallback(this).hasEvents(cursor);
            } finally {
                cursor.close();
            }
            return getDatabase().delete("events", "timestamp_ms < ?", cutoff);
        });
    }

    /** The contexts that have stored events. */
    public Iterable<EventContext> loadActiveContexts() {
        List<EventContext> contexts = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT DISTINCT c.backend_name, c.priority, c.extras FROM transport_contexts c"
                + " JOIN events e ON e.context_id = c._id", null);
        try {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(2);
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1),
                        extras == null ? null : Base64.decode(extras, Base64.NO_WRAP)));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    /** The dropped-event counters: log source to reason to count. */
    @Override
    public Object loadClientMetrics() {
        Map<String, Map<Reason, Long>> metrics = new HashMap<>();
        Cursor cursor = getDatabase().rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null);
        try {
            while (cursor.moveToNext()) {
                metrics.computeIfAbsent(cursor.getString(0), k -> new HashMap<>())
                        .put(Reason.forNumber(cursor.getInt(1)), cursor.getLong(2));
            }
        } finally {
            cursor.close();
        }
        return metrics;
    }

    /** A function over a Cursor or a database. */
    public interface Query {
        Object hasEvents(Object in);
    }

    /** One event metadata entry (name, value). */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value, Object unused) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metadata && name.equals(((Metadata) o).name) && value.equals(((Metadata) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, value);
        }
    }
}

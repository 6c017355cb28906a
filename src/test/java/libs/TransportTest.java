/*
 * Checks the batch upload backend against a local HTTP server, and the SQLite event store against
 * rows inserted straight into its tables. setUp creates one transport context (cct, priority 0)
 * and four events: two are two minutes old, one is ninety seconds old, and one is current with
 * three attempts. The store is closed after each test. Several store queries are reached through
 * the MultiCallback, MultiCallbackListener and BoundCallback adapters, which wrap the store or a
 * result map and run a single step.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.dialogs.MultiCallback;
import app.tasks.BoundCallback;
import app.ui.listeners.MultiCallbackListener;
import transport.CctTransportBackend;
import encoding.JsonEncoder;
import events.LogEventDropped.Reason;
import persistence.EventStore;
import scheduling.EventUploader;
import transport.EventContext;

/** Data transport: the event batch POST and the SQLite event store's queries. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    EventStore store;
    SQLiteDatabase db;
    /**
     * Same backend name and priority as the inserted context row, with no extras, so it resolves
     * to that row.
     */
    EventContext cct = new EventContext("cct", 0, null);
    /**
     * Reference time for the event timestamps, taken once per test instance.
     */
    long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // With 60_000 passed here, cleanup later drops the 120 s and 90 s old events and keeps the
        // current one.
        store = new EventStore(RuntimeEnvironment.getApplication(), 60_000);
        db = store.getDatabase();
        ContentValues context = new ContentValues();
        context.put("backend_name", "cct");
        context.put("priority", 0);
        // The returned row id ties the events below to this context.
        long contextId = db.insert("transport_contexts", null, context);
        insertEvent(contextId, "log_a", now - 120_000, 0);
        insertEvent(contextId, "log_b", now - 120_000, 0);
        insertEvent(contextId, "log_b", now - 90_000, 0);
        // The only current event also has three attempts, which the retry-limit test matches with
        // num_attempts >= 3.
        insertEvent(contextId, "log_a", now, 3);
    }

    @After
    public void tearDown() {
        // Closing releases the store's database after each test.
        store.close();
    }

    /**
     * Inserts one event row with a one-byte payload and zero uptime and returns its row id.
     */
    long insertEvent(long contextId, String transport, long timestamp, int attempts) {
        ContentValues event = new ContentValues();
        event.put("context_id", contextId);
        event.put("transport_name", transport);
        event.put("timestamp_ms", timestamp);
        event.put("uptime_ms", 0);
        event.put("payload", new byte[]{1});
        event.put("num_attempts", attempts);
        return db.insert("events", null, event);
    }

    @Test
    public void postsGzipJsonBatchAndReadsStatusRedirectAndWait() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> seen = new ArrayList<>();
        server.createContext("/batch", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The backend gzips the request body, so the handler unzips it before recording the
            // JSON and the API key header.
            new GZIPInputStream(exchange.getRequestBody()).transferTo(body);
            seen.add(body.toString("UTF-8"));
            seen.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            // The reply is gzipped as well and puts an unknown field before nextRequestWaitMillis,
            // given as a string; the backend must skip the field and parse the string to 1500.
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write("{\"other\":[1],\"nextRequestWaitMillis\":\"1500\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
            // A 302 with no body; the backend must report the code and the Location header rather
            // than follow it.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MultiCallback backend = new MultiCallback(new CctTransportBackend(new JsonEncoder(), 5000));
        Map<String, Object> batch = new HashMap<>();
        batch.put("events", List.of(1, "two"));
        try {
            // hasEvents sends the request and turns the reply into an HttpResponse holding the
            // status code, the wait time and any redirect.
            CctTransportBackend.HttpResponse ok = (CctTransportBackend.HttpResponse) backend.hasEvents(new CctTransportBackend.HttpRequest(new URL(base + "/batch"), batch, "key-1"));
            assertEquals(200, ok.code);
            assertEquals(1500, ok.nextRequestMillis);
            // The body is the encoded batch map, and the key travels in the X-Goog-Api-Key header.
            assertEquals(List.of("{\"events\":[1,\"two\"]}", "key-1"), seen);

            CctTransportBackend.HttpResponse moved = (CctTransportBackend.HttpResponse) backend.hasEvents(new CctTransportBackend.HttpRequest(new URL(base + "/moved"), batch, null));
            assertEquals(302, moved.code);
            // The Location value comes back parsed as a URL in the redirect field.
            assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.redirect);

            // A body the encoder cannot write folds into 400.
            assertEquals(400, ((CctTransportBackend.HttpResponse) backend.hasEvents(new CctTransportBackend.HttpRequest(new URL(base + "/batch"), new Object(), null))).code);
        } finally {
            server.stop(0);
        }
        // Nobody listens any more: the refused connection folds into 500.
        assertEquals(500, ((CctTransportBackend.HttpResponse) backend.hasEvents(new CctTransportBackend.HttpRequest(new URL(base + "/batch"), batch, null))).code);
    }

    @Test
    public void cleanUpDropsOldEventsAndCountsThemPerTransport() {
        // fetch runs cleanup and returns 3, the events older than the limit: two log_b and one
        // log_a.
        assertEquals(3, new MultiCallbackListener(store).fetch());

        // Casting to ClientHealthMetricsStore selects the metrics-loading adapter; fetch returns
        // the drops counted per transport name and reason.
        Map<String, Map<Reason, Long>> metrics = (Map<String, Map<Reason, Long>>) new MultiCallback((persistence.ClientHealthMetricsStore) store).fetch();
        assertEquals(Map.of("log_a", Map.of(Reason.MESSAGE_TOO_OLD, 1L), "log_b", Map.of(Reason.MESSAGE_TOO_OLD, 2L)), metrics);
        // The current event survives cleanup, so the cct context still has pending events.
        assertTrue(store.hasPendingEvents(cct));
    }

    @Test
    public void retryLimitMarksAddUpPerTransport() {
        // Each run of the count query adds its counts to the stored metrics, so the one log_a
        // event at 3 attempts is counted twice: 1 + 1 = 2.
        for (int i = 0; i < 2; i++) {
            new MultiCallbackListener(store).hasEvents(db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= ? GROUP BY transport_name", new String[]{"3"}));
        }
        assertEquals(Map.of("log_a", Map.of(Reason.MAX_RETRIES_REACHED, 2L)), store.loadClientMetrics());
    }

    @Test
    public void pendingEventsAreFoundPerContext() {
        // Binding the store to the cct context checks whether that context has events in the given
        // database.
        assertTrue((Boolean) new BoundCallback(store, cct).hasEvents(db));
        // Priority 1 matches no context row, so no events are found.
        assertFalse((Boolean) new BoundCallback(store, new EventContext("cct", 1, null)).hasEvents(db));
        // Extras of one byte make this context differ from the stored row, whose extras are null,
        // so no id is found.
        assertNull(store.getContextId(db, new EventContext("cct", 0, new byte[]{7})));
        // store.run executes the uploader step for cct and returns true while that context still
        // has events.
        assertTrue((Boolean) store.run(new BoundCallback(new EventUploader(store), cct)));
        db.delete("events", null, null);
        // Once every event row is deleted, the pending check for the same context turns false.
        assertFalse(store.hasPendingEvents(cct));
    }

    @Test
    public void metadataRowsAreGroupedByEventWithoutDuplicates() {
        long[] ids = {1, 2};
        // Event 1 has an exact duplicate row, which must collapse in the set.
        String[][] rows = {{"1", "k", "v"}, {"1", "k", "v"}, {"1", "k2", "v2"}, {"2", "k", "v"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("event_id", Long.parseLong(row[0]));
            values.put("name", row[1]);
            values.put("value", row[2]);
            db.insert("event_metadata", null, values);
        }
        Map<Long, Set<EventStore.Metadata>> grouped = new HashMap<>();
        // The adapter reads each row into a Metadata entry and adds it to the set stored under its
        // event id.
        new MultiCallback(grouped).hasEvents(db.rawQuery("SELECT event_id, name, value FROM event_metadata", null));
        // Event 1 keeps two distinct entries, k and k2, after the duplicate is merged.
        assertEquals(Set.of(new EventStore.Metadata("k", "v", null), new EventStore.Metadata("k2", "v2", null)), grouped.get(ids[0]));
        assertEquals(1, grouped.get(ids[1]).size());
    }

    @Test
    public void everyContextWithEventsIsRescheduledOnce() {
        List<String> scheduled = new ArrayList<>();
        // fetch goes through the contexts that have events and schedules each one once, with
        // attempt 1, which gives the single entry cct1.
        new MultiCallback(new scheduling.WorkInitializer(store, (context, attempt) -> scheduled.add(context.getBackendName() + attempt))).fetch();
        assertEquals(List.of("cct1"), scheduled);
    }
}

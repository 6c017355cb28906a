/*
 * One callback class serves many unrelated callers. Each constructor stores its argument in target
 * and sets a type code, and each interface method casts target to the class it expects for that
 * code. The code picks the branch in hasEvents, fetch and then, while onProductsLoaded, onRewarded
 * and logEvent cast without checking it. Calling a method on an instance built by a different
 * constructor ends in a ClassCastException. The work covered includes store product loading,
 * reward handling, a gzip JSON POST, event store cursor reads, crash report cleanup and latch
 * signalling.
 */
package app.dialogs;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.valledex.ralsania.App;
import com.valledex.ralsania.R;
import com.valledex.ralsania.dialogs.DialogContinue;
import com.valledex.ralsania.dialogs.DialogStore;

import analytics.AnalyticsDeferredProxy;
import analytics.AnalyticsEventLogger;
import events.LogEventDropped;
import persistence.ClientHealthMetricsStore;
import persistence.EventStore;
import report.CrashlyticsLogger;
import report.CrashlyticsReportWithSessionId;
import report.SessionReportingCoordinator;
import scheduling.WorkInitializer;
import sync.Guard;
import transport.CctTransportBackend;
import transport.EventContext;
import transport.LogResponse;
import transport.Logging;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import settings.SharedPreferencesSettings;
import app.ralsania.BillingManager;
import app.ralsania.RewardedAdManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiCallback implements RewardedAdManager.RewardListener, billing.SkuDetailsListener, Guard.Section, EventStore.Query, AnalyticsEventLogger, Continuation {
    /**
     * Codes used: 0 DialogContinue, 3 ConnectionListener, 4 CctTransportBackend, 5
     * ClientHealthMetricsStore, 6 WorkInitializer, 8 EventStore, 9 event map, 10
     * AnalyticsDeferredProxy, 11 SessionReportingCoordinator, 12 CountDownLatch.
     */
    public final int type;
    /**
     * The object the current type code works on; its class depends on which constructor ran.
     */
    public final Object target;

    /**
     * Type 3: onProductsLoaded casts target to this listener.
     */
    public MultiCallback(BillingManager.ConnectionListener listener){
        type = 3;
        target = listener;
    }

    /**
     * Only a result code of 0 counts as success. Products are cached under details.getSku(), and a
     * repeated key overwrites the earlier entry. The store buttons get click listeners only on
     * success. The progress bar is hidden on both paths.
     */
    public void onProductsLoaded(billing.BillingOutcome billingResult, List list) {
        // Assumes a type 3 instance whose listener is a DialogStore.BillingListener; the store
        // dialog is read from that listener.
        final BillingManager.ConnectionListener  target = (BillingManager.ConnectionListener ) this.target;
        if (billingResult.responseCode == 0) {
            for (SkuDetails details : (List<SkuDetails>) list) {
                // The cache is static on BillingManager, so its entries outlive this dialog.
                BillingManager.skuDetailsCache.put(details.getSku(), details);
            }
            final DialogStore store = ((DialogStore.BillingListener) target).dialogStore;
            store.binding.firstItemButton.setOnClickListener(store);
            store.binding.secondItemButton.setOnClickListener(store);
            store.binding.thirdItemButton.setOnClickListener(store);
            store.binding.fourthItemButton.setOnClickListener(store);
            store.binding.fifthItemButton.setOnClickListener(store);
            store.binding.extraItemButton.setOnClickListener(store);
            store.binding.progressBar.setVisibility(View.INVISIBLE);
        } else {
            final DialogStore store = ((DialogStore.BillingListener) target).dialogStore;
            store.notifier.showToast(store.requireActivity(), "Failed to load store.\nCheck internet connection", 0);
            store.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type 9: the default branch of hasEvents fills this map with event metadata grouped by
     * backend ID.
     */
    public MultiCallback(Map<Long, Set<EventStore.Metadata>> passedEvents) {
        type = 9;
        target = passedEvents;
    }

    /**
     * Handles a query result by type: 4 sends an HTTP request and returns the response, 8 records
     * dropped events from a cursor, and every other code groups cursor rows into the map.
     */
    @Override
    public Object hasEvents(Object input) {
        try {
            switch (type) {
                case 4: {
                    final CctTransportBackend target = (CctTransportBackend) this.target;
                    final CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) input;
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    // openConnection does not connect yet; the connection opens on getOutputStream
                    // below, which is why connect errors are caught there.
                    final HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is 30000 ms, or 30 s. The read timeout comes from the
                    // backend's `readTimeout`.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(target.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is returned to the caller
                    // with its Location URL instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    final String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection stream closes.
                    try (final OutputStream os = connection.getOutputStream();
                        final OutputStream gzipos = new GZIPOutputStream(os)) {
                        ((DataEncoder) target.dataEncoder).encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gzipos)));
                    } catch (UnknownHostException | ConnectException e) {
                        // Both are subclasses of IOException and so must be caught before the
                        // general clause; failing to reach the host maps to 500.
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    }catch (IOException | EncodingException e) {
                        // Any other write failure, or an encoder failure, maps to 400 with no wait
                        // time.
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // getResponseCode can throw IOException, which leaves through the outer catch
                    // and sneakyThrow rather than as a status code.
                    final int code = connection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: " + code);
                    Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    if (code == 302 || code == 301 || code == 307) {
                        final String location = connection.getHeaderField("Location");
                        return new CctTransportBackend.HttpResponse(code, new URL(location), 0L);
                    }
                    // Any other status, including other 2xx and 3xx codes, returns with a null
                    // redirect URL and zero wait.
                    if (code != 200) {
                        return new CctTransportBackend.HttpResponse(code, null, 0L);
                    }
                    try (final InputStream inputStream = connection.getInputStream();
                        final InputStream maybeUnzipedInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The body is gunzipped only when the response Content-Encoding header is
                        // exactly gzip; the returned wait is the parsed nextRequestWaitMillis.
                        return new CctTransportBackend.HttpResponse(code, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(maybeUnzipedInputStream))).nextRequestWaitMillis);
                    }
                }
                case 8: {
                    // Type 8: column 0 is read as an int and column 1 as a string, and each row is
                    // recorded as dropped for being too old.
                    final EventStore eventStore = (EventStore) this.target;
                    final Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                    }
                    return null;
                }
                default: {
                    // Reached for type 9 and for any code not listed above.
                    final Map<Long, Set<EventStore.Metadata>> passedEvents = (Map<Long, Set<EventStore.Metadata>>) this.target;
                    final Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        // Rows are grouped by column 0: rows (1,a,b), (1,c,d), (2,e,f) give a set
                        // of two for key 1 and a set of one for key 2.
                        long backendId = cursor.getLong(0);
                        Set<EventStore.Metadata> events = passedEvents.get(backendId);
                        if (events == null) {
                            events = new HashSet<>();
                            passedEvents.put(backendId, events);
                        }
                        // Columns 1 and 2 fill the metadata; its third argument is always null
                        // here.
                        events.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // A checked exception is rethrown as is, without wrapping, because hasEvents() cannot declare
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type 5: fetch returns the store's loaded client metrics.
     */
    public MultiCallback(ClientHealthMetricsStore metricsStore) {
        type = 5;
        target = metricsStore;
    }

    /**
     * Type 12: then counts this latch down once per call.
     */
    public MultiCallback(CountDownLatch activationSignal) {
        type = 12;
        target = activationSignal;
    }

    /**
     * Type 0: the reward listener for the continue dialog.
     */
    public MultiCallback(DialogContinue dialog) {
        type = 0;
        target = dialog;
    }

    /**
     * A reward of 1 resets the ad manager, sets the current mode's ad counter to 0 and resumes
     * play; any other value refills progress to 100 and restarts the countdown.
     */
    @Override
    public void onRewarded(int reward) {
        DialogContinue target = (DialogContinue) this.target;
        if(reward == 1){
            // The manager is reinitialized and then fetched again through getInstance, so the
            // dialog holds whatever instance that call now returns.
            target.adManager.reinitialize(App.instance);
            target.adManager = RewardedAdManager.getInstance(App.instance);
            final Bundle navArgs = new Bundle();
            // Both destinations receive this same bundle, which carries only this flag.
            navArgs.putBoolean("continuePplaying", true);
            if (target.numsGame) {
                ((SharedPreferencesSettings) target.getGameStorage()).putInt("adsPerNumsGame", 0);
                target.navController.navigate(R.id.action_dialogPlayAgain_to_numsGameFragment, navArgs);
            } else {
                ((SharedPreferencesSettings) target.getGameStorage()).putInt("adsPerDay", 0);
                target.navController.navigate(R.id.action_dialogPlayAgain_to_gameFragment, navArgs);
            }
        } else {
            target.progress = 100;
            target.countDownTimer.start();
        }
    }

    /**
     * Type 6: fetch schedules every active context.
     */
    public MultiCallback(WorkInitializer workInitializer) {
        type = 6;
        target = workInitializer;
    }

    /**
     * Type 5 delegates to `target`. Any other type passes each context to the scheduler with attempt 1.
     */
    @Override
    public Object fetch() {
        switch (type) {
            case 5:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            default: {
                final WorkInitializer workInitializer = (WorkInitializer) target;
                for (EventContext context : workInitializer.store.loadActiveContexts()) {
                    workInitializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    /**
     * Type 10: used only through logEvent.
     */
    public MultiCallback(AnalyticsDeferredProxy analyticsProxy) {
        type = 10;
        target = analyticsProxy;
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
            AnalyticsDeferredProxy target = (AnalyticsDeferredProxy) this.target;
            // The logger field is read at call time, so replacing it on the proxy redirects later
            // events.
            target.analyticsEventLogger.logEvent(eventName, params);
    }

    /**
     * For type 11, returns a Boolean telling whether the crash report was enqueued; for any other
     * code, counts the latch down and returns null.
     */
    @Override
    public Object then(Task task) {
        switch (type) {
            case 11: {
                final boolean enqueueSucceeded;
                if (task.isSuccessful()) {
                    final CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    final CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT_LOGGER;
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());

                    final File preparedReportFile = report.getReportFile();

                    // A failed delete is only logged as a warning; the result stays true because
                    // enqueueing succeeded.
                    if (preparedReportFile.delete()) {
                        logger.d("Deleted report file: " + preparedReportFile.getPath());
                    } else {
                        logger.w("Crashlytics could not delete report file: " + preparedReportFile.getPath());
                    }
                    enqueueSucceeded = true;
                } else {
                    // The task's exception is logged with the warning, and the report file is left
                    // in place.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueueSucceeded = false;
                }
                return enqueueSucceeded;
            }
            default: {
                CountDownLatch activationSignal = (CountDownLatch) target;
                activationSignal.countDown();
                return null;
            }
        }
    }

    /**
     * Type 11: then reads only the task it is given, not this coordinator.
     */
    public MultiCallback(SessionReportingCoordinator reportingCoordinator) {
        type = 11;
        target = reportingCoordinator;
    }

    /**
     * Type 8: hasEvents records each cursor row as a dropped event.
     */
    public MultiCallback(EventStore eventHandler) {
        type = 8;
        target = eventHandler;
    }

    /**
     * Type 4: hasEvents sends the request with this backend's read timeout and data encoder.
     */
    public MultiCallback(CctTransportBackend backend) {
        type = 4;
        target = backend;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // cast is erased, and the original throwable propagates unchanged. The return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Drives small callback adapters with tasks that are already complete, made by Tasks.forResult or
 * Tasks.forException, so each then call sees a finished task. MultiCallback wraps a crash-report
 * coordinator, a latch or an analytics proxy. InitRunnable delivers a deferred value or starts the
 * profile installer, and MultiCallbackListener hands a native component to its proxy.
 * BoundCallback and DeviceProfileWriter report profile diagnostics through a recording callback,
 * and FrameRunnable runs on the Choreographer. Executors are Runnable::run wherever callbacks must
 * finish before the assertions.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.dialogs.MultiCallback;
import app.tasks.BoundCallback;
import app.tasks.FrameRunnable;
import app.tasks.InitRunnable;
import app.ui.listeners.MultiCallbackListener;
import components.LazyOptionalProvider;
import deferred.ValueProvider;

/** Crash report hand-off, analytics proxy, deferred values, profile installer checks, frame callback. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void enqueuedCrashReportDeletesItsFileAndFailureGivesFalse() throws Exception {
        File file = File.createTempFile("report", ".json");
        MultiCallback coordinator = new MultiCallback(new report.SessionReportingCoordinator());
        // A successful task carrying a session id and report file makes the coordinator return
        // true and delete the file.
        assertEquals(true, coordinator.then(Tasks.forResult(new report.CrashlyticsReportWithSessionId("session-1", file))));
        assertFalse(file.exists());
        // A failed task gives false instead of rethrowing the task's exception.
        assertEquals(false, coordinator.then(Tasks.forException(new IllegalStateException("offline"))));
    }

    @Test
    public void completedTaskCountsLatchDown() {
        CountDownLatch latch = new CountDownLatch(1);
        new MultiCallback(latch).then(Tasks.forResult(null));
        // A completed task counts the latch down once, even with a null result.
        assertEquals(0, latch.getCount());
    }

    @Test
    public void analyticsEventGoesToTheCurrentLogger() {
        List<String> logged = new ArrayList<>();
        // The logger given at construction is replaced through the public field; only the
        // replacement may receive the event, so the proxy must read the field when it logs.
        analytics.AnalyticsDeferredProxy proxy = new analytics.AnalyticsDeferredProxy((name, params) -> logged.add("old " + name));
        proxy.analyticsEventLogger = (name, params) -> logged.add(name + "=" + params.getInt("level"));
        Bundle params = new Bundle();
        params.putInt("level", 3);
        new MultiCallback(proxy).logEvent("level_up", params);
        assertEquals(List.of("level_up=3"), logged);
    }

    @Test
    public void deferredValueIsProvidedOnceToHandlersInOrder() {
        LazyOptionalProvider<String> slot = new LazyOptionalProvider<>();
        List<String> calls = new ArrayList<>();
        // Handlers registered before any value exists are queued until one is provided.
        slot.whenAvailable(p -> calls.add("first " + p.get()));
        slot.whenAvailable(p -> calls.add("second " + p.get()));
        ValueProvider<String> value = () -> "v";
        // Running InitRunnable provides the value to the slot, which runs the queued handlers in
        // registration order.
        new InitRunnable(slot, value).run();
        assertEquals(List.of("first v", "second v"), calls);
        assertEquals("v", slot.get());
        // A handler added after the value was provided runs at once with the stored value.
        slot.whenAvailable(p -> calls.add("late " + p.get()));
        assertEquals("late v", calls.get(2));
        // A second provide on the same slot throws with this exact message, so a slot is filled at
        // most once.
        IllegalStateException again = assertThrows(IllegalStateException.class, () -> new InitRunnable(slot, value).run());
        assertEquals("provide() can be called only once.", again.getMessage());
    }

    @Test
    public void nativeComponentIsStoredWhenAvailable() {
        report.CrashlyticsNativeComponentDeferredProxy proxy = new report.CrashlyticsNativeComponentDeferredProxy();
        report.CrashlyticsNativeComponent component = new report.CrashlyticsNativeComponent() { };
        // The listener hands the provider to the proxy, which must store the component it yields
        // in availableNativeComponent.
        new MultiCallbackListener(proxy).onAvailable(() -> component);
        assertSame(component, proxy.availableNativeComponent.get());
    }

    /**
     * Records each callback as d or r plus its code, with result data appended when present, so
     * the order and the codes compare as one list of strings.
     */
    static class Diagnostics implements ProfileInstaller.DiagnosticsCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onDiagnosticReceived(int code, Object data) {
            seen.add("d" + code);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            seen.add("r" + code + (data == null ? "" : data));
        }
    }

    @Test
    public void profileCheckReportsDiagnosticsAndAlreadyInstalled() {
        Diagnostics diagnostics = new Diagnostics();
        // Runnable::run makes the diagnostics arrive on the calling thread, so the list is
        // complete when scheduleFrame returns.
        BoundCallback check = new BoundCallback(Runnable::run, diagnostics);
        // With 500 passed against a status of 500, 0, true, false, the check returns true after
        // diagnostics 1 and 4 and result 2.
        assertTrue(check.scheduleFrame(500, new profiles.DeviceProfileWriter.ProfileFileStatus(500, 0, true, false)));
        assertEquals(List.of("d1", "d4", "r2"), diagnostics.seen);

        diagnostics.seen.clear();
        // With 800 against a status of 500, 300, true, true, it returns false after diagnostics 1
        // and 3 and sends no result.
        assertFalse(check.scheduleFrame(800, new profiles.DeviceProfileWriter.ProfileFileStatus(500, 300, true, true)));
        assertEquals(List.of("d1", "d3"), diagnostics.seen);

        diagnostics.seen.clear();
        // result forwards the code and data straight to onResultReceived through the executor.
        new profiles.DeviceProfileWriter(Runnable::run, diagnostics).result(1, "ok");
        assertEquals(List.of("r1ok"), diagnostics.seen);
    }

    @Test
    public void profileWriteIsPostedFiveToSixSecondsLater() {
        // Running the initializer with the application posts the profile write to the main looper
        // instead of running it now.
        new InitRunnable(new ProfileInstallerInitializer(), RuntimeEnvironment.getApplication()).run();
        // The delay is the scheduled time of the last posted task minus the current uptime.
        long delay = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // Only the bounds are checked: at least 5000 ms and less than 6000 ms.
        assertTrue(delay >= 5000 && delay < 6000);
    }

    @Test
    public void runnableRunsOnNextFrame() {
        List<String> ran = new ArrayList<>();
        Choreographer.getInstance().postFrameCallback(new FrameRunnable(() -> ran.add("frame")));
        // Posting must not run the runnable; it waits for a frame.
        assertTrue(ran.isEmpty());
        // Advancing the main looper by 50 ms lets the shadow Choreographer dispatch a frame, which
        // runs the wrapped runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(List.of("frame"), ran);
    }
}

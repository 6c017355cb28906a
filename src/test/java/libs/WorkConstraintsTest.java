/*
 * Checks that a constraints tracker follows the device's charging state for work specs that
 * require charging, and tells its listener when that state flips. The first state comes from a
 * sticky battery broadcast. Later changes come from power-connected and power-disconnected
 * broadcasts. The listener records each callback as text, so their order and count can be
 * asserted. After reset the tracker no longer calls back, and its last answer for a spec stays.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.work.ConstraintsTracker;
import model.WorkSpec;

/** Work constraints: specs replaced, per-id check, listener told when met or not met, reset. */
@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTest {

    @Test
    public void chargingConstraintIsTrackedUntilReset() {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast is kept by the system, so a receiver registered later still gets it;
        // here it makes "upload" start as not met.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        List<String> heard = new ArrayList<>();
        // Runnable::run runs a task at once on the calling thread, so the first callback is
        // already recorded when replaceWorkSpecs returns.
        ConstraintsTracker tracker = new ConstraintsTracker(app, Runnable::run, new ConstraintsTracker.ConstraintListener() {
            @Override
            public void onAllConstraintsMet(List<String> workSpecIds) {
                heard.add("met " + workSpecIds);
            }

            @Override
            public void onAllConstraintsNotMet(List<String> workSpecIds) {
                heard.add("not met " + workSpecIds);
            }
        });
        WorkSpec upload = new WorkSpec("upload");
        upload.requiresCharging = true;
        // Only "upload" requires charging, so it is the only spec named in the callback; "free"
        // has no constraint and counts as met without any callback.
        tracker.replaceWorkSpecs(List.of(upload, new WorkSpec("free")));
        assertEquals(List.of("not met [upload]"), heard);
        assertFalse(tracker.areAllConstraintsMet("upload"));
        assertTrue(tracker.areAllConstraintsMet("free"));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // The broadcast reaches its receivers only when the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("not met [upload]", "met [upload]"), heard);
        assertTrue(tracker.areAllConstraintsMet("upload"));

        // After reset the disconnect brings no third callback, and "upload" still reads as met.
        tracker.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
        assertTrue(tracker.areAllConstraintsMet("upload"));
    }
}

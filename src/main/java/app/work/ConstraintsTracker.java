/*
 * Combines seven per-constraint controllers into one yes-or-no answer for each work spec id.
 * replaceWorkSpecs gives every controller the same work specs and makes this tracker their
 * callback. Controllers then report met or unmet ids, and met ids reach the listener only when no
 * controller still blocks them. Every public method holds mLock, and onConstraintMet re-enters it
 * through areAllConstraintsMet, which Java monitors allow.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import controllers.BatteryChargingTracker;
import controllers.BatteryNotLowTracker;
import controllers.ConstraintController;
import controllers.NetworkConnectedTracker;
import controllers.NetworkStateTracker;
import controllers.NetworkUnmeteredTracker;
import controllers.StorageNotLowTracker;
import controllers.SystemIdleTracker;
import executor.TaskExecutor;
import logging.Logger;
import model.WorkSpec;

/**
 * Tracks constraints for {@link WorkSpec}s.
 */
public class ConstraintsTracker implements ConstraintController.ConstraintCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ConstraintListener mListener;

    /**
     * areAllConstraintsMet checks these in this order and logs only the first one that blocks.
     */
    public final ConstraintController[] mConstraintControllers;
    public final Object mLock;

    public ConstraintsTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            ConstraintListener listener) {
        // Always work with the application context.
        context = context.getApplicationContext();
        mListener = listener;

        mConstraintControllers = new ConstraintController[]{
                new BatteryNotLowTracker(context, taskExecutor),
                new BatteryChargingTracker(context, taskExecutor),
                new SystemIdleTracker(context, taskExecutor),
                new NetworkConnectedTracker(context, taskExecutor),
                new NetworkStateTracker(context, taskExecutor),
                new StorageNotLowTracker(context, taskExecutor),
                new NetworkUnmeteredTracker(context, taskExecutor)
        };

        mLock = new Object();
    }

    /**
     * Replaces the {@link WorkSpec}s of every controller, detaching this tracker as their
     * callback while doing so.
     */
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // The callback is null on every controller while setWorkSpecs runs, then set back to this
        // with updateCallback given the controller's current value. In the first loop, a
        // controller whose callback is already null is skipped.
        synchronized (mLock) {

            // Clear out our listener from all our controller trackers.
            for (ConstraintController controller : mConstraintControllers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }

            // Now replace constraints for all controllers.
            for (ConstraintController controller : mConstraintControllers) {
                controller.setWorkSpecs(workSpecs);
            }

            // Re-register our listener.
            for (ConstraintController controller : mConstraintControllers) {
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Clears the matching {@link WorkSpec} ids of every controller and stops its tracking.
     */
    public void reset() {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                // Controllers with no matching ids are left alone, and the others drop their ids
                // and are removed as listeners of their trackers. Callback fields stay set, so a
                // later replaceWorkSpecs still sees this tracker attached.
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    /**
     * An id is blocked only when some controller has a non-null current value, judges that value
     * constrained and lists the id as matching. A null value counts as not blocking, so an id that
     * no controller matches returns true.
     */
    public boolean areAllConstraintsMet(@NonNull String workSpecId) {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                Object currentValue = controller.currentValue;
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Passes on the ids whose every constraint is now met.
     */
    @Override
    public void onConstraintMet(@NonNull List<String> workSpecIds) {
        synchronized (mLock) {
            List<String> unconstrainedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // A reported id may still be blocked by another controller, so each one is checked
                // against all of them.
                if (areAllConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    unconstrainedWorkSpecIds.add(workSpecId);
                }
            }
            // The listener is called even with an empty list, and always while mLock is held.
            mListener.onAllConstraintsMet(unconstrainedWorkSpecIds);
        }
    }

    @Override
    public void onConstraintNotMet(@NonNull List<String> workSpecIds) {
        synchronized (mLock) {
            // One unmet constraint is enough, so the ids pass on without checking the other
            // controllers.
            mListener.onAllConstraintsNotMet(workSpecIds);
        }
    }

    /**
     * Told which work specs may run now and which may not.
     */
    public interface ConstraintListener {
        void onAllConstraintsMet(@NonNull List<String> workSpecIds);

        void onAllConstraintsNotMet(@NonNull List<String> workSpecIds);
    }
}

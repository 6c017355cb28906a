// Stand-in for WorkManager's constraint controller.
package controllers;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WorkManager's constraint controller: the work specs that need one constraint, the
 * tracker's last reading, and the callback told whether those specs may run.
 */
public abstract class ConstraintController<T> {
    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public final ConstraintTracker<T> tracker;
    public ConstraintCallback callback;
    public T currentValue;

    protected ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T value);

    public void setWorkSpecs(Iterable<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        updateCallback(callback, currentValue);
    }

    public void onConstraintChanged(T value) {
        currentValue = value;
        updateCallback(callback, value);
    }

    public void updateCallback(ConstraintCallback callback, T value) {
        if (callback == null || matchingWorkSpecIds.isEmpty()) {
            return;
        }
        if (value == null || isConstrained(value)) {
            callback.onConstraintNotMet(new ArrayList<>(matchingWorkSpecIds));
        } else {
            callback.onConstraintMet(new ArrayList<>(matchingWorkSpecIds));
        }
    }

    public interface ConstraintCallback {
        void onConstraintMet(List<String> workSpecIds);

        void onConstraintNotMet(List<String> workSpecIds);
    }
}

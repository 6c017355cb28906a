// Stand-in for WorkManager's storage-not-low controller.
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for WorkManager's storage-not-low controller: constrained while storage is low. */
public final class StorageNotLowTracker extends ConstraintController<Boolean> {

    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor) {
            @Override
            public Boolean getInitialState() {
                Intent intent = appContext.registerReceiver(null, getIntentFilter());
                return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
            }

            @Override
            public IntentFilter getIntentFilter() {
                IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
                return filter;
            }

            @Override
            public void onBroadcastReceive(Intent intent) {
                // A broadcast with no action sets the state to false here, while WorkManager's
                // storage tracker ignores a broadcast that has no action and keeps its state.
                setState(Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction()));
            }
        });
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrained(Boolean notLow) {
        return !notLow;
    }
}

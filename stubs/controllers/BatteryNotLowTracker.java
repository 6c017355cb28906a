// Stand-in for WorkManager's battery-not-low controller.
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for WorkManager's battery-not-low controller: constrained while the battery is low. */
public final class BatteryNotLowTracker extends ConstraintController<Boolean> {

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor) {
            @Override
            public Boolean getInitialState() {
                Intent status = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (status == null) {
                    // WorkManager's tracker returns false here instead of null;
                    // ConstraintController still treats either value as constraint not met.
                    return null;
                }
                int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                return status.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_UNKNOWN
                        || level / (float) scale > 0.15f;
            }

            @Override
            public IntentFilter getIntentFilter() {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_OKAY);
                filter.addAction(Intent.ACTION_BATTERY_LOW);
                return filter;
            }

            @Override
            public void onBroadcastReceive(Intent intent) {
                setState(Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()));
            }
        });
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresBatteryNotLow;
    }

    @Override
    public boolean isConstrained(Boolean notLow) {
        return !notLow;
    }
}

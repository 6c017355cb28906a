// Stand-in for WorkManager's battery-charging controller.
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for WorkManager's battery-charging controller: constrained while not charging. */
public final class BatteryChargingTracker extends ConstraintController<Boolean> {

    public BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor) {
            @Override
            public Boolean getInitialState() {
                Intent status = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (status == null) {
                    // WorkManager's tracker returns false here instead of null;
                    // ConstraintController still treats either value as constraint not met.
                    return null;
                }
                int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
            }

            @Override
            public IntentFilter getIntentFilter() {
                IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                return filter;
            }

            @Override
            public void onBroadcastReceive(Intent intent) {
                setState(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
            }
        });
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresCharging;
    }

    @Override
    public boolean isConstrained(Boolean charging) {
        return !charging;
    }
}

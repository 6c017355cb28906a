// Stand-in for a WorkManager controller for device idle.
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for a WorkManager controller for device idle: constrained while the device is not idle. */
public final class SystemIdleTracker extends ConstraintController<Boolean> {

    public SystemIdleTracker(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor) {
            @Override
            public Boolean getInitialState() {
                PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                return Build.VERSION.SDK_INT >= 23 && powerManager.isDeviceIdleMode();
            }

            @Override
            public IntentFilter getIntentFilter() {
                return new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            }

            @Override
            public void onBroadcastReceive(Intent intent) {
                setState(getInitialState());
            }
        });
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresDeviceIdle;
    }

    @Override
    public boolean isConstrained(Boolean idle) {
        return !idle;
    }
}

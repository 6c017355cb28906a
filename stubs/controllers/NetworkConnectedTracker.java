// Stand-in for a WorkManager network controller.
package controllers;

import android.content.Context;
import android.os.Build;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for a WorkManager network controller: constrained until there is a connected network. */
public final class NetworkConnectedTracker extends ConstraintController<NetworkTracker.State> {

    public NetworkConnectedTracker(Context context, TaskExecutor taskExecutor) {
        super(new NetworkTracker(context, taskExecutor));
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkTracker.State state) {
        return !state.connected || (Build.VERSION.SDK_INT >= 26 && !state.validated);
    }
}

// Stand-in for a WorkManager network controller.
package controllers;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for a WorkManager network controller: constrained until a connected network is not metered. */
public final class NetworkUnmeteredTracker extends ConstraintController<NetworkTracker.State> {

    public NetworkUnmeteredTracker(Context context, TaskExecutor taskExecutor) {
        super(new NetworkTracker(context, taskExecutor));
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrained(NetworkTracker.State state) {
        return !state.connected || state.metered;
    }
}

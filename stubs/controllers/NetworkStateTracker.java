// Stand-in for a WorkManager network controller.
package controllers;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;

/** Stand-in for a WorkManager network controller: constrained until a connected network is not roaming. */
public final class NetworkStateTracker extends ConstraintController<NetworkTracker.State> {

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(new NetworkTracker(context, taskExecutor));
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkTracker.State state) {
        return !state.connected || !state.notRoaming;
    }
}

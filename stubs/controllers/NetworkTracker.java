// Stand-in for WorkManager's network state tracker.
package controllers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import executor.TaskExecutor;

import java.util.Objects;

/** Stand-in for WorkManager's network state tracker: connected, validated, metered and roaming. */
public final class NetworkTracker extends ConstraintTracker<NetworkTracker.State> {

    public NetworkTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public State getInitialState() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean validated = false;
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return new State(info != null && info.isConnected(), validated, manager.isActiveNetworkMetered(),
                info == null || !info.isRoaming());
    }

    @Override
    public IntentFilter getIntentFilter() {
        // This stub listens for the connectivity broadcast on every API level, whereas
        // WorkManager's tracker registers a default network callback from API 24 on.
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        setState(getInitialState());
    }

    public static final class State {
        public final boolean connected;
        public final boolean validated;
        public final boolean metered;
        public final boolean notRoaming;

        public State(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
            this.connected = connected;
            this.validated = validated;
            this.metered = metered;
            this.notRoaming = notRoaming;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State) o;
            return connected == other.connected && validated == other.validated && metered == other.metered
                    && notRoaming == other.notRoaming;
        }

        @Override
        public int hashCode() {
            return Objects.hash(connected, validated, metered, notRoaming);
        }
    }
}

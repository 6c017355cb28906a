// Stand-in for WorkManager's constraint tracker.
package controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for WorkManager's constraint tracker: follows one device state through broadcasts while
 * some controller listens. The first listener starts tracking and gets the state at once; the last
 * one leaving stops it. Changes reach the listeners on the main thread.
 */
public abstract class ConstraintTracker<T> {
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    private final Set<ConstraintController<T>> listeners = new LinkedHashSet<>();
    private T currentState;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceive(intent);
        }
    };

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T getInitialState();

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceive(Intent intent);

    public void addListener(ConstraintController<T> listener) {
        synchronized (listeners) {
            if (!listeners.add(listener)) {
                return;
            }
            if (listeners.size() == 1) {
                currentState = getInitialState();
                appContext.registerReceiver(receiver, getIntentFilter());
            }
            listener.onConstraintChanged(currentState);
        }
    }

    public void removeListener(ConstraintController<T> listener) {
        synchronized (listeners) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                appContext.unregisterReceiver(receiver);
            }
        }
    }

    public void setState(T state) {
        synchronized (listeners) {
            if (Objects.equals(currentState, state)) {
                return;
            }
            currentState = state;
            List<ConstraintController<T>> copy = new ArrayList<>(listeners);
            taskExecutor.postToMainThread(() -> {
                for (ConstraintController<T> listener : copy) {
                    listener.onConstraintChanged(state);
                }
            });
        }
    }
}

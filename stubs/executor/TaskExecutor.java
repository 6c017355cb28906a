// Stand-in for WorkManager's task executor.
package executor;

/** Stand-in for WorkManager's task executor: where constraint trackers deliver their updates. */
public interface TaskExecutor {
    void postToMainThread(Runnable runnable);
}

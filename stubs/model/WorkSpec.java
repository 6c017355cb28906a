// Stand-in for WorkManager's work spec.
package model;

/** Stand-in for WorkManager's work spec: a work id and the constraints it needs. */
public final class WorkSpec {
    public final String id;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public boolean requiresDeviceIdle;
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

    public WorkSpec(String id) {
        this.id = id;
    }

    public enum NetworkType {
        NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED
    }
}

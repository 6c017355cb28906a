/*
 * Defers one call to a diagnostics listener so that it can run on an executor. Kind 0 calls
 * onDiagnosticReceived and kind 1 calls onResultReceived on the stored callback. Any other kind,
 * which the DeviceProfileWriter constructor sets to 2, calls onResultReceived on that writer's
 * diagnostics callback.
 */
package app.tasks;

import androidx.profileinstaller.ProfileInstaller;

import profiles.DeviceProfileWriter;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final int argument;
    public final Object target;
    public final int kind;

    public DispatchRunnable(final ProfileInstaller.DiagnosticsCallback target1, final int argument, final Object payload, int kind) {
        this.kind = kind;
        this.target = target1;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onDiagnosticReceived(argument, payload);
                break;
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(argument, payload);
                break;
            default:
                int i = argument;
                // The writer's callback is read when run executes, not when the task is built.
                ProfileInstaller.DiagnosticsCallback callback = ((DeviceProfileWriter) target).diagnostics;
                callback.onResultReceived(i, payload);
                break;
        }
    }

    public DispatchRunnable(DeviceProfileWriter target, int i, Object payload) {
        kind = 2;
        this.target = target;
        argument = i;
        this.payload = payload;
    }
}

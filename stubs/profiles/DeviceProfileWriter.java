// Stand-in for the profile installer's device profile writer.
package profiles;

import androidx.profileinstaller.ProfileInstaller;

import app.tasks.DispatchRunnable;

import java.util.concurrent.Executor;

/** Stand-in for the profile installer's device profile writer: reports results on its executor. */
public final class DeviceProfileWriter {
    public final Executor executor;
    public final ProfileInstaller.DiagnosticsCallback diagnostics;

    public DeviceProfileWriter(Executor executor, ProfileInstaller.DiagnosticsCallback callback) {
        this.executor = executor;
        this.diagnostics = callback;
    }

    public void result(int code, Object data) {
        executor.execute(new DispatchRunnable(this, code, data));
    }

    /** Lengths and presence of the current and reference profiles. */
    public static final class ProfileFileStatus {
        public final long currentLength;
        public final long referenceLength;
        public final boolean currentExists;
        public final boolean referenceExists;

        public ProfileFileStatus(long currentLength, long referenceLength, boolean currentExists, boolean referenceExists) {
            this.currentLength = currentLength;
            this.referenceLength = referenceLength;
            this.currentExists = currentExists;
            this.referenceExists = referenceExists;
        }
    }
}

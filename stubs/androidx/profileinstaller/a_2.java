// Stand-in for the profile installer's device profile writer.
package androidx.profileinstaller;

import app.tasks.DispatchRunnable;

import java.util.concurrent.Executor;

/** Stand-in for the profile installer's device profile writer: reports results on its executor. */
public final class a_2 {
    public final Executor executor;
    public final ProfileInstaller.DiagnosticsCallback c;

    public a_2(Executor executor, ProfileInstaller.DiagnosticsCallback callback) {
        this.executor = executor;
        this.c = callback;
    }

    public void result(int code, Object data) {
        executor.execute(new DispatchRunnable(this, code, data));
    }

    /** Lengths and presence of the current and reference profiles. */
    public static final class a_3 {
        public final long a;
        public final long b;
        public final boolean c;
        public final boolean d;

        public a_3(long currentLength, long referenceLength, boolean currentExists, boolean referenceExists) {
            a = currentLength;
            b = referenceLength;
            c = currentExists;
            d = referenceExists;
        }
    }
}

/*
 * Adapts a Runnable to a Choreographer frame callback, running it on the frame and ignoring the
 * frame time.
 */
package app.tasks;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(final long l) {
        this.runnable.run();
    }
}

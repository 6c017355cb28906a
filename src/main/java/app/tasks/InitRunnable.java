/*
 * Runs one of two deferred setup actions chosen by the constructor. Kind 0 posts a profile write
 * to the main looper after a randomized delay, and the write itself runs on a new thread. Kind 1
 * completes a LazyOptionalProvider once: it installs the value and then notifies the handler that
 * was waiting for it.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import components.ComponentRegistry;
import components.EmptyValueProvider;
import components.LazyOptionalProvider;
import deferred.DeferredValue;
import deferred.ValueProvider;

import java.util.Random;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public InitRunnable(final LazyOptionalProvider origin, final ValueProvider target) {
        this.kind = 1;
        this.target = origin;
        this.argument = target;
    }

    public InitRunnable(final ProfileInstallerInitializer origin, final Context target) {
        this.kind = 0;
        this.target = origin;
        this.argument = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context origin = (Context) this.argument;
                // An async Handler (API 28+) is not held back by sync barriers; older releases use
                // a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                int min = Math.max(1000, 1);
                // nextInt(1000) yields 0 to 999, so the write starts 5000 to 5999 ms later and
                // runs off the main thread.
                int random = new Random().nextInt(min);
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(origin)).start(), 5000 + random);
                break;
            default:
                LazyOptionalProvider provider = (LazyOptionalProvider) target;
                ValueProvider value = (ValueProvider) this.argument;
                int state = ComponentRegistry.STATE;
                // Only a provider whose delegate is still EmptyValueProvider can be completed, so
                // a second call throws.
                if (provider.delegate != EmptyValueProvider.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Callback callback;
                // The handler is taken and cleared under the provider's lock, then invoked outside
                // it, so the callback does not run while the lock is held.
                synchronized (provider) {
                    callback = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                callback.onAvailable(value);
                return;
        }
    }
}

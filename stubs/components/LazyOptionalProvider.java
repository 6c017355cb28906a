// Stand-in for the components library's optional provider.
package components;

import app.tasks.BoundCallback;
import deferred.DeferredValue;
import deferred.ValueProvider;

/**
 * Stand-in for the components library's optional provider: a slot that app.tasks.InitRunnable fills
 * once, telling the handlers that waited for it.
 */
public final class LazyOptionalProvider<T> implements DeferredValue<T>, ValueProvider<T> {
    public static final int STATE = 0;

    public DeferredValue.Callback handler = provider -> { };
    public volatile ValueProvider delegate = EmptyValueProvider.INSTANCE;

    @Override
    public T get() {
        return (T) delegate.get();
    }

    @Override
    public void whenAvailable(Callback<T> callback) {
        synchronized (this) {
            if (delegate == EmptyValueProvider.INSTANCE) {
                handler = new BoundCallback(handler, callback);
                return;
            }
        }
        callback.onAvailable(delegate);
    }
}

// Stand-in for the crash reporter's native component proxy.
package report;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the crash reporter's native component proxy: holds the component once it is available. */
public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>(null);
}

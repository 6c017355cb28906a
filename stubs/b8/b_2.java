// Stand-in for the crash reporter's native component proxy.
package b8;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the crash reporter's native component proxy: holds the component once it is available. */
public final class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>(null);
}

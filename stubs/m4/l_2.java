// Stand-in for the data transport's work initializer.
package m4;

import persistence.EventStore;
import transport.EventContext;

/**
 * Stand-in for the data transport's work initializer: the event store and the upload scheduler
 * that app.dialogs.MultiCallback type 6 re-schedules every stored context with.
 */
public final class l_2 {
    public final EventStore b;
    public final Scheduler c;

    public l_2(EventStore store, Scheduler scheduler) {
        b = store;
        c = scheduler;
    }

    /** Schedules the upload of a context's events; handed in by the transport runtime. */
    public interface Scheduler {
        void b(EventContext context, int attemptNumber);
    }
}

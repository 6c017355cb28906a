// Stand-in for the data transport's work initializer.
package scheduling;

import persistence.EventStore;
import transport.EventContext;

/**
 * Stand-in for the data transport's work initializer: the event store and the upload scheduler
 * that app.dialogs.MultiCallback type 6 re-schedules every stored context with.
 */
public final class WorkInitializer {
    public final EventStore store;
    public final Scheduler scheduler;

    public WorkInitializer(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    /** Schedules the upload of a context's events; handed in by the transport runtime. */
    public interface Scheduler {
        void schedule(EventContext context, int attemptNumber);
    }
}

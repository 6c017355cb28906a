// Stand-in for the data transport's uploader.
package scheduling;

import persistence.EventStore;

/** Stand-in for the data transport's uploader: holds the event store it reads pending events from. */
public final class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}

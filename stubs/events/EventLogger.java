// Stand-in for the data transport's payload encoding name (e.g.
package events;

/** Stand-in for the data transport's payload encoding name (e.g. "proto"); a value, no behaviour. */
public final class EventLogger {
    public final String name;

    public EventLogger(String name) {
        this.name = name;
    }
}

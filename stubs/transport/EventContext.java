// Stand-in for the data transport's transport context.
package transport;

import java.util.Arrays;
import java.util.Objects;

/** Stand-in for the data transport's transport context: backend name, priority and optional extras. */
public final class EventContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public EventContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    /**
     * Here priority is a plain int, while the data transport's context returns a Priority enum
     * value.
     */
    public int getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventContext)) {
            return false;
        }
        EventContext other = (EventContext) o;
        return backendName.equals(other.backendName) && priority == other.priority && Arrays.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority) * 31 + Arrays.hashCode(extras);
    }
}

// Stand-in for the data transport's client health metrics store.
package persistence;

/** Stand-in for the data transport's client health metrics store: loads the dropped-event counters. */
public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}

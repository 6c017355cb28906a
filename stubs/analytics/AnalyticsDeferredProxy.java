// Stand-in for the analytics proxy.
package analytics;

/** Stand-in for the analytics proxy: forwards events to whichever analytics logger is current. */
public final class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;

    public AnalyticsDeferredProxy(AnalyticsEventLogger initial) {
        analyticsEventLogger = initial;
    }
}

// Stand-in for the crash reporter's analytics event logger.
package analytics;

import android.os.Bundle;

/** Stand-in for the crash reporter's analytics event logger; implemented by the analytics connector. */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}

// Stand-in for the crash reporter's logger (tag "FirebaseCrashlytics").
package report;

import android.util.Log;

/** Stand-in for the crash reporter's logger (tag "FirebaseCrashlytics"). */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger DEFAULT_LOGGER = new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void w(String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, null);
        }
    }
}

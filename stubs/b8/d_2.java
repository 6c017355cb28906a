// Stand-in for the crash reporter's logger (tag "FirebaseCrashlytics").
package b8;

import android.util.Log;

/** Stand-in for the crash reporter's logger (tag "FirebaseCrashlytics"). */
public final class d_2 {
    public static final d_2 a = new d_2("FirebaseCrashlytics");

    private final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }

    public void b(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void e(String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, null);
        }
    }
}

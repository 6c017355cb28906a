// Stand-in for the data transport's logging helper.
package transport;

import android.util.Log;

/** Stand-in for the data transport's logging helper; tags get the "TRuntime." prefix. */
public final class Logging {

    private static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void d(String tag, String format, Object arg) {
        String t = tag(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }

    public static void e(String tag, String message, Throwable thrown) {
        String t = tag(tag);
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, thrown);
        }
    }

    public static void i(String tag, String message) {
        String t = tag(tag);
        if (Log.isLoggable(t, Log.INFO)) {
            Log.i(t, message);
        }
    }
}

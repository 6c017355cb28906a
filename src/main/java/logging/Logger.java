package logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's debug log. {@link #tree} takes format strings with arguments; {@link #get()} takes a tag
 * and a message, with tags made by {@link #tagWithPrefix(String)}.
 */
public class Logger {

    public static final LogTree tree = new LogTree();

    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** Tags are "WM-" and at most 20 characters of the name, so they stay within Android's 23. */
    public static String tagWithPrefix(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static class LogTree {
        static final String TAG = "Ralsania";

        public void log(String format, Object... args) {
            Log.d(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }

        public void debug(String format, Object... args) {
            log(format, args);
        }
    }
}

// Stand-in for the crash report model.
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the crash report model: the charset its text is read in. */
public final class CrashReport {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}

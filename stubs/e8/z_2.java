// Stand-in for the crash reporter's report with its session id and the file it was prepared in.
package e8;

import java.io.File;

/** Stand-in for the crash reporter's report with its session id and the file it was prepared in. */
public final class z_2 {
    private final String sessionId;
    private final File reportFile;

    public z_2(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public File b() {
        return reportFile;
    }

    public String c() {
        return sessionId;
    }
}

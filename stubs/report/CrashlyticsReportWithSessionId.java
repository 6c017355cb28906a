// Stand-in for the crash reporter's report with its session id and the file it was prepared in.
package report;

import java.io.File;

/** Stand-in for the crash reporter's report with its session id and the file it was prepared in. */
public final class CrashlyticsReportWithSessionId {
    private final String sessionId;
    private final File reportFile;

    public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public File getReportFile() {
        return reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }
}

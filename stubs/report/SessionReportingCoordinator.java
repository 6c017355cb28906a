// Stand-in for the crash reporter's session reporting coordinator.
package report;

/** Stand-in for the crash reporter's session reporting coordinator; MultiCallback type 11 only holds it. */
public final class SessionReportingCoordinator {
}

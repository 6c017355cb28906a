// Stand-in for the crash reporter's native component.
package report;

/** Stand-in for the crash reporter's native component; supplied by the native library. */
public interface CrashlyticsNativeComponent {
}

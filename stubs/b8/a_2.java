// Stand-in for the crash reporter's native component.
package b8;

/** Stand-in for the crash reporter's native component; supplied by the native library. */
public interface a_2 {
}

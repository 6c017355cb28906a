// Stand-in for the crash reporter's session reporting coordinator.
package e8;

/** Stand-in for the crash reporter's session reporting coordinator; MultiCallback type 11 only holds it. */
public final class k0_2 {
}

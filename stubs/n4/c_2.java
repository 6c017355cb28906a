// Stand-in for the data transport's client health metrics store.
package n4;

/** Stand-in for the data transport's client health metrics store: loads the dropped-event counters. */
public interface c_2 {
    Object a();
}

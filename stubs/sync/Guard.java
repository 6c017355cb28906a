// Stand-in for the data transport's synchronization guard.
package sync;

/** Stand-in for the data transport's synchronization guard: runs a section as one unit. */
public interface Guard {

    Object run(Section section);

    interface Section {
        Object fetch();
    }
}

// Stand-in for the analytics proxy.
package a8;

import c8.a_2;

/** Stand-in for the analytics proxy: forwards events to whichever analytics logger is current. */
public final class b_2 {
    public volatile a_2 b;

    public b_2(a_2 initial) {
        b = initial;
    }
}

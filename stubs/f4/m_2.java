// Stand-in for the data transport's parsed log response.
package f4;

/** Stand-in for the data transport's parsed log response: the next-request wait in ms. */
public final class m_2 extends s_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        a = nextRequestWaitMillis;
    }
}

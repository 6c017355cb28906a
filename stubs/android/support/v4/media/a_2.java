// Stand-in for an R8 outline.
package android.support.v4.media;

/** Stand-in for an R8 outline: a StringBuilder that starts with the given text. */
public final class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }
}

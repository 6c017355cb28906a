/*
 * Holds three four-byte tag arrays, each ending in a zero byte, created once in the static
 * initializer.
 */
package app.tasks;

public class ByteConstants {
    public static final byte[] versionTagA;
    public static final byte[] versionTagB;
    public static final byte[] versionTagC;

    static {
        versionTagA = new byte[]{48, 49, 48, 0};
        versionTagB = new byte[]{48, 48, 53, 0};
        versionTagC = new byte[]{48, 48, 49, 0};
    }
}

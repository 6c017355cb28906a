// Stand-in for the encoders' EncodingException.
package p8;

/** Stand-in for the encoders' EncodingException: a value the encoder cannot write. */
public final class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}

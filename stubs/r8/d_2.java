// Stand-in for the encoders' DataEncoder.
package r8;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for the encoders' DataEncoder: writes a value to a writer and flushes it. */
public interface d_2 {
    void a(Object body, Writer out) throws IOException;
}

// Stand-in for the crash report JSON transform.
package transform;

import android.util.JsonReader;

import encoding.JsonEncoder;

import java.io.IOException;

/** Stand-in for the crash report JSON transform: its encoder, and the reader of one JSON value. */
public final class ReportJsonTransform {
    public static final JsonEncoder encoder = new JsonEncoder();

    public interface ObjectReader {
        Object read(JsonReader in) throws IOException;
    }
}

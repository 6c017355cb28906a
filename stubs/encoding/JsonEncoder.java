// Stand-in for the encoders' JSON data encoder.
package encoding;

import android.util.JsonWriter;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Stand-in for the encoders' JSON data encoder: writes maps, iterables, strings, numbers, booleans
 * and null as JSON, then flushes the writer. Any other value throws EncodingException.
 */
public final class JsonEncoder implements DataEncoder {

    @Override
    public void encode(Object body, Writer out) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        write(writer, body);
        writer.flush();
    }

    @Override
    public String encode(Object body) {
        StringWriter out = new StringWriter();
        try {
            encode(body, out);
        } catch (IOException ignored) {
            // A StringWriter does not fail.
        }
        return out.toString();
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key becomes its string form here, whereas the encoders library throws
                // EncodingException for a map key that is not a String.
                writer.name(String.valueOf(entry.getKey()));
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Iterable) {
            writer.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(writer, item);
            }
            writer.endArray();
        } else {
            // Arrays and enums also end up here, although the library's JSON encoder writes them.
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}

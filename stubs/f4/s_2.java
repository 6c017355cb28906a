// Stand-in for the data transport's log response.
package f4;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the data transport's log response: parses the backend's JSON answer and keeps
 * nextRequestWaitMillis (a number or a numeric string); other fields are skipped.
 */
public abstract class s_2 {

    public static s_2 a(Reader reader) throws IOException {
        JsonReader in = new JsonReader(reader);
        try {
            in.beginObject();
            while (in.hasNext()) {
                if (in.nextName().equals("nextRequestWaitMillis")) {
                    return new m_2(in.peek() == JsonToken.STRING ? Long.parseLong(in.nextString()) : in.nextLong());
                }
                in.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            in.close();
        }
    }
}

// Stand-in for the data transport's log response.
package transport;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the data transport's log response: parses the backend's JSON answer and keeps
 * nextRequestWaitMillis (a number or a numeric string); other fields are skipped.
 */
public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader in = new JsonReader(reader);
        try {
            in.beginObject();
            while (in.hasNext()) {
                if (in.nextName().equals("nextRequestWaitMillis")) {
                    return new LogResponse(in.peek() == JsonToken.STRING ? Long.parseLong(in.nextString()) : in.nextLong());
                }
                in.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            in.close();
        }
    }
}

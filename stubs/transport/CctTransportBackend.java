// Stand-in for the data transport's HTTP backend.
package transport;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * Stand-in for the data transport's HTTP backend: holds the request encoder and the read timeout.
 * The POST itself is app.dialogs.MultiCallback type 4.
 */
public final class CctTransportBackend {
    /** The encoder that writes a request body (a DataEncoder). */
    public final Object dataEncoder;
    /** Read timeout in ms. */
    public final int readTimeout;

    public CctTransportBackend(DataEncoder encoder, int readTimeoutMs) {
        dataEncoder = encoder;
        readTimeout = readTimeoutMs;
    }

    /** One request: where to, what body, and the optional API key. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object body, String apiKey) {
            this.url = url;
            requestBody = body;
            this.apiKey = apiKey;
        }
    }

    /** One response: status code, redirect location (or null) and the server's next-request wait. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

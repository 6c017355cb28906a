// Stand-in for the data transport's HTTP backend.
package e4;

import r8.d_2;

import java.net.URL;

/**
 * Stand-in for the data transport's HTTP backend: holds the request encoder and the read timeout.
 * The POST itself is app.dialogs.MultiCallback type 4.
 */
public final class c_2 {
    /** The encoder that writes a request body (an r8.d_2). */
    public final Object a;
    /** Read timeout in ms. */
    public final int g;

    public c_2(d_2 encoder, int readTimeoutMs) {
        a = encoder;
        g = readTimeoutMs;
    }

    /** One request: where to, what body, and the optional API key. */
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object body, String apiKey) {
            a = url;
            b = body;
            c = apiKey;
        }
    }

    /** One response: status code, redirect location (or null) and the server's next-request wait. */
    public static final class b_2 {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

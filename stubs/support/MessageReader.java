// Stand-in for the services library's message reader.
package support;

/** Stand-in for the services library's message reader; implemented by the caller. */
public interface MessageReader {
    int read(ReadContext context, int index, boolean flag, int flags);
}

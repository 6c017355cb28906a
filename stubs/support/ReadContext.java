// Stand-in for the services library's read context.
package support;

/** Stand-in for the services library's read context; a marker handed to a MessageReader. */
public interface ReadContext {
}

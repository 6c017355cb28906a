// Stand-in for the components library's Provider.
package deferred;

/** Stand-in for the components library's Provider: supplies a value. */
public interface ValueProvider<T> {
    T get();
}

// Stand-in for the components library's Deferred.
package deferred;

/** Stand-in for the components library's Deferred: a value that may become available later. */
public interface DeferredValue<T> {

    /** Calls back once the value is available, at once if it already is. */
    void whenAvailable(Callback<T> callback);

    interface Callback<T> {
        void onAvailable(ValueProvider<T> provider);
    }
}

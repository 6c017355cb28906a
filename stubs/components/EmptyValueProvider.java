// Stand-in for the components library's empty provider.
package components;

import deferred.ValueProvider;

/** Stand-in for the components library's empty provider: the value of a slot not yet provided. */
public final class EmptyValueProvider implements ValueProvider<Object> {
    public static final ValueProvider INSTANCE = new EmptyValueProvider();

    @Override
    public Object get() {
        return null;
    }
}

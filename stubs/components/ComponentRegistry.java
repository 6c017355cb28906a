// Stand-in for the components library's registry.
package components;

/** Stand-in for the components library's registry; its state is read only to load the class. */
public final class ComponentRegistry {
    public static final int STATE = 0;
}

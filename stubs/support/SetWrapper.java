// Stand-in for a multiset.
package support;

import java.util.Collection;
import java.util.Set;

/** Stand-in for a multiset: a collection whose elementSet() holds its distinct elements. */
public interface SetWrapper<E> extends Collection<E> {
    Set<E> elementSet();
}

// Stand-in for the crash reporter's analytics event logger.
package c8;

import android.os.Bundle;

/** Stand-in for the crash reporter's analytics event logger; implemented by the analytics connector. */
public interface a_2 {
    void d(String name, Bundle params);
}

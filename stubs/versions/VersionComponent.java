// Stand-in for the library version component.
package versions;

/** Stand-in for the library version component: extracts a version string from a context. */
public final class VersionComponent {
    public interface Extractor {
        String versionOf(Object context);
    }
}

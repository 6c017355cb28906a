// Stand-in for the crash report's binary image.
package report;

import java.util.Objects;

/** Stand-in for the crash report's binary image: a native library's address, size, name and uuid. */
public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid, Object unused) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinaryImage)) {
            return false;
        }
        BinaryImage other = (BinaryImage) o;
        return baseAddress == other.baseAddress && size == other.size && name.equals(other.name) && Objects.equals(uuid, other.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseAddress, size, name, uuid);
    }
}

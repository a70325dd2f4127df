/*
 * Represents a major.minor.patch version with each part in 0–255, packed into one int so that
 * ordering, equality and hashing all use a single number. The constructor rejects any part out of
 * range with IllegalArgumentException.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {

    public static final Version CURRENT = new Version(1, 5, 20);

    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        if (!(0 <= major && major <= 255 && 0 <= minor && minor <= 255 && 0 <= patch && patch <= 255)) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }
        // For example, 1.5.20 packs to 65536 + 1280 + 20 = 66836.
        this.packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object obj) {
        Version other = (Version) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow, since packed values lie between 0 and 16777215; a
        // non-Version argument fails the cast with ClassCastException.
        return this.packed - other.packed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version version = (Version) (!(obj instanceof Version) ? null : obj);
        if (version != null) {
            return this.packed == version.packed;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return "" + this.major + '.' + this.minor + '.' + this.patch;
    }
}

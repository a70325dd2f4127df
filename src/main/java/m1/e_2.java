package m1;

/**
 * Hash step shared by the graphics models' hashCode: adds a nullable string's hash, then multiplies.
 */
public final class e_2 {
    public static int a(String value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}

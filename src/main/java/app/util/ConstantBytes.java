package app.util;

/**
 * The salt of the licence response obfuscator (any fixed 20 bytes).
 */
public final class ConstantBytes {
    public static final byte[] payload = {
            -46, 65, 30, -128, -103, -57, 74, -64, 51, 88, -95, -45, 77, -117, -36, -113, -11, 32, -64, 89
    };

    private ConstantBytes() {
    }
}

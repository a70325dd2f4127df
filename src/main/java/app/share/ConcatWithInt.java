/*
 * Joins s0, decimal n0 and s1; a null string prints as null.
 */
package app.share;

public final class ConcatWithInt {
    public static String concat(String s0, int n0, String s1) {
        return s0+n0+s1;
    }
}

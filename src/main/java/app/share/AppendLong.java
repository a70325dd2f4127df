/*
 * Appends s0, the decimal form of n0, then s1 to sb.
 */
package app.share;

public final class AppendLong {
    public static void append(StringBuilder sb, String s0, long n0, String s1) {
        sb.append(s0);
        sb.append(n0);
        sb.append(s1);
    }
}

/*
 * Appends two strings and returns the builder's whole accumulated contents.
 */
package app.share;

public final class AppendTwo {
    public static String appendAndGet(StringBuilder sb, String s0, String s1) {
        sb.append(s0);
        sb.append(s1);
        return sb.toString();
    }
}

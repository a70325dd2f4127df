/*
 * Appends three strings and returns the builder's whole contents, earlier text included.
 */
package app.share;

public final class AppendThree {
    public static String appendAndGet(StringBuilder sb, String s0, String s1, String s2) {
        sb.append(s0);
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }
}

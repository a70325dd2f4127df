/*
 * Returns cos(angle, in radians) times scale plus offset; cos(0)·2+1 = 3.
 */
package app.imageedit;

public final class TrigMath {
    public static double scaledCos(double angle, double scale, double offset) {
        return Math.cos(angle) * scale + offset;
    }
}

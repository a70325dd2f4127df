package app.math;

public final class SineMath {
    /**
     * angle is in radians. Angle 0, scale 2 and offset 1 give 1.
     */
    public static double sineScale(double angle, double scale, float offset) {
        return Math.sin(angle) * scale + offset;
    }
}

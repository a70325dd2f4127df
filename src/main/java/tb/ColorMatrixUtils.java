package tb;

import android.graphics.Color;
import android.graphics.ColorMatrix;

/**
 * Adjustments of the image filters, each concatenated onto the given matrix.
 */
public final class ColorMatrixUtils {
    private ColorMatrixUtils() {
    }

    /** Rotates the hue by degrees (-180..180). */
    public static void adjustHue(ColorMatrix cm, float degrees) {
        float value = Math.max(-180f, Math.min(180f, degrees)) / 180f * (float) Math.PI;
        if (value == 0) {
            return;
        }
        float cos = (float) Math.cos(value);
        float sin = (float) Math.sin(value);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        cm.postConcat(new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Contrast by -100..100 around the middle grey. */
    public static void adjustContrast(ColorMatrix cm, int value) {
        float scale = (value + 100) / 100f;
        float offset = (1 - scale) * 127.5f;
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /** Adds value (-100..100) to each channel. */
    public static void adjustBrightness(ColorMatrix cm, float value) {
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0}));
    }

    /** Saturation by -100 (grey) .. 100 (double). */
    public static void adjustSaturation(ColorMatrix cm, float value) {
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1 + value / 100f);
        cm.postConcat(saturation);
    }

    /** Exposure by -50..50 (one stop down .. one stop up). */
    public static void adjustExposure(ColorMatrix cm, float value) {
        float scale = (float) Math.pow(2, value / 50f);
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0,
                0, 0, scale, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Warmer (more red, less blue) for value > 0, cooler for value < 0 (-1..1). */
    public static void adjustTemperature(ColorMatrix cm, float value) {
        float shift = value * 0.2f;
        cm.postConcat(new ColorMatrix(new float[]{
                1 + shift, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1 - shift, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Cross-process look (-0.4..0.4): lifts red and green, lowers blue, with a blue tint in shadows. */
    public static void adjustXProcess(ColorMatrix cm, float value) {
        cm.postConcat(new ColorMatrix(new float[]{
                1 + value, 0, 0, 0, 0,
                0, 1 + value / 2f, 0, 0, 0,
                0, 0, 1 - value, 0, value * 64f,
                0, 0, 0, 1, 0}));
    }

    /** Blends the image towards color by its luminance, intensity 0..100 percent. */
    public static void colorize(ColorMatrix cm, int color, int intensity) {
        float a = Math.max(0, Math.min(100, intensity)) / 100f;
        if (a == 0) {
            return;
        }
        float r = Color.red(color) / 255f, g = Color.green(color) / 255f, b = Color.blue(color) / 255f;
        float lr = 0.299f, lg = 0.587f, lb = 0.114f;
        cm.postConcat(new ColorMatrix(new float[]{
                1 - a + a * r * lr, a * r * lg, a * r * lb, 0, 0,
                a * g * lr, 1 - a + a * g * lg, a * g * lb, 0, 0,
                a * b * lr, a * b * lg, 1 - a + a * b * lb, 0, 0,
                0, 0, 0, 1, 0}));
    }
}

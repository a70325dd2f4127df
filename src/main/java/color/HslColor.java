/*
 * Converts a hue/saturation/lightness colour into an Android ARGB int with the chroma formula. The
 * constructor computes the int once and stores it in colorInt, next to the four-element hsla array
 * it came from.
 */
package color;

import android.graphics.Color;

/** A colour as hue (0..360), saturation and lightness (0..100) and alpha (0..255), with its ARGB int. */
public final class HslColor {

    public final float[] hsla;
    public int colorInt;

    public HslColor(float[] hsl) {
        // A three-element input gets full alpha 255, and elements past the fourth are ignored.
        this.hsla = new float[]{hsl[0], hsl[1], hsl[2], hsl.length > 3 ? hsl[3] : 255f};
        this.colorInt = toColorInt(this.hsla);
    }

    public HslColor(int hue, int saturation, int lightness) {
        this(new float[]{hue, saturation, lightness, 255f});
    }

    public static int toColorInt(float[] hsla) {
        return hslToColor(hsla[0], hsla[1], hsla[2], hsla[3]);
    }

    public static int hslToColor(float hue, float saturation, float lightness, float alpha) {
        float s = saturation / 100f;
        float l = lightness / 100f;
        // Example: hue 120, saturation 100 and lightness 50 give s 1, l 0.5, c 1, h 2 and x 0. The
        // h < 3 branch sets g = 1, m is 0, and the result is opaque pure green.
        float c = (1f - Math.abs(2f * l - 1f)) * s;
        float h = (hue % 360f) / 60f;
        float x = c * (1f - Math.abs(h % 2f - 1f));
        float r = 0f, g = 0f, b = 0f;
        if (h < 1f) {
            r = c; g = x;
        } else if (h < 2f) {
            r = x; g = c;
        } else if (h < 3f) {
            g = c; b = x;
        } else if (h < 4f) {
            g = x; b = c;
        } else if (h < 5f) {
            r = x; b = c;
        } else {
            r = c; b = x;
        }
        float m = l - c / 2f;
        return Color.argb(Math.round(alpha), Math.round((r + m) * 255f), Math.round((g + m) * 255f), Math.round((b + m) * 255f));
    }
}

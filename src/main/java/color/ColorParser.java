package color;

import android.graphics.Color;

/** Parses "#RRGGBB" / "#AARRGGBB" into an ARGB int. */
public final class ColorParser {

    private ColorParser() {
    }

    public static int parse(String hex) {
        return Color.parseColor(hex);
    }
}

/*
 * Returns a rectangle's width times scale plus offset, e.g. width 10, scale 2, offset 1 gives 21.
 */
package app.imageedit;

import android.graphics.RectF;

public final class RectMath {
    public static float scaledWidth(RectF rect, float scale, float offset) {
        return rect.width() * scale + offset;
    }
}

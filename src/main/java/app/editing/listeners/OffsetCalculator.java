/*
 * Subtracts i10 dp, converted to pixels and integer-divided by i11, from i12.
 */
package app.editing.listeners;

import app.util.DensityUtils;

public final class OffsetCalculator {
    public static int adjustedOffset(int i10, int i11, int i12) {
        return i12 - (DensityUtils.dpToPx(i10) / i11);
    }
}

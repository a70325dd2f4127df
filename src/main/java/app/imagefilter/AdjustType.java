/*
 * The eight adjustments, in the order the adjustment picker lists them.
 */
package app.imagefilter;

public enum AdjustType {
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    EXPOSURE,
    TEMPERATURE,
    COLORIZE,
    X_PROGRESS,
    HUE
}

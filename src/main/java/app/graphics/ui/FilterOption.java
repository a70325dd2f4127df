/*
 * Pairs a filter mode with the string resource used as its label.
 */
package app.graphics.ui;

public final class FilterOption {

    public final FilterMode mode;

    public final int labelRes;

    public FilterOption(FilterMode mode, int labelRes) {
        this.mode = mode;
        this.labelRes = labelRes;
    }
}

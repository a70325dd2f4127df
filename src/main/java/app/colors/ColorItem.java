package app.colors;

import com.lanrator.lib.constant.views.ColorView;

public final class ColorItem {

    public final ColorView.ColorType colorType;
    public String color;
    public boolean selected;

    /**
     * The adapters all pass mask 12, which includes flag 4, so their items always start
     * unselected.
     */
    public ColorItem(ColorView.ColorType colorType, String color, boolean selected, boolean forceAdd, int mask) {
        // Flag 4 in the mask leaves the selection at its default (false).
        boolean forceAdd2 = (mask & 4) != 0 ? false : selected;
        this.colorType = colorType;
        this.color = color;
        this.selected = forceAdd2;
    }

}

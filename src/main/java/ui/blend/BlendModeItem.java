package ui.blend;

import blend.BlendMode2;

/**
 * Represents an item in the list of blend modes
 */
public final class BlendModeItem {
    /**
     * Mode reported for this row; stored as given.
     */
    public final BlendMode2 blendMode;
    /**
     * Also stored as given, without null checks.
     */
    public final String label; // The label shown on the item's button

    public BlendModeItem(BlendMode2 blendMode, String label) {
        this.blendMode = blendMode;
        this.label = label;
    }
}

/*
 * Sticker content record that keeps an id, a StickerConfig, a k_2 style and StickerOptions, and
 * returns the style and options through StickerContent.
 */
package app.sticker.model;

import r0.k_2;

public class StickerContentData implements StickerContent {
    /**
     * All four fields are final and assigned once in the constructor, holding the passed
     * references as given.
     */
    public final long id;
    public final StickerConfig config;
    public final StickerOptions options;
    public final k_2 style;

    public StickerContentData(long id, StickerConfig config, k_2 style, StickerOptions options, int sizeRequestIndex, int priority) {
        this.id = id;
        this.config = config;
        this.style = style;
        this.options = options;
    }

    @Override
    public k_2 getStyle() {
        return style;
    }

    @Override
    public StickerOptions getOptions() {
        return options;
    }
}

/*
 * Sticker configuration type with two constructors: one takes ids, a name, label, texture, SVG and
 * font paths, a placeholder flag and two colours; the other a label, type and preload flag.
 * Neither constructor stores what it receives.
 */
package app.sticker.model;

public class StickerConfig {
    public StickerConfig(String id, String name, String label, String texturePath, String svgPath, String fontPath, boolean isPlaceholder, int textColor, int backgroundColor) {
    }

    public StickerConfig(String id, String label, String type, String placeholderLabel, boolean shouldPreloadTexture) {
    }
}

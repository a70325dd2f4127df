/*
 * Contract for sticker content that exposes its style as a k_2 and its StickerOptions.
 */
package app.sticker.model;

import r0.k_2;

public interface StickerContent {
    k_2 getStyle();
    StickerOptions getOptions();
}

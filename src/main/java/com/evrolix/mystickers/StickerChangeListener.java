package com.evrolix.mystickers;

import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;

/**
 * Events of the sticker canvas: a sticker added or selected (with whether the selection changed and
 * whether the previous one was of the same kind) and the edits the host records for undo.
 */
public interface StickerChangeListener {

    void onStickerAdded(StickerItem sticker, int index, boolean previousSameKind, boolean duplicated);

    void onTextAdded(CurvedTextSticker sticker, int index, boolean previousSameKind, boolean duplicated);

    void onImageAdded(ImageLayer sticker, int index, boolean previousSameKind, boolean duplicated);

    void onShapeAdded(ShapeItem sticker, int index, boolean previousSameKind, boolean duplicated);

    void onTextSelected(CurvedTextSticker sticker, boolean changed, boolean previousSameKind);

    void onImageSelected(ImageLayer sticker, boolean changed, boolean previousSameKind);

    void onShapeSelected(ShapeItem sticker, boolean changed, boolean previousSameKind);

    void onColorChanged(long tag, int oldValue, int newValue);

    void onBorderTypeChanged(long tag, int oldValue, int newValue);

    void onTextChanged(long tag, String oldText, String newText);
    /** A touch gesture moved, turned or resized the sticker (its undo record is pushed). */
    void onStickerTransformed(StickerItem sticker);
}

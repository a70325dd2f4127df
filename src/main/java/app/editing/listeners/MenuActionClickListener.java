/*
 * Handles three clicks: duplicating the selected sticker on the drawing view, passing a list row's
 * tag to a callback, and backing out of the template options popup. For duplication it hides the
 * floating popup, closes the side panel if it is open, then builds a copy of a CurvedTextSticker,
 * ImageLayer or ShapeItem from the source's fields. The copy is appended to the draw view's
 * sticker list, reported to the StickerChangeListener and made the handled sticker. Every sticker
 * gets setVisible(false) and setLocked(false) before the copy is marked visible, so only the copy
 * ends up selected.
 */
package app.editing.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mystickers.ADrawView;

import java.util.Objects;

import app.core.PopupBinding;
import blend.BlendMode2;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import com.evrolix.mystickers.StickerChangeListener;
import app.items.ItemHolder;
import app.items.ItemTag;
import app.template3.OptionsFragment;

/**
 * One click listener for three actions. kind picks the branch and fixes the runtime types of
 * receiver and argument: 0 is MainActivity/StickerItem, 1 is ItemHolder/kotlin.jvm.functions.Function1, 2 is
 * OptionsBinding/OptionsFragment. Mixing a pair from another constructor fails with
 * ClassCastException in onClick.
 */
public final class MenuActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MenuActionClickListener(MainActivity activity, StickerItem sticker) {
        kind = 0;
        this.receiver = activity;
        this.argument = sticker;
    }

    public MenuActionClickListener(ItemHolder holder, kotlin.jvm.functions.Function1 onItemClick) {
        kind = 1;
        this.receiver = holder;
        this.argument = onItemClick;
    }

    public MenuActionClickListener(PopupBinding binding, OptionsFragment fragment) {
        kind = 2;
        this.receiver = binding;
        this.argument = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) receiver;
                StickerItem current = (StickerItem) argument;
                ((FrameLayout) activity.bindingPop.panel).setVisibility(View.GONE);
                if (activity.panelOpen) {
                    MainActivity.togglePanel(activity, false, 1);
                }

                ADrawView currentDrawView = activity.binding.drawView;
                // With a null argument, only the popup and panel are closed; no copy is made and
                // no redraw is requested.
                if (current != null) {
                    // The source is unlocked and deselected before copying, so that afterwards
                    // only the copy is marked.
                    current.setLocked(false);
                    current.setVisible(false);

                    // Duplicate the sticker slightly offset from the original and select the copy
                    if (current instanceof CurvedTextSticker) {
                        StickerChangeListener listener = currentDrawView.stickerChangeListener;
                        CurvedTextSticker source = (CurvedTextSticker) current;

                        // The copy gets the current time as its id and sits 25 units right of and
                        // below the source. For example, a source at (100, 40) gives a copy at
                        // (125, 65). Width, text size and the font loader are passed through from
                        // the source.
                        CurvedTextSticker copy = new CurvedTextSticker(source.context, System.currentTimeMillis(),
                                source.text, source.editable, source.interactive, source.curve,
                                source.getX() + 25, source.getY() + 25, source.currentWidth, source.maxWidth,
                                source.textSize, source.fontLoader);
                        // zIndex is the fixed value 7, not the source's.
                        copy.zIndex = 7;
                        copy.setFont(source.fontTitle, source.fontFile,
                                source.fontPath, source.customFont,
                                source.fontPosition, source.fontParentPosition,
                                source.fontLoader);
                        copy.setLineSpacing(source.lineSpacing);
                        copy.setLetterSpacing(source.letterSpacing);
                        copy.setFontSize(source.fontSize);
                        copy.setFontStyle(source.textColor, source.colorPosition);
                        copy.setColor2(source.alpha);
                        copy.setTextAlign(source.textAlign);
                        copy.setTextCaps(source.textCaps);
                        source.getX();
                        source.getY();
                        copy.angle = source.angle;
                        // interactive stays false while the rest of the state is copied and is
                        // turned back on once the copy is selected.
                        copy.interactive = false;
                        // A pattern is applied only for a blend mode other than NORMAL, using the
                        // source's canvas size.
                        if (source.blendMode != BlendMode2.NORMAL)
                            copy.applyPattern(0, source.blendMode, source.canvasWidth, source.canvasHeight);
                        copy.colorPalette = source.colorPalette;
                        copy.wordToWordColor = source.wordToWordColor;
                        // Erase state carries over only from an erased source: the erase mode is
                        // set first, then its bitmap is loaded.
                        if (source.erased) {
                            copy.setLayer(source.eraseMode);
                            copy.loadEraseBitmap(source.bitmap);
                        }
                        // The text is laid out again at the copy's own position, but only when a
                        // colour palette was copied.
                        if (copy.colorPalette != null) {
                            copy.layoutText(copy.getX(), copy.getY());
                        }

                        // The copy is appended at the end, which is why size - 1 is the index
                        // given to onTextAdded.
                        currentDrawView.stickers.add(copy);

                        listener = currentDrawView.stickerChangeListener;
                        if (listener != null)
                            listener.onTextAdded(copy, currentDrawView.stickers.size() - 1, true, true);

                        // handlingSticker is cleared and every sticker deselected and unlocked, so
                        // setHandlingSticker then marks the copy alone.
                        currentDrawView.handlingSticker = null;
                        for (StickerItem current1 : currentDrawView.stickers) {
                            current1.setVisible(false);
                            current1.setLocked(false);
                        }
                        copy.visible = true;
                        copy.interactive = true;
                        currentDrawView.setHandlingSticker(copy);

                        // Reports the copy as selected, with both flags true, once it is the
                        // handled sticker.
                        listener.onTextSelected(copy, true, true);

                    } else if (current instanceof ImageLayer) {
                        StickerChangeListener listener = currentDrawView.stickerChangeListener;
                        ImageLayer source = (ImageLayer) current;

                        Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync("file://" + currentDrawView.basePath + source.imagePathText);
                        ImageLayer copy = new ImageLayer(source.context, source.imagePath, source.imagePathText,
                                bitmap);
                        // copy.tag is the value the selection checks below compare with
                        // handlingSticker's getTimestamp().
                        copy.tag = System.currentTimeMillis();
                        copy.setColor2(source.alpha);
                        copy.rotation = source.getAngle();
                        copy.shiftY = source.shiftY;
                        copy.shiftX = source.shiftX;
                        copy.scale = source.scale;
                        copy.tiltX = source.tiltX;
                        copy.offsetX = source.offsetX;
                        copy.offsetY = source.offsetY;
                        if (source.blendMode != BlendMode2.NORMAL)
                            copy.applyPattern(0, source.blendMode, source.canvasWidth, source.canvasHeight);
                        copy.context = source.context;
                        // The copy starts hidden and takes the source's lock state; it is made
                        // visible again during selection below.
                        copy.visible = false;
                        copy.locked = source.locked;
                        copy.setFontStyle(source.color, source.colorMode);
                        copy.setMode2(source.styleCode);
                        // The source's transform values are copied in here and shifted by 10, 10
                        // just before the copy is added.
                        copy.transform.set(source.transform);

                        // Copy the overlay: reload its bitmap or release the old one
                        int overlayPosition = source.overlayPosition;
                        String overlayPath = source.overlayPath;
                        // overlayReady is cleared before the overlay fields are set, and
                        // applyOverlayIfReady runs after either branch below.
                        copy.overlayReady = false;
                        copy.overlayPosition = overlayPosition;
                        copy.overlayPath = overlayPath;
                        // A positive overlayPosition reloads the overlay bitmap from overlayPath,
                        // but only when the copy has a baseCanvas; that canvas is first wiped by
                        // drawing colour 0 in MULTIPLY mode, which zeroes every pixel, and the
                        // overlay matrix is reset. A zero or negative position releases the copy's
                        // overlay bitmap instead.
                        if (overlayPosition > 0) {
                            Canvas overlayCanvas = copy.baseCanvas;
                            if (overlayCanvas != null) {
                                overlayCanvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
                                copy.overlayMatrix.reset();
                                copy.overlayBitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(overlayPath);
                            }
                        } else {
                            Bitmap overlayBitmap = copy.overlayBitmap;
                            // The null and isRecycled checks skip the recycle when there is no
                            // live bitmap.
                            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                                copy.overlayBitmap.recycle();
                            }
                        }
                        copy.applyOverlayIfReady();

                        if (source.erased) {
                            copy.setLayer(source.eraseMode);
                            copy.setSourceBitmap(source.editedBitmap);
                        }
                        // Moves the copy 10 units right and down from the source's transform
                        // before it is appended.
                        copy.transform.postTranslate(10.f, 10.f);
                        currentDrawView.stickers.add(copy);

                        listener = currentDrawView.stickerChangeListener;
                        if (listener != null)
                            listener.onImageAdded(copy, currentDrawView.stickers.size() - 1, true, true);

                        // Same reset as in the text branch: handlingSticker is cleared and every
                        // sticker is deselected and unlocked.
                        currentDrawView.handlingSticker = null;
                        for (StickerItem current1 : currentDrawView.stickers) {
                            current1.setVisible(false);
                            current1.setLocked(false);
                        }
                        copy.mirrored = true;
                        copy.visible = true;
                        copy.mirrored = true;

                        // Because handlingSticker was set to null just above, both checks below
                        // take their else branches. deselected becomes true, the listener (if set)
                        // gets the selection call with false as its last flag, and the copy
                        // becomes handlingSticker by direct assignment.
                        boolean textSelected = false, imageSelected = false, shapeSelected = false, deselected = false;
                        if (currentDrawView.handlingSticker != null) {
                            if (currentDrawView.handlingSticker.getTimestamp() != copy.tag) {
                                currentDrawView.handlingSticker.setLocked(false);
                                currentDrawView.handlingSticker.setVisible(false);
                            }
                            textSelected = currentDrawView.handlingSticker instanceof CurvedTextSticker;
                            imageSelected = currentDrawView.handlingSticker instanceof ImageLayer;
                            shapeSelected = currentDrawView.handlingSticker instanceof ShapeItem;
                            deselected = currentDrawView.handlingSticker.getTimestamp() != copy.tag;
                        } else deselected = true;

                        if (currentDrawView.handlingSticker != null) {
                            if (currentDrawView.handlingSticker.getTimestamp() != copy.tag) {
                                currentDrawView.handlingSticker.setLocked(false);
                                listener = currentDrawView.stickerChangeListener;
                                if (listener != null) {
                                    if (((StickerItem) copy) instanceof CurvedTextSticker)
                                        listener.onTextSelected((CurvedTextSticker) ((StickerItem) copy), deselected, textSelected);
                                    else if (((StickerItem) copy) instanceof ShapeItem)
                                        listener.onShapeSelected((ShapeItem) ((StickerItem) copy), deselected, shapeSelected);
                                    else
                                        listener.onImageSelected(copy, deselected, imageSelected);
                                }

                                copy.visible = true;
                                currentDrawView.handlingSticker = (StickerItem) copy;
                            } else {
                                listener = currentDrawView.stickerChangeListener;
                                if (listener != null) {
                                    if (((StickerItem) copy) instanceof CurvedTextSticker)
                                        listener.onTextSelected((CurvedTextSticker) ((StickerItem) copy), deselected, textSelected);
                                    else if (((StickerItem) copy) instanceof ShapeItem)
                                        listener.onShapeSelected((ShapeItem) ((StickerItem) copy), deselected, shapeSelected);
                                    else
                                        listener.onImageSelected(copy, deselected, imageSelected);
                                }
                            }
                        } else {
                            listener = currentDrawView.stickerChangeListener;
                            if (listener != null) {
                                if (((StickerItem) copy) instanceof CurvedTextSticker)
                                    listener.onTextSelected((CurvedTextSticker) ((StickerItem) copy), deselected, false);
                                else if (((StickerItem) copy) instanceof ShapeItem)
                                    listener.onShapeSelected((ShapeItem) ((StickerItem) copy), deselected, false);
                                else
                                    listener.onImageSelected(copy, deselected, false);
                            }

                            copy.visible = true;
                            currentDrawView.handlingSticker = (StickerItem) copy;
                        }

                        if (currentDrawView.handlingSticker == null) {
                            for (StickerItem current1 : currentDrawView.stickers) {
                                if (current1.isLocked()) {
                                    current1.setLocked(false);
                                }
                            }
                        }
                        currentDrawView.invalidate();

                        // After the redraw is requested, the image is reported selected once more
                        // with both flags true.
                        listener.onImageSelected(copy, true, true);

                    } else if (current instanceof ShapeItem) {
                        StickerChangeListener listener = currentDrawView.stickerChangeListener;
                        ShapeItem source = (ShapeItem) current;

                        // The shape copy keeps the source's width and height, and its centre moves
                        // 10 right and 10 down. For example, bounds centred at (50, 80) give a
                        // copy centred at (60, 90).
                        ShapeItem copy = new ShapeItem(System.currentTimeMillis(), source.shapeType,
                                source.bounds.width(), source.bounds.height(),
                                source.bounds.centerX() + 10, source.bounds.centerY() + 10,
                                false);
                        copy.type = source.type;
                        copy.shapeType = source.shapeType;
                        copy.locked = source.locked;
                        copy.setFontStyle(source.textColor, source.textColorPosition);
                        copy.setColor2(source.alpha);
                        // selected stays false until the copy is set as the handled sticker below.
                        copy.selected = false;
                        if (source.blendMode != BlendMode2.NORMAL)
                            copy.applyPattern(0, source.blendMode, source.canvasWidth, source.canvasHeight);
                        copy.setShapeBorderColor(source.shapeBorderColor, source.shapeBorderColorPosition);
                        copy.setShapeBorderWidth(source.shapeBorderWidth);
                        copy.setShapeBorderAlpha(source.shapeBorderAlpha);
                        copy.setShapeBorderType(source.shapeBorderType);
                        copy.angle = source.angle;
                        // Erase state carries over only from an erased source, through
                        // setEraseBitmap for shapes.
                        if (source.erased) {
                            copy.setLayer(source.eraseMode);
                            copy.setEraseBitmap(source.eraseBitmap);
                        }

                        currentDrawView.stickers.add(copy);

                        listener = currentDrawView.stickerChangeListener;
                        if (listener != null)
                            listener.onShapeAdded(copy, currentDrawView.stickers.size() - 1, true, true);

                        // Clears the selection and deselects and unlocks every sticker, so the
                        // copy is the only one left selected.
                        currentDrawView.handlingSticker = null;
                        for (StickerItem current1 : currentDrawView.stickers) {
                            current1.setVisible(false);
                            current1.setLocked(false);
                        }
                        copy.editable = true;
                        copy.selected = true;
                        currentDrawView.setHandlingSticker(copy);

                        // Reports the shape copy as selected with both flags true.
                        listener.onShapeSelected(copy, true, true);

                    }
                    // One redraw follows whichever branch ran; a sticker of any other type gets no
                    // copy but is still unlocked, hidden and redrawn.
                    currentDrawView.invalidate();
                }
                return;
            }
            case 1: {
                ItemHolder holder = (ItemHolder) receiver;
                kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) argument;
                // Only an ItemTag stored on the row view reaches the callback; a missing tag or
                // one of another type makes the click do nothing.
                Object tag = holder.itemView.getTag();
                ItemTag itemTag;
                if (tag instanceof ItemTag) {
                    itemTag = (ItemTag) tag;
                } else {
                    itemTag = null;
                }
                if (itemTag != null) {
                    onItemClick.invoke(itemTag);
                }
                return;
            }
            default: {
                PopupBinding binding = (PopupBinding) receiver;
                OptionsFragment fragment = (OptionsFragment) argument;
                // Leave the options dialog when it already shows the options, otherwise return to them
                if (Objects.equals(((AppCompatTextView) binding.textTitle).getText(), fragment.getString(R.string.select_options))) {
                    fragment.dismiss();
                } else {
                    ((AppCompatTextView) binding.textTitle).setText(fragment.getString(R.string.select_options));
                    ((MaterialButton) binding.buttonDelete).setVisibility(View.VISIBLE);
                    ((MaterialButton) binding.buttonPositive).setText(fragment.getString(R.string.txt_make_a_copy));
                    ((MaterialButton) binding.buttonNegative).setText(fragment.getString(R.string.dismiss));
                }
                return;
            }
        }
    }
}

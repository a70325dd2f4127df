/*
 * Hosts a design's editable layers: the stickers list is drawn in order over a background chosen
 * from the backgroundType1/backgroundImage1 values. Touches select, drag, rotate-scale or
 * edge-resize the handled sticker through touchMode; startGesture captures baselines at
 * ACTION_DOWN, and an undo record goes to editHistory at ACTION_UP. Tool methods act on
 * handlingSticker and then invalidate, and setCanvasBackground and setCanvasSize keep the
 * pre-change "0"/"Old" values through keepOldValues until callers clear the changed flags.
 * saveDesign writes logo.json and erase masks, loadDesign rebuilds the list through toSticker, and
 * as a DrawCommandSink the view lets UndoHistory replay commands by sticker tag.
 */
package com.evrolix.mystickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privevel.artlab.styles.StyleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.edit.EditLayer;
import app.edit.MyTemplate;
import app.util.TypefaceLoader;
import blend.BlendMode2;

import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.layout.config.RectConfig;
import app.playback.DrawCommandSink;
import app.playback.DrawNode;
import app.playback.UndoHistory;
import app.undo.shape.ShapeUndoAction;
import app.util.DensityUtils;

/**
 * The sticker canvas: a background (colour, image or the transparency checkerboard) and the
 * stickers in draw order. A touch selects the topmost sticker, drags it, and the corner handle
 * rotates and scales it.
 */
public class ADrawView extends View implements DrawCommandSink {

    /**
     * Touch modes are chosen at ACTION_DOWN and read on each ACTION_MOVE. None ignores moves, drag
     * translates, rotate/scale follows the corner handle, and edge follows a side handle.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ROTATE_SCALE = 2;
    public static final int MODE_EDGE = 3;

    /**
     * Draw order is list order, so later entries are drawn on top and findStickerAt searches from
     * the end.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * The one selected sticker. Tool, gesture and erase methods act only on it, and null means
     * nothing is selected.
     */
    public StickerItem handlingSticker;
    public StickerChangeListener stickerChangeListener;
    /**
     * Receives the records recordGesture pushes and replays them back into this view through the
     * DrawCommandSink methods.
     */
    public final UndoHistory editHistory = new UndoHistory(this);
    public AsyncTask filterTask;

    /**
     * Concatenated directly with stored relative paths (background image, layer images, erase
     * masks), with no separator added.
     */
    public String basePath = "";
    /**
     * The long side of the design size in pixels, set together with viewWidth/viewHeight.
     * exportBitmap divides exportSize by it.
     */
    public float canvasSize;
    /** The design's long side in pixels: exports and thumbnails are fitted to it. */
    public float exportSize;
    /**
     * A value of 1 draws the checkerboard into exports of a transparent background; any other
     * value leaves those pixels transparent.
     */
    public int exportBackground = 0;
    public float adjustValue;
    public RectF adjustBounds = new RectF();
    public float animationValue;
    /**
     * downMatrix holds an image's transform at ACTION_DOWN. rotateAndScale rebuilds the transform
     * from it on each move, and recordGesture stores it as the old value.
     */
    public final Matrix savedMatrix = new Matrix();
    public final Matrix downMatrix = new Matrix();

    /**
     * The "Old" values are the size before the pending change, kept for the undo record; the plain
     * ones are current.
     */
    public int layoutPositionOld, layoutPosition;
    public int widthOld, viewWidth, heightOld, viewHeight;
    /**
     * Only the "1" set has initial values, which give a fresh canvas a white colour background
     * (type 3, "#ffffff"). The "0" set stays 0 or null until keepOldValues copies into it.
     */
    public int backgroundType0, backgroundType1 = 3;
    public String backgroundParent0, backgroundImageParent1 = "-";
    public String backgroundImage0, backgroundImage1 = "#ffffff";
    /**
     * While either flag is set, keepOldValues leaves the "0"/"Old" values alone, so they keep the
     * state from before the first change. In this class only setBackgroundChanged(false) and
     * setSizeChanged(false) clear the flags.
     */
    public boolean backgroundChanged, sizeChanged;
    /**
     * Decoded only for type 13. It is null for every other type and when decoding fails.
     */
    public Bitmap backgroundBitmap;

    /** While true, a touch paints the handled sticker's erase mask instead of moving it. */
    public boolean eraseMode;
    public int touchMode = MODE_NONE;
    /**
     * downX/downY are the ACTION_DOWN point and lastX/lastY the previous event's point. Dragging
     * moves by the difference from the last point, while edge dragging measures from the down
     * point.
     */
    public float downX, downY, lastX, lastY;
    /**
     * Baselines captured by startGesture, so rotate/scale and edge drags compute from the gesture
     * start rather than adding up per-event changes.
     */
    public float downAngle, downDistance, downRotation, downFontSize, downWidth;
    /** The edge handle being dragged: 0 left, 1 right, 2 top, 3 bottom. */
    public int edge;
    public final RectF downBounds = new RectF();
    public final PointF downCenter = new PointF();

    public ADrawView(Context context) {
        super(context);
    }

    public ADrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerItem getHandlingSticker() {
        return handlingSticker;
    }

    /** Selects the sticker (handles shown); null clears the selection. */
    public void setHandlingSticker(StickerItem sticker) {
        // Cached because handlingSticker is reassigned below.
        StickerItem previous = handlingSticker;
        // Re-selecting the current sticker does not first call setLocked(false) and
        // setVisible(false) on it.
        if (previous != null && previous != sticker) {
            previous.setLocked(false);
            previous.setVisible(false);
        }
        handlingSticker = sticker;
        if (sticker != null) {
            sticker.setLocked(true);
            sticker.setVisible(true);
        }
        invalidate();
    }

    /** Selects a touched sticker and tells the listener, as the layer list and popup do. */
    public void selectSticker(StickerItem sticker) {
        StickerItem previous = handlingSticker;
        // Both flags are computed before setHandlingSticker replaces handlingSticker. sameKind
        // means the previous selection had the same class, for example text to text.
        boolean changed = previous != sticker;
        boolean sameKind = previous != null && previous.getClass() == sticker.getClass();
        setHandlingSticker(sticker);
        if (stickerChangeListener != null) {
            // Dispatched by type; a sticker of any other class is selected without telling the
            // listener.
            if (sticker instanceof CurvedTextSticker) {
                stickerChangeListener.onTextSelected((CurvedTextSticker) sticker, changed, sameKind);
            } else if (sticker instanceof ShapeItem) {
                stickerChangeListener.onShapeSelected((ShapeItem) sticker, changed, sameKind);
            } else if (sticker instanceof ImageLayer) {
                stickerChangeListener.onImageSelected((ImageLayer) sticker, changed, sameKind);
            }
        }
    }

    /**
     * Linear search on getTimestamp(), the value that undo records and erase-mask file names
     * carry. Returns null when no sticker has that tag.
     */
    public StickerItem findSticker(long tag) {
        for (StickerItem sticker : stickers) {
            if (sticker.getTimestamp() == tag) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Appends the sticker on top; with select it becomes the handled sticker and the listener
     * hears of it.
     */
    public void addSticker(StickerItem sticker, boolean select) {
        // Computed before the add, against the previous selection.
        boolean sameKind = handlingSticker != null && handlingSticker.getClass() == sticker.getClass();
        stickers.add(sticker);
        // Without select the sticker is only appended, and the selection and listener are
        // untouched.
        if (select) {
            if (handlingSticker != null && handlingSticker != sticker) {
                handlingSticker.setLocked(false);
                handlingSticker.setVisible(false);
            }
            handlingSticker = sticker;
            sticker.setLocked(true);
            sticker.setVisible(true);
            if (stickerChangeListener != null) {
                // The index passed is the new top position, size - 1.
                stickerChangeListener.onStickerAdded(sticker, stickers.size() - 1, sameKind, false);
            }
        }
        invalidate();
    }

    public void removeSticker(StickerItem sticker, boolean clearSelection) {
        // With clearSelection false, the selection is kept even if it pointed at the removed
        // sticker.
        stickers.remove(sticker);
        if (clearSelection && handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
    }

    /**
     * Adds a picked image (styleCode 4) or graphic (8) fitted into half the canvas and centred.
     * path is relative to folder, which is the design's folder.
     */
    public void addImage(int styleCode, Bitmap bitmap, String folder, String path, int graphicsPackage) {
        ImageLayer layer = new ImageLayer(getContext(), folder + "/" + path, path, bitmap).setMode2(styleCode);
        // The creation time in milliseconds becomes the tag that findSticker and undo records
        // match on.
        layer.tag = System.currentTimeMillis();
        layer.graphicsPackage = graphicsPackage;
        layer.visible = true;
        // Example: a 1000 by 800 view and a 2000 by 1000 bitmap give min(0.25, 0.4) = 0.25. The
        // image becomes 500 by 250 and is translated to (250, 275), which centres it.
        float scale = Math.min(getWidth() / 2.0F / bitmap.getWidth(), getHeight() / 2.0F / bitmap.getHeight());
        // Before layout the view size is 0, so scale is 0, and a zero-size bitmap gives NaN or
        // infinity. All of these fall back to scale 1.
        if (scale <= 0 || Float.isNaN(scale) || Float.isInfinite(scale)) {
            scale = 1.0F;
        }
        layer.transform.setScale(scale, scale);
        layer.transform.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2.0F, (getHeight() - bitmap.getHeight() * scale) / 2.0F);
        // Unlike addSticker, sameKind here checks whether the previous selection is an image, and
        // the new layer's visible field is set directly above instead of calling setVisible.
        boolean sameKind = handlingSticker instanceof ImageLayer;
        if (handlingSticker != null) {
            handlingSticker.setLocked(false);
            handlingSticker.setVisible(false);
        }
        stickers.add(layer);
        handlingSticker = layer;
        layer.setLocked(true);
        if (stickerChangeListener != null) {
            stickerChangeListener.onImageAdded(layer, stickers.size() - 1, sameKind, false);
        }
        invalidate();
    }

    /**
     * Adds a shape of the given type (ShapeActivity's "col") in the middle of the canvas.
     */
    public void applyColor(int colorType, int colorIndex, int shapeType) {
        // Example: a 900 by 1200 view gives a 300 by 300 shape centred at (450, 600).
        float side = Math.min(getWidth(), getHeight()) / 3.0F;
        ShapeItem shape = new ShapeItem(System.currentTimeMillis(), shapeType, side, side, getWidth() / 2.0F, getHeight() / 2.0F, false);
        addSticker(shape, true);
    }

    /** Ends any erase (mask) mode before a tool or colour action. */
    public void prepareEdit() {
        // Once touchMode is reset, a move arriving mid-gesture no longer changes the sticker.
        touchMode = MODE_NONE;
        if (eraseMode) {
            // setEraseMode(false, …) already calls clearSelection and recycle on the handled
            // sticker, so the else branch covers only the non-erase case.
            setEraseMode(false, 0);
        } else if (handlingSticker != null) {
            handlingSticker.clearSelection();
        }
        invalidate();
    }

    /** Clears the colour palette of the handled text, keeping its solid colour. */
    public void clearColor() {
        if (handlingSticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) handlingSticker;
            // Reapplies the text's own textColor and colorPosition through setFontStyle.
            text.setFontStyle(text.textColor, text.colorPosition);
        }
        invalidate();
    }

    /** Text alignment 0 centre, 1 left, 2 right. */
    public void applyStyle(StyleType style, int align) {
        if (handlingSticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) handlingSticker).setTextAlign(align);
        }
        invalidate();
    }

    /** Caps 4 as typed, 5 lower, 6 upper, 7 title. */
    public void setTextCaps(int caps) {
        if (handlingSticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) handlingSticker).setTextCaps(caps);
        }
        invalidate();
    }

    /** Nudges the handled sticker by one pixel: 1 left, 2 right, 3 up, 4 down. */
    public void align(StyleType style, int direction) {
        StickerItem sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        // Example: direction 3 gives (0, -1), one pixel up; any direction other than 1 to 4 moves
        // nothing.
        float dx = direction == 1 ? -1 : direction == 2 ? 1 : 0;
        float dy = direction == 3 ? -1 : direction == 4 ? 1 : 0;
        moveSticker(sticker, dx, dy);
        if (sticker instanceof ImageLayer) {
            // Images also get the direction passed to setMode.
            sticker.setMode(direction);
        }
        invalidate();
    }

    /** Mirrors the handled image or graphic about its centre, vertically or horizontally. */
    public void flip(StyleType style, boolean vertical) {
        if (handlingSticker instanceof ImageLayer) {
            ImageLayer layer = (ImageLayer) handlingSticker;
            PointF center = layer.getCenterPoint();
            // Vertical mirrors across the horizontal axis through the centre (y scaled by -1). The
            // mirrored flag toggles, so a second flip of either kind clears it.
            layer.transform.postScale(vertical ? 1 : -1, vertical ? -1 : 1, center.x, center.y);
            layer.mirrored = !layer.mirrored;
        }
        invalidate();
    }

    /** Curve from -1 to 1; 0 is straight text. */
    public void setCurve(StyleType style, float curve) {
        if (handlingSticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) handlingSticker;
            text.curve = curve;
            // Lays the text out again at its current position so the new curve takes effect.
            text.layoutText(text.getX(), text.getY());
        }
        invalidate();
    }

    public void setLetterSpacing(float value) {
        if (handlingSticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) handlingSticker).setLetterSpacing(value);
        }
        invalidate();
    }

    public void setLineSpacing(float value) {
        if (handlingSticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) handlingSticker).setLineSpacing(value);
        }
        invalidate();
    }

    /**
     * Colours the handled sticker: text colour, graphic tint or shape fill. A null colour on a
     * shape turns its fill off.
     */
    public void setStyleColor(StyleType style, String color, int position, boolean redraw) {
        StickerItem sticker = handlingSticker;
        if (sticker != null) {
            if (sticker instanceof ShapeItem && color == null) {
                // A null colour on a shape reapplies the shape's own textColor with position 0.
                sticker.setFontStyle(((ShapeItem) sticker).textColor, 0);
            } else if (color != null) {
                sticker.setFontStyle(color, position);
            }
        } else if (color != null) {
            // With nothing selected, a picked colour becomes the canvas background as type 3,
            // keeping the current parent. This goes through setCanvasBackground, so the undo
            // snapshot and changed flag apply.
            setCanvasBackground(3, backgroundImageParent1, color);
        }
        if (redraw) {
            invalidate();
        }
    }

    public void setBorderColor(StyleType style, String color, int position, boolean redraw) {
        if (handlingSticker instanceof ShapeItem && color != null) {
            ((ShapeItem) handlingSticker).setShapeBorderColor(color, position);
        }
        if (redraw) {
            invalidate();
        }
    }

    /** Turns the handled shape's border on or off. */
    public void setShapeStyle(StyleType style, boolean border) {
        if (handlingSticker instanceof ShapeItem) {
            ShapeItem shape = (ShapeItem) handlingSticker;
            shape.setMirrored(border);
            // Turning the border on with width 0 gives width 1. An existing width is kept, and
            // turning the border off keeps the width too.
            shape.setShapeBorderWidth(border && shape.shapeBorderWidth == 0 ? 1 : shape.shapeBorderWidth);
        }
        invalidate();
    }

    /** Centre of the handled sticker. */
    public PointF getStickerCenter() {
        StickerItem sticker = handlingSticker;
        // Images take their centre from the mapped transform and other stickers from getX/getY;
        // without a selection, the view centre is used.
        if (sticker instanceof ImageLayer) {
            return ((ImageLayer) sticker).getCenterPoint();
        }
        if (sticker == null) {
            return new PointF(getWidth() / 2.0F, getHeight() / 2.0F);
        }
        return new PointF(sticker.getX(), sticker.getY());
    }

    public PointF getScalePivot() {
        return getStickerCenter();
    }

    /** Turns the handled sticker by one degree (back when dxNegative) and returns the angle text. */
    public String setAngle(StyleType style, boolean isManually, boolean dxNegative) {
        StickerItem sticker = handlingSticker;
        if (sticker == null) {
            return "";
        }
        float step = dxNegative ? -1.0F : 1.0F;
        if (sticker instanceof ImageLayer) {
            ((ImageLayer) sticker).rotateAround(step, getStickerCenter());
        } else {
            // Java's % keeps the sign, so turning back from 0 gives -1 rather than 359, while
            // 359.5 plus 1 gives 0.5.
            sticker.setRotation((sticker.getAngle() + step) % 360.0F);
        }
        invalidate();
        // Example: an angle of 45.6 is returned as "46".
        return String.format(Locale.ENGLISH, "%d", Math.round(sticker.getAngle()));
    }

    public String setAngleToZero(StyleType style) {
        StickerItem sticker = handlingSticker;
        if (sticker == null) {
            return "";
        }
        if (sticker instanceof ImageLayer) {
            ((ImageLayer) sticker).rotateAround(-sticker.getAngle(), getStickerCenter());
        } else {
            sticker.setRotation(0.0F);
        }
        invalidate();
        return "0";
    }

    public void onItemAnimationEnd(StickerItem sticker, int index) {
        // Moves the sticker to index only if that slot exists and holds another sticker; an
        // out-of-range index just redraws.
        if (index >= 0 && index < stickers.size() && stickers.get(index) != sticker) {
            stickers.remove(sticker);
            stickers.add(index, sticker);
        }
        invalidate();
    }

    public boolean getBackgroundChanged() {
        return backgroundChanged;
    }

    public void setBackgroundChanged(boolean changed) {
        backgroundChanged = changed;
    }

    public void setSizeChanged(boolean changed) {
        sizeChanged = changed;
    }

    public int getLayoutPositionOld() {
        return layoutPositionOld;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }

    public int getWidthOld() {
        return widthOld;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getHeightOld() {
        return heightOld;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getBackgroundType0() {
        return backgroundType0;
    }

    public int getBackgroundType1() {
        return backgroundType1;
    }

    public String getBackgroundParent0() {
        return backgroundParent0;
    }

    public String getBackgroundImageParent1() {
        return backgroundImageParent1;
    }

    public String getBackgroundImage0() {
        return backgroundImage0;
    }

    public String getBackgroundImage1() {
        return backgroundImage1;
    }

    /**
     * Sets the background: type 3 a colour ("#rrggbb" in image), 1 transparent (the
     * checkerboard), 13 an image file in the design folder. The values before the first change
     * since the last commit are kept as the "0"/"Old" set for undo.
     */
    public void setCanvasBackground(int type, String parent, String image) {
        // Must run before the fields change so that a first change captures the current values.
        keepOldValues();
        backgroundType1 = type;
        backgroundImageParent1 = parent;
        backgroundImage1 = image;
        backgroundChanged = true;
        refreshBackground();
    }

    /** Sets the canvas (design) size in pixels and its size-list position; old values kept. */
    public void setCanvasSize(int position, int width, int height) {
        keepOldValues();
        layoutPosition = position;
        viewWidth = width;
        viewHeight = height;
        // Example: 1080 by 1920 gives canvasSize and exportSize 1920.
        canvasSize = Math.max(width, height);
        exportSize = canvasSize;
        setRatio(width, height);
        sizeChanged = true;
        invalidate();
    }

    /**
     * Shows the canvas at width:height inside its space: the tag and transition name hold the
     * ratio, which the parent ConstraintLayout applies.
     */
    private void setRatio(int width, int height) {
        // Example: 1080 by 1920 gives "1080:1920". The ratio reaches the layout only when the
        // layout params are ConstraintLayout ones.
        setTag(width + ":" + height);
        setTransitionName(width + ":" + height);
        if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) getLayoutParams()).dimensionRatio = width + ":" + height;
            requestLayout();
        }
    }

    /** Snapshots size and background as the undo record's old values when no change is pending. */
    private void keepOldValues() {
        // Example: switching the background twice while the flags stay set keeps only the state
        // from before the first switch.
        if (!backgroundChanged && !sizeChanged) {
            layoutPositionOld = layoutPosition;
            widthOld = viewWidth;
            heightOld = viewHeight;
            backgroundType0 = backgroundType1;
            backgroundParent0 = backgroundImageParent1;
            backgroundImage0 = backgroundImage1;
        }
    }

    /** Reloads the background bitmap from the current background values. */
    public void refreshBackground() {
        backgroundBitmap = null;
        // A type-13 image that fails to decode leaves the bitmap null, and drawBackground then
        // draws nothing for it.
        if (backgroundType1 == 13 && backgroundImage1 != null) {
            backgroundBitmap = BitmapFactory.decodeFile(basePath + backgroundImage1);
        }
        invalidate();
    }

    public boolean isTransparentBackground() {
        return backgroundType1 == 1;
    }

    private static int parseColor(String color) {
        try {
            // An unparsable colour string draws white instead of throwing.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    public void drawBackground(Canvas canvas, int width, int height, boolean checkerboard) {
        // Order matters: a decoded image comes first, then transparent, then a type-3 colour;
        // other types draw nothing.
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, width, height), null);
        } else if (isTransparentBackground()) {
            if (checkerboard) {
                // With checkerboard false, a transparent background leaves the canvas untouched.
                canvas.drawBitmap(DensityUtils.createTransparentBitmap(getContext(), width, height, false, true), 0, 0, null);
            }
        } else if (backgroundType1 == 3 && backgroundImage1 != null) {
            canvas.drawColor(parseColor(backgroundImage1));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until a design size is known, exports take the view's own size.
        if (exportSize <= 0) {
            exportSize = Math.max(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The live view always shows the checkerboard for a transparent background.
        drawBackground(canvas, getWidth(), getHeight(), true);
        drawStickers(canvas);
    }

    public void drawStickers(Canvas canvas) {
        for (StickerItem sticker : stickers) {
            // Saving and restoring around each draw keeps whatever matrix or clip one sticker sets
            // from reaching the next.
            canvas.save();
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Renders background and stickers, without the selection handles, at the design's size with
     * the long side at exportSize pixels (the view's size while the design's is unknown); the
     * view's width spans the design's. exportBackground 1 keeps the checkerboard of a transparent
     * background.
     */
    public Bitmap exportBitmap() {
        boolean sized = viewWidth > 0 && viewHeight > 0;
        // fit maps the design's long side to exportSize; while the design size is unknown, the
        // view's long side is used.
        float fit = exportSize > 0 ? exportSize / (sized ? canvasSize : Math.max(getWidth(), getHeight())) : 1.0F;
        int width = Math.max(1, Math.round((sized ? viewWidth : getWidth()) * fit));
        int height = Math.max(1, Math.round((sized ? viewHeight : getHeight()) * fit));
        // Example: a 1080 by 1920 design with exportSize 1920 on a 540-pixel-wide view gives fit
        // 1, a 1080 by 1920 bitmap and scale 2. Stickers laid out in view pixels are doubled,
        // while the background fills the bitmap unscaled.
        float scale = (float) width / Math.max(1, getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StickerItem selected = handlingSticker;
        // The selection is unlocked only for this render and locked again afterwards.
        if (selected != null) {
            selected.setLocked(false);
        }
        drawBackground(canvas, width, height, exportBackground == 1);
        canvas.scale(scale, scale);
        drawStickers(canvas);
        if (selected != null) {
            selected.setLocked(true);
        }
        return bitmap;
    }

    public void moveSticker(StickerItem sticker, float dx, float dy) {
        if (sticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) sticker).moveBy(dx, dy);
        } else if (sticker instanceof ShapeItem) {
            ((ShapeItem) sticker).moveBy(dx, dy);
        } else if (sticker instanceof ImageLayer) {
            ((ImageLayer) sticker).transform.postTranslate(dx, dy);
        }
    }

    /** The topmost sticker under the point that is not locked, or null. */
    public StickerItem findStickerAt(float x, float y) {
        // Searches from the end because later stickers are drawn on top. Stickers whose
        // isFlipped() is true are skipped.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            if (!sticker.isFlipped() && sticker.hitTest(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /** Keeps an image's corner handle (its mapped bottom-right corner) where containsPoint looks. */
    private void updateHandlePoint(StickerItem sticker) {
        if (sticker instanceof ImageLayer) {
            ImageLayer layer = (ImageLayer) sticker;
            // Maps the point (getOrientation(), getHeight2()) through the current transform into
            // pointBuffer, which containsPoint then tests against.
            float[] corner = {layer.getOrientation(), layer.getHeight2()};
            layer.transform.mapPoints(corner);
            layer.pointBuffer[0] = corner[0];
            layer.pointBuffer[1] = corner[1];
        }
    }

    /**
     * Starts (brush 1 paint mask, 2 restore, 3 soft paint, 4 soft restore) or ends the erase mode of
     * the handled sticker; the mask is the canvas size.
     */
    public void setEraseMode(boolean on, int brush) {
        StickerItem sticker = handlingSticker;
        // Erase mode cannot start without a selection.
        eraseMode = on && sticker != null;
        if (sticker != null) {
            if (on) {
                // The mask is sized to the view.
                sticker.setCrop(getWidth(), getHeight());
                sticker.setLayer(brush);
            } else {
                sticker.clearSelection();
                sticker.recycle();
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // In erase mode every touch goes to the handled sticker. Down and move pass the point and
        // the view's scale to setTransform, and any other action calls clearSelection. Selection
        // and gestures are skipped entirely.
        if (eraseMode && handlingSticker != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                handlingSticker.setTransform(x, y, getScaleX());
            } else {
                handlingSticker.clearSelection();
            }
            invalidate();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = x;
                downY = lastY = y;
                StickerItem current = handlingSticker;
                // Refreshes the image's corner point before testing it, since the transform may
                // have changed since the last touch.
                updateHandlePoint(current);
                // Handles on the current selection win over stickers under them: first the corner
                // handle, then a side handle, and only then a new hit test.
                if (current != null && !current.isFlipped() && current.containsPoint(x, y)) {
                    touchMode = MODE_ROTATE_SCALE;
                } else if (current != null && !current.isFlipped() && (edge = findEdgeHandle(current, x, y)) >= 0) {
                    touchMode = MODE_EDGE;
                } else {
                    StickerItem hit = findStickerAt(x, y);
                    if (hit != null) {
                        // Touching the selected sticker's body keeps the selection and starts a
                        // drag.
                        if (hit != current) {
                            selectSticker(hit);
                        }
                        touchMode = MODE_DRAG;
                    } else {
                        if (current != null) {
                            current.setLocked(false);
                            current.setVisible(false);
                        }
                        handlingSticker = null;
                        if (stickerChangeListener != null) {
                            // Tapping empty canvas clears the selection and reports through
                            // onTextSelected with null; changed is true only if something was
                            // selected.
                            stickerChangeListener.onTextSelected(null, current != null, false);
                        }
                        touchMode = MODE_NONE;
                        invalidate();
                        return true;
                    }
                }
                // Captures baselines for whichever mode was chosen.
                startGesture(x, y);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                StickerItem sticker = handlingSticker;
                if (sticker == null) {
                    return true;
                }
                if (touchMode == MODE_DRAG) {
                    // Drag moves by the delta since the previous event, so lastX/lastY must be
                    // updated after every move below.
                    moveSticker(sticker, x - lastX, y - lastY);
                } else if (touchMode == MODE_ROTATE_SCALE) {
                    rotateAndScale(sticker, x, y);
                } else if (touchMode == MODE_EDGE) {
                    dragEdge(sticker, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An undo record is considered only when a gesture started; tapping empty canvas
                // leaves MODE_NONE.
                if (touchMode != MODE_NONE && handlingSticker != null) {
                    recordGesture(handlingSticker);
                }
                touchMode = MODE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(float x, float y) {
        StickerItem sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        PointF center = getStickerCenter();
        // Angle and distance from the sticker centre to the touch, which rotateAndScale compares
        // later points against.
        downAngle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
        downDistance = (float) Math.hypot(x - center.x, y - center.y);
        downRotation = sticker.getAngle();
        downCenter.set(sticker.getX(), sticker.getY());
        if (sticker instanceof CurvedTextSticker) {
            // Text keeps its font size and wrap width, shapes their bounds, and images their
            // matrix.
            downFontSize = ((CurvedTextSticker) sticker).fontSize;
            downWidth = ((CurvedTextSticker) sticker).currentWidth;
        } else if (sticker instanceof ShapeItem) {
            downBounds.set(((ShapeItem) sticker).bounds);
        } else if (sticker instanceof ImageLayer) {
            downMatrix.set(((ImageLayer) sticker).transform);
            savedMatrix.set(downMatrix);
        }
    }

    /**
     * Pushes the undo record of a finished drag, rotate/scale or edge gesture that changed the
     * sticker: type 25 with the image's matrices or the text's centre, angle, size and width, 37
     * with the shape's bounds and angle.
     */
    private void recordGesture(StickerItem sticker) {
        DrawNode record = null;
        if (sticker instanceof ShapeItem) {
            ShapeUndoAction shape = new ShapeUndoAction();
            shape.tag = sticker.getTimestamp();
            shape.startRect.set(downBounds);
            shape.bounds.set(((ShapeItem) sticker).bounds);
            shape.initialAngle = downRotation;
            shape.angle = sticker.getAngle();
            // A tap that changed nothing yields no record, because the rect and angle are compared
            // with their start values.
            record = shape.startRect.equals(shape.bounds) && shape.initialAngle == shape.angle ? null : shape;
        } else if (sticker instanceof ImageLayer || sticker instanceof CurvedTextSticker) {
            RectConfig move = new RectConfig(0);
            move.timestamp = sticker.getTimestamp();
            if (sticker instanceof ImageLayer) {
                downMatrix.getValues((float[]) move.bounds);
                ((ImageLayer) sticker).transform.getValues((float[]) move.matrix);
            } else {
                CurvedTextSticker text = (CurvedTextSticker) sticker;
                // Text records use five values (centre x, centre y, angle, font size and width),
                // padded with zeros to nine. setPoints reads them in the same order when
                // replaying.
                move.bounds = new float[]{downCenter.x, downCenter.y, downRotation, downFontSize, downWidth, 0, 0, 0, 0};
                move.matrix = new float[]{text.getX(), text.getY(), text.angle, text.fontSize, text.currentWidth, 0, 0, 0, 0};
            }
            // Identical old and new arrays mean no change, so there is no record and no listener
            // call.
            record = Arrays.equals((float[]) move.bounds, (float[]) move.matrix) ? null : move;
        }
        if (record != null) {
            // The listener hears onStickerTransformed only after a record was pushed.
            editHistory.push(record);
            if (stickerChangeListener != null) {
                stickerChangeListener.onStickerTransformed(sticker);
            }
        }
    }

    /** The point turned back by the sticker's angle about its centre, so edges are axis-aligned. */
    private float[] toStickerFrame(StickerItem sticker, float x, float y) {
        float[] point = {x, y};
        Matrix matrix = new Matrix();
        // Rotating by the negative angle about (getX, getY) turns the point into the sticker's
        // unrotated frame, where handles can be tested axis-aligned.
        matrix.setRotate(-sticker.getAngle(), sticker.getX(), sticker.getY());
        matrix.mapPoints(point);
        return point;
    }

    /**
     * Which side handle is under the point: the left/right handles of straight text, the four edge
     * handles of a shape; -1 for none.
     */
    public int findEdgeHandle(StickerItem sticker, float x, float y) {
        float[] p = toStickerFrame(sticker, x, y);
        if (sticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) sticker;
            // Only straight text on a locked sticker has width handles; curved text returns -1.
            if (text.curve != 0 || !text.isLocked()) {
                return -1;
            }
            RectF b = text.bounds;
            float r = text.handleRadius;
            if (Math.hypot(p[0] - b.left, p[1] - b.centerY()) <= r) {
                return 0;
            }
            if (Math.hypot(p[0] - b.right, p[1] - b.centerY()) <= r) {
                return 1;
            }
        } else if (sticker instanceof ShapeItem) {
            ShapeItem shape = (ShapeItem) sticker;
            if (!shape.isLocked()) {
                return -1;
            }
            // The array order gives the return values 0 to 3 that dragEdge reads from edge.
            RectF[] handles = {shape.leftHandle, shape.rightHandle, shape.topHandle, shape.bottomHandle};
            for (int i = 0; i < handles.length; i++) {
                if (Math.hypot(p[0] - handles[i].centerX(), p[1] - handles[i].centerY()) <= shape.handleRadius) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Drags a side handle: the text's wrap width with its other side in place (the box then keeps
     * that width), or the shape's width/height about the centre.
     */
    private void dragEdge(StickerItem sticker, float x, float y) {
        float[] now = toStickerFrame(sticker, x, y);
        float[] down = toStickerFrame(sticker, downX, downY);
        // Deltas are doubled because the shape grows about its centre, so each side follows the
        // drag; text halves them again. Example: dragging a shape's right handle 30 pixels right
        // widens it by 60, while the same drag on text widens it by 30.
        float dx = (now[0] - down[0]) * 2;
        float dy = (now[1] - down[1]) * 2;
        if (sticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) sticker;
            // The left handle reverses the sign, so dragging it left widens the text. The width
            // never goes below 1.
            text.currentWidth = Math.max(1, downWidth + (edge == 0 ? -dx : dx) / 2);
            text.rotatedRect.set(text.bounds);
            text.clockwise = edge == 1;
            text.dirty = true;
            text.layoutText(text.getX(), text.getY());
            text.dirty = false;
            text.maxWidth = text.currentWidth;
        } else if (sticker instanceof ShapeItem) {
            ShapeItem shape = (ShapeItem) sticker;
            // Left and top handles use the negated delta. A horizontal handle leaves the height
            // unchanged, and a vertical one leaves the width unchanged.
            float width = downBounds.width() + (edge == 0 ? -dx : edge == 1 ? dx : 0);
            float height = downBounds.height() + (edge == 2 ? -dy : edge == 3 ? dy : 0);
            shape.resizeBy(width, height);
        }
    }

    private void rotateAndScale(StickerItem sticker, float x, float y) {
        PointF center = getStickerCenter();
        float angle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x)) - downAngle;
        float distance = (float) Math.hypot(x - center.x, y - center.y);
        // Example: a gesture starting 100 pixels from the centre and now at 150 gives scale 1.5,
        // so a font size of 40 becomes 60. A zero start distance keeps scale 1.
        float scale = downDistance == 0 ? 1.0F : distance / downDistance;
        if (sticker instanceof CurvedTextSticker) {
            sticker.setRotation(downRotation + angle);
            ((CurvedTextSticker) sticker).setFontSize(Math.max(10.0F, downFontSize * scale));
        } else if (sticker instanceof ShapeItem) {
            sticker.setRotation(downRotation + angle);
            ((ShapeItem) sticker).resizeBy(downBounds.width() * scale, downBounds.height() * scale);
        } else if (sticker instanceof ImageLayer) {
            ImageLayer layer = (ImageLayer) sticker;
            // Resetting to the start matrix each time applies scale and angle once, relative to
            // the gesture start, instead of compounding them per event.
            layer.transform.set(downMatrix);
            layer.transform.postScale(scale, scale, center.x, center.y);
            layer.transform.postRotate(angle, center.x, center.y);
        }
    }

    /**
     * Blurs an image layer off the main thread (radius = progress * 4) and redraws when done.
     */
    public class FilterTask extends AsyncTask<Float, Void, ImageLayer> {
        public final ImageLayer layer;

        public FilterTask(ImageLayer layer) {
            this.layer = layer;
        }

        @Override
        protected ImageLayer doInBackground(Float... values) {
            // A task already cancelled when this check runs skips the blur but still returns the
            // layer.
            if (!isCancelled()) {
                layer.applyBlur(values[0]);
            }
            return layer;
        }

        @Override
        protected void onPostExecute(ImageLayer result) {
            // AsyncTask runs this on the main thread and does not run it after cancellation, so
            // redrawing here is allowed.
            invalidate();
        }
    }

    /**
     * Writes the design into folder: logo.json (the template with the stickers' JSON as item_json,
     * the background and canvas size of this view) and the erase mask of every erased sticker.
     */
    public void saveDesign(MyTemplate template, File folder) throws IOException {
        StringBuilder items = new StringBuilder();
        for (StickerItem sticker : stickers) {
            // Joins each sticker's getFontName() string with commas, in draw order.
            if (items.length() > 0) {
                items.append(",");
            }
            items.append(sticker.getFontName());
            Bitmap mask = sticker.getBitmap();
            // A mask file is written only when isSelected() is true and getBitmap() returns a
            // bitmap; the file is named after the sticker's timestamp.
            if (sticker.isSelected() && mask != null) {
                try (FileOutputStream out = new FileOutputStream(new File(folder, "erase_image_" + sticker.getTimestamp() + ".png"))) {
                    mask.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // The current ("1") background and size are saved, not the undo snapshot.
        template.setBackgroundType(backgroundType1);
        template.setBackgroundParent(backgroundImageParent1);
        template.setBackgroundImage(backgroundImage1);
        template.setLayoutPosition(layoutPosition);
        boolean sized = viewWidth > 0 && viewHeight > 0;
        template.setPreviewWidth((float) (sized ? viewWidth : getWidth()));
        template.setPreviewHeight((float) (sized ? viewHeight : getHeight()));
        // Original width and height are written only when the design size is known; otherwise only
        // the preview size taken from the view is stored.
        if (sized) {
            template.setOriginalWidth((float) viewWidth);
            template.setOriginalHeight((float) viewHeight);
        }
        template.setDataModified(System.currentTimeMillis());
        template.setItemJson(items.toString());
        // Written as UTF-8. try-with-resources closes the stream even when writing throws, and the
        // IOException propagates to the caller.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, "logo.json")), StandardCharsets.UTF_8)) {
            writer.write(template.toJson());
        }
    }

    /**
     * Rebuilds the design of a loaded logo.json: background, size and one sticker per layer, in
     * order. basePath must point at the design's folder.
     */
    public void loadDesign(MyTemplate template, TypefaceLoader loader) {
        // Clears the selection without calling setLocked or setVisible on the old stickers, since
        // the list is rebuilt.
        stickers.clear();
        handlingSticker = null;
        // A null background type falls back to 3, the colour type.
        backgroundType1 = template.getBackgroundType() == null ? 3 : template.getBackgroundType();
        backgroundImageParent1 = template.getBackgroundParent();
        backgroundImage1 = template.getBackgroundImage();
        if (template.getLayoutPosition() != null) {
            layoutPosition = template.getLayoutPosition();
        }
        // The original size wins over the preview size. If either side is null, the previous
        // viewWidth/viewHeight remain and setRatio uses them.
        Float width = template.getOriginalWidth() != null ? template.getOriginalWidth() : template.getPreviewWidth();
        Float height = template.getOriginalHeight() != null ? template.getOriginalHeight() : template.getPreviewHeight();
        if (width != null && height != null) {
            viewWidth = Math.round(width);
            viewHeight = Math.round(height);
            canvasSize = Math.max(viewWidth, viewHeight);
            exportSize = canvasSize;
        }
        setRatio(viewWidth, viewHeight);
        for (EditLayer layer : template.getItemList()) {
            StickerItem sticker = toSticker(layer, loader);
            // Layers that toSticker cannot build, an unknown type or an image that fails to
            // decode, are left out.
            if (sticker != null) {
                stickers.add(sticker);
            }
        }
        // Runs last, after the background fields are loaded, so a type-13 image is decoded from
        // basePath.
        refreshBackground();
    }

    private static float[] parseFloats(String values, int count) {
        float[] result = new float[count];
        if (values != null) {
            String[] parts = values.split(",");
            // Absent entries stay 0 and extra ones are ignored: "1,0,5" with count 9 gives 1, 0, 5
            // and six zeros, and null gives all zeros. A non-number throws NumberFormatException.
            for (int i = 0; i < count && i < parts.length; i++) {
                result[i] = Float.parseFloat(parts[i].trim());
            }
        }
        return result;
    }

    private static BlendMode2 blendMode(String name) {
        // The text "null" is treated like a null name.
        return name == null || "null".equals(name) ? null : BlendMode2.valueOf(name);
    }

    private Bitmap eraseMask(EditLayer layer) {
        // A mask is loaded only when erased is true and a mask path is stored.
        if (layer.getErased() == null || !layer.getErased() || layer.getEraseBitmap() == null) {
            return null;
        }
        return BitmapFactory.decodeFile(basePath + layer.getEraseBitmap());
    }

    /** One sticker from its saved layer: type 7 text, 4 image, 8 graphic, 6 shape. */
    public StickerItem toSticker(EditLayer layer, TypefaceLoader loader) {
        int type = layer.getLayerType();
        long tag = layer.getTag();
        // The design size, or the view size while it is unknown, is passed to applyPattern below.
        int width = viewWidth > 0 ? viewWidth : getWidth();
        int height = viewHeight > 0 ? viewHeight : getHeight();
        StickerItem sticker;
        if (type == 7) {
            CurvedTextSticker text = new CurvedTextSticker(getContext(), tag, layer.getText(), true, false,
                    layer.getCurveValues() == null ? 0 : layer.getCurveValues(), layer.getTextCenterX(), layer.getTextCenterY(),
                    layer.getCurrentWidth() == null ? 0 : layer.getCurrentWidth(), layer.getMaxLineWidth(), layer.getTextSize(), loader);
            text.setFont(layer.getFontTitle(), layer.getFont(), layer.getFontPath(), layer.getCustomFont() != null && layer.getCustomFont(),
                    layer.getFontPosition(), layer.getFontParentPosition(), loader);
            text.setFontSize(layer.getTextSize());
            text.setFontStyle(layer.getTextColor(), layer.getTextColorPosition());
            String palette = layer.getTextColorPallet();
            if (palette != null && !"null".equals(palette)) {
                text.setDrawBorder(layer.getTextColorWordToWord());
                text.setText(palette);
            }
            text.setLetterSpacing(layer.getLetterSpacing());
            text.setLineSpacing(layer.getLineSpacing());
            text.setTextAlign(layer.getTextAlign());
            text.setTextCaps(layer.getTextCaps());
            // Moves by the difference between the current position and the stored centre, which
            // places the text there.
            text.moveBy(layer.getTextCenterX() - text.getX(), layer.getTextCenterY() - text.getY());
            text.setRotation(layer.getAngle());
            text.setColor2(layer.getAlpha());
            Bitmap mask = eraseMask(layer);
            if (mask != null) {
                text.loadEraseBitmap(mask);
            }
            sticker = text;
        } else if (type == 4 || type == 8) {
            Bitmap bitmap = BitmapFactory.decodeFile(basePath + layer.getImagePath());
            // An image file that cannot be decoded drops the whole layer.
            if (bitmap == null) {
                return null;
            }
            ImageLayer image = new ImageLayer(getContext(), basePath + layer.getImagePath(), layer.getImagePath(), bitmap).setMode2(type);
            image.tag = tag;
            // The stored matrix is nine comma-separated values; absent ones become 0.
            image.transform.setValues(parseFloats(layer.getImageMatrix(), 9));
            image.graphicsPackage = layer.getGraphicsPackage();
            image.filterPosition = layer.getFilterPosition() == null ? 0 : layer.getFilterPosition();
            image.setFontStyle(layer.getColor(), layer.getColorPosition());
            image.setAlpha(layer.getBrightness());
            image.setTextSize(layer.getContrast());
            image.setCornerRadius(layer.getSaturation());
            image.setSpacing(layer.getExposure());
            image.setStrokeSize(layer.getTemperature());
            image.setBorderWidth(layer.getXProcess());
            image.setPadding(layer.getHue());
            image.setColorize(layer.getColorize(), layer.getColorizeProgress());
            image.setAlign(layer.getColorizeIntensity());
            // Blur is applied only for a positive stored progress, and an overlay only for a
            // positive position.
            if (layer.getBlurProgress() != null && layer.getBlurProgress() > 0) {
                image.applyBlur(layer.getBlurProgress());
            }
            if (layer.getImageOverlayPosition() != null && layer.getImageOverlayPosition() > 0) {
                Matrix matrix = new Matrix();
                matrix.setValues(parseFloats(layer.getImageOverlayMatrix(), 9));
                image.applyOverlay(layer.getImageOverlayPosition(), layer.getImageOverlayPath(), matrix);
            }
            image.setColor2(layer.getAlpha());
            Bitmap mask = eraseMask(layer);
            if (mask != null) {
                // The saved mask is drawn into a fresh edit canvas of its own size, then erased is
                // set before recycle.
                image.setCrop(mask.getWidth(), mask.getHeight());
                image.editCanvas.drawBitmap(mask, 0, 0, null);
                image.erased = true;
                image.recycle();
            }
            sticker = image;
        } else if (type == 6) {
            float[] rect = parseFloats(layer.getShapeRect(), 4);
            // Example: the rect "100,200,300,260" gives a 200 by 60 shape centred at (200, 230).
            ShapeItem shape = new ShapeItem(tag, layer.getShapeType(), rect[2] - rect[0], rect[3] - rect[1], (rect[0] + rect[2]) / 2.0F, (rect[1] + rect[3]) / 2.0F, false);
            // The bounds are then set to the exact rect, and the handle rects and path are rebuilt
            // from them.
            shape.bounds.set(rect[0], rect[1], rect[2], rect[3]);
            shape.updateHandleRects();
            shape.updatePath();
            shape.setFontStyle(layer.getTextColor(), layer.getTextColorPosition());
            shape.setShapeBorderColor(layer.getShapeBorderColor(), layer.getShapeBorderColorPosition());
            shape.setShapeBorderAlpha(layer.getShapeBorderAlpha());
            shape.setShapeBorderType(layer.getShapeBorderType());
            shape.setShapeBorderWidth(layer.getShapeBorderWidth());
            shape.setMirrored(layer.getShapeBorderVisible());
            shape.setRotation(layer.getAngle());
            shape.setColor2(layer.getAlpha());
            Bitmap mask = eraseMask(layer);
            if (mask != null) {
                shape.setEraseBitmap(mask);
            }
            sticker = shape;
        } else {
            return null;
        }
        // A null locked flag counts as false.
        sticker.setSticky(layer.getLocked() != null && layer.getLocked());
        sticker.applyPattern(0, blendMode(layer.getBlendMode()), width, height);
        return sticker;
    }

    // DrawCommandSink: UndoHistory replays a command on the sticker whose tag it names.

    public void insertSticker(StickerItem sticker, int index) {
        if (!stickers.contains(sticker)) {
            // The index is clamped: 10 with 3 stickers appends at 3, and a negative index inserts
            // at 0. A sticker already present is not added twice.
            stickers.add(Math.max(0, Math.min(index, stickers.size())), sticker);
        }
        invalidate();
    }

    public void deleteSticker(StickerItem sticker) {
        stickers.remove(sticker);
        // Deleting the selected sticker also unlocks it and clears the selection.
        if (handlingSticker == sticker) {
            sticker.setLocked(false);
            handlingSticker = null;
        }
        invalidate();
    }

    @Override
    public void applyPaint(CurvedTextSticker item, int index) {
        // Replays put text and image stickers back at their index through insertSticker, or take
        // them out through deleteSticker.
        insertSticker(item, index);
    }

    @Override
    public void applyBrush(CurvedTextSticker item, int index) {
        // Removes the text sticker and clears the selection if it was the handled one.
        deleteSticker(item);
    }

    @Override
    public void applyShader(ImageLayer item, int index) {
        insertSticker(item, index);
    }

    @Override
    public void applyTint(ImageLayer item, int index) {
        deleteSticker(item);
    }

    @Override
    public void setOrigin(float angle, float fontSize, long tag) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof CurvedTextSticker) {
            sticker.setRotation(angle);
            ((CurvedTextSticker) sticker).setFontSize(fontSize);
        }
        invalidate();
    }

    @Override
    public void setAngle(float curve, long tag) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) sticker;
            text.curve = curve;
            text.layoutText(text.getX(), text.getY());
        }
        invalidate();
    }

    @Override
    public void setMetadata(long tag, String title, String file, int parentPosition, int position, boolean custom, String path) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) sticker;
            // Font replays reuse the text's own fontLoader.
            text.setFont(title, file, path, custom, position, parentPosition, text.fontLoader);
        }
        invalidate();
    }

    @Override
    public void setWeight(float letterSpacing, long tag) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) sticker).setLetterSpacing(letterSpacing);
        }
        invalidate();
    }

    @Override
    public void setPivotAt(float lineSpacing, long tag) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof CurvedTextSticker) {
            ((CurvedTextSticker) sticker).setLineSpacing(lineSpacing);
        }
        invalidate();
    }

    @Override
    public void setCountAt(long tag, int alpha) {
        StickerItem sticker = findSticker(tag);
        if (sticker != null) {
            // setColor2 receives the alpha here, as it does in toSticker, for any sticker type.
            sticker.setColor2(alpha);
        }
        invalidate();
    }

    @Override
    public void setGlow(long tag, float blur) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ImageLayer) {
            ((ImageLayer) sticker).applyBlur(blur);
        }
        invalidate();
    }

    @Override
    public void setPoints(long tag, float[] values) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ImageLayer) {
            ((ImageLayer) sticker).transform.setValues(values);
        } else if (sticker instanceof CurvedTextSticker) {
            CurvedTextSticker text = (CurvedTextSticker) sticker;
            text.setRotation(values[2]);
            // Applies rotation, position and font size in the layout recordGesture builds. The
            // width is laid out again only when it differs, and maxWidth is kept equal to it.
            text.moveBy(values[0] - text.getX(), values[1] - text.getY());
            text.setFontSize(values[3]);
            if (text.currentWidth != values[4]) {
                text.currentWidth = values[4];
                text.maxWidth = values[4];
                text.layoutText(text.getX(), text.getY());
            }
        }
        invalidate();
    }

    @Override
    public void setLabelAt(long tag, int position, String filter) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ImageLayer) {
            // Filter replays pass the filter name and position to setFont, on image layers only.
            sticker.setFont(filter, position);
        }
        invalidate();
    }

    @Override
    public void drawGradient(long tag, float brightness, float contrast, float saturation, float exposure, float temperature, float xProcess, float hue,
                             int colorizeValue, int colorizeIntensity, int unused) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ImageLayer) {
            // Sets the image's adjustment values through the same setters that toSticker uses for
            // brightness through hue when loading.
            sticker.setAlpha(brightness);
            sticker.setTextSize(contrast);
            sticker.setCornerRadius(saturation);
            sticker.setSpacing(exposure);
            sticker.setStrokeSize(temperature);
            sticker.setBorderWidth(xProcess);
            sticker.setPadding(hue);
            sticker.setColorize(colorizeValue, sticker.getTag());
            sticker.setAlign(colorizeIntensity);
        }
        invalidate();
    }

    @Override
    public void setEnabledFlag(long tag, boolean locked) {
        StickerItem sticker = findSticker(tag);
        if (sticker != null) {
            // setSticky takes the locked flag, as it does in toSticker on load.
            sticker.setSticky(locked);
        }
        invalidate();
    }

    @Override
    public void drawRectScaled(long tag, RectF bounds, float angle) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ShapeItem) {
            ShapeItem shape = (ShapeItem) sticker;
            // Shape replays set the bounds and angle directly, then rebuild the handles and path
            // as toSticker does.
            shape.bounds.set(bounds);
            shape.setRotation(angle);
            shape.updateHandleRects();
            shape.updatePath();
        }
        invalidate();
    }

    @Override
    public void setThickness(long tag, float width) {
        StickerItem sticker = findSticker(tag);
        if (sticker instanceof ShapeItem) {
            ((ShapeItem) sticker).setShapeBorderWidth(width);
        }
        invalidate();
    }

    @Override
    public void setFontInfo(int width, int height, String parent, String image, int type, int position) {
        // Unlike setCanvasSize and setCanvasBackground, this neither calls keepOldValues nor sets
        // the changed flags, so replaying a size or background record leaves the pending undo
        // snapshot alone.
        viewWidth = width;
        viewHeight = height;
        layoutPosition = position;
        canvasSize = Math.max(width, height);
        exportSize = canvasSize;
        setRatio(width, height);
        backgroundType1 = type;
        backgroundImageParent1 = parent;
        backgroundImage1 = image;
        refreshBackground();
    }

    // Commands no record replays.

    @Override
    public void applyFilter(ShapeItem item, int color) {
    }

    @Override
    public void setLabelText(int id, String text) {
    }

    @Override
    public void drawTextAt(long time, int id, String text) {
    }

    @Override
    public void applyMatrix(CurvedTextSticker item, int color) {
    }

    @Override
    public void setOffsetTime(long time, int id) {
    }

    @Override
    public void setScaleFactor(float value, int id) {
    }

    @Override
    public void setCaptionText(long time, String text) {
    }

    @Override
    public void setLayerIndex(long time, int id) {
    }

    @Override
    public void applyFilterAt(ShapeItem item, int color) {
    }

    @Override
    public void setDurationOf(long time, int id) {
    }

    @Override
    public void setDelayOf(long time, int id) {
    }

    @Override
    public void setOpacityAt(long time, float value) {
    }

    @Override
    public void setBounds(long time, RectF rect) {
    }

    @Override
    public void drawLayer(int id, int dx, int dy, float scale, int dw, int dh, int rDx, int rDy, int origX, int origY, int scaleX, int scaleY, int invDx, int invDy, int rotDx, int rotDy, int crop) {
    }

    @Override
    public void applyFilterOn(ShapeItem item, int color) {
    }

    @Override
    public void setRepeatFlag(long time, boolean value) {
    }

    @Override
    public void pushSurface(ImageLayer surface) {
    }

    @Override
    public void clipRect(long time, RectF rect) {
    }

    @Override
    public void setNamedInt(long time, String name, int value) {
    }

    @Override
    public void applyShaderAt(ImageLayer item, int color) {
    }

    @Override
    public void setNamedValue(long time, String name, int value) {
    }

    @Override
    public void setVisibleFlag(long time, boolean value) {
    }

    @Override
    public void setSourceText(long time, String text) {
    }

    @Override
    public void setTranslation(long time, float dx, float dy) {
    }

    @Override
    public void setRotationAt(long dx, float value) {
    }

    @Override
    public void applyFilterIndex(ShapeItem item, int color) {
    }

    @Override
    public void setScaleAt(long dx, int color, float value) {
    }

    @Override
    public void setRepeatCount(long time, int value) {
    }

    @Override
    public void applyMatrixAt(CurvedTextSticker item, int color) {
    }
}

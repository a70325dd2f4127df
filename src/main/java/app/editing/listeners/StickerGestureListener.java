/*
 * Turns the steps of a circular scroll control into size changes for the sticker selected on the
 * drawing view, and records each gesture as an undo entry. onGestureStart snapshots the sticker:
 * the matrix for image layers, font size and angle for curved text, and bounds and scale for
 * shapes. onAdjust then changes the sticker one step at a time, and onGestureEnd, or a settle with
 * state 0, pushes an entry pairing that snapshot with the current state. The snapshot fields are
 * shared across these calls, so a gesture must start before its undo is recorded, or the entry
 * pairs the current state with an older snapshot.
 */
package app.editing.listeners;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;
import com.lanrator.lib.constant.views.recycler.CircleRecyclerView2;

import java.text.DecimalFormat;
import java.util.Locale;

import app.binding.EditorBinding;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.layout.config.RectConfig;
import app.playback.UndoHistory;
import app.undo.shape.ShapeUndoAction;
import app.undo.transform.Insets;

import kotlin.jvm.internal.Intrinsics;

public final class StickerGestureListener extends CircleRecyclerView2.ScrollListener {
    public final MainActivity activity;
    /**
     * Holds the curved text's font size captured at gesture start.
     */
    public float startAngle;
    /**
     * Holds the curved text's angle, or the shape's scale, captured at gesture start.
     */
    public float startScale;
    /**
     * Copy of the image layer's transform at gesture start; recordUndo pairs it with the current
     * transform.
     */
    public final Matrix startMatrix = new Matrix();
    /**
     * Shape bounds at gesture start, stored as the undo entry's start rectangle.
     */
    public final RectF startBounds = new RectF();

    public StickerGestureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.lanrator.lib.constant.views.recycler.CircleRecyclerView2.ScrollListener
    public void onAdjust(int direction, int position, boolean fine) {
        MainActivity mainActivity = this.activity;
        EditorBinding editorBinding = mainActivity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ADrawView drawView = editorBinding.drawView;
        StyleType styleType = mainActivity.currentStyle;
        // A negative direction grows the sticker; zero or positive shrinks it.
        boolean increase = direction < 0;
        StickerItem stickerItem = drawView.handlingSticker;
        if (stickerItem instanceof CurvedTextSticker) {
            stickerItem.setStyle2(styleType);
            CurvedTextSticker curvedTextSticker = (CurvedTextSticker) drawView.handlingSticker;
            float fontSize = drawView.adjustValue = curvedTextSticker.fontSize;
            // Font size moves by 10, or by 1 when fine. For example, 40 with a coarse increase
            // becomes 50, while 15 with a coarse decrease would be 5 and is raised to 10 below.
            float newSize = fontSize + (increase ? fine ? 1.0f : 10.0f : fine ? -1.0f : -10.0f);
            drawView.adjustValue = newSize;
            // 10 is the smallest font size a step can reach.
            if (newSize <= 10.0f) {
                drawView.adjustValue = 10.0f;
            }
            curvedTextSticker.setFontSize(drawView.adjustValue);
            drawView.postInvalidate();
            String.format(Locale.ENGLISH, "%s px", new DecimalFormat("##.##").format(Float.valueOf(drawView.adjustValue)));
            return;
        }
        if (stickerItem instanceof ImageLayer) {
            stickerItem.setStyle2(styleType);
            drawView.adjustValue = 1.0f;
            // Image layers scale by a factor per step: 1.03 or 0.97 coarse, 1.01 or 0.99 fine.
            // Steps compound, so ten coarse increases give about 1.03^10 ≈ 1.34.
            drawView.adjustValue = increase ? fine ? 1.01f : 1.03f : fine ? 0.99f : 0.97f;
            // stop shrinking below 1% of the canvas
            if (!increase && ((ImageLayer) drawView.handlingSticker).getScaledSize() < drawView.canvasSize * 0.01f) {
                drawView.adjustValue = 1.0f;
            }
            ImageLayer imageLayer = (ImageLayer) drawView.handlingSticker;
            float factor = drawView.adjustValue;
            PointF pivot = drawView.getScalePivot();
            // Scaling about the view's pivot keeps that point fixed on screen while the factor is
            // multiplied onto the current transform.
            imageLayer.transform.postScale(factor, factor, pivot.x, pivot.y);
            drawView.postInvalidate();
            String.format(Locale.ENGLISH, "%s px", new DecimalFormat("##.##").format(Float.valueOf(((ImageLayer) drawView.handlingSticker).getScaledSize())));
            return;
        }
        if (stickerItem instanceof ShapeItem) {
            stickerItem.setStyle2(styleType);
            // adjustBounds copies the bounds before the resize, so the new size is worked out from
            // the pre-step size; for example, a 100 by 60 shape with a coarse increase becomes 110
            // by 70.
            drawView.adjustBounds = new RectF(((ShapeItem) drawView.handlingSticker).bounds);
            // Width and height change by the same amount, so the aspect ratio is not kept. Fine
            // steps grow and shrink by 1.
            float delta = increase ? fine ? 1.0f : 10.0f : fine ? -1.0f : -10.0f;
            drawView.adjustValue = delta;
            ((ShapeItem) drawView.handlingSticker).resizeBy(drawView.adjustBounds.width() + delta, drawView.adjustBounds.height() + delta);
            drawView.postInvalidate();
            String.format(Locale.ENGLISH, "%s px", new DecimalFormat("##.##").format(Float.valueOf(drawView.adjustBounds.width() + drawView.adjustValue)));
        }
    }

    @Override // com.lanrator.lib.constant.views.recycler.CircleRecyclerView2.ScrollListener
    public void onGestureEnd() {
        // Releasing the control records the size change made since onGestureStart.
        recordUndo();
    }

    @Override // com.lanrator.lib.constant.views.recycler.CircleRecyclerView2.ScrollListener
    public void onGestureStart() {
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        // Only the snapshot for the current sticker's type is refreshed; the fields for other
        // types keep values from earlier gestures.
        if (handlingSticker instanceof ImageLayer) {
            this.startMatrix.set(((ImageLayer) handlingSticker).transform);
            return;
        }
        if (handlingSticker instanceof CurvedTextSticker) {
            CurvedTextSticker curvedTextSticker = (CurvedTextSticker) handlingSticker;
            this.startAngle = curvedTextSticker.fontSize;
            this.startScale = curvedTextSticker.angle;
        } else if (handlingSticker instanceof ShapeItem) {
            this.startBounds.set(((ShapeItem) handlingSticker).bounds);
            this.startScale = ((ShapeItem) handlingSticker).scale;
        }
    }

    @Override // com.lanrator.lib.constant.views.recycler.CircleRecyclerView2.ScrollListener
    public void onItemSettled(int state, boolean fromUser) {
        // Only state 0 records an undo entry; other states are ignored.
        if (state == 0) {
            recordUndo();
        }
    }

    public final void recordUndo() {
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        // Nothing is recorded when no sticker is selected, or when it is none of the three handled
        // types.
        if (handlingSticker != null) {
            MainActivity mainActivity = this.activity;
            if (handlingSticker instanceof ImageLayer) {
                // Both matrices are flattened to 9-value arrays. The start values go into bounds
                // and the end values into matrix, keyed by the layer's tag in timestamp.
                float[] startValues = new float[9];
                this.startMatrix.getValues(startValues);
                float[] endValues = new float[9];
                ((ImageLayer) handlingSticker).transform.getValues(endValues);
                UndoHistory undoHistory = mainActivity.undoRedoManager;
                if (undoHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                RectConfig rectConfig = new RectConfig((int) 0);
                rectConfig.priority = 25;
                rectConfig.timestamp = ((ImageLayer) handlingSticker).tag;
                rectConfig.bounds = startValues;
                rectConfig.matrix = endValues;
                undoHistory.push(rectConfig);
                mainActivity.updateUndoRedoButtons();
                return;
            }
            if (handlingSticker instanceof CurvedTextSticker) {
                UndoHistory undoHistory2 = mainActivity.undoRedoManager;
                if (undoHistory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                // The entry stores the start angle in left, the current angle through setTop, the
                // start font size through withScale and the current font size through withOpacity,
                // with mode 6 and the sticker's tag in duration.
                Insets insets = new Insets((int) 1);
                insets.mode = 6;
                insets.duration = ((CurvedTextSticker) handlingSticker).tag;
                insets.left = this.startScale;
                undoHistory2.push(insets.setTop(((CurvedTextSticker) handlingSticker).angle).withScale(this.startAngle).withOpacity(((CurvedTextSticker) handlingSticker).fontSize));
                mainActivity.updateUndoRedoButtons();
                return;
            }
            if (handlingSticker instanceof ShapeItem) {
                UndoHistory undoHistory3 = mainActivity.undoRedoManager;
                if (undoHistory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                // Stores the start and current bounds (the angle is unchanged) against the shape's tag.
                ShapeUndoAction shapeUndoAction = new ShapeUndoAction();
                shapeUndoAction.actionType = 37;
                shapeUndoAction.tag = ((ShapeItem) handlingSticker).tag;
                shapeUndoAction.startRect.set(this.startBounds);
                shapeUndoAction.bounds.set(((ShapeItem) handlingSticker).bounds);
                shapeUndoAction.initialAngle = ((ShapeItem) handlingSticker).angle;
                shapeUndoAction.angle = ((ShapeItem) handlingSticker).angle;
                undoHistory3.push(shapeUndoAction);
                // Each push is followed by a refresh of the undo and redo buttons, so their
                // enabled state matches the history.
                mainActivity.updateUndoRedoButtons();
            }
        }
    }
}

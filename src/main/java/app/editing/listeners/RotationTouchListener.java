/*
 * Rotates the selected sticker from a circular scroll control and records each gesture for undo.
 * onGestureStart snapshots the sticker into this listener's fields: the transform matrix for image
 * layers, angle and fontSize for curved text, bounds and angle for shapes. onAdjust then rotates
 * by a half or whole degree per step and shows the angle, and onReset sets the angle to zero.
 * recordUndo runs at gesture end, or when position 0 settles, and pushes the before and after
 * values onto the activity's undo history. The snapshot must be taken before the adjustments it is
 * compared against.
 */
package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;
import com.lanrator.lib.constant.views.recycler.CircleRecyclerView2;

import java.util.Locale;

import app.binding.EditorBinding;
import app.binding.rotation.RotationBinding;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.layout.config.RectConfig;
import app.playback.UndoHistory;
import app.undo.shape.ShapeUndoAction;
import app.undo.transform.Insets;
import app.util.DensityUtils;

public final class RotationTouchListener extends CircleRecyclerView2.ScrollListener {
    public final MainActivity activity;
    /**
     * Angle at gesture start for curved text or shapes. It is the before value in their undo
     * entries.
     */
    public float initialAngle;
    /**
     * fontSize of a curved text sticker at gesture start. It is passed to withScale in that
     * sticker's undo entry.
     */
    public float initialScale;
    /**
     * Copy of an image layer's transform at gesture start. Its nine values become the bounds of
     * the undo entry.
     */
    public final Matrix startMatrix = new Matrix();
    /**
     * Shape bounds at gesture start. They are copied into the shape undo action's startRect.
     */
    public RectF startRect = new RectF();

    public RotationTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Recording happens here and also in onItemSettled for position 0, so each of those events
     * pushes its own entry.
     */
    @Override
    public void onGestureEnd() {
        recordUndo();
    }

    @Override
    public void onGestureStart() {
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only these three sticker types are captured. With no sticker, or another type, the
        // fields keep whatever they held before.
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            if (handlingSticker instanceof ImageLayer) {
                ImageLayer imageLayer = (ImageLayer) handlingSticker;
                // Matrix.set copies the values, so later rotation of imageLayer.transform leaves
                // the snapshot unchanged.
                this.startMatrix.set(imageLayer.transform);
            } else if (handlingSticker instanceof CurvedTextSticker) {
                CurvedTextSticker curvedTextSticker = (CurvedTextSticker) handlingSticker;
                this.initialScale = curvedTextSticker.fontSize;
                this.initialAngle = curvedTextSticker.angle;
            } else if (handlingSticker instanceof ShapeItem) {
                ShapeItem shapeItem = (ShapeItem) handlingSticker;
                this.startRect.set(shapeItem.bounds);
                this.initialAngle = shapeItem.angle;
            }
        }
    }

    @Override
    public void onReset() {
        MainActivity mainActivity = this.activity;
        RotationBinding rotationBinding = mainActivity.bindingRotation;
        if (rotationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRotation");
            throw null;
        }
        TextView textView = (TextView) rotationBinding.angleText;
        EditorBinding editorBinding = mainActivity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ADrawView aDrawView = editorBinding.drawView;
        StyleType styleType = mainActivity.currentStyle;
        // Reads the handlingSticker field directly, and every later cast in this method reads that
        // field again.
        StickerItem stickerItem = aDrawView.handlingSticker;
        if (stickerItem instanceof CurvedTextSticker) {
            // In each branch the activity's current style is set on the sticker before its angle
            // changes.
            stickerItem.setStyle2(styleType);
            ((CurvedTextSticker) aDrawView.handlingSticker).angle = 0.0f;
            aDrawView.invalidate();
        } else if (stickerItem instanceof ShapeItem) {
            stickerItem.setStyle2(styleType);
            ((ShapeItem) aDrawView.handlingSticker).angle = 0.0f;
            aDrawView.invalidate();
        } else if (stickerItem instanceof ImageLayer) {
            stickerItem.setStyle2(styleType);
            ImageLayer imageLayer = (ImageLayer) aDrawView.handlingSticker;
            float computeRotation = imageLayer.computeRotation();
            // A rotation r is removed by rotating -r around the sticker center.
            if (computeRotation > 0.0f) {
                imageLayer.rotateAround(-computeRotation, aDrawView.getStickerCenter());
            } else {
                imageLayer.rotateAround(-computeRotation, aDrawView.getStickerCenter());
            }
            aDrawView.invalidate();
        }
        // The label always shows 0.00 after a reset, whatever type of sticker was selected or if
        // none was. Locale.ENGLISH keeps the decimal point as "." on every device.
        String format = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(0.0f));
        Intrinsics.checkNotNullExpressionValue(format, "binding.drawView.setAngleToZero(selectedTabItem)");
        textView.setText(DensityUtils.formatAngle(format));
    }

    @Override
    public void onItemSettled(int i, boolean z) {
        // Only position 0 settling records undo. Every other position does nothing here.
        if (i == 0) {
            recordUndo();
        }
    }

    @Override
    public void onAdjust(int i, int i2, boolean z) {
        float f10;
        MainActivity mainActivity = this.activity;
        RotationBinding rotationBinding = mainActivity.bindingRotation;
        if (rotationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRotation");
            throw null;
        }
        TextView textView = (TextView) rotationBinding.angleText;
        EditorBinding editorBinding = mainActivity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ADrawView aDrawView = editorBinding.drawView;
        StyleType styleType = mainActivity.currentStyle;
        // A negative i gives a positive step and any other i a negative one, and z halves the
        // step. For example, i = −5 with z false gives +1, and i = 3 with z true gives −0.5.
        float f11 = i < 0 ? z ? 0.5f : 1.0f : z ? -0.5f : -1.0f;
        StickerItem stickerItem = aDrawView.handlingSticker;
        if (stickerItem instanceof CurvedTextSticker) {
            stickerItem.setStyle2(styleType);
            CurvedTextSticker curvedTextSticker = (CurvedTextSticker) aDrawView.handlingSticker;
            float f12 = curvedTextSticker.angle + f11;
            // Keeps angles in range by wrapping: 359.5 + 1 = 360.5 becomes 0.5, and 0 − 1 = −1
            // becomes 359.
            if (f12 > 359.0f) {
                f12 -= 360.0f;
            }
            if (f12 < 0.0f) {
                f12 += 360.0f;
            }
            curvedTextSticker.angle = f12;
            f10 = f12;
            aDrawView.postInvalidate();
        } else if (stickerItem instanceof ShapeItem) {
            stickerItem.setStyle2(styleType);
            ShapeItem shapeItem = (ShapeItem) aDrawView.handlingSticker;
            float f13 = shapeItem.angle + f11;
            if (f13 > 359.0f) {
                f13 -= 360.0f;
            }
            if (f13 < 0.0f) {
                f13 += 360.0f;
            }
            shapeItem.angle = f13;
            f10 = f13;
            aDrawView.postInvalidate();
        } else if (stickerItem instanceof ImageLayer) {
            stickerItem.setStyle2(styleType);
            ImageLayer imageLayer = (ImageLayer) aDrawView.handlingSticker;
            // Image layers are rotated through their matrix about the sticker centre, and the
            // shown angle is then read back from that matrix.
            imageLayer.rotateAround(f11, aDrawView.getStickerCenter());
            aDrawView.postInvalidate();
            f10 = imageLayer.computeRotation();
            // Brings the shown value into 0 to 360. For example, −30 becomes 330, and 200 first
            // becomes −160 and then 200 again.
            if (f10 > 180.0f) {
                f10 -= 360.0f;
            }
            if (f10 < 0.0f) {
                f10 += 360.0f;
            }
        } else {
            f10 = 0.0f;
        }
        // Maps exactly 360, which float rounding can produce after adding 360 to a tiny negative
        // angle, to 0.
        if (f10 == 360.0f) {
            f10 = 0.0f;
        }
        // Formats with two decimals, so 330 becomes "330.00". The fixed locale keeps "." as the
        // decimal separator.
        String format = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(f10));
        Intrinsics.checkNotNullExpressionValue(format, "binding.drawView.setAngle(selectedTabItem, isManually, dx < 0)");
        textView.setText(DensityUtils.formatAngle(format));
    }

    // Pushes the rotation made since b() onto the undo history.
    public final void recordUndo() {
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With no selected sticker nothing is pushed. Each push below is followed by
        // updateUndoRedoButtons.
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            MainActivity mainActivity = this.activity;
            if (handlingSticker instanceof ImageLayer) {
                // The startMatrix snapshot goes into bounds and the current transform into matrix,
                // each as nine values. The layer's tag goes into timestamp and priority is 25.
                float[] fArr = new float[9];
                this.startMatrix.getValues(fArr);
                float[] fArr2 = new float[9];
                ImageLayer imageLayer = (ImageLayer) handlingSticker;
                imageLayer.transform.getValues(fArr2);
                UndoHistory undoHistory = mainActivity.undoRedoManager;
                if (undoHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                RectConfig rectConfig = new RectConfig(0);
                rectConfig.priority = 25;
                rectConfig.timestamp = imageLayer.tag;
                rectConfig.bounds = fArr;
                rectConfig.matrix = fArr2;
                undoHistory.push(rectConfig);
                mainActivity.updateUndoRedoButtons();
            } else if (handlingSticker instanceof CurvedTextSticker) {
                UndoHistory undoHistory2 = mainActivity.undoRedoManager;
                if (undoHistory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                // left holds the start angle, setTop the current angle, withScale the start
                // fontSize and withOpacity the current fontSize. The sticker's tag goes into
                // duration and mode is 6.
                Insets insets = new Insets(1);
                insets.mode = 6;
                CurvedTextSticker curvedTextSticker = (CurvedTextSticker) handlingSticker;
                insets.duration = curvedTextSticker.tag;
                insets.left = this.initialAngle;
                undoHistory2.push(insets.setTop(curvedTextSticker.angle).withScale(this.initialScale).withOpacity(curvedTextSticker.fontSize));
                mainActivity.updateUndoRedoButtons();
            } else if (handlingSticker instanceof ShapeItem) {
                UndoHistory undoHistory3 = mainActivity.undoRedoManager;
                if (undoHistory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }
                // The shape entry has actionType 37 and carries the shape's tag, start and current
                // bounds, and start and current angles.
                ShapeUndoAction shapeUndoAction = new ShapeUndoAction();
                shapeUndoAction.actionType = 37;
                ShapeItem shapeItem = (ShapeItem) handlingSticker;
                shapeUndoAction.tag = shapeItem.tag;
                // RectF.set copies the values, so later edits to the shape's bounds or to
                // startRect do not change this entry.
                shapeUndoAction.startRect.set(this.startRect);
                shapeUndoAction.bounds.set(shapeItem.bounds);
                shapeUndoAction.initialAngle = this.initialAngle;
                shapeUndoAction.angle = shapeItem.angle;
                undoHistory3.push(shapeUndoAction);
                mainActivity.updateUndoRedoButtons();
            }
        }
    }
}

package app.undo.shape;

import android.graphics.RectF;

import app.playback.DrawNode;

/**
 * A shape moved, resized or turned: its bounds and angle before (startRect, initialAngle) and
 * after (bounds, angle). Type 37.
 */
public class ShapeUndoAction extends DrawNode {
    public int actionType = 37;
    public long tag;
    public final RectF startRect = new RectF();
    public final RectF bounds = new RectF();
    public float initialAngle;
    public float angle;

    @Override
    public int getType() {
        return actionType;
    }

    @Override
    public long getTimestamp() {
        return tag;
    }

    @Override
    public RectF getClipRect() {
        return startRect;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }
}

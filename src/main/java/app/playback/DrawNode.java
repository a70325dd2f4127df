/*
 * Base type for recorded edit commands kept in UndoHistory. A subclass must supply getType, which
 * selects the replay branch, and getTimestamp, which becomes the stamp passed to the sink. Every
 * other accessor has a default that a subclass can override: false, 0, 0.0f, an empty string,
 * null, or a fresh empty float array. The two with-methods return the same instance. Defaults for
 * text are not uniform: most string getters return an empty string, but several return null, so
 * callers must check the return value of each one.
 */
package app.playback;

import android.graphics.RectF;

import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;

/**
 * Plain abstract base with no state; all data lives in subclasses.
 */
public abstract class DrawNode {
    /**
     * Chooses the branch in UndoHistory.replay, for example 15 for a font edit, 26 for a filter
     * edit, and 19 or 20 for an added or deleted image. A type that replay does not handle is
     * replayed as nothing.
     */
    public abstract int getType();
    /**
     * Read once per replay and passed unchanged to the sink call for both undo and redo.
     */
    public abstract long getTimestamp();

    public boolean isVisible() { return false; }

    /**
     * Default is null rather than an empty rectangle, so callers must check before using it.
     */
    public RectF getBounds() { return null; }

    public boolean isSelected() { return false; }

    public int getOpacity() { return 0; }

    public int getLayer() { return 0; }

    public float getZoom() { return 0.0f; }

    public float getAlpha() { return 0.0f; }

    public int getVersion() { return 0; }

    public String getHint() { return ""; }

    public String getName() { return ""; }

    public float getRadius() { return 0.0f; }

    public float getEndOffset() { return 0.0f; }

    public int getIndex() { return 0; }

    public float getInset() { return 0.0f; }

    public float getWeight() { return 0.0f; }

    public int getKind() { return 0; }

    public int getKey() { return 0; }

    public int getFrame() { return 0; }

    public int getDepth() { return 0; }

    public int getEdge() { return 0; }

    public String getSummary() { return ""; }

    public float getLeft() { return 0.0f; }

    public int getKeyframe() { return 0; }

    /**
     * Default ignores the factor and returns this same instance, not a scaled copy.
     */
    public DrawNode withScale(float scale) { return this; }

    /**
     * Default is null; only subclasses that hold a shape item return one.
     */
    public ShapeItem getFilter() { return null; }

    public float getGlowRadius() { return 0.0f; }

    public float getJointWidth() { return 0.0f; }

    public float getPivotY() { return 0.0f; }

    public int getSampling() { return 0; }

    public int getLineCount() { return 0; }

    public int getPriority() { return 0; }

    public int getNumber() { return 0; }

    public boolean isReversed() { return false; }

    /**
     * Default is null, like getBounds.
     */
    public RectF getClipRect() { return null; }

    public int getCount() { return 0; }

    public float getTop() { return 0.0f; }

    /**
     * Default ignores the alpha and returns this same instance.
     */
    public DrawNode withOpacity(float alpha) { return this; }

    public int getGravity() { return 0; }

    public int getQueueSize() { return 0; }

    /**
     * Unlike most string getters here, the default is null instead of an empty string.
     */
    public String getUrl() { return null; }

    public float getWidthMeasure() { return 0.0f; }

    /**
     * Default is null, not an empty string.
     */
    public String getJsonText() { return null; }

    public String getText() { return ""; }

    public float getYShift() { return 0.0f; }

    public String getSource() { return ""; }

    /**
     * Default is null; callers must check before use.
     */
    public ImageLayer getPaint() { return null; }

    public float getScaleX() { return 0.0f; }

    public float getPadding() { return 0.0f; }

    public float getHeight() { return 0.0f; }

    public float getDensity() { return 0.0f; }

    public int getHue() { return 0; }

    public float getElevation() { return 0.0f; }

    public float getFontSize() { return 0.0f; }

    /**
     * Default is null, not an empty string.
     */
    public String getTitleText() { return null; }

    /**
     * Default is null; callers must check before use.
     */
    public CurvedTextSticker getMatrix() { return null; }

    /**
     * Default is null, not an empty string.
     */
    public String getSubtitle() { return null; }

    public String getTag() { return ""; }

    public float getXShift() { return 0.0f; }

    public int getStride() { return 0; }

    public String getPrefix() { return ""; }

    /**
     * Default is null, not an empty string.
     */
    public String getIconName() { return null; }

    public float getCornerRadius() { return 0.0f; }

    public String getCaption() { return ""; }

    public int getUnits() { return 0; }

    public String getXLabel() { return ""; }

    public int getVariant() { return 0; }

    public int getColor() { return 0; }

    public float getQuality() { return 0.0f; }

    public float getBlur() { return 0.0f; }

    public int getZOrder() { return 0; }

    public int getEndIndex() { return 0; }

    public float getOffsetX() { return 0.0f; }

    /**
     * Returns a new zero-length array on each call, never null, so callers can read its length
     * without a check.
     */
    public float[] getPoints() { return new float[0]; }

    public int getRepeatCount() { return 0; }

    public int getMode() { return 0; }

    /**
     * Like getPoints, returns a new empty array rather than null.
     */
    public float[] getRanges() { return new float[0]; }

    public int getIterations() { return 0; }

    public String getOwner() { return ""; }

    public String getNote() { return ""; }

    public int getFlags() { return 0; }

    public int getJobId() { return 0; }

    public float getKeyTime() { return 0.0f; }

    public float getOriginY() { return 0.0f; }

    public float getOutline() { return 0.0f; }

    /**
     * Default is null, not an empty string.
     */
    public String getHref() { return null; }

    public float getLength() { return 0.0f; }

    public int getDelay() { return 0; }

    public float getOriginX() { return 0.0f; }

    public float getOffsetY() { return 0.0f; }

    public float getInsetX() { return 0.0f; }

    public String getRange() { return ""; }

    public int getDuration() { return 0; }

    public int getMaxCount() { return 0; }

    public int getCapacity() { return 0; }

    public int getColumn() { return 0; }

    public int getRow() { return 0; }

    public int getSpan() { return 0; }

    public float getMiter() { return 0.0f; }

    public float getUpperBound() { return 0.0f; }

    public float getNudge() { return 0.0f; }

    public float getJitter() { return 0.0f; }

    public String getWord() { return ""; }
}

/*
 * Holds a fixed set of layout numbers as a single draw node with type code 31, and each getter
 * returns one stored field. Getter and field names do not line up, so a caller must fill the field
 * that the reading getter uses. For example, getFlags reads width, getGravity reads height,
 * getOriginY reads marginLeft, getXShift reads paddingTop, and getYShift reads paddingRight.
 * Fields left unset read as 0.
 */
package app.layout.config;

import app.playback.DrawNode;

public class LayoutConfig extends DrawNode {

    public int visibility;
    public int gravity;
    public int height;
    public int width;
    public int priority;
    public long timestamp;
    public float pivotX;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public float pivotY;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;

    /**
     * Only priority is set here, and every other field keeps its default of 0 until a caller
     * assigns it. priority stays writable, so getType reports its current value.
     */
    public LayoutConfig() {
        this.priority = 31;
    }

    @Override
    public int getType() {
        return priority;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getFlags() {
        return width;
    }

    @Override
    public float getOriginY() {
        return marginLeft;
    }

    @Override
    public int getGravity() {
        return height;
    }

    @Override
    public float getScaleX() {
        return marginTop;
    }

    @Override
    public float getKeyTime() {
        return pivotX;
    }

    @Override
    public float getMiter() {
        return scaleX;
    }

    @Override
    public int getEndIndex() {
        return gravity;
    }

    @Override
    public float getOutline() {
        return marginRight;
    }

    @Override
    public float getTop() {
        return translateX;
    }

    @Override
    public float getLeft() {
        return pivotY;
    }

    @Override
    public float getPadding() {
        return marginBottom;
    }

    @Override
    public float getUpperBound() {
        return translateY;
    }

    @Override
    public float getNudge() {
        return scaleY;
    }

    @Override
    public float getWidthMeasure() {
        return paddingLeft;
    }

    @Override
    public float getYShift() {
        return paddingRight;
    }

    @Override
    public float getXShift() {
        return paddingTop;
    }

    @Override
    public float getZoom() {
        return paddingBottom;
    }

    @Override
    public int getHue() {
        return visibility;
    }
}

/*
 * Holds two geometry slots, bounds and matrix, as a draw node whose variant picks the type code,
 * what the slots contain and which getters read them. Variant 0 exposes the slots as nine-float
 * arrays through getPoints and getRanges. Variant 1 exposes them as RectF objects through
 * getBounds and getClipRect, and variant 2 as strings through getTitleText and getSubtitle.
 * Getters that do not match the variant return null or a fresh empty array.
 */
package app.layout.config;

import android.graphics.RectF;

import app.playback.DrawNode;

public class RectConfig extends DrawNode {

    // selects the node type and which getters expose the stored values
    public final int variant;
    public int priority;
    public long timestamp;
    public Object bounds;
    public Object matrix;

    public RectConfig(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.priority = 38;
                break;
            case 2:
                this.priority = 4;
                break;
            default:
                this.priority = 25;
                break;
        }
        // Variants 1 and 2 start with RectF slots and the rest with float[9]. So variant 2 reports
        // null titles until a caller assigns Strings to the slots.
        switch (variant) {
            case 1:
            case 2:
                this.bounds = new RectF();
                break;
            default:
                this.bounds = new float[9];
                break;
        }
        switch (variant) {
            case 1:
            case 2:
                this.matrix = new RectF();
                break;
            default:
                this.matrix = new float[9];
                break;
        }
    }

    @Override
    public long getTimestamp() {
        switch (variant) {
            case 0:
                return timestamp;
            case 1:
                return timestamp;
            default:
                return timestamp;
        }
    }

    @Override
    public String getTitleText() {
        switch (variant) {
            case 2:
                // The instanceof check returns null, rather than throwing, while the slot still
                // holds the RectF set in the constructor.
                return bounds instanceof String ? (String) bounds : null;
            default:
                return null;
        }
    }

    @Override
    public String getSubtitle() {
        switch (variant) {
            case 2:
                return matrix instanceof String ? (String) matrix : null;
            default:
                return null;
        }
    }

    @Override
    public int getType() {
        switch (variant) {
            case 0:
                return priority;
            case 1:
                return priority;
            default:
                return priority;
        }
    }

    @Override
    public RectF getBounds() {
        switch (variant) {
            case 1:
                // If a caller assigns a non-RectF to bounds on a variant-1 node, this cast throws
                // ClassCastException.
                return (RectF) bounds;
            default:
                return null;
        }
    }

    @Override
    public float[] getPoints() {
        switch (variant) {
            case 0:
                // Returns the stored array itself, so a caller's writes change this node's points.
                return (float[]) bounds;
            default:
                return new float[0];
        }
    }

    @Override
    public RectF getClipRect() {
        switch (variant) {
            case 1:
                return (RectF) matrix;
            default:
                return null;
        }
    }

    @Override
    public float[] getRanges() {
        switch (variant) {
            case 0:
                return (float[]) matrix;
            default:
                return new float[0];
        }
    }
}

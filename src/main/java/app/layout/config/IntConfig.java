/*
 * Holds two ints, a timestamp and a type code as a draw node whose variant, fixed at construction,
 * decides which getters expose firstValue and secondValue. getTimestamp and getType return
 * timestamp and priority for every variant. The value pair maps to kind and layer for variant 0,
 * opacity and getPriority for 1, stride and version for 2, maxCount and keyframe for 3, and number
 * and lineCount for 4. Any getter not mapped to the current variant returns 0, and so does every
 * value getter for a variant outside 0 to 4.
 */
package app.layout.config;

import app.playback.DrawNode;

public class IntConfig extends DrawNode {

    // selects the node type and which getters expose the stored values
    public final int variant;
    public long timestamp;
    public int firstValue;
    public int priority;
    public int secondValue;

    public IntConfig(int variant) {
        this.variant = variant;
        // Variant 0 and any value outside 1 to 4 share 21, so IntConfig(7) reports the same type
        // as IntConfig(0) but exposes no values.
        switch (variant) {
            case 1:
                this.priority = 43;
                break;
            case 2:
                this.priority = 40;
                break;
            case 3:
                this.priority = 10;
                break;
            case 4:
                this.priority = 13;
                break;
            default:
                this.priority = 21;
                break;
        }
    }

    @Override
    public long getTimestamp() {
        // Every branch returns timestamp, so the variant has no effect here.
        switch (variant) {
            case 0:
                return timestamp;
            case 1:
                return timestamp;
            case 2:
                return timestamp;
            case 3:
                return timestamp;
            default:
                return timestamp;
        }
    }

    @Override
    public int getKind() {
        switch (variant) {
            case 0:
                return firstValue;
            default:
                return 0;
        }
    }

    @Override
    public int getLayer() {
        switch (variant) {
            case 0:
                return secondValue;
            default:
                return 0;
        }
    }

    /**
     * The result is the same for every variant. It is whatever priority currently holds, since
     * that field is public and can be reassigned after construction.
     */
    @Override
    public int getType() {
        switch (variant) {
            case 0:
                return priority;
            case 1:
                return priority;
            case 2:
                return priority;
            case 3:
                return priority;
            default:
                return priority;
        }
    }

    @Override
    public int getOpacity() {
        switch (variant) {
            case 1:
                return firstValue;
            default:
                return 0;
        }
    }

    /**
     * For variant 1 this returns secondValue, not the priority field. The priority field is what
     * getType reports.
     */
    @Override
    public int getPriority() {
        switch (variant) {
            case 1:
                return secondValue;
            default:
                return 0;
        }
    }

    @Override
    public int getStride() {
        switch (variant) {
            case 2:
                return firstValue;
            default:
                return 0;
        }
    }

    @Override
    public int getVersion() {
        switch (variant) {
            case 2:
                return secondValue;
            default:
                return 0;
        }
    }

    @Override
    public int getMaxCount() {
        switch (variant) {
            case 3:
                return firstValue;
            default:
                return 0;
        }
    }

    @Override
    public int getKeyframe() {
        switch (variant) {
            case 3:
                return secondValue;
            default:
                return 0;
        }
    }

    @Override
    public int getNumber() {
        switch (variant) {
            case 4:
                return firstValue;
            default:
                return 0;
        }
    }

    @Override
    public int getLineCount() {
        switch (variant) {
            case 4:
                return secondValue;
            default:
                return 0;
        }
    }
}

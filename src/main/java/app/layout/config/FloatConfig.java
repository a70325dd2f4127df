/*
 * Holds two floats, a delay and a type code as a draw node whose variant, fixed at construction,
 * decides which getters expose the floats. The constructor derives the type code from the variant,
 * and getTimestamp and getType return delay and priority for every variant. startValue and
 * endValue come out through one getter pair per variant: weight and originX for 0, quality and
 * radius for 1, inset and jointWidth for 2, and alpha and blur for 3 and 4. Any getter not mapped
 * to the current variant returns 0.
 */
package app.layout.config;

import app.playback.DrawNode;

public class FloatConfig extends DrawNode {

    // selects the node type and which getters expose the stored values
    public final int variant;
    public float startValue;
    public int priority;
    public float endValue;
    public long delay;

    public FloatConfig(int variant) {
        this.variant = variant;
        // Variants 1 and 2 both get 45, so getType alone cannot tell them apart. Variant 0 and any
        // value outside 1 to 4 fall to 23.
        switch (variant) {
            case 1:
            case 2:
                this.priority = 45;
                break;
            case 3:
                this.priority = 17;
                break;
            case 4:
                this.priority = 18;
                break;
            default:
                this.priority = 23;
                break;
        }
    }

    @Override
    public long getTimestamp() {
        // Every branch returns delay, so the result is the same whatever the variant.
        switch (variant) {
            case 0:
                return delay;
            case 1:
                return delay;
            case 2:
                return delay;
            case 3:
                return delay;
            default:
                return delay;
        }
    }

    @Override
    public float getWeight() {
        switch (variant) {
            case 0:
                return startValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getRadius() {
        switch (variant) {
            case 1:
                return endValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getQuality() {
        switch (variant) {
            case 1:
                return startValue;
            default:
                return 0F;
        }
    }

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
    public float getInset() {
        switch (variant) {
            case 2:
                return startValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getJointWidth() {
        switch (variant) {
            case 2:
                return endValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getOriginX() {
        switch (variant) {
            case 0:
                return endValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getAlpha() {
        // Variants 3 and 4 expose the same fields here and in getBlur, so they differ only by type
        // code, 17 versus 18.
        switch (variant) {
            case 3:
                return startValue;
            case 4:
                return startValue;
            default:
                return 0F;
        }
    }

    @Override
    public float getBlur() {
        switch (variant) {
            case 3:
                return endValue;
            case 4:
                return endValue;
            default:
                return 0F;
        }
    }
}

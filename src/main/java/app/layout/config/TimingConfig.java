/*
 * Holds an image layer, a repeat count and a duration as a draw node whose variant changes only
 * the type code: 20 for variant 1 and 19 for any other. Every getter returns the same field
 * whatever the variant: getTimestamp reads duration, getPaint reads target, and getSampling reads
 * repeatCount. target is null until a caller assigns it.
 */
package app.layout.config;

import app.imageedit.ImageLayer;
import app.playback.DrawNode;

public class TimingConfig extends DrawNode {

    // selects the node type and which getters expose the stored values
    public final int variant;
    public ImageLayer target;
    public int priority;
    public int repeatCount;
    public long duration;

    public TimingConfig(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.priority = 20;
                break;
            default:
                this.priority = 19;
                break;
        }
    }

    @Override
    public long getTimestamp() {
        switch (variant) {
            case 0:
                return duration;
            default:
                return duration;
        }
    }

    @Override
    public ImageLayer getPaint() {
        switch (variant) {
            case 0:
                return target;
            default:
                return target;
        }
    }

    @Override
    public int getType() {
        switch (variant) {
            case 0:
                return priority;
            default:
                return priority;
        }
    }

    @Override
    public int getSampling() {
        switch (variant) {
            case 0:
                return repeatCount;
            default:
                return repeatCount;
        }
    }
}

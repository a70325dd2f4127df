/*
 * Holds a font family, label, color, size, timestamp and type code as a draw node whose variant,
 * fixed at construction, picks the getters that expose them. Variant 0, with type code 26, maps
 * fontFamily, label, textColor and textSize to getCaption, getTag, getDuration and getCount.
 * Variant 1, with type code 42, maps them to getName, getNote, getDelay and getCapacity. Getters
 * not mapped to the variant return an empty string or 0.
 */
package app.layout.config;

import app.playback.DrawNode;

public class TextConfig extends DrawNode {

    // selects the node type and which getters expose the stored values
    public final int variant;
    public long timestamp;
    public String fontFamily;
    public int textColor;
    public int priority;
    public String label;
    public int textSize;

    public TextConfig(int variant) {
        this.variant = variant;
        // Any value other than 1 gets 26, but only variant 0 exposes the fields. A variant such as
        // 5 reports type 26 while every field getter returns an empty string or 0.
        switch (variant) {
            case 1:
                this.priority = 42;
                break;
            default:
                this.priority = 26;
                break;
        }
    }

    @Override
    public long getTimestamp() {
        switch (variant) {
            case 0:
                return timestamp;
            default:
                return timestamp;
        }
    }

    @Override
    public String getName() {
        switch (variant) {
            case 1:
                // fontFamily starts as null, so a mapped getter can return null while unmapped
                // ones return the empty string.
                return fontFamily;
            default:
                return "";
        }
    }

    @Override
    public String getCaption() {
        switch (variant) {
            case 0:
                return fontFamily;
            default:
                return "";
        }
    }

    @Override
    public int getDelay() {
        switch (variant) {
            case 1:
                return textColor;
            default:
                return 0;
        }
    }

    @Override
    public String getNote() {
        switch (variant) {
            case 1:
                return label;
            default:
                return "";
        }
    }

    @Override
    public String getTag() {
        switch (variant) {
            case 0:
                return label;
            default:
                return "";
        }
    }

    @Override
    public int getDuration() {
        switch (variant) {
            case 0:
                return textColor;
            default:
                return 0;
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
    public int getCount() {
        switch (variant) {
            case 0:
                return textSize;
            default:
                return 0;
        }
    }

    @Override
    public int getCapacity() {
        switch (variant) {
            case 1:
                return textSize;
            default:
                return 0;
        }
    }
}

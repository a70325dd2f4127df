/*
 * Supplies do-nothing defaults for the optional parts of StickerItem and leaves abstract the
 * members each item must implement itself, such as draw, the hit tests, color, position,
 * visibility and the lock flag. It also adds members StickerItem lacks: isHidden, setDrawBorder,
 * isEditable, setMirrored, getText and setText.
 */
package app.imageedit;

/**
 * Setters here ignore their input and getters return 0, false or null, so each subclass
 * implements only the members of its kind.
 */
public abstract class StickerItemBase extends StickerItem {

    @Override
    public void setFont(String fontPath, int fontIndex) {
    }

    @Override
    public void setTextSize(float size) {
    }

    @Override
    public void setStrokeWidth(float width) {
    }

    @Override
    public int getStrokeColor() {
        return 0;
    }

    @Override
    public float getShadowRadius() {
        return 0.0F;
    }

    /**
     * Defaults to not hidden; this is separate from isVisible, which stays abstract.
     */
    public boolean isHidden() {
        return false;
    }

    public void setDrawBorder(boolean drawBorder) {
    }

    /**
     * Items count as not editable unless a subclass overrides this.
     */
    public boolean isEditable() {
        return false;
    }

    public void setMirrored(boolean mirrored) {
    }

    /**
     * Items that do not override this have no text, so callers of getText must handle null.
     */
    public String getText() {
        return null;
    }

    public void setText(String text) {
    }

    @Override
    public float getHeight() {
        return 0.0F;
    }

    @Override
    public float getOpacity() {
        return 0.0F;
    }

    /**
     * getRotation returns 0 here although setRotation stays abstract, so a subclass that stores a
     * rotation has to override both or readers will always see 0.
     */
    @Override
    public float getRotation() {
        return 0.0F;
    }

    /**
     * A subclass that keeps the defaults reports scale and both translations as 0, so code
     * dividing by getScaleX gets Infinity or NaN rather than an exception.
     */
    @Override
    public float getScaleX() {
        return 0.0F;
    }

    @Override
    public float getTranslationX() {
        return 0.0F;
    }

    @Override
    public float getTranslationY() {
        return 0.0F;
    }

    @Override
    public int getLayer() {
        return 0;
    }

    @Override
    public int getTag() {
        return 0;
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setAlpha(float value) {
    }

    @Override
    public void setPadding(float value) {
    }

    @Override
    public void setCornerRadius(float value) {
    }

    @Override
    public void setSpacing(float value) {
    }

    @Override
    public void setStrokeSize(float value) {
    }

    @Override
    public void setBorderWidth(float value) {
    }

    @Override
    public void setAlign(int value) {
    }

    @Override
    public void setColorize(int tint, int progress) {
    }

}

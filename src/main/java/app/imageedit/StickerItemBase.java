package app.imageedit;

/**
 * Setters here ignore their input and getters return 0, false or null, so image-only subclasses
 * need only implement the rest.
 */
public abstract class StickerItemBase extends StickerItem {

    @Override
    public float getLetterSpacing() {
        return 0.0F;
    }

    /**
     * This stays false even after setShadowEnabled(true), because that setter does nothing here.
     */
    @Override
    public boolean hasShadow() {
        return false;
    }

    /**
     * This stays false even after setStrokeEnabled(true), because that setter does nothing here.
     */
    @Override
    public boolean hasStroke() {
        return false;
    }

    @Override
    public void setLetterSpacing(float spacing) {
    }

    @Override
    public void setLineSpacing(float spacing) {
    }

    @Override
    public void setFont(String fontPath, int fontIndex) {
    }

    @Override
    public void setUri(String uri) {
    }

    @Override
    public void setShadowColor(int color) {
    }

    @Override
    public void setGradient(int startColor, int endColor) {
    }

    @Override
    public void setShadowRadius(float radius) {
    }

    @Override
    public void setShadowDx(float dx) {
    }

    @Override
    public void setShadowDy(float dy) {
    }

    @Override
    public void setStrokeColor(int color) {
    }

    @Override
    public float getLineSpacing() {
        return 0.0F;
    }

    @Override
    public void setTextSize(float size) {
    }

    @Override
    public void setShadowEnabled(boolean enabled) {
    }

    /**
     * Callers must handle null unless a subclass overrides this.
     */
    @Override
    public String getUri() {
        return null;
    }

    @Override
    public void setStrokeWidth(float width) {
    }

    @Override
    public void setStrokeEnabled(boolean enabled) {
    }

    @Override
    public int getShadowColor() {
        return 0;
    }

    @Override
    public void setCurve(float curve) {
    }

    @Override
    public int getStrokeColor() {
        return 0;
    }

    @Override
    public int getTextAlignment() {
        return 0;
    }

    @Override
    public float getShadowRadius() {
        return 0.0F;
    }

    @Override
    public float getShadowDx() {
        return 0.0F;
    }

    @Override
    public int getFontIndex() {
        return 0;
    }

    @Override
    public float getShadowDy() {
        return 0.0F;
    }

    @Override
    public float getStrokeWidth() {
        return 0.0F;
    }

    @Override
    public float getCurve() {
        return 0.0F;
    }

}

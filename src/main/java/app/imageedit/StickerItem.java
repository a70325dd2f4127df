package app.imageedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.privevel.artlab.styles.StyleType;

import blend.BlendMode2;

/**
 * Base type for items drawn on the sticker canvas. Text, shadow, stroke and curve members get zero
 * or no-op defaults in StickerItemBase.
 */
public abstract class StickerItem {

    // Rotates the rectangle about the pivot and truncates the resulting bounds to whole pixels.
    public static void rotateRect(float degrees, float pivotX, float pivotY, RectF rect) {
        // Mapping a copy keeps the float result apart, so rect receives only the truncated bounds.
        RectF rotated = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        Matrix matrix = new Matrix();
        // Positive degrees turn clockwise on Android's y-down canvas.
        matrix.setRotate(degrees, pivotX, pivotY);
        // mapRect stores the axis-aligned bounds of the rotated corners. Turning 0,0,10,4 by 90
        // about 0,0 gives about -4,0,0,10.
        matrix.mapRect(rotated);
        // The int cast truncates toward zero, not down: -2.7 becomes -2 and 2.7 becomes 2, so
        // negative edges move inward.
        rect.set((int) rotated.left, (int) rotated.top, (int) rotated.right, (int) rotated.bottom);
    }

    public abstract float getLetterSpacing();

    public abstract boolean containsPoint(float x, float y);

    public abstract boolean isSelected();

    public abstract boolean isLocked();

    public abstract boolean isFlippedHorizontally();

    public abstract boolean isFlippedVertically();

    public abstract boolean hasShadow();

    public abstract boolean hasStroke();

    public abstract void setColor(int color);

    public abstract void setScale(float scale);

    public abstract void setLetterSpacing(float spacing);

    public abstract void applyPattern(int size, BlendMode2 mode, int grid, int color);

    public abstract void setLineSpacing(float spacing);

    public abstract void setFont(String fontPath, int fontIndex);

    public abstract void setUri(String uri);

    public abstract void setShadowColor(int color);

    public abstract void setGradient(int startColor, int endColor);

    public abstract void setShadowRadius(float radius);

    public abstract void setRotation(float rotation, boolean notify);

    public abstract void setFlippedHorizontally(boolean flipped);

    public abstract void setFlippedVertically(boolean flipped);

    public abstract void translate(float dx, float dy);

    public abstract void scaleAround(float scale, float pivotX, float pivotY);

    public abstract void resetTransform();

    public abstract void setAlpha(int alpha);

    public abstract boolean hitsHandle(float x, float y);

    public abstract void setShadowDx(float dx);

    public abstract void draw(Canvas canvas);

    public abstract void setSource(String path, int type);

    public abstract int getColor();

    public abstract void setShadowDy(float dy);

    public abstract float getRotation();

    public abstract void setSelected(boolean selected);

    public abstract BlendMode2 getBlendMode();

    public abstract void setStrokeColor(int color);

    public abstract float getLineSpacing();

    public abstract void setTextSize(float size);

    public abstract float getScale();

    public abstract void setShadowEnabled(boolean enabled);

    public abstract float getOpacity();

    public abstract void setStyle2(StyleType style);

    public abstract String getUri();

    public abstract void setStrokeWidth(float width);

    public abstract int getWidth();

    public abstract void setStrokeEnabled(boolean enabled);

    public abstract int getShadowColor();

    public abstract void setCurve(float curve);

    public abstract int getStrokeColor();

    public abstract void setSize(int width, int height);

    public abstract int getTextAlignment();

    public abstract void updateBounds();

    public abstract float getShadowRadius();

    public abstract int getAlpha();

    public abstract Bitmap getBitmap();

    public abstract float getShadowDx();

    public abstract int getFontIndex();

    public abstract String getName();

    public abstract float getShadowDy();

    public abstract int getHeight();

    public abstract String getPath();

    public abstract float getStrokeWidth();

    public abstract long getTimestamp();

    public abstract float getCurve();

    public abstract int getLayerIndex();
}

/*
 * Declares what every canvas item offers: geometry and transform getters and setters, hit testing,
 * selection, lock and visibility flags, styling, and drawing onto a Canvas. Only rotateRect has a
 * body, a static helper that replaces an axis-aligned rectangle with the bounds of its rotated
 * copy; all other members are left to subclasses.
 */
package app.imageedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.privevel.artlab.styles.StyleType;

import blend.BlendMode2;

/**
 * Base type for items drawn on the sticker canvas (text, image and shape layers). Members that only
 * one kind has (the image adjustments, the text palette, the shape border flag) get zero or no-op
 * defaults in StickerItemBase.
 */
public abstract class StickerItem {

    // Rotates the rectangle about the pivot and truncates the resulting bounds to whole pixels.
    public static void rotateRect(float degrees, float pivotX, float pivotY, RectF rect) {
        // Working on a copy lets mapRect compute the rotated bounds before the caller's rectangle
        // is overwritten.
        RectF rotated = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        Matrix matrix = new Matrix();
        // setRotate replaces any earlier transform, so only this rotation applies; positive
        // degrees turn clockwise on screen, where y grows downward.
        matrix.setRotate(degrees, pivotX, pivotY);
        // mapRect stores the axis-aligned box around the four rotated corners. For example, 90
        // degrees about (0,0) maps rect (0,0,2,1) to corners (0,0), (0,2), (-1,0), (-1,2), giving
        // bounds (-1,0,0,2).
        matrix.mapRect(rotated);
        // The int casts truncate toward zero rather than rounding, so 3.9 becomes 3 and -2.7
        // becomes -2; negative edges shift right or down and positive ones left or up, and the
        // stored box can end up slightly smaller than the true bounds.
        rect.set((int) rotated.left, (int) rotated.top, (int) rotated.right, (int) rotated.bottom);
    }

    public abstract boolean containsPoint(float x, float y);

    public abstract boolean hitTest(float x, float y);

    public abstract boolean isSelected();

    public abstract boolean isLocked();

    public abstract void setLocked(boolean locked);

    public abstract boolean isFlipped();

    public abstract void setSticky(boolean sticky);

    public abstract boolean isVisible();

    public abstract void setVisible(boolean visible);

    public abstract void setScale(float scale, boolean apply);

    public abstract void applyPattern(int size, BlendMode2 mode, int grid, int color);

    public abstract BlendMode2 getPattern();

    public abstract void setFont(String fontPath, int fontIndex);

    public abstract void setRotation(float rotation);

    public abstract void draw(Canvas canvas);

    public abstract int getColor();

    public abstract void setColor2(int alpha);

    public abstract float getRotation();

    public abstract void setTextSize(float size);

    public abstract float getOpacity();

    public abstract void setStyle2(StyleType style);

    public abstract void setStrokeWidth(float width);

    public abstract float getAngle();

    public abstract float getX();

    public abstract float getY();

    public abstract int getOrientation();

    public abstract int getStrokeColor();

    public abstract float getShadowRadius();

    public abstract Bitmap getBitmap();

    public abstract float getHeight();

    public abstract long getTimestamp();

    public abstract String getFontName();

    public abstract void setFontStyle(String color, int position);

    public abstract String getLabel();

    public abstract int getBackgroundColor();

    public abstract int getGravity();

    public abstract void setCrop(int width, int height);

    public abstract void recycle();

    public abstract void setLayer(int mode);

    public abstract int getOrder();

    public abstract void setTransform(float x, float y, float scale);

    public abstract void setTranslation(float x, float y);

    public abstract void clearSelection();

    public abstract float getScaleX();

    public abstract float getTranslationX();

    public abstract float getTranslationY();

    public abstract int getLayer();

    public abstract int getTag();

    public abstract int getFrameCount();

    public abstract void setMode(int mode);

    public abstract void setAlpha(float value);

    public abstract void setPadding(float value);

    public abstract void setCornerRadius(float value);

    public abstract void setSpacing(float value);

    public abstract void setStrokeSize(float value);

    public abstract void setBorderWidth(float value);

    public abstract void setAlign(int value);

    public abstract void setColorize(int tint, int progress);
}

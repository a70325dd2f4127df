/*
 * Declares the calls that apply edited values to canvas items, each taking a long stamp, an item
 * or an id plus the value to set. The caller shown here is UndoHistory.replay, which picks one
 * method per command type and passes either the old or the new value. The stamp's position is not
 * uniform across methods: setOrigin, setWeight, setPivotAt and setAngle take it last, while most
 * others take it first.
 */
package app.playback;

import android.graphics.RectF;

import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;

public interface DrawCommandSink {
    void setEnabledFlag(long time, boolean value);
    void applyFilter(ShapeItem item, int color);
    void setLabelText(int id, String text);
    void drawTextAt(long time, int id, String text);
    void applyMatrix(CurvedTextSticker item, int color);
    /**
     * Used by replay for type 2 on redo; applyBrush receives the same model and count on undo.
     */
    void applyPaint(CurvedTextSticker item, int color);
    void setOffsetTime(long time, int id);
    void setScaleFactor(float value, int id);
    /**
     * Type 6 sends the left and right values on undo and top and bottom on redo as the x and y
     * pair.
     */
    void setOrigin(float x, float y, long time);
    void setCaptionText(long time, String text);
    void setLayerIndex(long time, int id);
    void applyFilterAt(ShapeItem item, int color);
    void setDurationOf(long time, int id);
    void setDelayOf(long time, int id);
    void setOpacityAt(long time, float value);
    void setPivotAt(float value, long time);
    void setPoints(long time, float[] array);
    void setBounds(long time, RectF rect);
    void applyBrush(CurvedTextSticker item, int color);
    void drawLayer(int id, int dx, int dy, float scale, int dw, int dh, int rDx, int rDy, int origX, int origY, int scaleX, int scaleY, int invDx, int invDy, int rotDx, int rotDy, int crop);
    void applyFilterOn(ShapeItem item, int color);
    void setRepeatFlag(long time, boolean value);
    void pushSurface(ImageLayer surface);
    void drawRectScaled(long time, RectF rect, float value);
    void setWeight(float value, long time);
    void clipRect(long time, RectF rect);
    void setAngle(float value, long time);
    void setNamedInt(long time, String name, int value);
    void applyShaderAt(ImageLayer item, int color);
    void applyShader(ImageLayer item, int color);
    void setThickness(long time, float value);
    void setNamedValue(long time, String name, int value);
    void setVisibleFlag(long time, boolean value);
    void setCountAt(long time, int value);
    /**
     * Type 26 sends the old or new position as the int and the old or new preset as the text.
     */
    void setLabelAt(long time, int color, String text);
    void setSourceText(long time, String text);
    void setGlow(long time, float value);
    void setTranslation(long time, float dx, float dy);
    void setRotationAt(long dx, float value);
    void applyFilterIndex(ShapeItem item, int color);
    void setScaleAt(long dx, int color, float value);
    void setRepeatCount(long time, int value);
    /**
     * Type 31 replay always passes 0 as the last argument and sends the fifth float multiplied by
     * 100.
     */
    void drawGradient(long dx, float dy, float rx, float ry, float linear, float radial, float angle, float spread, int start, int end, int sweep);
    /**
     * Called for undoing a type 19 node and for redoing a type 20 node; applyShader covers the two
     * opposite cases.
     */
    void applyTint(ImageLayer item, int color);
    /**
     * Type 15 replay passes the stamp, two strings, two ints, a boolean and a third string from
     * the old or new half of a MediaInfo.
     */
    void setMetadata(long dx, String target, String value, int padding, int x, boolean run, String text);
    void applyMatrixAt(CurvedTextSticker item, int color);
    /**
     * Type 44 sends width, height, two strings and two ints from either the old or the current
     * fields of an UndoRecord.
     */
    void setFontInfo(int width, int height, String fontName, String uri, int style, int textColor);
}

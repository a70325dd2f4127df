/*
 * Models one vector shape placed on an editing canvas. A rectangle, bounds, is sized by initRect,
 * and updatePath turns it into an outline path for the chosen shapeType. Four edge handles and a
 * fill paint and a stroke paint go with it, and the setters keep the paints' color, alpha, width
 * and dash style in step. draw rotates, and optionally scales, the canvas about the bounds center,
 * then paints the shape directly, inside a blend layer set up by applyPattern, or inside a layer
 * from which an erase mask is cut. Erasing is a session: setCrop or setEraseBitmap provides the
 * mask bitmap, setLayer picks add or restore mode, setTransform stamps brush circles into it, and
 * recycle closes the session, freeing the mask only while erased is still false. getFontName
 * writes the state as a JSON-style string, and many overridden interface methods read or write
 * this class's own flags under other names.
 */
package app.imageedit;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import com.privevel.artlab.styles.StyleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.math.SineMath;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.util.DensityUtils;
import blend.BlendMode2;

public class ShapeItem extends StickerItemBase {

    /**
     * Item rectangle in canvas coordinates. The outline path, the four handle rects, hitTest and
     * the center returned by getX and getY all derive from it, so any change to it must be
     * followed by updatePath and updateHandleRects, as the move and resize methods do.
     */
    public RectF bounds;
    /**
     * Reported by isVisible and set by setVisible; no drawing code in this class reads it.
     */
    public boolean editable;
    /**
     * Set through setLocked and read by isLocked. draw paints the selection frame and handles only
     * while it is set, and containsPoint answers true only then.
     */
    public boolean selected;
    /**
     * Outline rebuilt from bounds by updatePath; drawShape fills and strokes this one object, so
     * it must be current before draw.
     */
    public Path path;
    /**
     * Set through setMirrored and read by isEditable; drawShape draws the stroke only when this is
     * set and shapeBorderWidth is above zero.
     */
    public boolean borderEnabled;
    /**
     * Chooses the size rule in initRect and the outline in updatePath; a value with no case in
     * updatePath leaves the path empty, so nothing is drawn.
     */
    public int shapeType = 2;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Shared opacity from 0 to 255. setColor2, setFontStyle, setShapeBorderColor and
     * setShapeBorderType copy it onto the paints, overwriting any separate border alpha.
     */
    public int alpha = 255;
    public Paint borderPaint;
    public Paint handlePaint;
    public int type;
    public float angle = 0;
    public long tag;
    /**
     * Set by setSticky, read by isFlipped, and written to the JSON as is_locked.
     */
    public boolean locked = false;
    /**
     * Fill color as a string for Color.parseColor. When null, drawShape skips the fill; getLabel
     * returns it.
     */
    public String textColor = "#000000";
    /**
     * Palette index for the fill; in setFontStyle and setShapeBorderType a value of 0 makes the
     * fill fully transparent whatever textColor says.
     */
    public int textColorPosition = 3;
    /**
     * Index from 0 to 8 handled by setShapeBorderType; it selects joins, caps and the dash or
     * corner effect.
     */
    public int shapeBorderType = 0;
    public float shapeBorderWidth = 0;
    public String shapeBorderColor = "#E52956";
    public int shapeBorderColorPosition = 2;
    /**
     * Applied to the stroke only by setShapeBorderAlpha; the other setters put alpha back on the
     * stroke paint.
     */
    public int shapeBorderAlpha = 255;
    /**
     * Together with flippedOrder this picks which handle pairs draw paints; see the trace there.
     */
    public boolean reversedOrder = false;
    public boolean flippedOrder = false;
    /**
     * Stored by setStyle2 only.
     */
    public StyleType colorMode = StyleType.S_COLOR;
    /**
     * Paint used when draw saves a layer. On Android 10 and later applyPattern sets its blend
     * mode, which is applied when the layer is merged back.
     */
    public Paint layerPaint;
    /**
     * Null means draw skips the blend layer on the unerased path. Serialized as its quoted
     * toString, or as a bare null.
     */
    public BlendMode2 blendMode = null;
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    /**
     * Bounds of the blend layer, from 0,0 to the canvas size passed to applyPattern; empty until
     * then.
     */
    public RectF canvasRect = new RectF();
    /**
     * Last effect built by setShapeBorderType for types 2 to 8; types 0 and 1 leave it unchanged.
     */
    public PathEffect pathEffect;
    /**
     * draw scales the canvas by this factor about the bounds center only when scaled is true.
     */
    public float scale = 1;
    public boolean scaled = false;
    /**
     * True while an erase session is open: setCrop sets it, and recycle or a failing setCrop
     * clears it. setLayer, setTranslation and setTransform do nothing while it is false, and the
     * handles are hidden while it is true.
     */
    public boolean erasing = false;
    /**
     * True once a mask holds strokes or was restored. draw then composites the mask, setCrop
     * reuses the existing mask, and recycle keeps it.
     */
    public boolean erased = false;
    /**
     * Only written to the JSON; nothing here reads it otherwise.
     */
    public boolean eraseLocked = true;
    public RectF rightHandle;
    public RectF leftHandle;
    public RectF topHandle;
    public RectF bottomHandle;
    /**
     * Radius of the outer handle disc, 10 dp. It is also the side of each handle rect and half the
     * side of the corner hit square in containsPoint.
     */
    public float handleRadius;
    public float handleInnerRadius;
    /**
     * Loaded only for its width: the brush and the cursor ring have a radius of half that width
     * divided by zoom.
     */
    public Bitmap cursorBitmap;
    /**
     * Bounds of the layer that draw saves while erased. setCrop sets it to three times the mask
     * size around the mask, setEraseBitmap to the mask's own size.
     */
    public RectF eraseRect;
    public Paint erasePaint;
    public Paint clearPaint;
    /**
     * ARGB mask in the same coordinates the brush uses. Opaque pixels remove the shape where they
     * lie, because draw paints the mask with clearPaint in DST_OUT mode over the shape layer.
     */
    public Bitmap eraseBitmap;
    public int eraseWidth;
    public int eraseHeight;
    public Paint cursorPaint;
    /**
     * Cursor center; it starts at -100 so the ring lies off the top-left until the first touch.
     */
    public float touchX = -100f;
    public float touchY = -100f;
    /**
     * Brush mode from setLayer: 1 and 3 add to the mask, 2 and 4 remove from it, and 3 and 4 also
     * blur. The start value 0 stamps nothing.
     */
    public int eraseMode = 0;
    public Canvas eraseCanvas;
    /**
     * View zoom from setTransform; the brush radius, its blur and the cursor stroke width are
     * divided by it.
     */
    public float zoom = 1;
    /**
     * Upper size bound set once by the constructor; resizeBy refuses any width or height above
     * half of it.
     */
    public int maxTextureSize;
    /**
     * Set by setTransform and cleared by clearSelection; the cursor ring is drawn only while it is
     * set.
     */
    public boolean showCursor = false;

    public ShapeItem(long tag, int shapeType, float w, float h, float cw, float ch, boolean flat) {
        new Matrix();
        // Kind code of this item; getGravity returns it and the JSON writes it as type.
        this.type = 6;
        this.tag = tag;
        this.shapeType = shapeType;
        // Handle sizes in pixels for this screen density. They must be set before initRect, which
        // sizes the handle rects from handleRadius.
        handleRadius = DensityUtils.dpToPx(10);
        handleInnerRadius = DensityUtils.dpToPx(8);
        // Largest pbuffer width over all EGL configs decides the size limit
        int textureSize = 0;
        // A host without a GL driver (Robolectric) has no EGL; the size limit then stays at its floor.
        try {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        EGLDisplay eGLDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] iArr2 = new int[2];
        // The display must be initialized before its configs can be queried.
        egl10.eglInitialize(eGLDisplay, iArr2);

        int[] num_config = new int[1];
        // The first call passes a null array to learn only the config count; the second fills an
        // array of that size.
        egl10.eglGetConfigs(eGLDisplay, null, 0, num_config);
        EGLConfig[] configs = new EGLConfig[num_config[0]];
        egl10.eglGetConfigs(eGLDisplay, configs, num_config[0], num_config);

        int[] value = new int[1];
        for (int i = 0; i < num_config[0]; ++i) {
            egl10.eglGetConfigAttrib(eGLDisplay, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (textureSize < value[0]) {
                textureSize = value[0];
            }
        }
        // The display is released again once the attributes are read, so no EGL state outlives the
        // constructor.
        egl10.eglTerminate(eGLDisplay);
        } catch (LinkageError e) {
            textureSize = 0;
        }
        // An EGL query that finds no configs also leaves 0 here, so the floor applies then as
        // well.
        textureSize = Math.max(textureSize, 2048);

        // The clamp tests one eighth of the size, not the size itself. 8192 gives 1024, below
        // 2048, so the limit becomes 2048. 16384 gives 2048 and stays 16384. 65536 gives 8192,
        // above 4096, so the limit becomes 4096. Only sizes from 16384 to 32768 pass through
        // unchanged.
        float v = (float) ((float) textureSize / 8.0f);
        if (v > 4096) {
            textureSize = 4096;
        }
        if (v < 2048) {
            textureSize = 2048;
        }
        maxTextureSize = textureSize;

        // The path must exist before initRect, which ends in updatePath and resets it.
        path = new Path();
        initRect(w, h, cw, ch, flat);

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The fill paint starts with the default black text color at the full shared alpha.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor(textColor));
        if (textColor == null) {
            fillPaint.setAlpha(0);
        } else {
            fillPaint.setAlpha(alpha);
        }

        fillPaint.setStyle(Paint.Style.FILL);

        // The second setAlpha replaces the first, so the stroke starts at the shared alpha. No
        // stroke width is set here; setShapeBorderWidth and setShapeBorderType set it.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(shapeBorderColor));
        strokePaint.setAlpha(shapeBorderAlpha);
        strokePaint.setAlpha(alpha);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Frame paint for the selection rectangle that draw paints around bounds.
        borderPaint = DensityUtils.createBorderPaint();

        // Reused for every handle disc; each drawHandle method sets its color before drawing.
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);

        scale = 1;
        scaled = false;
    }

    /**
     * Centers bounds on (cw, ch) with size w by h, lets forceRatio fix the aspect for some shape
     * types, then rebuilds the handles and the path. Example for type 2 with forceRatio, w 500, cw
     * 400 and ch 300: the height becomes 300, and bounds run from 150,150 to 650,450.
     */
    public final void initRect(float w, float h, float cw, float ch, boolean forceRatio) {

        switch (shapeType) {
            case 2:
                float height1 = forceRatio ? 0.6f * w : h;
                bounds = new RectF(cw - w / 2f, ch - height1 / 2f, cw + w / 2f, ch + height1 / 2f);
                break;

            case 5:
                // Type 5 with forceRatio keeps the height and narrows the width to three quarters:
                // w 400 gives 300.
                float width2 = forceRatio ? w * 0.75f : w;
                bounds = new RectF(cw - width2 / 2f, ch - h / 2f, cw + width2 / 2f, ch + h / 2f);
                break;

            // The default branch sits before cases 7 and 8 in the text, but Java still matches 7
            // and 8 to their own cases. Every other type keeps w by h as given.
            default:
                bounds = new RectF(cw - w / 2f, ch - h / 2f, cw + w / 2f, ch + h / 2f);
                break;

            case 7:
                bounds = new RectF(cw - w / 2f, ch - h / 2f, cw + w / 2f, ch + h / 2f);
                if (forceRatio) {
                    // Trims equal amounts off top and bottom so the height becomes width / 1.7.
                    // For w = h = 340 the offset is (340 - 200) / 2 = 70 and the height drops to
                    // 200. If h is below width / 1.7, the offset is negative and the rect grows
                    // instead.
                    float offset = (bounds.height() - bounds.width() / 1.7f) / 2f;
                    bounds.set(bounds.left, bounds.top + offset, bounds.right, bounds.bottom - offset);
                }
                break;

            case 8:
                bounds = new RectF(cw - w / 2f, ch - h / 2f, cw + w / 2f, ch + h / 2f);
                if (forceRatio) {
                    // Same trim, with the height set to 0.65 of the width: w = h = 400 gives an
                    // offset of (400 - 260) / 2 = 70.
                    float offset = (bounds.height() - bounds.width() * 0.65f) / 2f;
                    bounds.set(bounds.left, bounds.top + offset, bounds.right, bounds.bottom - offset);
                }
                break;
        }

        // Fresh handle rects on every call, so setShapeType also replaces them; their positions
        // come from updateHandleRects.
        leftHandle = new RectF();
        topHandle = new RectF();
        rightHandle = new RectF();
        bottomHandle = new RectF();
        updateHandleRects();
        updatePath();
    }

    /**
     * Restores an earlier mask. The bitmap is copied as mutable ARGB_8888 so eraseCanvas can draw
     * into it, and erased is set so draw composites it at once. It does not open a session;
     * erasing stays as it was.
     */
    public void setEraseBitmap(Bitmap eraseClone) {
        eraseBitmap = eraseClone.copy(Bitmap.Config.ARGB_8888, true);
        erased = true;
        int cursorSize = DensityUtils.getEraseCursorSize();
        cursorBitmap = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(cursorSize, cursorSize));
        // Layer bounds here equal the mask size at the origin, smaller than the area setCrop uses.
        eraseRect = new RectF(0, 0, eraseClone.getWidth(), eraseClone.getHeight());
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // erasePaint starts in add mode, the same as eraseMode 1; clearPaint in DST_OUT is what
        // cuts the mask out of the shape in draw.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        eraseCanvas = new Canvas(eraseBitmap);
        initEraseCursor();
    }

    @Override
    public void setStyle2(StyleType colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public String getFontName() {
        // Builds a JSON object by hand. String values are written between quotes without escaping,
        // so textColor and shapeBorderColor must hold no quote or backslash; a null textColor
        // comes out as the quoted text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"type\":");
        stringBuilder.append(type);
        stringBuilder.append(",\"tag\":");
        stringBuilder.append(tag);
        stringBuilder.append(",\"is_locked\":");
        stringBuilder.append(locked);
        stringBuilder.append(",\"is_shape_border_enabled\":");
        stringBuilder.append(borderEnabled);
        stringBuilder.append(",\"text_color\":\"");
        stringBuilder.append(textColor);
        stringBuilder.append("\",\"text_color_position\":");
        stringBuilder.append(textColorPosition);
        stringBuilder.append(",\"alpha\":");
        stringBuilder.append(alpha);
        stringBuilder.append(",\"blend_mode\":");
        // The ternary yields a String, so a null blend mode is appended as a bare JSON null and
        // any other mode as its quoted toString.
        stringBuilder.append(blendMode != null ? "\"" + blendMode.toString() + "\"" : null);
        stringBuilder.append(" ,\"shape_type\":");
        stringBuilder.append(shapeType);
        stringBuilder.append(",\"shape_border_type\":");
        stringBuilder.append(shapeBorderType);
        stringBuilder.append(",\"shape_border_width\":");
        stringBuilder.append(shapeBorderWidth);
        stringBuilder.append(",\"shape_border_color\":\"");
        stringBuilder.append(shapeBorderColor);
        stringBuilder.append("\",\"shape_border_color_position\":");
        stringBuilder.append(shapeBorderColorPosition);
        stringBuilder.append(",\"shape_border_alpha\":");
        stringBuilder.append(shapeBorderAlpha);
        // The rectangle is packed into one quoted string of left, top, right and bottom, for
        // example 10.0,20.0,210.0,120.0.
        stringBuilder.append(",\"shape_rect\":\"");
        stringBuilder.append(bounds.left);
        stringBuilder.append(",");
        stringBuilder.append(bounds.top);
        stringBuilder.append(",");
        stringBuilder.append(bounds.right);
        stringBuilder.append(",");
        stringBuilder.append(bounds.bottom);
        stringBuilder.append("\",\"angle\":");
        stringBuilder.append(angle);
        stringBuilder.append(",\"is_erased\":");
        stringBuilder.append(erased);
        stringBuilder.append(",\"is_erase_locked\":");
        stringBuilder.append(eraseLocked);
        // The file name is built from tag alone, so tag 42 gives erase_image_42.png; the bitmap
        // itself is not written here.
        stringBuilder.append(",\"erase_bitmap\":\"erase_image_");
        stringBuilder.append(tag);
        stringBuilder.append(".png\"}");
        return stringBuilder.toString();
    }

    @Override
    public boolean isLocked() {
        // Answers with the selection state, which draw and containsPoint also test.
        return selected;
    }

    @Override
    public boolean isVisible() {
        // Answers with editable, which no drawing here consults.
        return editable;
    }

    @Override
    public boolean isSelected() {
        // Answers with erased, true once a mask has been stamped or restored.
        return erased;
    }

    @Override
    public boolean isFlipped() {
        // Answers with locked, the value serialized as is_locked.
        return locked;
    }

    @Override
    public boolean isEditable() {
        // Answers with borderEnabled, the flag drawShape checks before stroking.
        return borderEnabled;
    }

    @Override
    public void setLocked(boolean f) {
        // Stores into selected, so true shows the selection frame and handles on the next draw
        // unless erasing.
        selected = f;
    }

    @Override
    public void setVisible(boolean f) {
        editable = f;
    }

    @Override
    public int getOrientation() {
        // Returns the bounds width truncated to an int, for example 199.8 becomes 199.
        return (int) bounds.width();
    }

    @Override
    public void setColor2(int c) {
        // Treats the argument as an alpha from 0 to 255 and applies it to both paints and to
        // shapeBorderAlpha. With a null textColor the fill stays fully transparent.
        alpha = c;
        if (textColor == null) {
            fillPaint.setAlpha(0);
        } else {
            fillPaint.setAlpha(c);
        }
        shapeBorderAlpha = c;
        strokePaint.setAlpha(c);
    }

    @Override
    public int getColor() {
        return alpha;
    }

    @Override
    public int getGravity() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return tag;
    }

    @Override
    public int getOrder() {
        // Returns the current brush mode set by setLayer.
        return eraseMode;
    }

    @Override
    public void setMirrored(boolean f) {
        // Stores into borderEnabled, switching the stroke on or off in drawShape.
        borderEnabled = f;
    }

    @Override
    public void setSticky(boolean f) {
        // Stores into locked.
        locked = f;
    }

    @Override
    public BlendMode2 getPattern() {
        return blendMode;
    }

    /**
     * Resets the path and rebuilds the outline for shapeType from bounds. Nearly every case keeps
     * its points 25 px inside bounds on each side; case 13 uses bounds as they are. Call it after
     * every change to bounds or shapeType.
     */
    public final void updatePath() {
        path.reset();
        switch (shapeType) {
            case 0:
                // Ellipse inset by 25: bounds 0,0,200,100 give an oval from 25,25 to 175,75.
                path.addOval(bounds.left + 25f, bounds.top + 25f, bounds.right - 25f, bounds.bottom - 25f, Path.Direction.CW);
                path.close();
                break;

            case 1:
                // Types 1 and 2 draw the same inset rectangle; they differ only in initRect, where
                // type 2 with forceRatio gets a height of 0.6 of the width.
                path.addRect(bounds.left + 25f, bounds.top + 25f, bounds.right - 25f, bounds.bottom - 25f, Path.Direction.CW);
                path.close();
                break;

            case 2:
                path.addRect(bounds.left + 25f, bounds.top + 25f, bounds.right - 25f, bounds.bottom - 25f, Path.Direction.CW);
                path.close();
                break;

            case 3:
                // Triangle with its apex at the top center and its base along the inset bottom
                // edge; the last lineTo already returns to the start before close.
                path.moveTo(bounds.centerX(), bounds.top + 25f);
                path.lineTo(bounds.left + 25f, bounds.bottom - 25f);
                path.lineTo(bounds.right - 25f, bounds.bottom - 25f);
                path.lineTo(bounds.centerX(), bounds.top + 25f);
                path.close();
                break;

            case 4:
                // Right triangle with the right angle at the inset bottom-left corner.
                path.moveTo(bounds.left + 25f, bounds.top + 25f);
                path.lineTo(bounds.left + 25f, bounds.bottom - 25f);
                path.lineTo(bounds.right - 25f, bounds.bottom - 25f);
                path.lineTo(bounds.left + 25f, bounds.top + 25f);
                path.close();
                break;

            case 5: {
                // Diamond through the midpoints of the four inset edges, starting at the bottom.
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                float bottomY = cy + h - 25f;
                path.moveTo(cx, bottomY);
                path.lineTo(cx - w + 25f, cy);
                path.lineTo(cx, cy - h + 25f);
                path.lineTo(cx + w - 25f, cy);
                path.lineTo(cx, bottomY);
                path.close();
                break;
            }

            case 6:
                // Arrow pointing right: a shaft from the inset left edge to centerX, then a head
                // from the inset top to the inset bottom with its tip at the inset right edge, at
                // mid-height. The shaft runs from centerY - 0.2h + 12.5 to centerY + 0.2h - 12.5;
                // for height 200 that is centerY - 27.5 to centerY + 27.5.
                path.moveTo(bounds.left + 25f, bounds.centerY() + 12.5f);
                path.lineTo(bounds.left + 25f, bounds.centerY() - bounds.height() * 0.20f + 12.5f);
                path.lineTo(bounds.centerX(), bounds.centerY() - bounds.height() * 0.20f + 12.5f);
                path.lineTo(bounds.centerX(), bounds.centerY() - bounds.height() / 2f + 25f);
                path.lineTo(bounds.centerX(), bounds.top + 25f);
                path.lineTo(bounds.centerX() + bounds.width() / 2f - 25f, bounds.centerY());
                path.lineTo(bounds.centerX(), bounds.bottom - 25f);
                path.lineTo(bounds.centerX(), bounds.centerY() + bounds.height() / 2f - 25f);
                path.lineTo(bounds.centerX(), bounds.centerY() + bounds.height() * 0.20f - 12.5f);
                path.lineTo(bounds.left + 25f, bounds.centerY() + bounds.height() * 0.20f - 12.5f);
                path.lineTo(bounds.left + 25f, bounds.centerY() - 12.5f);
                path.close();
                break;

            case 7: {
                // Arrow with tips at the left and right of the inset rect. The shoulders sit at
                // the x values RectMath.scaledWidth gives for fractions 0.3 and 0.7 of inner, and
                // the shaft spans 0.2 of the inner height above and below the center.
                RectF inner = new RectF(bounds);
                inner.inset(25f, 25f);
                path.moveTo(inner.left, inner.centerY());
                path.lineTo(RectMath.scaledWidth(inner, 0.3f, inner.left), inner.centerY() - inner.height() / 2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.3f, inner.left), inner.centerY() - inner.height() * 0.2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.7f, inner.left), inner.centerY() - inner.height() * 0.2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.7f, inner.left), inner.centerY() - inner.height() / 2f);
                path.lineTo(inner.centerX() + inner.width() / 2f, inner.centerY());
                path.lineTo(RectMath.scaledWidth(inner, 0.7f, inner.left), inner.centerY() + inner.height() / 2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.7f, inner.left), inner.centerY() + inner.height() * 0.2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.3f, inner.left), inner.centerY() + inner.height() * 0.2f);
                path.lineTo(RectMath.scaledWidth(inner, 0.3f, inner.left), inner.centerY() + inner.height() / 2f);
                path.close();
                break;
            }

            case 8:
                // Trapezoid: the full inset bottom edge and a shorter top edge from 0.24 to 0.76
                // of the width, each end moved 25 further in.
                path.moveTo(bounds.left + 25f, bounds.bottom - 25f);
                path.lineTo(bounds.left + bounds.width() * 0.24f + 25f, bounds.top + 25f);
                path.lineTo(bounds.left + bounds.width() * 0.76f - 25f, bounds.top + 25f);
                path.lineTo(bounds.right - 25f, bounds.bottom - 25f);
                path.lineTo(bounds.left + 25f, bounds.bottom - 25f);
                path.close();
                break;

            case 9: {
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                // Radii of the ellipse the vertices lie on, with the center moved 7.142857 px
                // down. The five angles are 72 degrees apart, and each point comes from
                // TrigMath.scaledCos and SineMath.sineScale given the angle, radius and center.
                float radiusX = w - 25f;
                float radiusY = h - 25f;
                float starCenterY = cy + 7.142857f;
                path.moveTo(cx, starCenterY - radiusY);
                // vertex angles in degrees
                int[] angles = {342, 54, 126, 198, 270};
                for (int i = 0; i < 5; i++) {
                    double rad = (float) Math.toRadians(angles[i]);
                    path.lineTo((float) TrigMath.scaledCos(rad, radiusX, cx),
                            (float) SineMath.sineScale(rad, radiusY, starCenterY));
                }
                path.close();
                break;
            }

            case 10: {
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                // Six vertices 60 degrees apart. The list repeats 60 at the end so the last lineTo
                // returns to the moveTo point; changing the vertex count means changing the list
                // and the loop bound of 7 together.
                int[] angles = {60, 120, 180, 240, 300, 360, 60};
                double radiusX = w - 25f;
                double radiusY = h - 25f;
                double start = (float) Math.toRadians(angles[0]);
                path.moveTo((float) TrigMath.scaledCos(start, radiusX, cx),
                        (float) SineMath.sineScale(start, radiusY, cy));
                for (int i = 0; i < 7; i++) {
                    double rad = (float) Math.toRadians(angles[i]);
                    path.lineTo((float) TrigMath.scaledCos(rad, radiusX, cx),
                            (float) SineMath.sineScale(rad, radiusY, cy));
                }
                path.close();
                break;
            }

            case 11: {
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                // Same scheme with eight vertices 45 degrees apart: nine entries, the first
                // repeated last.
                float[] angles = {45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f, 45f};
                double radiusX = w - 25f;
                double radiusY = h - 25f;
                double start = (float) Math.toRadians(angles[0]);
                path.moveTo((float) TrigMath.scaledCos(start, radiusX, cx),
                        (float) SineMath.sineScale(start, radiusY, cy));
                for (int i = 0; i < 9; i++) {
                    double rad = (float) Math.toRadians(angles[i]);
                    path.lineTo((float) TrigMath.scaledCos(rad, radiusX, cx),
                            (float) SineMath.sineScale(rad, radiusY, cy));
                }
                path.close();
                break;
            }

            case 12: {
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                // Ten vertices 36 degrees apart: eleven entries, the first repeated last, matching
                // the loop bound.
                float[] angles = {36f, 72f, 108f, 144f, 180f, 216f, 252f, 288f, 324f, 360f, 36f};
                double radiusX = w - 25f;
                double radiusY = h - 25f;
                double start = (float) Math.toRadians(angles[0]);
                path.moveTo((float) TrigMath.scaledCos(start, radiusX, cx),
                        (float) SineMath.sineScale(start, radiusY, cy));
                for (int i = 0; i < 11; i++) {
                    double rad = (float) Math.toRadians(angles[i]);
                    path.lineTo((float) TrigMath.scaledCos(rad, radiusX, cx),
                            (float) SineMath.sineScale(rad, radiusY, cy));
                }
                path.close();
                break;
            }

            case 13: {
                float width = bounds.width() / 2;
                float height = bounds.height() / 2;
                float cenx = bounds.centerX();
                float ceny = bounds.centerY();

                // Starts at the bottom center of bounds with no 25 px inset. leftArc and rightArc
                // are the upper-left and upper-right quarters of bounds. Each arcTo sweeps 200
                // degrees, from 150 and from 180, and joins the current point with a straight line
                // first.
                path.moveTo(cenx, ceny + height);
                RectF leftArc = new RectF(cenx - width, ceny - height, cenx, ceny);
                RectF rightArc = new RectF(cenx, ceny - height, cenx + width, ceny);
                // Left shoulder point: its y is ceny - height / 2.5 + height / 4.5, so a half
                // height of 90 gives ceny - 36 + 20 = ceny - 16.
                path.lineTo(RectMath.scaledWidth(leftArc, 0.1f, leftArc.left), (ceny - height / 2.5f) + height / 4.5f);
                path.arcTo(leftArc, 150, 200);
                path.arcTo(rightArc, 180, 200);
                path.lineTo(rightArc.right - (rightArc.width() * 0.1f), (ceny - height / 2.5f) + height / 4.5f);
                path.close();
                break;
            }

            case 14: {
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float bw = w - 25f;
                float bh = h - 25f;
                // Four-pointed star: outer points every 90 degrees on radii bw and bh, and inner
                // points halfway between on radii 2.5 times smaller; bw 100 gives an inner x
                // radius of 40.
                double slice = 2 * Math.PI / 4;
                double halfSlice = slice / 2;
                double sw = bw / 2.5f;
                double sh = bh / 2.5f;
                // Point 0 and the inner point after it are added before the loop, which therefore
                // starts at 1.
                path.moveTo((float) TrigMath.scaledCos(0, bw, cx), (float) SineMath.sineScale(0, bw, cy));
                path.lineTo((float) TrigMath.scaledCos(halfSlice, sw, cx), (float) SineMath.sineScale(halfSlice, sh, cy));
                for (int i = 1; i < 4; i++) {
                    double pointAngle = i * slice;
                    path.lineTo((float) TrigMath.scaledCos(pointAngle, bw, cx), (float) SineMath.sineScale(pointAngle, bh, cy));
                    double innerAngle = pointAngle + halfSlice;
                    path.lineTo((float) TrigMath.scaledCos(innerAngle, sw, cx), (float) SineMath.sineScale(innerAngle, sh, cy));
                }
                path.close();
                break;
            }

            case 15: {
                float cx = bounds.centerX();
                float cy = bounds.centerY();
                float w = bounds.width() / 2;
                float h = bounds.height() / 2;
                float bw = w - 25f;
                float bh = h - 25f;
                // Five-pointed star built the same way, with inner radii half the outer ones: bw
                // 100 gives 50.
                double slice = 2 * Math.PI / 5;
                double halfSlice = slice / 2;
                double sw = bw / 2f;
                double sh = bh / 2f;
                path.moveTo((float) TrigMath.scaledCos(0, bw, cx), (float) SineMath.sineScale(0, bw, cy));
                path.lineTo((float) TrigMath.scaledCos(halfSlice, sw, cx), (float) SineMath.sineScale(halfSlice, sh, cy));
                for (int i = 1; i < 5; i++) {
                    double pointAngle = i * slice;
                    path.lineTo((float) TrigMath.scaledCos(pointAngle, bw, cx), (float) SineMath.sineScale(pointAngle, bh, cy));
                    double innerAngle = pointAngle + halfSlice;
                    path.lineTo((float) TrigMath.scaledCos(innerAngle, sw, cx), (float) SineMath.sineScale(innerAngle, sh, cy));
                }
                path.close();
                break;
            }

            case 16:
                // Cases 16 to 20 differ only in the number of points passed to addStarburst: 6, 9,
                // 16, 34 and 50.
                addStarburst(path, bounds.centerX(), bounds.centerY(), bounds.width() / 2f, bounds.height() / 2f, 6);
                break;

            case 17:
                addStarburst(path, bounds.centerX(), bounds.centerY(), bounds.width() / 2f, bounds.height() / 2f, 9);
                break;

            case 18:
                addStarburst(path, bounds.centerX(), bounds.centerY(), bounds.width() / 2f, bounds.height() / 2f, 16);
                break;

            case 19:
                addStarburst(path, bounds.centerX(), bounds.centerY(), bounds.width() / 2f, bounds.height() / 2f, 34);
                break;

            case 20:
                addStarburst(path, bounds.centerX(), bounds.centerY(), bounds.width() / 2f, bounds.height() / 2f, 50);
                break;

            case 21: {
                RectF inner = new RectF(bounds);
                inner.inset(25f, 25f);
                // Speech bubble: an ellipse in the top 85 percent of inner, drawn as a 325 degree
                // arc from 145 degrees, with a tail whose tip is the bottom-left corner of inner.
                RectF bubbleRect = new RectF(inner.left, inner.top, inner.right, inner.bottom - inner.height() * 0.15f);
                RectF tailRect = new RectF(RectMath.scaledWidth(inner, 0.1f, inner.left), inner.top + inner.height() * 0.68f,
                        RectMath.scaledWidth(inner, 0.5f, inner.left), inner.bottom);
                RectF tailBaseRect = new RectF(inner.left, inner.top + inner.height() * 0.825f,
                        RectMath.scaledWidth(inner, 0.33f, inner.left), inner.bottom);
                path.addArc(bubbleRect, 145f, 325f);
                path.lineTo(tailBaseRect.right, tailBaseRect.top);
                path.lineTo(inner.left, inner.bottom);
                path.lineTo(tailRect.left, tailRect.top);
                path.close();
                break;
            }

            case 22: {
                RectF inner = new RectF(bounds);
                inner.inset(25f, 25f);
                // Same bubble with the tail on the right, its x values measured back from
                // inner.right, its tip at the bottom-right corner and its arc starting at 70
                // degrees.
                RectF bubbleRect = new RectF(inner.left, inner.top, inner.right, inner.bottom - inner.height() * 0.15f);
                RectF tailRect = new RectF(inner.right - inner.width() * 0.5f, inner.top + inner.height() * 0.68f,
                        inner.right - inner.width() * 0.1f, inner.bottom);
                RectF tailBaseRect = new RectF(inner.right - inner.width() * 0.33f, inner.top + inner.height() * 0.825f,
                        inner.right, inner.bottom);
                path.addArc(bubbleRect, 70f, 325f);
                path.lineTo(tailRect.right, tailRect.top);
                path.lineTo(inner.right, inner.bottom);
                path.lineTo(tailBaseRect.left, tailBaseRect.top);
                path.close();
                break;
            }

            case 23: {
                RectF arcRect = new RectF(bounds);
                arcRect.inset(25f, 25f);
                // Rounded body over the top 77 percent of the inset rect, pulled in 2.7 percent of
                // the width on the right and, through RectMath.scaledWidth, on the left. Each
                // corner is cut 0.17 of the body height deep and bent by a quadratic curve through
                // the corner; a body 200 high gives cuts of 34 px.
                RectF topRect = new RectF(RectMath.scaledWidth(arcRect, 0.027f, arcRect.left), arcRect.top,
                        arcRect.right - arcRect.width() * 0.027f, arcRect.bottom - arcRect.height() * 0.23f);
                RectF topLeftRect = new RectF(arcRect.left, arcRect.top + arcRect.height() * 0.77f,
                        RectMath.scaledWidth(arcRect, 0.14f, arcRect.left), arcRect.bottom);
                RectF topRightRect = new RectF(arcRect.left, arcRect.top + arcRect.height() * 0.77f,
                        RectMath.scaledWidth(arcRect, 0.4f, arcRect.left), arcRect.bottom);
                float topRight = topRect.height() * 0.34f;
                float topLeft = topRect.height() * 0.34f;
                float bottomRight = topRect.height() * 0.34f;
                float bottomLeft = topRect.height() * 0.34f;
                path.moveTo(topRect.left + (topRight / 2f), topRect.top);
                path.lineTo(topRect.right - (topLeft / 2f), topRect.top);
                path.quadTo(topRect.right, topRect.top, topRect.right, topRect.top + (topLeft / 2f));
                path.lineTo(topRect.right, topRect.bottom - (bottomRight / 2f));
                path.quadTo(topRect.right, topRect.bottom, topRect.right - (bottomRight / 2f), topRect.bottom);
                // Tail: from the body's bottom edge down to a point on the inset bottom and back
                // up, its x values taken from the two lower rects.
                path.lineTo(topRightRect.right, topRightRect.top);
                path.lineTo(topRightRect.left, topRightRect.bottom);
                path.lineTo(topLeftRect.right, topLeftRect.top);
                path.lineTo(topRect.left + (bottomLeft / 2f), topRect.bottom);
                path.quadTo(topRect.left, topRect.bottom, topRect.left, topRect.bottom - (bottomLeft / 2f));
                path.lineTo(topRect.left, topRect.top + (topRight / 2f));
                path.quadTo(topRect.left, topRect.top, topRect.left + (topRight / 2f), topRect.top);
                path.close();
                break;
            }

            case 24: {
                RectF arcRect = new RectF(bounds);
                arcRect.inset(25f, 25f);
                // Same body as case 23, with the tail on the right; the lower rects are measured
                // from arcRect.right.
                RectF topRect = new RectF(RectMath.scaledWidth(arcRect, 0.027f, arcRect.left), arcRect.top,
                        arcRect.right - arcRect.width() * 0.027f, arcRect.bottom - arcRect.height() * 0.23f);
                RectF topLeftRect = new RectF(arcRect.right - arcRect.width() * 0.14f, arcRect.top + arcRect.height() * 0.77f,
                        arcRect.right, arcRect.bottom);
                RectF topRightRect = new RectF(arcRect.right - arcRect.width() * 0.4f, arcRect.top + arcRect.height() * 0.77f,
                        arcRect.right, arcRect.bottom);
                float topRight = topRect.height() * 0.34f;
                float topLeft = topRect.height() * 0.34f;
                float bottomRight = topRect.height() * 0.34f;
                float bottomLeft = topRect.height() * 0.34f;
                path.moveTo(topRect.left + (topRight / 2f), topRect.top);
                path.lineTo(topRect.right - (topLeft / 2f), topRect.top);
                path.quadTo(topRect.right, topRect.top, topRect.right, topRect.top + (topLeft / 2f));
                path.lineTo(topRect.right, topRect.bottom - (bottomRight / 2f));
                path.quadTo(topRect.right, topRect.bottom, topRect.right - (bottomRight / 2f), topRect.bottom);
                path.lineTo(topLeftRect.left, topLeftRect.top);
                path.lineTo(topLeftRect.right, topLeftRect.bottom);
                path.lineTo(topRightRect.left, topRightRect.top);
                path.lineTo(topRect.left + (bottomLeft / 2f), topRect.bottom);
                path.quadTo(topRect.left, topRect.bottom, topRect.left, topRect.bottom - (bottomLeft / 2f));
                path.lineTo(topRect.left, topRect.top + (topRight / 2f));
                path.quadTo(topRect.left, topRect.top, topRect.left + (topRight / 2f), topRect.top);
                path.close();
                break;
            }

            case 25: {
                RectF arcRect = new RectF(bounds);
                arcRect.inset(25f, 25f);
                // The body starts 0.22 of the width in from the left, through
                // RectMath.scaledWidth. A pointer fills the strip to its left, with its base on
                // the body's left edge over the middle 40 percent of the height and its tip on the
                // inset left edge at mid-height.
                RectF topRect = new RectF(RectMath.scaledWidth(arcRect, 0.22f, arcRect.left), arcRect.top, arcRect.right, arcRect.bottom);
                RectF topLeftRect = new RectF(arcRect.left, arcRect.top + arcRect.height() * 0.3f,
                        RectMath.scaledWidth(arcRect, 0.22f, arcRect.left), arcRect.bottom - arcRect.height() * 0.3f);
                float topRight = topRect.height() * 0.34f;
                float topLeft = topRect.height() * 0.34f;
                float bottomRight = topRect.height() * 0.34f;
                float bottomLeft = topRect.height() * 0.34f;
                path.moveTo(topRect.left + (topRight / 2f), topRect.top);
                path.lineTo(topRect.right - (topLeft / 2f), topRect.top);
                path.quadTo(topRect.right, topRect.top, topRect.right, topRect.top + (topLeft / 2f));
                path.lineTo(topRect.right, topRect.bottom - (bottomRight / 2f));
                path.quadTo(topRect.right, topRect.bottom, topRect.right - (bottomRight / 2f), topRect.bottom);
                path.lineTo(topRect.left + (bottomLeft / 2f), topRect.bottom);
                path.quadTo(topRect.left, topRect.bottom, topRect.left, topRect.bottom - (bottomLeft / 2f));
                path.lineTo(topLeftRect.right, topLeftRect.bottom);
                path.lineTo(topLeftRect.left, topLeftRect.centerY());
                path.lineTo(topLeftRect.right, topLeftRect.top);
                path.lineTo(topRect.left, topRect.top + (topRight / 2f));
                path.quadTo(topRect.left, topRect.top, topRect.left + (topRight / 2f), topRect.top);
                path.close();
                break;
            }

            // Unknown types leave the path empty after the reset.
            default:
                break;
        }
    }

    // Alternates points on an inner and an outer radius around the center.
    public final void addStarburst(Path path, float cx, float cy, float halfWidth, float halfHeight, int points) {
        float radiusX = halfWidth - 25f;
        float radiusY = halfHeight - 25f;
        // Inner radii are half the outer ones, and the outer radii keep the 25 px inset.
        float innerX = radiusX / 2f;
        float innerY = radiusY / 2f;
        float outerX = radiusX / 1f;
        float outerY = radiusY / 1f;
        // Two vertices per point, spaced 2π / count apart: 6 points give 12 vertices 30 degrees
        // apart. Even indexes use the inner radii and odd ones the outer radii, so vertex 0 is an
        // inner one at angle 0.
        int count = points * 2;
        // The start point is cx + innerX, cy; the final lineTo comes back to it in place of close.
        float startX = cx + innerX;
        path.moveTo(startX, cy);
        for (int i = 0; i < count; i++) {
            float rad = (float) (Math.PI * 2 / count * i);
            if (i % 2 != 0) {
                path.lineTo((float) TrigMath.scaledCos(rad, outerX, cx), (float) SineMath.sineScale(rad, outerY, cy));
            } else {
                path.lineTo((float) TrigMath.scaledCos(rad, innerX, cx), (float) SineMath.sineScale(rad, innerY, cy));
            }
        }
        path.lineTo(startX, 0 + cy);
    }

    /**
     * Centers a square of side handleRadius on the midpoint of each bounds edge; centerX - width /
     * 2 is just bounds.left. The drawHandle methods read only the centers and draw discs of radius
     * handleRadius, twice the square's half side.
     */
    public final void updateHandleRects() {
        leftHandle.set(bounds.centerX() - bounds.width() / 2 - handleRadius / 2, bounds.centerY() - handleRadius / 2, bounds.centerX() - bounds.width() / 2 + handleRadius / 2, bounds.centerY() + handleRadius / 2);
        rightHandle.set(bounds.centerX() + bounds.width() / 2 - handleRadius / 2, bounds.centerY() - handleRadius / 2, bounds.centerX() + bounds.width() / 2 + handleRadius / 2, bounds.centerY() + handleRadius / 2);
        topHandle.set(bounds.centerX() - handleRadius / 2, bounds.centerY() - bounds.height() / 2 - handleRadius / 2, bounds.centerX() + handleRadius / 2, bounds.centerY() - bounds.height() / 2 + handleRadius / 2);
        bottomHandle.set(bounds.centerX() - handleRadius / 2, bounds.centerY() + bounds.height() / 2 - handleRadius / 2, bounds.centerX() + handleRadius / 2, bounds.centerY() + bounds.height() / 2 + handleRadius / 2);
    }

    @Override
    public void setFontStyle(String textColor, int textColorPosition) {
        this.textColor = textColor;
        this.textColorPosition = textColorPosition;
        // Position 0 makes the fill transparent and skips parsing; any other position needs a
        // textColor that Color.parseColor accepts. The stroke alpha is reset to the shared alpha
        // as well.
        if (textColorPosition == 0) {
            fillPaint.setColor(Color.TRANSPARENT);
            fillPaint.setAlpha(0);
        } else {
            fillPaint.setColor(Color.parseColor(textColor));
            fillPaint.setAlpha(alpha);
        }
        strokePaint.setAlpha(alpha);
    }

    @Override
    public int getBackgroundColor() {
        return textColorPosition;
    }

    public void setShapeType(int shapeType) {
        // Keeps the current center and size. The width and height are truncated to int, so 300.7
        // becomes 300, and are passed with forceRatio false, so no aspect rule applies. A new Path
        // is made before initRect, which also replaces the handle rects.
        this.shapeType = shapeType;
        this.path = new Path();
        initRect((int) this.bounds.width(), (int) this.bounds.height(), getX(), getY(), false);
    }

    public void setShapeBorderWidth(float f) {
        this.shapeBorderWidth = f;
        // A width of zero or less only updates the stroke width. Above zero the path is rebuilt
        // and the border type reapplied, so the dash and corner effects are rebuilt from the new
        // width.
        this.strokePaint.setStrokeWidth(f);
        if (f > 0) {
            updatePath();
            setShapeBorderType(this.shapeBorderType);
        }
    }

    public void setShapeBorderColor(String shapeBorderColor, int shapeBorderColorPosition) {
        this.shapeBorderColor = shapeBorderColor;
        this.shapeBorderColorPosition = shapeBorderColorPosition;
        // A color change also resets the stroke alpha to the shared alpha, not to
        // shapeBorderAlpha.
        this.strokePaint.setColor(Color.parseColor(shapeBorderColor));
        this.strokePaint.setAlpha(alpha);
    }

    public void setShapeBorderAlpha(int shapeBorderAlpha) {
        this.shapeBorderAlpha = shapeBorderAlpha;
        // This alpha lasts only until the next call that resets the stroke, such as
        // setShapeBorderColor, setShapeBorderType, setFontStyle or setColor2.
        this.strokePaint.setAlpha(shapeBorderAlpha);
    }

    public void setShapeBorderType(int shapeBorderType) {
        // Both paints get the same width, cap, join and effect. fillPaint has style FILL, so its
        // width, cap and join change nothing it draws, while its path effect still reshapes the
        // filled outline. Values outside 0 to 8 leave the paints as they were and only reapply the
        // colors below.
        this.shapeBorderType = shapeBorderType;
        switch (shapeBorderType) {

            // Types 0 and 1 set the same solid border with mitered joins and square caps, and
            // remove any effect from both paints.
            case 0:
                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeJoin(Paint.Join.MITER);
                this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                this.strokePaint.setPathEffect(null);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeJoin(Paint.Join.MITER);
                this.fillPaint.setStrokeCap(Paint.Cap.SQUARE);
                this.fillPaint.setPathEffect(null);
                break;

            case 1:
                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeJoin(Paint.Join.MITER);
                this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                this.strokePaint.setPathEffect(null);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeJoin(Paint.Join.MITER);
                this.fillPaint.setStrokeCap(Paint.Cap.SQUARE);
                this.fillPaint.setPathEffect(null);
                break;

            case 2:
                //Set a corner path effect
                pathEffect = new CornerPathEffect(this.shapeBorderWidth);

                // The stroke gets round caps and joins and no effect. Only the fill gets a corner
                // effect, with half the border width as radius, so width 12 rounds the fill
                // corners by 6.
                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(null);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(new CornerPathEffect(this.shapeBorderWidth / 2));
                break;

            case 3:
                // Dashes as long as the border width with equal gaps and phase 1: width 8 gives 8
                // on and 8 off.
                pathEffect = new DashPathEffect(new float[]{this.shapeBorderWidth, this.shapeBorderWidth}, 1);

                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(pathEffect);
                break;

            case 4:
                // Dashes of one width with gaps of two widths, phase 3, and square caps. A square
                // cap adds half the width at each end of a dash, so width 8 draws 16 px dashes
                // with 8 px visible gaps.
                pathEffect = new DashPathEffect(new float[]{this.shapeBorderWidth, this.shapeBorderWidth * 2}, 3);

                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                this.strokePaint.setStrokeJoin(Paint.Join.MITER);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.SQUARE);
                this.fillPaint.setStrokeJoin(Paint.Join.MITER);
                this.fillPaint.setPathEffect(pathEffect);
                break;

            case 5:
                // A 0.01 px dash with round caps draws a dot as wide as the stroke, and the gap of
                // two widths spaces the dots: width 10 gives 10 px dots every 20.01 px.
                pathEffect = new DashPathEffect(new float[]{0.01f, this.shapeBorderWidth * 2}, 0);
                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(pathEffect);
                break;

            case 6:
                // Repeats a dot, a gap of two widths, a dash of three widths and another gap of
                // two widths.
                pathEffect = new DashPathEffect(new float[]{0.01f, this.shapeBorderWidth * 2, this.shapeBorderWidth * 3, this.shapeBorderWidth * 2}, 0);
                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(pathEffect);
                break;

            case 7:
                // Dashes and gaps of three widths each, phase 3; the round caps lengthen each dash
                // by one width in all.
                pathEffect = new DashPathEffect(new float[]{this.shapeBorderWidth * 3, this.shapeBorderWidth * 3}, 3);

                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(pathEffect);
                break;

            case 8:
                // Pattern of a short dash, a gap, a long dash of nine widths and a gap, with three
                // widths for the short dash and for both gaps.
                pathEffect = new DashPathEffect(new float[]{this.shapeBorderWidth * 3, this.shapeBorderWidth * 3, this.shapeBorderWidth * 9, this.shapeBorderWidth * 3}, 3);

                this.strokePaint.setStrokeWidth(this.shapeBorderWidth);
                this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
                this.strokePaint.setPathEffect(pathEffect);
                this.fillPaint.setStrokeWidth(this.shapeBorderWidth);
                this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
                this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
                this.fillPaint.setPathEffect(pathEffect);
                break;
        }
        // Colors and alphas are reapplied after any type, so a separate shapeBorderAlpha is
        // replaced by the shared alpha here.
        this.strokePaint.setColor(Color.parseColor(shapeBorderColor));
        this.strokePaint.setAlpha(alpha);
        if (textColorPosition == 0) {
            fillPaint.setColor(Color.TRANSPARENT);
            fillPaint.setAlpha(0);
        } else {
            fillPaint.setColor(Color.parseColor(textColor));
            fillPaint.setAlpha(alpha);
        }
    }

    @Override
    public void setRotation(float angle) {
        this.angle = angle;
    }

    @Override
    public void applyPattern(int patternIndex, BlendMode2 blendMode2, int w, int h) {
        // The canvas size is stored for the blend layer bounds even when the platform lacks blend
        // modes. Before Android 10 the paint gets no blend mode, but draw still saves a layer
        // whenever blendMode is set.
        canvasWidth = w;
        canvasHeight = h;
        blendMode = blendMode2;
        canvasRect.set(0, 0, w, h);
        // On Android 10 and later, a null mode clears the paint's blend mode.
        if (blendMode2 == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layerPaint.setBlendMode(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The mapping goes by enum position, so reordering BlendMode2 changes which mode each
            // value gets. Position 0 clears the mode; positions past 9 leave the previous one in
            // place.
            switch (blendMode2.ordinal()) {

                case 0:
                    layerPaint.setBlendMode(null);
                    break;

                case 1:
                    layerPaint.setBlendMode(BlendMode.MULTIPLY);
                    break;

                case 2:
                    layerPaint.setBlendMode(BlendMode.LIGHTEN);
                    break;

                case 3:
                    layerPaint.setBlendMode(BlendMode.SCREEN);
                    break;

                case 4:
                    layerPaint.setBlendMode(BlendMode.OVERLAY);
                    break;

                case 5:
                    layerPaint.setBlendMode(BlendMode.DARKEN);
                    break;

                case 6:
                    layerPaint.setBlendMode(BlendMode.SOFT_LIGHT);
                    break;

                case 7:
                    layerPaint.setBlendMode(BlendMode.DIFFERENCE);
                    break;

                case 8:
                    layerPaint.setBlendMode(BlendMode.EXCLUSION);
                    break;

                case 9:
                    layerPaint.setBlendMode(BlendMode.HARD_LIGHT);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void setScale(float scale, boolean scaled) {
        // Only stored here; draw applies it.
        this.scale = scale;
        this.scaled = scaled;
    }

    @Override
    public void setLayer(int layer) {
        // Ignored outside an erase session. Mask pixels erase the shape, so SRC_OVER in modes 1
        // and 3 adds erased area, while DST_OUT in modes 2 and 4 removes mask pixels and brings
        // the shape back. Any other value is stored but keeps the previous transfer mode.
        if (!erasing) return;
        eraseMode = layer;
        switch (eraseMode) {
            case 1:
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case 2:
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                break;
            case 3:
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case 4:
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                break;
        }
    }

    @Override
    public void setCrop(int originalWidth, int originalHeight) {
        try {
            // The session opens first. When a mask already exists, it is kept as is, with its
            // size, paints and layer rect, and the call ends here.
            erasing = true;
            if (erased) return;
            eraseWidth = originalWidth;
            eraseHeight = originalHeight;
            int cursorSize = DensityUtils.getEraseCursorSize();
            cursorBitmap = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(cursorSize, cursorSize));
            // Layer rect three times the mask in each direction around it: 1080 by 1920 gives
            // -1080,-1920 to 2160,3840.
            eraseRect = new RectF(-originalWidth, -originalHeight, 2 * originalWidth, 2 * originalHeight);
            erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // This throws IllegalArgumentException when a size is zero or negative. The catch
            // below logs it and ends the session, so no stroke reaches a missing mask. An
            // OutOfMemoryError is not an Exception, so it passes through.
            eraseBitmap = Bitmap.createBitmap(eraseWidth, eraseHeight, Bitmap.Config.ARGB_8888);
            eraseCanvas = new Canvas(eraseBitmap);
            initEraseCursor();
        } catch (Exception e) {
            e.printStackTrace();
            erasing = false;
        }
    }

    @Override
    public void setTranslation(float dx, float dy) {
        // Moves only the cursor ring; nothing is stamped into the mask.
        if (!erasing) return;
        touchX = dx;
        touchY = dy;
    }

    @Override
    public void setTransform(float dx, float dy, float scale) {
        // Stamps one brush circle into the mask at (dx, dy), in the coordinates draw uses for the
        // mask, where the item rotation is undone. It sets erased and showCursor even when
        // eraseMode is 0 and nothing is stamped.
        if (!erasing) return;
        showCursor = true;
        zoom = scale;
        erased = true;
        touchX = dx;
        touchY = dy;
        switch (eraseMode) {
            case 1:
                erasePaint.setMaskFilter(null);
                // The plain brush radius is half the cursor width over zoom: a 120 px cursor at
                // zoom 2 gives 30.
                eraseCanvas.drawCircle(dx, dy, cursorBitmap.getWidth() / 2f / zoom, erasePaint);
                break;
            case 2:
                erasePaint.setMaskFilter(null);
                eraseCanvas.drawCircle(dx, dy, cursorBitmap.getWidth() / 2f / zoom, erasePaint);
                break;
            case 3:
                // Soft brush: a blur radius of 60 / zoom and a circle 39 / zoom smaller than the
                // plain brush, so a 120 px cursor at zoom 1 gives radius 21 with a 60 px blur. The
                // -4 / zoom term is float division because zoom is a float.
                erasePaint.setMaskFilter(new BlurMaskFilter(60f / zoom, BlurMaskFilter.Blur.NORMAL));
                eraseCanvas.drawCircle(dx, dy, cursorBitmap.getWidth() / 2f / zoom + (-4 / zoom - 35 / zoom), erasePaint);
                break;
            case 4:
                erasePaint.setMaskFilter(new BlurMaskFilter(60f / zoom, BlurMaskFilter.Blur.NORMAL));
                eraseCanvas.drawCircle(dx, dy, cursorBitmap.getWidth() / 2f / zoom + (-4 / zoom - 35 / zoom), erasePaint);
                break;
        }

    }

    @Override
    public void clearSelection() {
        // Parks the cursor far outside any canvas and hides it; the mask is untouched.
        touchX = -10000f;
        touchY = -10000f;
        showCursor = false;
    }

    @Override
    public Bitmap getBitmap() {
        // Null until setCrop or setEraseBitmap creates a mask, and again after recycle frees an
        // unused one.
        return eraseBitmap;
    }

    public final void initEraseCursor() {
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(Color.parseColor("#7f7f7f"));
        cursorPaint.setStyle(Paint.Style.STROKE);
        // A width of 4 is only a start value; draw sets 4 / zoom before each ring.
        cursorPaint.setStrokeWidth(4);
    }

    @Override
    public void recycle() {
        // Closes the session. A mask that holds strokes is kept with all its paints, since draw
        // still needs them; only a never-stamped mask is cleared and freed, along with the cursor
        // bitmap.
        erasing = false;
        if (erased) return;
        eraseRect = null;
        erasePaint = null;
        clearPaint = null;
        cursorPaint = null;
        if (cursorBitmap != null && !cursorBitmap.isRecycled()) {
            cursorBitmap.recycle();
            cursorBitmap = null;
        }
        if (eraseBitmap != null && !eraseBitmap.isRecycled()) {
            // The mask is cleared through its canvas before the bitmap is recycled; eraseCanvas
            // itself is kept.
            eraseCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            eraseBitmap.recycle();
            eraseBitmap = null;
        }
    }

    @Override
    public boolean hitTest(float x, float y) {
        // Works on a copy, so bounds is not changed. The copy goes through StickerItem.rotateRect
        // with the angle and center before the contains test; at angle 0 the test is a plain
        // rectangle check.
        RectF aabb = new RectF(bounds);
        if (angle != 0) {
            StickerItem.rotateRect(angle, aabb.centerX(), aabb.centerY(), aabb);
        }
        return aabb.contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        // This save matches the final restore, and the extra save for scaling is matched by the
        // restore just before it, so every path leaves the canvas as it found it.
        canvas.save();

        if (scaled) {
            canvas.save();
            canvas.scale(scale, scale, getX(), getY());
        }
        // Rotation about the bounds center applies to the shape, the layers and the handles.
        canvas.rotate(angle, getX(), getY());

        if (erased) {
            canvas.save();
            // The shape goes into its own layer so the DST_OUT mask removes only the shape's
            // pixels and not what lies below. The layer is merged with layerPaint, so a blend mode
            // still applies.
            canvas.saveLayer(eraseRect, layerPaint, Canvas.ALL_SAVE_FLAG);
            drawShape(canvas);
            // Rotation is undone around the mask draw so the mask stays aligned with the unrotated
            // coordinates setTransform stamps in, then it is reapplied.
            canvas.rotate(-angle, getX(), getY());
            canvas.drawBitmap(eraseBitmap, 0, 0, clearPaint);
            canvas.rotate(angle, getX(), getY());
            // Two restores: one for the layer and one for the save just before it.
            canvas.restore();
            canvas.restore();
            if (showCursor && erasing && cursorBitmap != null) {
                canvas.save();
                // The ring's stroke and radius are divided by zoom so they match the brush from
                // setTransform. It is drawn with rotation undone, at the raw touch point.
                cursorPaint.setStrokeWidth(4f / zoom);
                canvas.rotate(-angle, getX(), getY());
                canvas.drawCircle(touchX, touchY, cursorBitmap.getWidth() / 2f / zoom, cursorPaint);
                canvas.rotate(angle, getX(), getY());
                canvas.restore();
            }
        } else {
            if (blendMode != null) {
                // The layer spans the whole canvas given to applyPattern, and the shape is blended
                // with what lies below when the layer is restored.
                canvas.saveLayer(canvasRect, layerPaint, Canvas.ALL_SAVE_FLAG);
                drawShape(canvas);
                canvas.restore();
            } else {
                drawShape(canvas);
            }
        }
        // Frame and handles appear only while selected and not erasing. With both flags false the
        // order is bottom, top, right, left, and with both true it is right, left, bottom, top.
        // reversedOrder alone draws the left and right pair twice and no top or bottom;
        // flippedOrder alone draws top and bottom twice and no left or right.
        if (!erasing && selected) {
            canvas.drawRect(bounds, borderPaint);
            handlePaint.setStrokeWidth(0);
            if (reversedOrder) {
                drawHandleRight(canvas);
                drawHandleLeft(canvas);
            } else {
                drawHandleBottom(canvas);
                drawHandleTop(canvas);
            }
            if (flippedOrder) {
                drawHandleBottom(canvas);
                drawHandleTop(canvas);
            } else {
                drawHandleRight(canvas);
                drawHandleLeft(canvas);
            }
        }
        if (scaled) {
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * With a border, the fill and the stroke are each drawn with the canvas scaled about the
     * bounds center, then scaled back by the reciprocal. Width 200 with border 10 gives a fill
     * scale of 175 / 195, about 0.897, and a stroke scale of 200 / 210, about 0.952. Without a
     * border, or with a width of 0, only the fill is drawn, and a null textColor skips the fill in
     * every case.
     */
    public final void drawShape(Canvas canvas) {
        if (borderEnabled) {
            if (shapeBorderWidth > 0) {
                float scaleXFill = (float) ((bounds.width() - 25f) / (bounds.width() - 25f + shapeBorderWidth * 2f));
                float scaleYFill = (float) ((bounds.height() - 25f) / (bounds.height() - 25f + shapeBorderWidth * 2f));
                float scaleXStroke = (float) (bounds.width() / (bounds.width() + shapeBorderWidth));
                float scaleYStroke = (float) (bounds.height() / (bounds.height() + shapeBorderWidth));
                if (textColor != null) {
                    canvas.scale(scaleXFill, scaleYFill, bounds.centerX(), bounds.centerY());
                    canvas.drawPath(path, fillPaint);
                    canvas.scale(1f / scaleXFill, 1f / scaleYFill, bounds.centerX(), bounds.centerY());
                }
                canvas.scale(scaleXStroke, scaleYStroke, bounds.centerX(), bounds.centerY());
                canvas.drawPath(path, strokePaint);
                canvas.scale(1f / scaleXStroke, 1f / scaleYStroke, bounds.centerX(), bounds.centerY());
            } else {
                if (textColor != null) {
                    canvas.drawPath(path, fillPaint);
                }
            }
        } else {
            if (textColor != null)
                canvas.drawPath(path, fillPaint);
        }
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public float getX() {
        // Center of bounds, which is also the pivot for rotation and scaling in draw.
        return bounds.centerX();
    }

    @Override
    public float getY() {
        return bounds.centerY();
    }

    public void moveBy(float dx, float dy) {
        // Offsets bounds, then refreshes the handles and the path; moveX and moveY do the same
        // along one axis.
        bounds.offset(dx, dy);
        updateHandleRects();
        updatePath();
    }

    public void moveX(float dx) {
        bounds.offset(dx, 0);
        updatePath();
        updateHandleRects();
    }

    public void moveY(float dy) {
        bounds.offset(0, dy);
        updatePath();
        updateHandleRects();
    }

    public void resizeBy(float dw, float dh) {
        // The arguments are the new width and height, not changes. Sizes under 27 or over half
        // maxTextureSize, 1024 when it is 2048, are ignored without notice.
        if (dw < 27 || dh < 27 || dw > maxTextureSize / 2f || dh > maxTextureSize / 2f)
            return;
        // Insetting by half the difference keeps the center: going from width 200 to 260 gives ddw
        // = -30, so each side moves out by 30.
        float ddw = (bounds.width() - dw) / 2f;
        float ddh = (bounds.height() - dh) / 2f;
        bounds.inset(ddw, ddh);
        updateHandleRects();
        updatePath();
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Only a selected item answers. The hit area is a square of side 2 * handleRadius centered
        // on the top-left corner of bounds and turned with the item by StickerItem.rotateRect; it
        // is not tied to the four edge handles draw paints.
        if (!selected) return false;
        RectF handleRect = new RectF(bounds.left - handleRadius, bounds.top - handleRadius, bounds.left + handleRadius, bounds.top + handleRadius);
        if (angle != 0) {
            StickerItem.rotateRect(angle, getX(), getY(), handleRect);
        }
        return handleRect.contains(x, y);
    }

    public final void drawHandleTop(Canvas canvas) {
        // An outer disc in a fixed color, then a white disc of handleInnerRadius on top, leaving a
        // ring 2 dp wide; the paint is left white afterwards. The other three handle methods do
        // the same at their own centers.
        handlePaint.setColor(-301976);
        canvas.drawCircle(topHandle.centerX(), topHandle.centerY(), handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(topHandle.centerX(), topHandle.centerY(), handleInnerRadius, handlePaint);
    }

    public final void drawHandleRight(Canvas canvas) {
        handlePaint.setColor(-301976);
        canvas.drawCircle(rightHandle.centerX(), rightHandle.centerY(), handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(rightHandle.centerX(), rightHandle.centerY(), handleInnerRadius, handlePaint);
    }

    public final void drawHandleBottom(Canvas canvas) {
        handlePaint.setColor(-301976);
        canvas.drawCircle(bottomHandle.centerX(), bottomHandle.centerY(), handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(bottomHandle.centerX(), bottomHandle.centerY(), handleInnerRadius, handlePaint);
    }

    public final void drawHandleLeft(Canvas canvas) {
        handlePaint.setColor(-301976);
        canvas.drawCircle(leftHandle.centerX(), leftHandle.centerY(), handleRadius, handlePaint);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(leftHandle.centerX(), leftHandle.centerY(), handleInnerRadius, handlePaint);
    }

    @Override
    public String getLabel() {
        // Returns the fill color string, which may be null.
        return textColor;
    }
}

/*
 * Represents one bitmap layer on an editing canvas. The transform matrix places the source image
 * on the canvas. The image can be composited through an overlay image into baseBitmap, swapped for
 * a blurred copy, tinted or color-adjusted by a ColorFilter on layerPaint, and partly erased by a
 * mask. draw uses sourceBitmap when overlayPosition is 0 and baseBitmap otherwise; when erased, it
 * punches the mask out of the layer inside an offscreen layer. Erasing needs setCrop first,
 * because it sets enabled and creates the erase paints, mask canvas and cursor that setLayer and
 * setTransform use. getFontName writes the layer's state out as a JSON string.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import com.privevel.artlab.styles.StyleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import image.blur.BitmapBlur;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import tb.BackgroundFactory;
import tb.ColorMatrixUtils;
import app.util.DensityUtils;
import android.graphics.Color;
import blend.BlendMode2;

/**
 * Many overrides below read or write a field whose name differs from the method's, for example
 * getHeight returns brightness and setLocked writes visible. Follow each body, not the method
 * name, when changing callers.
 */
public class ImageLayer extends StickerItemBase {
    @Override
    public float getOpacity() {
        return this.xProcess;
    }

    public Context context;
    public Canvas baseCanvas;
    public Canvas editCanvas;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean erased = false;
    public Paint erasePaint;
    public Paint clearPaint;
    public Bitmap eraseCursor;
    public Bitmap sourceBitmap;
    public RectF layerBounds;
    public Paint outlinePaint;
    /**
     * Selects how buildColorFilter works. 4 always uses the adjustment matrix, 8 can also use a
     * flat tint, and any other value gives no filter. getStyleType maps 8 and 4 to style types.
     */
    public int styleCode = 8;
    /**
     * Erase brush mode set by setLayer. 1 and 3 paint into the mask, which removes layer pixels in
     * draw; 2 and 4 cut the mask back, which restores them. 3 and 4 add soft edges. At 0, or any
     * value outside 1 to 4, setTransform draws nothing.
     */
    public int eraseMode = 0;
    /**
     * Divisor for the brush radius, ring stroke and blur radius, taken from setTransform. A zero
     * here makes those sizes infinite.
     */
    public float eraseSize = 1.0f;
    public Bitmap baseBitmap;
    public Bitmap overlayBitmap;
    public Paint blendPaint;
    /**
     * Paint alpha from 0 to 255. It is reapplied after every filter rebuild.
     */
    public int alpha = 255;
    public float rotation = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public boolean visible = true;
    public boolean locked = false;
    public boolean mirrored;
    public long tag;

    /**
     * Hex color string parsed by Color.parseColor when colorMode is above 1. Both null and the
     * literal text "null" turn the style 8 filter off.
     */
    public String color = "#000000";
    /**
     * 0 clears the filter in setFontStyle, 1 builds the adjustment matrix, and anything above 1
     * tints with color.
     */
    public int colorMode = 1;
    public int filterPosition = 0;
    public int graphicsPackage = -1;
    public String colorString = "";
    public int colorizeProgress = 0;
    public int colorizeIntensity = 0;
    public float xProcess = 0;
    public float temperature = 0;
    /**
     * setFont fills the adjustments through scaleProgress with these bounds: brightness,
     * saturation and temperature -1 to 1, contrast -0.8 to 0.8, exposure -0.5 to 0.5, hue -1.8 to
     * 1.8, xProcess -0.4 to 0.4. The single setters store whatever they are given.
     */
    public float brightness = 0;
    public float contrast = 0;
    public float saturation = 0;
    public float exposure = 0;
    public float hue = 0;
    /**
     * When above zero, draw uses blurredBitmap, and both overlay methods re-run applyBlur so the
     * blurred copy follows the new baseBitmap.
     */
    public float blurProgress = 0;
    public int colorizeValue = 0;
    public BlendMode2 blendMode = BlendMode2.NORMAL;
    public boolean enabled;
    /**
     * containsPoint centres its handle square on these two coordinates.
     */
    public float[] pointBuffer;

    /**
     * Erase mask sized by setCrop or copied by setSourceBitmap. draw lays it at canvas 0,0 without
     * the transform, and its opaque pixels remove layer pixels.
     */
    public Bitmap editedBitmap;
    public boolean eraseLocked;
    public StyleType styleType;
    /**
     * Set to the canvas size passed to applyPattern.
     */
    public RectF unitBounds = new RectF();

    public Paint layerPaint;
    public float touchX;
    public float touchY;
    public Paint guidePaint;
    /**
     * These scratch arrays and rects are reused by hitTest, computeScale and computeRotation to
     * avoid allocating per call. Those methods must therefore not run at the same time on one
     * layer.
     */
    public final float[] cornerValues = new float[8];
    public final float[] pointBuf = new float[2];
    public final float[] srcCorners = new float[8];
    public final float[] dstCorners = new float[8];
    public float handleRadius;
    public final RectF boundsRect = new RectF();
    public final float[] valuesBuffer = new float[9];
    public boolean touching;
    public int canvasWidth;
    /**
     * Maps source pixel coordinates to canvas coordinates. draw, hitTest and the scale and
     * rotation readers all derive from it.
     */
    public final Matrix transform = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public int canvasHeight;

    /**
     * Copied from the bitmap in the constructor. getOrientation and getHeight2 fall back to the
     * bitmap's size only when these are zero.
     */
    public float sourceWidth;
    public float sourceHeight;
    public Bitmap blurredBitmap;
    public float shiftX;
    public float shiftY;
    public int zIndex = 0;
    /**
     * Built once by getScaledBitmap. Later calls return it even if they pass other limits.
     */
    public Bitmap scaledBitmap = null;
    public float scale;
    /**
     * When true, draw scales the whole layer by scale about its mapped centre.
     */
    public boolean scaleApplied;
    public String imagePath;
    public String imagePathText;
    public int colorValue;
    public float tiltX;
    public Matrix overlayMatrix;
    /**
     * 0 means draw shows sourceBitmap; any other value means baseBitmap, which holds the overlay
     * composite.
     */
    public int overlayPosition;
    public String overlayPath;
    /**
     * Set once applyOverlay or applyOverlayIfReady has composited baseBitmap. It stops
     * applyOverlayIfReady from compositing again.
     */
    public boolean overlayReady;
    public final float[] cornerPoints;
    /**
     * bitmap must be non-null, because its size is read at once. The touch point starts off-canvas
     * at -100 so no cursor ring shows, and colorValue starts as opaque black as an ARGB int.
     * baseBitmap gets the same size as bitmap.
     */
    public ImageLayer(Context context, String imagePath, String imagePathText, Bitmap bitmap) {
        this.touchX = -100.0F;
        this.touchY = -100.0F;
        this.overlayPath = "";
        this.colorValue = -16777216;
        this.overlayMatrix = new Matrix();
        this.overlayReady = false;
        this.pointBuffer = new float[2];
        this.cornerPoints = new float[8];
        this.imagePath = imagePath;
        this.context = context;
        this.imagePathText = imagePathText;
        this.sourceBitmap = bitmap;
        this.sourceWidth = (float)bitmap.getWidth();
        this.sourceHeight = (float)bitmap.getHeight();
        // Handle size in pixels. It pads hit tests and guide corners.
        this.handleRadius = DensityUtils.dpToPx(10);
        DensityUtils.dpToPx(8);
        this.scale = 1.0F;
        this.scaleApplied = false;
        this.initPaints();
        this.initBaseCanvas(bitmap);
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!this.visible) {
            return false;
        }
        RectF handleRect = new RectF(this.pointBuffer[0] - this.handleRadius, this.pointBuffer[1] - this.handleRadius, this.pointBuffer[0] + this.handleRadius, this.pointBuffer[1] + this.handleRadius);
        return handleRect.contains(x, y);
    }

    /**
     * Returns the centre of the source image mapped into canvas coordinates. For a 200 by 100
     * source translated by 30,0, getCenter gives 100,50 and the result is 130,50.
     */
    public PointF getCenterPoint() {
        PointF center = new PointF();
        this.getCenter(center);
        float[] mapped = new float[2];
        float[] source = new float[2];
        this.mapToSource(center, mapped, source);
        return center;
    }

    /**
     * Whatever point holds on entry is ignored. It is overwritten with the local centre, mapped
     * through transform, and written back, so dst and src need at least two slots.
     */
    public void mapToSource(PointF point, float[] dst, float[] src) {
        this.getCenter(point);
        src[0] = point.x;
        src[1] = point.y;
        this.transform.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

    /**
     * Half the width and height from getOrientation and getHeight2, in source pixels. A 300 by 200
     * source gives 150,100.
     */
    public final void getCenter(PointF point) {
        point.set((float)this.getOrientation() * 1.0F / 2.0F, (float)this.getHeight2() * 1.0F / 2.0F);
    }

    /**
     * Call again after baseBitmap changes, so the blurred copy matches the bitmap draw shows. draw
     * ignores the result while blurProgress is zero or below.
     */
    public void applyBlur(float progress) {
        this.blurProgress = progress;

        try {
            // The radius is the progress times 4, truncated, so 2.5 gives 10. It blurs the bitmap
            // that draw would show: sourceBitmap at overlay position 0, otherwise baseBitmap. Any
            // failure leaves null, and draw then falls back to the unblurred bitmap.
            this.blurredBitmap = (new BitmapBlur(this.context)).blur(this.overlayPosition == 0 ? this.sourceBitmap : this.baseBitmap, (int)(progress * 4.0F));
        } catch (Exception e) {
            this.blurredBitmap = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.sourceBitmap != null) {
            // Pairs with the final restore, so draw leaves the canvas state as it found it.
            canvas.save();
            Paint linePaint;
            PointF center;
            // This second save pairs with the restore guarded by the same flag near the end.
            if (this.scaleApplied) {
                canvas.save();
                float scale = this.scale;
                center = this.getCenterPoint();
                canvas.scale(scale, scale, center.x, center.y);
            }

            if (this.overlayPosition == 0) {
                if (this.erased) {
                    // The save and the saveLayer are popped by the two restores below. The mask is
                    // subtracted inside the offscreen layer only, so content already on the canvas
                    // is not cleared.
                    canvas.save();
                    canvas.saveLayer(this.layerBounds, this.blendPaint, 31);
                    if (this.blurProgress > 0.0F && this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
                        canvas.drawBitmap(this.blurredBitmap, this.transform, this.layerPaint);
                    } else {
                        canvas.drawBitmap(this.sourceBitmap, this.transform, this.layerPaint);
                    }

                    // clearPaint uses DST_OUT, so opaque mask pixels remove layer pixels.
                    // setTransform draws strokes at raw touch points, so the mask lives in canvas
                    // space and is not moved by transform.
                    canvas.drawBitmap(this.editedBitmap, 0.0F, 0.0F, this.clearPaint);
                    canvas.restore();
                    canvas.restore();
                    // The ring is drawn only mid-stroke in erase mode, with the same radius
                    // formula as hard strokes. An 80 px cursor at eraseSize 2 gives radius 20 and
                    // stroke 2.
                    if (this.touching && this.enabled && this.eraseCursor != null) {
                        canvas.save();
                        this.outlinePaint.setStrokeWidth(4.0F / this.eraseSize);
                        canvas.drawCircle(this.touchX, this.touchY, (float)this.eraseCursor.getWidth() / 2.0F / this.eraseSize, this.outlinePaint);
                        canvas.restore();
                    }
                } else {
                    // With NORMAL blending the bitmap goes straight onto the canvas. Any other
                    // value, including null, uses an offscreen layer. layerBounds is null until
                    // setCrop or setSourceBitmap, and a null bound makes the layer cover the whole
                    // canvas.
                    if (this.blendMode != BlendMode2.NORMAL) {
                        canvas.saveLayer(this.layerBounds, this.blendPaint, 31);
                    }

                    if (this.blurProgress > 0.0F && this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
                        canvas.drawBitmap(this.blurredBitmap, this.transform, this.layerPaint);
                    } else {
                        canvas.drawBitmap(this.sourceBitmap, this.transform, this.layerPaint);
                    }

                    if (this.blendMode != BlendMode2.NORMAL) {
                        canvas.restore();
                    }
                }
            } else if (this.erased) {
                canvas.save();
                canvas.saveLayer(this.layerBounds, this.blendPaint, 31);
                if (this.blurProgress > 0.0F && this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
                    canvas.drawBitmap(this.blurredBitmap, this.transform, this.layerPaint);
                } else {
                    canvas.drawBitmap(this.baseBitmap, this.transform, this.layerPaint);
                }

                canvas.drawBitmap(this.editedBitmap, 0.0F, 0.0F, this.clearPaint);
                canvas.restore();
                canvas.restore();
                if (this.touching && this.enabled && this.eraseCursor != null) {
                    canvas.save();
                    this.outlinePaint.setStrokeWidth(4.0F / this.eraseSize);
                    canvas.drawCircle(this.touchX, this.touchY, (float)this.eraseCursor.getWidth() / 2.0F / this.eraseSize, this.outlinePaint);
                    canvas.restore();
                }
            } else {
                if (this.blendMode != BlendMode2.NORMAL) {
                    canvas.saveLayer(this.layerBounds, this.blendPaint, 31);
                }

                if (this.blurProgress > 0.0F && this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
                    canvas.drawBitmap(this.blurredBitmap, this.transform, this.layerPaint);
                } else {
                    canvas.drawBitmap(this.baseBitmap, this.transform, this.layerPaint);
                }

                if (this.blendMode != BlendMode2.NORMAL) {
                    canvas.restore();
                }
            }

            // Guides show only outside erase mode. Each source corner is pushed out by
            // handleRadius divided by scale, so after transform the gap is about handleRadius on
            // screen: 30 px at scale 2 is 15 source px, mapped back to 30.
            if (!this.enabled && this.visible) {
                float[] corners = new float[8];
                this.cornerPoints[0] = 0.0F - this.handleRadius / this.getScale();
                this.cornerPoints[1] = 0.0F - this.handleRadius / this.getScale();
                this.cornerPoints[2] = (float)this.getOrientation() + this.handleRadius / this.getScale();
                this.cornerPoints[3] = 0.0F - this.handleRadius / this.getScale();
                this.cornerPoints[4] = 0.0F - this.handleRadius / this.getScale();
                this.cornerPoints[5] = (float)this.getHeight2() + this.handleRadius / this.getScale();
                this.cornerPoints[6] = (float)this.getOrientation() + this.handleRadius / this.getScale();
                this.cornerPoints[7] = (float)this.getHeight2() + this.handleRadius / this.getScale();
                this.transform.mapPoints(corners, this.cornerPoints);
                float topLeftX = corners[0];
                float topLeftY = corners[1];
                float topRightX = corners[2];
                float topRightY = corners[3];
                linePaint = this.guidePaint;
                // Corner order is top-left, top-right, bottom-left, bottom-right. These four lines
                // draw the top, left, right and bottom edges.
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, linePaint);
                linePaint = this.guidePaint;
                canvas.drawLine(corners[0], corners[1], corners[4], corners[5], linePaint);
                linePaint = this.guidePaint;
                canvas.drawLine(corners[2], corners[3], corners[6], corners[7], linePaint);
                linePaint = this.guidePaint;
                canvas.drawLine(corners[6], corners[7], corners[4], corners[5], linePaint);
            }

            if (this.scaleApplied) {
                canvas.restore();
            }

            canvas.restore();
        }
    }

    @Override
    public boolean hitTest(float mx, float my) {
        // Transform the point by the inverse rotation
        float[] point = {mx, my};
        Matrix childPart = new Matrix();
        float rotation = -this.computeRotation();
        childPart.setRotate(rotation);

        float theW = this.getOrientation();
        float theH = this.getHeight2();

        float[] src_image_corners = this.srcCorners;
        src_image_corners[0] = 0;
        src_image_corners[1] = 0;
        src_image_corners[2] = theW;
        src_image_corners[3] = 0;
        src_image_corners[4] = 0;
        src_image_corners[5] = theH;
        src_image_corners[6] = theW;
        src_image_corners[7] = theH;

        float[] imgCorData = this.dstCorners;
        float[] imgCorOriginData = this.srcCorners;
        // srcCorners and dstCorners are reused buffers, so the corners are refilled on every call
        // before mapping.
        this.transform.mapPoints(imgCorData, imgCorOriginData); // Update the corner data.

        childPart.mapPoints(this.cornerValues, this.dstCorners);
        childPart.mapPoints(this.pointBuf, point);

        RectF rect = this.boundsRect;

        float[] cV = this.cornerValues;

        // get bounds
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        int i;
        for(i = 1; i < cV.length; i += 2) {
            float x = cV[i - 1];
            float y = cV[i];
            // Rounds to one decimal so float noise, such as 99.99996 after an unrotate, lands on
            // 100.0 and edges stay put.
            x = Math.round(x * 10) / 10f;
            y = Math.round(y * 10) / 10f;

            rect.left = Math.min(x, rect.left);
            rect.top = Math.min(y, rect.top);
            rect.right = Math.max(x, rect.right);
            rect.bottom = Math.max(y, rect.bottom);
        }

        rect.sort();
        // A negative inset grows the box by handleRadius on every side, so touches just outside
        // the image still count.
        rect.inset(-this.handleRadius, -this.handleRadius);

        float[] finalPoint = this.pointBuf;
        return rect.contains(finalPoint[0], finalPoint[1]);
    }

    @Override
    public int getOrientation() {
        // Returns the width used for centre, guides, hit tests and JSON.
        return this.sourceWidth == 0 ? this.sourceBitmap.getWidth() : (int) this.sourceWidth;
    }

    public final void initPaints() {
        // blendPaint carries only the blend mode set by applyPattern. layerPaint carries the color
        // filter and alpha for the bitmap itself.
        this.blendPaint = new Paint(2);
        this.layerPaint = new Paint(2);
        this.layerPaint.setAntiAlias(true);
        this.layerPaint.setFilterBitmap(true);
        this.layerPaint.setDither(true);
        this.guidePaint = DensityUtils.createBorderPaint();
    }

    /**
     * A MULTIPLY with a fully transparent color zeroes every pixel, so the bitmap starts clear. On
     * OutOfMemoryError baseCanvas stays null, and both overlay methods then skip drawing.
     */
    public final void initBaseCanvas(Bitmap bitmap) {
        try {
            this.baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.baseCanvas = new Canvas(this.baseBitmap);
            this.baseCanvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Composites only while overlayReady is false, and unlike applyOverlay it does not clear
     * baseBitmap first. Without a usable overlay it draws the plain source and leaves the flag
     * false, so a later call tries again.
     */
    public final void applyOverlayIfReady() {
        if (!this.overlayReady && this.baseCanvas != null) {
            Paint paint = new Paint(1);
            if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                RectF overlayRect = new RectF(0.0F, 0.0F, (float)this.overlayBitmap.getWidth(), (float)this.overlayBitmap.getHeight());
                RectF sourceRect = new RectF(0.0F, 0.0F, (float)this.sourceBitmap.getWidth(), (float)this.sourceBitmap.getHeight());
                Matrix fitMatrix = new Matrix();
                // CENTER scales the overlay to fit inside the source bounds while keeping its
                // aspect ratio, then centres it. SRC_IN then keeps source pixels only where the
                // overlay has alpha.
                fitMatrix.setRectToRect(overlayRect, sourceRect, Matrix.ScaleToFit.CENTER);
                this.baseCanvas.drawBitmap(this.overlayBitmap, fitMatrix, paint);
                this.baseCanvas.save();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                this.baseCanvas.drawBitmap(this.sourceBitmap, this.overlayMatrix, paint);
                this.baseCanvas.restore();
                this.overlayReady = true;
                if (this.blurProgress > 0.0F) {
                    this.applyBlur(this.blurProgress);
                }
            } else {
                this.baseCanvas.drawBitmap(this.sourceBitmap, this.overlayMatrix, paint);
            }

        }
    }

    /**
     * matrix is copied into overlayMatrix, so later changes to the caller's matrix do not affect
     * this layer. Position and path change only when baseCanvas exists, but overlayReady becomes
     * true either way.
     */
    public void applyOverlay(int position, String path, Matrix matrix) {
        this.overlayMatrix.set(matrix);
        this.overlayReady = false;
        if (this.baseCanvas != null) {
            this.overlayPosition = position;
            this.overlayPath = path;
            // Clears the previous composite before loading. loadImageSync blocks the calling
            // thread until the image is decoded or fails.
            this.baseCanvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
            this.overlayBitmap = ImageLoader.getInstance().loadImageSync(path);
            Paint paint = new Paint(1);
            // A failed load falls back to the plain source drawn through overlayMatrix.
            if (this.overlayBitmap == null) {
                this.baseCanvas.drawBitmap(this.sourceBitmap, this.overlayMatrix, paint);
            } else {
                RectF overlayRect = new RectF(0.0F, 0.0F, (float)this.overlayBitmap.getWidth(), (float)this.overlayBitmap.getHeight());
                RectF sourceRect = new RectF(0.0F, 0.0F, (float)this.sourceBitmap.getWidth(), (float)this.sourceBitmap.getHeight());
                Matrix fitMatrix = new Matrix();
                fitMatrix.setRectToRect(overlayRect, sourceRect, Matrix.ScaleToFit.CENTER);
                this.baseCanvas.drawBitmap(this.overlayBitmap, fitMatrix, paint);
                this.baseCanvas.save();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                this.baseCanvas.drawBitmap(this.sourceBitmap, this.overlayMatrix, paint);
                this.baseCanvas.restore();
            }
        }

        this.overlayReady = true;
        if (this.blurProgress > 0.0F) {
            this.applyBlur(this.blurProgress);
        }

    }

    @Override
    public Bitmap getBitmap() {
        return this.editedBitmap;
    }

    /**
     * For a rotation by t, getValues slot 0 holds cos t and slot 1 holds -sin t, so negating the
     * atan2 gives back t. A 30 degree postRotate gives atan2(-0.5, 0.866), which is -30, negated
     * to 30.
     */
    public float computeRotation() {
        Matrix sticker = this.transform;
        sticker.getValues(this.valuesBuffer);
        final float sin_y = this.valuesBuffer[1];
        sticker.getValues(this.valuesBuffer);
        return (float) Math.toDegrees(-Math.atan2(sin_y, this.valuesBuffer[0]));
    }

    @Override
    public float getAngle() {
        this.rotation = this.computeRotation();
        if (this.rotation > 180.0F) {
            this.rotation -= 360.0F;
        }

        if (this.rotation < 0.0F) {
            this.rotation += 360.0F;
        }

        return this.rotation;
    }

    @Override
    public void setCrop(int width, int height) {
        try {
            this.enabled = true;
            if (!this.erased) {
                this.bitmapWidth = width;
                this.bitmapHeight = height;
                int cursorSize = DensityUtils.getEraseCursorSize();
                this.eraseCursor = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(cursorSize, cursorSize));
                this.layerBounds = new RectF(0.0F, 0.0F, (float)width, (float)height);
                // erasePaint starts with SRC_OVER, which matches brush modes 1 and 3. clearPaint
                // is what draw uses to subtract the mask.
                this.erasePaint = new Paint(3);
                this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                this.clearPaint = new Paint(3);
                this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                this.editedBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
                this.editCanvas = new Canvas(this.editedBitmap);
                this.initOutlinePaint();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.enabled = false;
        }

    }

    @Override
    public void recycle() {
        this.enabled = false;
        this.touching = false;
        if (!this.erased) {
            this.layerBounds = null;
            this.erasePaint = null;
            this.clearPaint = null;
            this.outlinePaint = null;
            if (this.eraseCursor != null && !this.eraseCursor.isRecycled()) {
                this.eraseCursor.recycle();
                this.eraseCursor = null;
            }
            if (this.editedBitmap != null && !this.editedBitmap.isRecycled()) {
                this.editCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                this.editedBitmap.recycle();
                this.editedBitmap = null;
            }
        }
    }

    /**
     * Installs a mutable copy of bitmap as the erase mask and marks the layer erased. The layer
     * bounds come from the mask's size. enabled is left unchanged, so strokes still need setCrop.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.editedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.erased = true;
        int cursorSize = DensityUtils.getEraseCursorSize();
        this.eraseCursor = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(cursorSize, cursorSize));
        this.layerBounds = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
        this.erasePaint = new Paint(3);
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.clearPaint = new Paint(3);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.editCanvas = new Canvas(this.editedBitmap);
        this.initOutlinePaint();
    }



    /**
     * The stroke width set here is replaced on every frame in draw with 4 divided by eraseSize.
     */
    public final void initOutlinePaint() {
        this.outlinePaint = new Paint(1);
        this.outlinePaint.setColor(Color.parseColor("#7f7f7f"));
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(4.0F);
    }





    /**
     * The source width times the transform scale. A 200 px source at scale 1.5 gives 300.
     */
    public float getScaledSize() {
        return getOrientation() * computeScale(this.transform);
    }






    /**
     * The length of the mapped x unit vector, so rotation does not change it. Scale 2 rotated 30
     * degrees gives slots 0 and 3 of 1.732 and 1, and the square root of 3 plus 1 is 2.
     */
    public final float computeScale(Matrix matrix) {
        matrix.getValues(this.valuesBuffer);
        double a11 = Math.pow(this.valuesBuffer[0], 2.0D);
        matrix.getValues(this.valuesBuffer);
        return (float)Math.sqrt(a11 + Math.pow(this.valuesBuffer[3], 2.0D));
    }

    /**
     * Fits the source inside maxWidth by maxHeight, keeping its aspect ratio, and truncates to
     * ints. A 400 by 300 source into 200 by 100 first tries height 150, which is too tall, so the
     * ratio 0.667 gives 133 by 100.
     */
    public Bitmap getScaledBitmap(int maxWidth, int maxHeight) {
        if (this.scaledBitmap == null && this.sourceBitmap != null) {
            double width = (double)maxWidth;
            double height = (double)maxHeight;
            double bx = (double)this.sourceBitmap.getWidth();
            double by = (double)this.sourceBitmap.getHeight();
            double fitted;
            double ratio;
            int[] size;
            if (bx / by >= 1.0D) {
                fitted = width / bx * by;
                if (fitted > height) {
                    ratio = height / fitted;
                    width *= ratio;
                    height = ratio * fitted;
                } else {
                    height = fitted;
                }
            } else {
                fitted = height / by * bx;
                if (fitted > width) {
                    ratio = width / fitted;
                    height *= ratio;
                    width = ratio * fitted;
                } else {
                    width = fitted;
                }
            }

            size = new int[]{(int)width, (int)height};
            this.scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, size[0], size[1], true);
        }

        return this.scaledBitmap;
    }

    /**
     * Returns the height counterpart of getOrientation.
     */
    public int getHeight2() {
        return this.sourceHeight == 0.0F ? this.sourceBitmap.getHeight() : (int)this.sourceHeight;
    }



    /**
     * Returns the same value computeScale gives for transform. It is used to keep guide padding
     * constant on screen.
     */
    public float getScale() {
        return computeScale(this.transform);
    }






    /**
     * Post-multiplies, so center is in canvas coordinates. Passing getCenterPoint spins the layer
     * in place.
     */
    public void rotateAround(float degrees, PointF center) {
        this.transform.postRotate(degrees, center.x, center.y);
    }





    @Override
    public String getFontName() {
        float[] f = new float[9];
        this.transform.getValues(f);

        float[] bf = new float[9];
        this.overlayMatrix.getValues(bf);

        PointF center = this.getCenterPoint();

        String json = "{"
                + "\"type\":" + this.styleCode
                + ",\"tag\":" + this.tag
                + ",\"is_locked\":" + this.locked
                + ",\"image_path\":\"" + this.imagePathText + "\""
                + "," + "\"width\":" + this.getOrientation()
                + "," + "\"height\":" + this.getHeight2()
                + "," + "\"color\":\"" + this.color + "\""
                + "," + "\"color_position\":" + this.colorMode
                + "," + "\"graphics_package\":" + this.graphicsPackage
                + ",\"brightness\":" + this.brightness
                + ",\"saturation\":" + this.saturation
                + ",\"exposure\":" + this.exposure
                + ",\"temperature\":" + this.temperature
                + ",\"contrast\":" + this.contrast
                + ",\"hue\":" + this.hue
                + ",\"x_process\":" + this.xProcess
                + ",\"colorize\":" + this.colorizeValue
                + ",\"colorize_progress\":" + this.colorizeProgress
                + ",\"colorize_intensity\":" + this.colorizeIntensity
                + ",\"filter_position\":" + this.filterPosition
                + ",\"blur_progress\":" + this.blurProgress
                + ",\"alpha\":" + this.alpha
                + ",\"blend_mode\":" + ((this.blendMode != null) ? ("\"" + this.blendMode.toString() + "\"") : null)
        ;


        json += " ,\"image_matrix\":\"" + f[0] + "," + f[1] + "," +
                f[2] + "," +
                f[3] + "," +
                f[4] + "," +
                f[5] + "," +
                f[6] + "," +
                f[7] + "," +
                f[8] + "\"";

        json += ",\"scale\":" + this.getScale();
        json += ",\"rotation\":" + this.computeRotation();

        // The centre is written in canvas coordinates, taken from getCenterPoint.
        json += ",\"pointX\":" + center.x;
        json += ",\"pointY\":" + center.y;

        json += ",\"is_erased\":" + this.erased;
        json += ",\"is_erase_locked\":" + this.eraseLocked;
        json += ",\"erase_bitmap\":\"erase_image_" + this.tag + ".png\"";

        json += ",\"image_overlay_position\":" + this.overlayPosition;
        json += ",\"image_overlay_path\":\"" + this.overlayPath + "\"";
        json += ",\"image_overlay_matrix\":\"" + bf[0] + "," + bf[1] + "," +
                bf[2] + "," +
                bf[3] + "," +
                bf[4] + "," +
                bf[5] + "," +
                bf[6] + "," +
                bf[7] + "," +
                bf[8] + "\"";
        json += "}";

        return json;
    }

    @Override
    public void setColor2(int angle) {
        this.alpha = angle;
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setRotation(float angle) {
        this.rotation = angle;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        this.tiltX = strokeWidth;
    }

    @Override
    public int getFrameCount() {
        return this.filterPosition;
    }

    @Override
    public void setFont(String typeface, int style) {
        this.filterPosition = style;
        this.colorString = typeface;
        if (typeface.equals("")) {
            this.brightness = 0;
            this.contrast = 0;
            this.saturation = 0;
            this.exposure = 0;
            this.temperature = 0;
            this.colorizeProgress = 0;
            this.colorizeIntensity = 0;
            this.colorizeValue = 0;
            this.hue = 0;
            this.xProcess = 0;
            setFontStyle("#000000", 0);
        } else {
            String[] parts = typeface.split(",");
            this.brightness = BackgroundFactory.scaleProgress(Integer.parseInt(parts[0]), -1.0F, 1.0F);
            this.contrast = BackgroundFactory.scaleProgress(Integer.parseInt(parts[1]), -0.8F, 0.8F);
            this.saturation = BackgroundFactory.scaleProgress(Integer.parseInt(parts[2]), -1.0F, 1.0F);
            this.exposure = BackgroundFactory.scaleProgress(Integer.parseInt(parts[3]), -0.5F, 0.5F);
            this.temperature = BackgroundFactory.scaleProgress(Integer.parseInt(parts[4]), -1.0F, 1.0F);
            this.xProcess = BackgroundFactory.scaleProgress(Integer.parseInt(parts[8]), -0.4F, 0.4F);
            this.hue = BackgroundFactory.scaleProgress(Integer.parseInt(parts[9]), -1.8F, 1.8F);
            this.colorizeProgress = Integer.parseInt(parts[5]);
            this.colorizeIntensity = Integer.parseInt(parts[6]);
            this.colorizeValue = Integer.parseInt(parts[7]);
            // Both branches also reset color to black through setFontStyle. Mode 1 then rebuilds
            // the adjustment filter from the values parsed above.
            setFontStyle("#000000", 1);
        }

    }

    @Override
    public void setMode(int mode) {
        if (mode == 1) {
            this.shiftX--;
        } else if (mode == 2) {
            this.shiftX++;
        } else if (mode == 3) {
            this.shiftY--;
        } else if (mode == 4) {
            this.shiftY++;
        }

    }

    /**
     * Contrast, saturation, brightness, exposure and hue are multiplied by 100, and contrast is
     * truncated, so 0.456 becomes 45. Temperature and x-process are passed unscaled. colorMode 0
     * is not checked here; only setFontStyle clears the filter for it.
     */
    public final ColorFilter buildColorFilter() {
        if (this.styleCode == 4) {
            if (this.color == null) {
                return null;
            }
            float contrast = this.contrast * 100f;
            float saturation = this.saturation * 100f;
            float brightness = this.brightness * 100f;
            float exposure = this.exposure * 100f;
            float temperature = this.temperature;
            float xprocess = this.xProcess;
            float hue = this.hue * 100f;
            int colorise_tint = this.colorizeValue;
            int colorize_intensity = this.colorizeIntensity;

            // Color Matrix - Contrast, Brightness, Saturation, Exposure, Hue Adjustments, Temperature (Blue/Yellow), X-Process
            ColorMatrix cm = new ColorMatrix();
            ColorMatrixUtils.adjustHue(cm, hue);
            ColorMatrixUtils.adjustContrast(cm, (int) contrast);
            ColorMatrixUtils.adjustBrightness(cm, brightness);
            ColorMatrixUtils.adjustSaturation(cm, saturation);
            ColorMatrixUtils.adjustExposure(cm, exposure);
            ColorMatrixUtils.adjustTemperature(cm, temperature);
            ColorMatrixUtils.adjustXProcess(cm, xprocess);
            ColorMatrixUtils.colorize(cm, colorise_tint, colorize_intensity);

            return new ColorMatrixColorFilter(cm);
        } else if (this.styleCode == 8) {
            if (this.color == null) {
                return null;
            }

            if (this.color.equals("null")) {
                return null;
            }


            if (this.colorMode > 1) {
                // Flat tint: SRC_IN keeps each pixel's alpha and replaces its color. A malformed
                // color string makes parseColor throw.
                return new PorterDuffColorFilter(Color.parseColor(this.color), PorterDuff.Mode.SRC_IN);
            } else {
                float contrast = this.contrast * 100f;
                float saturation = this.saturation * 100f;
                float brightness = this.brightness * 100f;

                float exposure = this.exposure * 100f;
                float temperature = this.temperature;
                float xprocess = this.xProcess;
                float hue = this.hue * 100f;
                int colorise_tint = this.colorizeValue;
                int colorize_intensity = this.colorizeIntensity;

                // Color Matrix - Contrast, Brightness, Saturation, Exposure, Hue Adjustments, Temperature (Blue/Yellow), X-Process
                ColorMatrix cm = new ColorMatrix();
                ColorMatrixUtils.adjustHue(cm, hue);
                ColorMatrixUtils.adjustContrast(cm, (int) contrast);
                ColorMatrixUtils.adjustBrightness(cm, brightness);
                ColorMatrixUtils.adjustSaturation(cm, saturation);
                ColorMatrixUtils.adjustExposure(cm, exposure);
                ColorMatrixUtils.adjustTemperature(cm, temperature);
                ColorMatrixUtils.adjustXProcess(cm, xprocess);
                ColorMatrixUtils.colorize(cm, colorise_tint, colorize_intensity);

                return new ColorMatrixColorFilter(cm);
            }

        } else {
            return null;
        }
    }

    @Override
    public void applyPattern(int mode, BlendMode2 domain, int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
        this.unitBounds.set(0.0F, 0.0F, (float) width, (float) height);
        this.blendMode = domain;

        // Check if the blend mode is null and the API version is at least 29
        if (domain == null && Build.VERSION.SDK_INT >= 29) {
            this.blendPaint.setBlendMode(null);
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Ordinals of BlendMode2 map to the platform blend modes
            switch (domain.ordinal()) {
                case 0:
                    this.blendPaint.setBlendMode(null);
                    break;
                case 1:
                    this.blendPaint.setBlendMode(BlendMode.MULTIPLY);
                    break;
                case 2:
                    this.blendPaint.setBlendMode(BlendMode.LIGHTEN);
                    break;
                case 3:
                    this.blendPaint.setBlendMode(BlendMode.SCREEN);
                    break;
                case 4:
                    this.blendPaint.setBlendMode(BlendMode.OVERLAY);
                    break;
                case 5:
                    this.blendPaint.setBlendMode(BlendMode.DARKEN);
                    break;
                case 6:
                    this.blendPaint.setBlendMode(BlendMode.SOFT_LIGHT);
                    break;
                case 7:
                    this.blendPaint.setBlendMode(BlendMode.DIFFERENCE);
                    break;
                case 8:
                    this.blendPaint.setBlendMode(BlendMode.EXCLUSION);
                    break;
                case 9:
                    this.blendPaint.setBlendMode(BlendMode.HARD_LIGHT);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public float getX() {
        return this.offsetX;
    }

    @Override
    public float getY() {
        return this.offsetY;
    }


    @Override
    public boolean isVisible() {
        return mirrored;
    }



    @Override
    public boolean isSelected() {
        // Returns true once any erase stroke has been made or a mask has been installed.
        return erased;
    }

    @Override
    public void setTranslation(float x, float y) {
        if (!this.enabled) {
            return;
        }

        this.touchX = x;
        this.touchY = y;
    }


    @Override
    public void setTextSize(float prog) {
        this.contrast = prog;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setAlpha(float opacity) {
        this.brightness = opacity;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setPadding(float opacity) {
        this.hue = opacity;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setLocked(boolean locked) {
        this.visible = locked;
    }

    @Override
    public void setVisible(boolean visible) {
        this.mirrored = visible;
    }

    @Override
    public void setCornerRadius(float opacity) {
        this.saturation = opacity;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }


    @Override
    public void setAlign(int intensity) {
        this.colorizeIntensity = intensity;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setStrokeSize(float temperature) {
        this.temperature = temperature;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setBorderWidth(float opacity) {
        this.xProcess = opacity;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setSticky(boolean flipped) {
        // Writes locked, which isFlipped reads back and the JSON stores as is_locked.
        this.locked = flipped;
    }

    @Override
    public void setColorize(int tint, int tag) {
        this.colorizeProgress = tag;
        this.colorizeValue = tint;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }


    @Override
    public void setSpacing(float exposure) {
        this.exposure = exposure;

        this.layerPaint.setColorFilter(this.buildColorFilter());
        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public void setStyle2(StyleType style) {
        this.styleType = style;
    }

    @Override
    public void setTransform(float px, float py, float prog) {
        if (!this.enabled) {
            return;
        }

        this.touching = true;

        this.eraseSize = prog;
        // Once any stroke lands, recycle keeps the mask and setCrop will not reallocate it.
        this.erased = true;

        this.touchX = px;
        this.touchY = py;

        switch (this.eraseMode) {
            case 1:
            case 2:
                this.erasePaint.setMaskFilter(null);
                this.editCanvas.drawCircle(px, py, eraseCursor.getWidth() / 2.0F / this.eraseSize, this.erasePaint);
                break;
            case 3:
            case 4:
                this.erasePaint.setMaskFilter(new BlurMaskFilter(60.0F / this.eraseSize, BlurMaskFilter.Blur.NORMAL));
                this.editCanvas.drawCircle(px, py, eraseCursor.getWidth() / 2.0F / this.eraseSize + (-(4.0F / this.eraseSize) - 35.0F / this.eraseSize), this.erasePaint);
                break;
        }

    }

    @Override
    public void clearSelection() {
        this.touchX = -10000.0F;
        this.touchY = -10000.0F;
        this.touching = false;
    }

    @Override
    public void setLayer(int mode) {
        if (!this.enabled) {
            return;
        }

        this.eraseMode = mode;
        switch (this.eraseMode) {
            case 1:
            case 3:
                this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case 2:
            case 4:
                this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                break;
        }

    }

    @Override
    public boolean isLocked() {
        return visible;
    }



    @Override
    public void setScale(float prog, boolean applyAutoFlip) {
        this.scale = prog;
        this.scaleApplied = applyAutoFlip;
    }

    /**
     * This group of getters returns stored adjustments without the times-100 scaling in
     * buildColorFilter: getHeight returns brightness, getShadowRadius saturation, getRotation
     * exposure, getTranslationY temperature, getScaleX contrast, and getTranslationX hue.
     */
    @Override
    public float getHeight() {
        return this.brightness;
    }

    @Override
    public float getShadowRadius() {
        return this.saturation;
    }

    @Override
    public float getRotation() {
        return this.exposure;
    }

    @Override
    public float getTranslationY() {
        return this.temperature;
    }

    @Override
    public float getScaleX() {
        return this.contrast;
    }

    @Override
    public float getTranslationX() {
        return this.hue;
    }

    @Override
    public int getColor() {
        return this.alpha;
    }

    @Override
    public String getLabel() {
        return this.color;
    }

    @Override
    public void setFontStyle(String color, int textSize) {
        this.color = color;
        this.colorMode = textSize;

        if (textSize == 0) {
            this.layerPaint.setColorFilter(null);
        } else {
            this.layerPaint.setColorFilter(this.buildColorFilter());
        }

        this.layerPaint.setAlpha(this.alpha);
    }

    @Override
    public int getBackgroundColor() {
        return this.colorMode;
    }

    @Override
    public int getStrokeColor() {
        return this.colorizeIntensity;
    }

    @Override
    public int getLayer() {
        return this.colorizeValue;
    }

    @Override
    public int getTag() {
        return this.colorizeProgress;
    }

    @Override
    public int getGravity() {
        return this.styleCode;
    }

    /**
     * Returns this for chaining. Style 8 resets colorMode to 0, but the current filter on
     * layerPaint stays until something rebuilds it.
     */
    public ImageLayer setMode2(int itemWidth) {
        this.styleCode = itemWidth;
        if (itemWidth == 8) {
            this.colorMode = 0;
        }

        return this;
    }

    /**
     * An explicit style set through setStyle2 wins. Otherwise style codes 8 and 4 map to their
     * types, and any other code gives NONE.
     */
    public StyleType getStyleType() {
        if (this.styleType != null) {
            return this.styleType;
        } else if (this.styleCode == 8) {
            return StyleType.G_COLOR;
        } else if (this.styleCode == 4) {
            return StyleType.I_FILTER;
        }
        return StyleType.NONE;

    }

    @Override
    public int getOrder() {
        return this.eraseMode;
    }

    @Override
    public long getTimestamp() {
        return this.tag;
    }

    @Override
    public boolean isFlipped() {
        return locked;
    }

    @Override
    public BlendMode2 getPattern() {
        return blendMode;
    }
}

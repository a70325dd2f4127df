/*
 * Draws a text sticker in one of two ways: as a wrapped StaticLayout box when curve is 0, or as
 * one drawTextOnPath arc per line when it is not, with optional blending and an erase mask.
 * layoutText is the hub. The setters for size, spacing, font, color, alignment and case, and
 * moveBy, change state and then call it with the center of bounds, and it rebuilds bounds, the
 * layout or the arc paths. draw reads that geometry and, in curved mode, refreshes rotatedBounds
 * from the arcs, which containsPoint and hitTest later read. Erasing needs setCrop (after
 * loadEraseBitmap when a saved mask exists); then setLayer and setTransform stamp the mask, which
 * draw subtracts from the text, and getFontName writes the state out as JSON.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import blend.BlendMode2;


import tb.BackgroundFactory;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import app.math.SineMath;

import app.util.DensityUtils;

import app.util.TypefaceLoader;

import com.privevel.artlab.styles.StyleType;

public class CurvedTextSticker extends StickerItemBase {

    public Bitmap bitmap;
    public Bitmap handleBitmap;
    public Context context;
    /**
     * fontPath and fontFile are joined by plain concatenation when the constructor loads the
     * typeface, so fontPath must end with a slash there. The seven-argument setFont adds a missing
     * slash before loading but stores the path as given.
     */
    public String fontFile = "Poppins-Regular.ttf";
    public String fontTitle = null;
    public String fontPath = "android_fonts/";
    public int fontPosition = 0;
    /**
     * fontPosition and fontParentPosition are stored by setFont and written out by getFontName; no
     * other code here reads them.
     */
    public int fontParentPosition= 0;
    public boolean customFont = false;
    public StyleType fontType = StyleType.T_FONT;
    public long tag;
    /**
     * Starts false; setVisible writes it and isVisible reports it.
     */
    public boolean visible;

    public TextPaint paint;
    /**
     * text is what gets measured, laid out and drawn. originalText keeps the constructor's string
     * so setTextCaps can rebuild text from it in any case mode and getFontName can save it
     * unchanged.
     */
    public String text, originalText;
    public float textSize;
    /**
     * Sets the paint's size, 30 dp by default; the textSize constructor argument is kept in the
     * textSize field, but the paint is sized from this value.
     */
    public float fontSize = DensityUtils.dpToPx(30);
    public float letterSpacing = 0;
    public float lineSpacing = 0;
    /**
     * In flat mode maxWidth and minWidth clamp the wrap width. Curved layout overwrites both with
     * measured line widths, so setting curve back to 0 starts from those values.
     */
    public float maxWidth;
    public float minWidth = 0;
    public float lineHeight = 0;
    public boolean editable;
    public float angle = 0;
    public RectF bounds;
    public RectF rotatedBounds;
    /**
     * interactive gates touch checks and handle drawing; dirty selects the flat-mode branch in
     * layoutText that keeps a resized box anchored to rotatedRect.
     */
    public boolean interactive, dirty;
    public float currentWidth;
    public String textColor = "#ffffff";
    public double curve = 0;
    public int alpha = 255;
    public Paint handlePaint, handleFillPaint;
    public float handleRadius, handleInnerRadius;
    /**
     * In curved multi-line layout this holds the lines in the reverse of their typed order.
     */
    public String[] lines;
    /**
     * paths keeps one arc per entry of lines; path merges them all and is read back only through
     * computeBounds.
     */
    public Path arcPath, path;
    public ArrayList<Path> paths;
    /**
     * Working values of the last curved layout: arcStep is the base radius, angleStep scales each
     * line's span, arcOffset shifts the circles' center, and totalHeight is the line count times
     * lineHeight.
     */
    public double startAngle, endAngle, arcStep, angleStep, arcOffset, totalHeight = 0;
    public float startX, startY;
    public TypefaceLoader fontLoader;
    public boolean clockwise = true;
    public StaticLayout layout;
    public Paint blendPaint;
    /**
     * firstRadius is the radius of the latest arc in the positive-curve loop; lastRadius grows
     * line by line in the negative-curve loop.
     */
    public double firstRadius, lastRadius;
    /**
     * Widths of lines[0] and of the last entry of lines, which set the base radius for positive
     * and negative curve respectively.
     */
    public float firstLineWidth = 0, lastLineWidth = 0;
    public int colorPosition;
    public Layout.Alignment alignment;

    /**
     * Set by applyPattern together with canvasWidth, canvasHeight and canvasRect; when non-null,
     * draw composites the text through a layer painted with blendPaint.
     */
    public BlendMode2 blendMode = null;
    public int canvasHeight = 0, canvasWidth = 0;
    public RectF canvasRect = new RectF();

    /**
     * Its center is the pivot that the dirty branch of layoutText keeps the box anchored to, and
     * its width is the old box width that the growth is measured against.
     */
    public RectF rotatedRect = new RectF();
    public int zIndex;

    /**
     * ready means the erase mask and its paints exist: setTranslation, setTransform and setLayer
     * do nothing until it is set, and drawHandles hides the handles while it is. erased means a
     * mask was loaded or painted; it switches draw to the masked path and makes setCrop and
     * recycle keep the mask.
     */
    public boolean ready = false, erased = false,
            eraseLocked = true;
    public RectF eraseBounds;
    public int bitmapWidth, bitmapHeight;
    public Paint erasePaint, clearPaint, strokePaint;
    public Canvas eraseCanvas;
    /**
     * Brush cursor center in canvas coordinates; both the start value and the -10000 from
     * clearSelection put the ring off-screen.
     */
    public float touchX = -100, touchY = -100;
    /**
     * 0 paints nothing. 1 and 3 add to the mask with SRC_OVER, which hides text once draw
     * subtracts the mask. 2 and 4 cut the mask with DST_OUT, which brings the text back. 3 and 4
     * use a blurred brush.
     */
    public int eraseMode = 0;

    /**
     * Current zoom; the brush radius and the ring stroke are divided by it so they keep their size
     * on screen.
     */
    public float eraseScale = 1.0f;
    public boolean erasing = false;
    /**
     * The four rotated corners from the latest hitTest, used as the polygon for the crossing
     * count.
     */
    public PointF[] polygon = new PointF[4];
    public boolean locked = false;
    /**
     * Set together by setScale; when eraseFlipped is true, draw scales the whole sticker by
     * eraseScaleValue around its center.
     */
    public float eraseScaleValue = 1.0f;
    public boolean eraseFlipped = false;
    /**
     * Comma-separated color strings; when non-null, flat layout builds the text from
     * buildSpannable instead of the plain string.
     */
    public String colorPalette = null;
    public boolean wordToWordColor = false;
    /**
     * 0 center, 1 normal, 2 opposite, as mapped in setTextAlign.
     */
    public int textAlign = 0;
    /**
     * 4 original, 5 lower, 6 upper, 7 title case, as applied by setTextCaps.
     */
    public int textCaps = 4;

    /**
     * The zIndex argument is stored in tag, not in the zIndex field, and initialWidth is replaced
     * by the measured width before use. x and y go straight to layoutText because bounds is still
     * empty here, so getX and getY would both return 0.
     */
    public CurvedTextSticker(Context context, long zIndex, String text, boolean editable, boolean interactive, double curve, float x, float y, double initialWidth, float maxWidth, float textSize, TypefaceLoader fontLoader) {
        this.context = context;
        this.textSize = textSize;
        this.tag = zIndex;
        this.text = text;
        originalText = text;
        this.editable = editable;
        this.interactive = interactive;
        this.maxWidth = maxWidth;
        this.currentWidth = (float) initialWidth;
        this.fontLoader = fontLoader;
        dirty = false;
        this.curve = curve;
        handleRadius = DensityUtils.dpToPx(10);
        handleInnerRadius = DensityUtils.dpToPx(8);
        // The paint must be fully set up before measureMaxLineWidth below, since the measured
        // width depends on its size, letter spacing and typeface.
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setTextSize(this.fontSize);
        this.paint.setLetterSpacing(letterSpacing);
        this.paint.setTypeface(fontLoader.loadTypeface(context, fontPath + fontFile));
        this.paint.setColor(Color.parseColor(textColor));
        this.paint.setAlpha(alpha);
        handlePaint = DensityUtils.createBorderPaint();
        blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null blend mode on API 29 and later makes the layer composite with the default
        // source-over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            blendPaint.setBlendMode(null);
        }
        handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleFillPaint.setStyle(Paint.Style.FILL);
        eraseFlipped = false;
        eraseScaleValue = 1.0f;
        path = new Path();
        paths = new ArrayList<>();
        alignment = Layout.Alignment.ALIGN_CENTER;
        bounds = new RectF();
        rotatedBounds = new RectF();
        // The start width is the widest line plus 25 px, then clamped to minWidth (0 here) and to
        // maxWidth; a 200 px line with maxWidth 150 ends at 150.
        this.currentWidth = measureMaxLineWidth();
        currentWidth += 25;
        lines = this.text.split("\n");
        if (currentWidth < minWidth) {
            currentWidth = minWidth;
        }
        if (currentWidth > maxWidth) {
            currentWidth = maxWidth;
        }
        // With dirty false this takes the plain flat branch, or the curved branch when curve is
        // not 0.
        layoutText(x, y);
    }

    /**
     * Re-lays out around the current center of bounds, so the sticker grows or shrinks in place.
     */
    public void setFontSize(float textSize) {
        fontSize = textSize;
        paint.setTextSize(fontSize);
        layoutText(getX(), getY());
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!interactive)
            return false;
        RectF rectF = new RectF();
        if ((float) curve == 0) {
            rectF.set(bounds.left - handleRadius, bounds.top - handleRadius, bounds.left + handleRadius, bounds.top + handleRadius);

            if (angle != 0) {
                // The square is turned with the sticker around its center so it follows the drawn
                // corner.
                StickerItem.rotateRect(angle, getX(), getY(), rectF);
            }
        } else {
            rectF.set(rotatedBounds.left - handleRadius, rotatedBounds.top - handleRadius, rotatedBounds.left + handleRadius, rotatedBounds.top + handleRadius);

            if (angle != 0) {
                StickerItem.rotateRect(angle, rotatedBounds.centerX(), rotatedBounds.centerY(), rectF);
            }
        }

        return rectF.contains(x, y);
    }

    /**
     * Rebuilds the geometry centered on (x, y). Flat mode creates a StaticLayout and sets bounds
     * with 25 px padding. Curved mode measures the lines, sets bounds, and then builds one arc
     * Path per line around getX and getY. Those read the new bounds, so bounds must be set before
     * the arc loops run.
     */
    public void layoutText(float x, float y) {
        if (curve == 0) {
            if (dirty) {
                // A minimum width of one "W", or 60 px if that measures under 10 px, stops the box
                // from collapsing while it is dragged narrower.
                this.minWidth = paint.measureText("W");
                if (minWidth < 10) {
                    minWidth = 60;
                }
                if (currentWidth < minWidth) {
                    currentWidth = minWidth;
                }
                // The width is then capped at the widest line plus 25 px, so the box never grows
                // wider than the text needs.
                float v = measureMaxLineWidth();
                v += 25;
                if (currentWidth > v) {
                    currentWidth = v;
                }
                if (colorPalette != null) {
                    layout = new StaticLayout(buildSpannable(), paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                } else {
                    layout = new StaticLayout(text, paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                }

                // Keep the box anchored on its previous rotated position while it grows
                float offset = ((layout.getWidth() + 50) - rotatedRect.width()) / 2;
                // The center moves by half the width change along the rotation direction. Going
                // from a 230 px box to a 200 px layout (250 with padding) gives an offset of 10,
                // and at angle 0 with clockwise true the center moves 10 px right.
                float pivotX = rotatedRect.centerX();
                if (clockwise) {
                    x = pivotX + (float) (offset * Math.cos(Math.toRadians(angle)));
                } else {
                    x = pivotX - (float) (offset * Math.cos(Math.toRadians(angle)));
                }

                if (clockwise) {
                    y = rotatedRect.centerY() + (float) (offset * Math.sin(Math.toRadians(angle)));
                } else {
                    y = rotatedRect.centerY() - (float) (offset * Math.sin(Math.toRadians(angle)));
                }

                // The 25 px of padding on every side matches the inset in the plain branch below.
                bounds.set(x - ((float) layout.getWidth() / 2) - 25, y - ((float) layout.getHeight() / 2) - 25,
                        x + ((float) layout.getWidth() / 2) + 25, y + ((float) layout.getHeight() / 2) + 25);
            } else {
                // There are three cases, with v the widest line plus 25 px. If v is under
                // maxWidth, the box takes width v. If not, and currentWidth is larger than v, the
                // layout wraps at currentWidth clamped to the range, and currentWidth itself is
                // left as is. Otherwise currentWidth becomes v capped at maxWidth: with maxWidth
                // 400 and a 500 px line (v 525), the text wraps at 400.
                float v = measureMaxLineWidth();
                v += 25;
                if (maxWidth > v) {
                    if (v < minWidth) {
                        v = minWidth;
                    }
                    if (v > maxWidth) {
                        currentWidth = maxWidth;
                    } else {
                        currentWidth = v;
                    }
                    if (colorPalette != null) {
                        layout = new StaticLayout(buildSpannable(), paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                    } else {
                        layout = new StaticLayout(text, paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                    }
                } else if (currentWidth > v) {
                    float width = currentWidth;
                    if (width < minWidth) {
                        width = minWidth;
                    }
                    if (width > maxWidth) {
                        width = maxWidth;
                    }
                    if (colorPalette != null) {
                        layout = new StaticLayout(buildSpannable(), paint, (int) width, alignment, 1.0F, lineSpacing, false);
                    } else {
                        layout = new StaticLayout(text, paint, (int) width, alignment, 1.0F, lineSpacing, false);
                    }
                } else {
                    if (v < minWidth) {
                        v = minWidth;
                    }
                    currentWidth = v;
                    if (currentWidth > maxWidth) {
                        currentWidth = maxWidth;
                    }
                    if (colorPalette != null) {
                        layout = new StaticLayout(buildSpannable(), paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                    } else {
                        layout = new StaticLayout(text, paint, (int) currentWidth, alignment, 1.0F, lineSpacing, false);
                    }
                }

                bounds.set(x - ((float) layout.getWidth() / 2), y - ((float) layout.getHeight() / 2),
                        x + ((float) layout.getWidth() / 2), y + ((float) layout.getHeight() / 2));
                // Mean height per laid-out line: a 3-line layout 120 px tall gives 40.
                lineHeight = (float) layout.getHeight() / layout.getLineCount();

                // The negative inset grows bounds by 25 px on each side; getX and getY stay at the
                // text center because the padding is symmetric.
                bounds.inset(-25, -25);
            }
        } else {

            // Single-line curved layout: all width fields take the measured width plus
            // letterSpacing·10, and the box is one line tall.
            if (!this.text.contains("\n")) {
                minWidth = 0;
                maxWidth = 0;
                lineHeight = 0;
                Paint.FontMetrics metrics = paint.getFontMetrics();
                lines = new String[]{text};
                float len = paint.measureText(text) + (letterSpacing * 10);
                maxWidth = len;
                minWidth = len;
                currentWidth = len;
                // Font metrics give ascent as a negative value, so descent − ascent + leading is
                // the full line height. This local shadows the field, which is set on the next
                // line.
                float lineHeight = metrics.descent - metrics.ascent + metrics.leading;
                this.lineHeight = lineHeight;
                totalHeight = lines.length * lineHeight;
                lastLineWidth = firstLineWidth = len;
                bounds.set(x - (len / 2), y - (lineHeight / 2),
                        x + (len / 2), y + (lineHeight / 2));
            } else {
                // Multi-line curved layout resets the width range so the loop below can find the
                // widest and the narrowest line.
                minWidth = 0;
                maxWidth = 0;
                lineHeight = 0;

                lines = text.split("\n");
                // Arrays.asList is a view over lines, so reversing the list reverses lines itself:
                // "a\nb\nc" becomes [c, b, a], and firstLineWidth then measures the last typed
                // line.
                List<String> list = Arrays.asList(lines);
                Collections.reverse(list);
                for (int j = 0; j < list.size(); j++) {
                    lines[j] = list.get(j);
                }
                int ind = 0;
                for (String line : lines) {
                    float len = paint.measureText(line);
                    if (ind == 0) {
                        firstLineWidth = len;
                    }
                    if (ind == lines.length - 1) {
                        lastLineWidth = len;
                    }
                    ind++;
                    if (len > maxWidth) {
                        maxWidth = len;
                    }
                    // Zero means unset here, so after an empty line (width 0) the next line's
                    // width becomes minWidth.
                    if (minWidth == 0) {
                        minWidth = len;
                    } else {
                        if (len < minWidth) {
                            minWidth = len;
                        }
                    }
                }
                Paint.FontMetrics metrics = paint.getFontMetrics();
                float lineHeight = metrics.descent - metrics.ascent + metrics.leading;
                this.lineHeight = lineHeight;
                totalHeight = lines.length * lineHeight;
                float height = lines.length * lineHeight;
                height = height + (lines.length * lineSpacing);
                // The box is the widest line plus 10 px wide and lines·(lineHeight + lineSpacing)
                // tall, centered on (x, y).
                bounds.set(x - ((maxWidth + 10) / 2), y - (height / 2), x + ((maxWidth + 10) / 2), y + (height / 2));
            }

            // Shifts the circle centers so the stack of arcs sits around the box center. The shift
            // is 0 for one line, a quarter of totalHeight for two, and a third for three or more
            // (2·1.5/9 = 1/3); 3 lines of 40 px give 40.
            if (lines.length == 1) {
                arcOffset = 0;
            } else if (lines.length == 2) {
                arcOffset = totalHeight / 4;
            } else {
                arcOffset = (totalHeight * 2) * 1.5 / 9;
            }

            // Both are emptied so arcs from the previous layout do not pile up; drawText indexes
            // paths by line and needs exactly one arc per line.
            path.reset();
            //reset arc path array to redraw arcs again
            paths.clear();

            if (curve > 0) {
                arcStep = firstLineWidth / (curve * 2 * Math.PI);
                for (int i = 0; i < lines.length; i++) {
                    String lineOfText = lines[i];
                    double lineWidth = paint.measureText(lineOfText);
                    // Each following line sits one lineHeight plus lineSpacing farther out on the
                    // same center.
                    firstRadius = arcStep + (lineHeight * i) + (lineSpacing * i);
                    angleStep = (arcStep * lineWidth) / (firstRadius * firstLineWidth);
                    if (i == 0) {
                        angleStep = 1;
                    }

                    // The angles are centered on −π/2, the top of the circle on a y-down canvas;
                    // with curve 0.25 and angleStep 1 they run from −135° to −45°.
                    startAngle = -(curve * angleStep) * Math.PI - Math.PI / 2;
                    endAngle = curve * angleStep * Math.PI - Math.PI / 2;


                    arcPath = new Path();
                    startX = (float) TrigMath.scaledCos(startAngle, firstRadius, getX());
                    startY = (float) SineMath.sineScale(startAngle, firstRadius, (float) (getY() + arcStep + arcOffset));
                    arcPath.moveTo(startX, startY);
                    for (float j = (float) Math.toDegrees(startAngle); j < Math.toDegrees(endAngle); j++) {
                        startX = (float) (firstRadius * Math.cos(Math.toRadians(j)) + getX());
                        startY = (float) (firstRadius * Math.sin(Math.toRadians(j)) + (float) (getY() + arcStep + arcOffset));
                        arcPath.lineTo(startX, startY);
                    }
                    paths.add(arcPath);
                    path.addPath(arcPath);
                }
            } else {
                // A negative curve makes this radius negative, so the sign is dropped.
                // lastLineWidth is the width of the last entry of lines, which is the first typed
                // line.
                arcStep = lastLineWidth / (curve * 2 * Math.PI);
                if (arcStep < 0) {
                    arcStep = -arcStep;
                }
                lastRadius = arcStep;
                // Walks from the last entry of lines to the first, so the last entry gets the
                // smallest radius and each earlier entry sits one lineHeight plus lineSpacing
                // farther out. paths therefore holds the lines in reverse index order, which
                // drawText undoes.
                for (int i = lines.length - 1; i >= 0; i--) {
                    String lineOfText = lines[i];
                    double lineWidth = paint.measureText(lineOfText);
                    angleStep = (arcStep * lineWidth) / (lastRadius * lastLineWidth);
                    if (i == lines.length - 1) {
                        angleStep = 1;
                    }

                    // The angles are centered on +π/2, the bottom of the circle. Since curve is
                    // negative, startAngle is the larger value and lies left of the bottom: curve
                    // −0.25 gives 135° down to 45°.
                    startAngle = -(curve * angleStep) * Math.PI + Math.PI / 2;
                    endAngle = curve * angleStep * Math.PI + Math.PI / 2;


                    arcPath = new Path();
                    startX = (float) TrigMath.scaledCos(startAngle, lastRadius, getX());
                    startY = (float) SineMath.sineScale(startAngle, lastRadius, (float) (getY() - arcStep - arcOffset));
                    arcPath.moveTo(startX, startY);

                    // Counting down traces left to right along the bottom. The center sits arcStep
                    // + arcOffset above getY(), so the bottom of the innermost arc lands arcOffset
                    // above the box center.
                    for (float j = (float) Math.toDegrees(startAngle); j > Math.toDegrees(endAngle); j--) {
                        startX = (float) (lastRadius * Math.cos(Math.toRadians(j)) + getX());
                        startY = (float) (lastRadius * Math.sin(Math.toRadians(j)) + (float) (getY() - arcStep - arcOffset));
                        arcPath.lineTo(startX, startY);
                    }
                    paths.add(arcPath);
                    path.addPath(arcPath);
                    lastRadius = lastRadius + lineHeight + lineSpacing;
                }
            }

            // drawText and drawOutline read the merged path back through computeBounds to size
            // rotatedBounds.
            path.close();
        }
    }

    @Override
    public boolean isLocked() {
        // Reports interactive, the flag that setLocked writes and that containsPoint and
        // drawHandles check.
        return interactive;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isSelected() {
        // Reports erased, which is true once a mask is loaded or a dab has been stamped.
        return erased;
    }

    @Override
    public boolean isFlipped() {
        // Reports locked, which setSticky writes and getFontName saves as is_locked.
        return locked;
    }

    @Override
    public boolean isHidden() {
        // Reports wordToWordColor, which setDrawBorder writes and buildSpannable reads.
        return wordToWordColor;
    }

    @Override
    public void setColor2(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setRotation(float rotationAngle) {
        this.angle = rotationAngle;
    }

    @Override
    public void applyPattern(int patternId, BlendMode2 blendMode, int canvasWidth, int canvasHeight) {
        this.blendMode = blendMode;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.canvasRect.set(0, 0, canvasWidth, canvasHeight);
        if (blendMode == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                blendPaint.setBlendMode(null);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            switch (blendMode.ordinal()) {
                case 0:
                    blendPaint.setBlendMode(null);
                    break;
                case 1:
                    blendPaint.setBlendMode(BlendMode.MULTIPLY);
                    break;
                case 2:
                    blendPaint.setBlendMode(BlendMode.LIGHTEN);
                    break;
                case 3:
                    blendPaint.setBlendMode(BlendMode.SCREEN);
                    break;
                case 4:
                    blendPaint.setBlendMode(BlendMode.OVERLAY);
                    break;
                case 5:
                    blendPaint.setBlendMode(BlendMode.DARKEN);
                    break;
                case 6:
                    blendPaint.setBlendMode(BlendMode.SOFT_LIGHT);
                    break;
                case 7:
                    blendPaint.setBlendMode(BlendMode.DIFFERENCE);
                    break;
                case 8:
                    blendPaint.setBlendMode(BlendMode.EXCLUSION);
                    break;
                case 9:
                    blendPaint.setBlendMode(BlendMode.HARD_LIGHT);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setFont(String font, int font_name) {

    }

    @Override
    public void setText(String text) {
        colorPalette = text;
    }

    @Override
    public void setScale(float scale, boolean flip) {
        eraseFlipped = flip;
        eraseScaleValue = scale;
    }

    @Override
    public void setLocked(boolean flag) {
        interactive = flag;
    }

    @Override
    public void setVisible(boolean flag) {
        visible = flag;
    }

    @Override
    public void setTranslation(float x, float y) {
        if (!ready)
            return;

        touchX = x;
        touchY = y;
    }

    @Override
    public void setTransform(float translateX, float translateY, float eScale) {
        if (!ready)
            return;

        erasing = true;
        eraseScale = eScale;

        erased = true;
        touchX = translateX;
        touchY = translateY;

        switch (eraseMode) {
            case 1:
            case 2:
                erasePaint.setMaskFilter(null);
                eraseCanvas.drawCircle(translateX, translateY, handleBitmap.getWidth()/2.0f/eraseScale, erasePaint);
                break;
            case 3:
            case 4:
                // Soft brush: a blur radius of 60/scale and a circle shrunk by 39/scale, so a 120
                // px cursor at scale 1 paints a 21 px core blurred by 60 px.
                erasePaint.setMaskFilter(new BlurMaskFilter(60/eraseScale, BlurMaskFilter.Blur.NORMAL));
                eraseCanvas.drawCircle(translateX, translateY, (handleBitmap.getWidth()/2.0f/eraseScale)+(-(4/eraseScale)-(35/eraseScale)), erasePaint);
                break;
        }
    }

    @Override
    public void clearSelection() {
        touchX = touchY = -10000;
        erasing = false;
    }

    @Override
    public void setLayer(int layerId) {
        if (!ready)
            return;

        eraseMode = layerId;
        switch (layerId) {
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
    public boolean hitTest(float x, float y) {
        RectF r = new RectF();
        if ((float) curve == 0) {
            r.set(bounds);
            polygon = BackgroundFactory.rotatedCorners(angle, bounds.centerX(), bounds.centerY(), bounds);
        } else {
            r.set(rotatedBounds);
            polygon = BackgroundFactory.rotatedCorners(angle, rotatedBounds.centerX(), rotatedBounds.centerY(), rotatedBounds);
        }
        boolean result = false;
        PointF p = new PointF(x, y);
        // Fewer than three corners cannot enclose a point.
        if (polygon.length < 3)  return result;

        // Far end of the horizontal test segment, at the point's own y.
        PointF oldPoint = new PointF(10000, p.y);
        int intersections = 0;
        for ( int i = 0; i < polygon.length; i++ )  {
            int iNext = (i + 1) % polygon.length;
            int o1 = BackgroundFactory.orientation(polygon[ i ], polygon[ iNext ], p);
            int o2 = BackgroundFactory.orientation(polygon[ i ], polygon[ iNext ], oldPoint);
            int o3 = BackgroundFactory.orientation(p, oldPoint, polygon[ i ]);
            int o4 = BackgroundFactory.orientation(p, oldPoint, polygon[ iNext ]);
            if ((o1 != o2 && o3 != o4) ||                     //proper intersection
                    (o1 == 0 && BackgroundFactory.onSegment(polygon[ i ], p, polygon[ iNext ] )) ||
                    (o2 == 0 && BackgroundFactory.onSegment(polygon[ i ], oldPoint, polygon[ iNext ] )) ||
                    (o3 == 0 && BackgroundFactory.onSegment(p, polygon[ i ], oldPoint )) ||
                    (o4 == 0 && BackgroundFactory.onSegment(p, polygon[ iNext ], oldPoint ))) {
                // When the point is collinear with the edge, the result is whether it lies on that
                // edge, and the count ends there.
                if (BackgroundFactory.orientation(polygon[ i ], p, polygon[ iNext ]) == 0) {
                    return BackgroundFactory.onSegment(polygon[ i ], p, polygon[ iNext ]);
                }
                intersections++;
            }
        }
        return intersections % 2 == 1;
    }

    @Override
    public void draw(Canvas canvas) {

        if (eraseFlipped) {
            canvas.save();
            canvas.scale(eraseScaleValue, eraseScaleValue, getX(), getY());
        }

        canvas.save();

        if (erased) {
            canvas.save();

            if (blendMode != null) {
                // The layer covers the mask's size so the mask can be subtracted from the text
                // inside it; with a blend mode set, blendPaint composites the result.
                canvas.saveLayer(eraseBounds, blendPaint, Canvas.ALL_SAVE_FLAG);
            } else {
                canvas.saveLayer(eraseBounds, null, Canvas.ALL_SAVE_FLAG);
            }

            drawText(canvas);

            // draw erasing/restoring layer
            {
                // Undoes drawText's rotation so the mask lands in the unrotated canvas space where
                // the brush coordinates were recorded, then rotates back.
                float pivotX = curve == 0 ? getX() : rotatedBounds.centerX();
                float pivotY = curve == 0 ? getY() : rotatedBounds.centerY();
                canvas.rotate(-angle, pivotX, pivotY);
                // clearPaint uses DST_OUT, so opaque mask pixels remove text inside the layer.
                canvas.drawBitmap(bitmap, 0, 0, clearPaint);
                canvas.rotate(angle, pivotX, pivotY);
            }

            // Pops the layer and composites the masked text; the matrix returns to its state
            // before the layer, so drawOutline applies its own rotation.
            canvas.restore();

            drawOutline(canvas);

            canvas.restore();

            // The brush ring is drawn outside the layer and unrotated, at the size of a dab for
            // the current zoom.
            if (erasing && ready && handleBitmap != null) {
                canvas.save();
                strokePaint.setStrokeWidth(4/ eraseScale);
                canvas.drawCircle(touchX, touchY, (handleBitmap.getWidth()/2.0f/eraseScale), strokePaint);
                canvas.restore();
            }
        } else {
            if (blendMode != null) {
                // applyPattern sets canvasRect together with blendMode, so the layer spans the
                // whole canvas.
                canvas.saveLayer(canvasRect, blendPaint, Canvas.ALL_SAVE_FLAG);
                drawText(canvas);
                canvas.restore();
            } else {
                canvas.save();
                drawText(canvas);
                canvas.restore();
            }
            drawOutline(canvas);
        }
        canvas.restore();

        if (eraseFlipped) {
            canvas.restore();
        }
    }

    @Override
    public void setFontStyle(String color, int position) {
        textColor = color;
        colorPosition = position;
        paint.setColor(Color.parseColor(color));
        paint.setAlpha(alpha);
        colorPalette = null;
        layoutText(getX(), getY());
    }

    @Override
    public int getColor() {
        return alpha;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public void setSticky(boolean isSticky) {
        locked = isSticky;
    }

    @Override
    public BlendMode2 getPattern() {
        return blendMode;
    }

    @Override
    public float getX() {
        return bounds.centerX();
    }

    @Override
    public float getY() {
        return bounds.centerY();
    }

    @Override
    public void setStyle2(StyleType styleType) {
        this.fontType = styleType;
    }

    @Override
    public String getText() {
        return colorPalette;
    }

    @Override
    public int getBackgroundColor() {
        return colorPosition;
    }

    @Override
    public void setDrawBorder(boolean drawBorder) {
        wordToWordColor = drawBorder;
    }

    /**
     * Sets ready even when loadEraseBitmap already supplied a mask; that mask is kept and nothing
     * new is allocated. width and height size the mask. A creation error is logged and ends the
     * session, so no stroke reaches a missing mask.
     */
    @Override
    public void setCrop(int width, int height) {
        try {
            ready = true;

            // Keep the erase layer that is already loaded
            if (erased) {
                return;
            }

            bitmapWidth = width;
            bitmapHeight = height;

            // The cursor image is loaded at the erase cursor size; its width sets the brush radius
            // in setTransform and draw.
            int size = DensityUtils.getEraseCursorSize();
            handleBitmap = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(size, size));
            eraseBounds = new RectF(0.0f, 0.0f, width, height);

            erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // The new ARGB_8888 mask starts fully transparent, so nothing is hidden until the
            // first dab.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            eraseCanvas = new Canvas(bitmap);

            initStrokePaint();
        } catch (Exception ex) {
            ex.printStackTrace();
            ready = false;
        }
    }

    @Override
    public void recycle() {
        ready = false;
        if (erased) {
            return;
        }
        eraseBounds = null;
        erasePaint = null;
        clearPaint = null;
        strokePaint = null;

        if (handleBitmap != null && !handleBitmap.isRecycled()) {
            handleBitmap.recycle();
            handleBitmap = null;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            eraseCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Draws the frame and, in flat mode, two ring handles at the middle of the left and right
     * edges, each an outer circle of handleRadius with an inner one of handleInnerRadius on top.
     * Nothing is drawn during an erase session or when the sticker is not interactive.
     */
    public final void drawHandles(Canvas canvas, RectF rectF) {
        if (ready || !interactive)
            return;

        handleFillPaint.setColor(0xFFFB6468);
        canvas.drawRect(rectF, handlePaint);
        if (curve == 0) {
            handleFillPaint.setColor(0xFFFB6468);
            canvas.drawCircle(rectF.right, rectF.top + (rectF.height() / 2), handleRadius, handleFillPaint);
            handleFillPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(rectF.right, rectF.top + (rectF.height() / 2), handleInnerRadius, handleFillPaint);
            handleFillPaint.setColor(0xFFFB6468);
            canvas.drawCircle(rectF.left, rectF.top + (rectF.height() / 2), handleRadius, handleFillPaint);
            handleFillPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(rectF.left, rectF.top + (rectF.height() / 2), handleInnerRadius, handleFillPaint);
        }
    }

    @Override
    public int getOrder() {
        return eraseMode;
    }

    /**
     * Recomputes rotatedBounds the same way drawText does, so the handles frame the current arcs.
     * The padding is lineHeight plus lineSpacing when lines are taller than 25 px, else 25 plus
     * lineSpacing; 40 and 5 give 45 px on each side.
     */
    public final void drawOutline(Canvas canvas) {
        canvas.save();

        if (curve == 0) {
            canvas.rotate(angle, getX(), getY());
            drawHandles(canvas, curve == 0 ? bounds : rotatedBounds);
        } else {
            path.computeBounds(rotatedBounds, false);
            if (lineHeight > 25) {
                rotatedBounds.inset(-lineHeight - lineSpacing, -lineHeight - lineSpacing);
            } else {
                rotatedBounds.inset(-25 - lineSpacing, -25 - lineSpacing);
            }
            canvas.rotate(angle, rotatedBounds.centerX(), rotatedBounds.centerY());
            drawHandles(canvas, curve == 0 ? bounds : rotatedBounds);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * In flat mode it rotates without saving first, so callers must restore. Flat text is drawn
     * from the layout's top-left, found by stepping half its size back from the center.
     */
    public final void drawText(Canvas canvas) {
        if (curve == 0) {
            canvas.rotate(angle, getX(), getY());
            canvas.save();
            canvas.translate(getX() - ((float) layout.getWidth() / 2), getY() - ((float) layout.getHeight() / 2));
            layout.draw(canvas);
            canvas.restore();
        } else {
            // This also refreshes rotatedBounds, which containsPoint and hitTest read.
            path.computeBounds(rotatedBounds, false);
            if (lineHeight > 25) {
                rotatedBounds.inset(-lineHeight - lineSpacing, -lineHeight - lineSpacing);
            } else {
                rotatedBounds.inset(-25 - lineSpacing, -25 - lineSpacing);
            }
            canvas.rotate(angle, rotatedBounds.centerX(), rotatedBounds.centerY());

            if (curve > 0) {
                for (int i = 0; i < lines.length; i++) {
                    canvas.drawTextOnPath(lines[i], paths.get(i), 0, 0, paint);
                }
            } else {
                for (int i = lines.length - 1; i >= 0; i--) {
                    // For negative curves paths is in reverse index order, so index size−1−i pairs
                    // each line with its arc. The vertical offset pushes the text below the curve:
                    // a 2-line box 100 px tall gives 100/8 + 20 = 32.5 px.
                    canvas.drawTextOnPath(lines[i], paths.get(paths.size() - 1 - i), 0, bounds.height() / (lines.length * 4.0f) + 20, paint);
                }
            }

            path.close();
        }
    }

    /**
     * Returns the widest line of text by paint.measureText; a single-line string is measured
     * whole, and an empty string gives 0.
     */
    public final float measureMaxLineWidth() {
        float maxLineWidth = 0f;
        if (text.contains("\n")) {
            String[] lines = text.split("\n");
            for (String line : lines) {
                float w = paint.measureText(line);
                if (w > maxLineWidth) {
                    maxLineWidth = w;
                }
            }
        } else {
            maxLineWidth = paint.measureText(text);
        }
        return maxLineWidth;
    }

    /**
     * Colors the text from colorPalette, and a palette without a comma adds no spans. In
     * per-character mode each non-space character takes the next color, wrapping round: "ab c"
     * with "#f00,#0f0" gives a and c the first color and b the second. Line breaks use up a color
     * too, since only ' ' is skipped. A bad color string stops the coloring there, and spans
     * already set stay.
     */
    public final SpannableString buildSpannable() {
        SpannableString text = new SpannableString(this.text);
        try {
            if (colorPalette != null && colorPalette.contains(",")) {
                String[] colors = colorPalette.split(",");
                if (!wordToWordColor) {
                    for (int i = 0, colorIndex = 0; i < this.text.length(); i++) {
                        if (colorIndex >= colors.length) {
                            colorIndex = 0;
                        }
                        if (this.text.charAt(i) != ' ') {
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colors[colorIndex]));
                            text.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            colorIndex++;
                        }
                    }
                } else {
                    // Word mode: the trailing space closes the last word, and any char at or below
                    // ' ' ends a word. Runs of whitespace make empty words, which are skipped
                    // without using a color: "hi  yo" gives hi the first color and yo the second.
                    String str = this.text + " ";
                    for (int prev = 0, p = 0, c = 0, q = 0; q < str.length(); q++) {
                        if (str.charAt(q) <= ' ' && prev <= str.length()) {
                            int next = q + 1;
                            String word = str.substring(p, q);
                            if (word.length() > 0) {
                                if (c >= colors.length) {
                                    c = 0;
                                }
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colors[c]));
                                text.setSpan(foregroundColorSpan, p, q, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                c++;
                            }
                            prev = p;
                            p = next;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public String getLabel() {
        return textColor;
    }

    public final void initStrokePaint() {
        // Gray ring for the brush; draw resets its width to 4/eraseScale on each frame.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#7f7f7f"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);
    }

    /**
     * Shifts the box and re-lays out around the new center; curved arcs are rebuilt around it
     * because the arc loops read getX and getY.
     */
    public void moveBy(float dx, float dy) {
        bounds.offset(dx, dy);
        layoutText(getX(), getY());
    }

    @Override
    public int getGravity() {
        return zIndex;
    }

    /**
     * Rebuilds text from originalText, so case changes do not stack; unknown values keep the
     * current text but still re-lay out.
     */
    public void setTextCaps(int position) {
        textCaps = position;
        switch (position) {
            case 4:
                text = originalText;
                break;

            case 5:
                text = originalText.toLowerCase();
                break;

            case 6:
                text = originalText.toUpperCase();
                break;

            case 7: // Title case
                String sb = originalText.toLowerCase();

                StringBuilder res = new StringBuilder(sb.length());
                boolean nextTitleCase = true;

                // A character is title-cased when it comes first or follows whitespace: "hELLO
                // wORLD" becomes "Hello World".
                for (char c : sb.toCharArray()) {
                    if (nextTitleCase) {
                        res.append(Character.toTitleCase(c));
                    } else {
                        res.append(c);
                    }
                    nextTitleCase = Character.isWhitespace(c);
                }

                text = res.toString();
                break;
        }
        layoutText(getX(), getY());
    }

    /** The font's name as shown and saved: the title, else the file's name ("My_Font-Bold.ttf" becomes "My Font Bold"). */
    public String getFontTitle() {
        return (fontTitle != null) ? fontTitle : fontFile.replace("_", " ").replace("-", " ")
                    .replace(".ttf", "")
                    .replace(".TTF", "")
                    .replace(".otf", "")
                    .replace(".OTF", "");
    }

    /**
     * The erase mask file name is built from tag, so tag 42 saves as erase_image_42.png; the text
     * center comes from bounds through getX and getY.
     */
    @Override
    public String getFontName() {
        // Saves state as JSON built by concatenation. It stores originalText, so textCaps is
        // applied again on load. A null palette is written as the string "null", and a null blend
        // mode as JSON null.
        return
                "{\"type\":7,\"tag\":" + tag + ",\"is_locked\":" + locked + ",\"text\":\"" + originalText.replace("\\", "\\\\").replace("\"","\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\",\"font\":\"" + fontFile + "\",\"font_title\":\"" + getFontTitle().replace("\\", "\\\\").replace("\"","\\\"") + "\",\"font_path\":\"" + fontPath + "\"" + ",\"is_custom_font\":" + customFont + ",\"font_position\":" + fontPosition + ",\"font_parent_position\":" + fontParentPosition + ",\"text_size\":" + fontSize + ",\"text_color\":\"" + textColor + "\",\"text_color_pallet\":\"" + colorPalette +
                    "\",\"text_color_word_to_word\":" + wordToWordColor + ",\"text_color_position\":" + colorPosition + ",\"text_align\":" + textAlign + ",\"max_line_width\":" + maxWidth + ",\"alpha\":" + alpha + ",\"line_spacing\":" + lineSpacing + ",\"letter_spacing\":" + letterSpacing + ",\"text_center_x\":" + getX() + ",\"text_center_y\":" + getY() + ",\"angle\":" + angle +  ",\"blend_mode\":" + ((blendMode != null) ? "\"" + blendMode.toString() + "\"" : null) +" ,\"curve_values\":" + curve + ",\"current_width\":" + currentWidth + ",\"text_caps\":" + textCaps + ",\"is_erased\":" + erased + ",\"is_erase_locked\":" + eraseLocked + ",\"erase_bitmap\":\"erase_image_"+ tag + ".png\""
                + "}";
    }

    /**
     * Copies the data into a mutable ARGB_8888 bitmap so brush dabs can paint on it, and sets
     * erased so a later setCrop keeps this mask. ready is not set here, so dabs wait for setCrop.
     */
    public void loadEraseBitmap(Bitmap data) {
        bitmap = data.copy(Bitmap.Config.ARGB_8888, true);
        erased = true;
        int size = DensityUtils.getEraseCursorSize();
        handleBitmap = ImageLoader.getInstance().loadImageSync("drawable://2131165367", new ImageSize(size, size));
        eraseBounds = new RectF(0, 0, data.getWidth(), data.getHeight());

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        eraseCanvas = new Canvas(bitmap);
        initStrokePaint();

    }

    /**
     * Set font given title, path, etc.. And update text position.
     */
    public Typeface setFont(String fontTitle, String fontFile, String path, boolean isCustom, int fontPosition, int fontParentPosition, TypefaceLoader fontLoader) {
        this.fontTitle = fontTitle;
        this.fontFile = fontFile;
        this.fontPosition = fontPosition;
        this.fontParentPosition = fontParentPosition;
        this.fontPath = path;
        this.customFont = isCustom;
        if (path != null) {
            if (!path.substring(path.length() - 1).equals("/")) {
                path = path + "/";
            }
        }
        if (isCustom) {
            String file = path + fontFile;
            // Custom fonts are loaded from a file once and shared through the loader's cache
            HashMap<String, Typeface> cache = TypefaceLoader.typefaceCache;
            Typeface typeface;
            // The lock on the shared cache stops two threads from creating the same file's
            // typeface at once.
            synchronized (cache) {
                if (!cache.containsKey(file)) {
                    try {
                        typeface = Typeface.createFromFile(file);
                        cache.put(file, typeface);
                    } catch (Exception e) {
                        typeface = null;
                    }
                } else {
                    typeface = cache.get(file);
                }
            }
            paint.setTypeface(typeface);
        } else {
            paint.setTypeface(fontLoader.loadTypeface(context, path + fontFile));
        }
        layoutText(getX(), getY());

        return paint.getTypeface();
    }

    @Override
    public long getTimestamp() {
        return tag;
    }

    public void setLetterSpacing(float value) {
        // Paint measures letter spacing in ems; the single-line curved width also adds
        // letterSpacing·10.
        letterSpacing = value;
        paint.setLetterSpacing(letterSpacing);
        layoutText(getX(), getY());
    }

    public void setLineSpacing(float value) {
        // Extra pixels between lines: passed as StaticLayout's spacing add in flat mode and added
        // to each arc radius in curved mode.
        lineSpacing = value;
        layoutText(getX(), getY());
    }

    @Override
    public int getOrientation() {
        return (int) bounds.width();
    }

    /**
     * Values outside 0 to 2 keep the previous alignment; curved layout does not read alignment.
     */
    public void setTextAlign(int position) {
        textAlign = position;
        switch (position) {
            case 0:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;

            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;

            case 2:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        layoutText(getX(), getY());
    }
}

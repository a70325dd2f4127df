/*
 * Draws a single color swatch whose look depends on colorType: a filled circle, a transparency
 * bitmap, a picker icon, or a ring with a cross that marks selection. setColor stores the paint
 * color and the type, then invalidates so that onDraw repaints in the chosen mode. The constructor
 * starts the swatch on a random entry from DensityUtils.getColors(). onDraw changes fillPaint's
 * style and color in some branches, so each branch sets what it needs before it draws.
 */
package com.lanrator.lib.constant.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


import com.privevel.artlab.R;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.util.DensityUtils;

public class ColorView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorType colorType = ColorType.COLOR;

    /**
     * Converted from 6 dp once, when the view is constructed; the ring and cross sizes in
     * COLOR_SELECTION are multiples of it.
     */
    public float borderWidth = DensityUtils.dpToPxFloat(6);


    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.parseColor("#7f7f7f"));
        try {
            // start with a random color from the color list
            String[] colorCodes = DensityUtils.getColors();

            Random.Default random = Random.Default;

            Intrinsics.checkNotNullParameter(colorCodes, "$this$random");
            Intrinsics.checkNotNullParameter(random, "random");

            boolean ok = true;
            // An empty color list throws NoSuchElementException, and the catch below prints it, so
            // the swatch keeps the paint's default color.
            if (colorCodes.length == 0) {
                ok = false;
            }
            if (ok) {
                // nextInt(n) gives an index from 0 to n-1, so it always falls inside the array.
                int randomColorIndex = random.nextInt(colorCodes.length);
                String color = colorCodes[randomColorIndex];
                fillPaint.setColor(Color.parseColor(color));
            } else {
                throw new NoSuchElementException("Array is empty.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void setColor(String str, ColorType type, boolean isSelected) {
        Intrinsics.checkNotNullParameter(str, "color");
        Intrinsics.checkNotNullParameter(type, "type");
        colorType = type;
        // A string that won't parse is printed and then ignored, so the old color stays while the
        // new type still applies and the view still redraws.
        try {
            fillPaint.setColor(Color.parseColor(str));

        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        switch (colorType) {
            case TRANSPARENT: {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The bitmap is centred, with offsets of (view size - bitmap size) / 2 on each
                // axis.
                Bitmap bt = DensityUtils.createTransparentBitmap(context, getWidth(), getHeight(), true, true);
                canvas.drawBitmap(bt, (getWidth() - bt.getWidth()) / 2f, (getHeight() - bt.getHeight()) / 2f, fillPaint);
                break;
            }
            case COLOR_SELECTION: {
                // The ring is black under a light theme and white otherwise, so it stands out
                // against the background.
                int filColor =  getContext().getResources().getBoolean(R.bool.isLight) ? Color.BLACK : Color.WHITE;
                fillPaint.setColor(filColor);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(borderWidth / 2);
                // The radius is h/2 - 1.25 × borderWidth. With a 100 px height and a 12 px border
                // that is 50 - 12 - 3 = 35 px, drawn with a 6 px stroke.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getHeight() / 2f) - borderWidth - ((float) borderWidth / 4), fillPaint);

                fillPaint.setColor(Color.GRAY);
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setStrokeWidth(borderWidth / 3);
                // Vertical and horizontal lines are inset 2.5 × borderWidth from the edges, so
                // with a 12 px border they run from 30 to 70 px in a 100 px view.
                canvas.drawLine(getWidth() / 2f, 2 * borderWidth + borderWidth / 2, getWidth() / 2f, getHeight() - 2 * borderWidth - borderWidth / 2, fillPaint);
                canvas.drawLine(2 * borderWidth + borderWidth / 2, getHeight() / 2f, getWidth() - 2 * borderWidth - borderWidth / 2, getHeight() / 2f, fillPaint);

                break;
            }
            case COLOR_PICKER: {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The bitmap is decoded and scaled to the view size on every draw, which makes
                // both centring offsets come to 0.
                Bitmap bt = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_picker_new);
                Bitmap circle = Bitmap.createScaledBitmap(bt, getWidth(), getHeight(), false);
                Intrinsics.checkNotNullExpressionValue(circle, "createScaledBitmap(BitmapFactory.decodeResource(context.resources, drawableId), width, height, false)");
                canvas.drawBitmap(circle, (getWidth() - circle.getWidth()) / 2f, (getHeight() - circle.getHeight()) / 2f, fillPaint);
                break;
            }
            case COLOR: {
                // The style is reset to FILL here because COLOR_SELECTION leaves fillPaint set to
                // stroke styles.
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (float) getHeight() / 2, fillPaint);
                break;
            }
            default:
                break;
        }
    }

    /** The colour adapters' bind call; the float and boolean arguments are defaults (mask 24) and unused. */
    public static void bindColor(ColorView view, String color, ColorType type, boolean selected, float f, boolean b, int mask, Object unused) {
        view.setColor(color, type, selected);
    }

    /**
     * Picks the branch onDraw takes. COLOR is the default.
     */
    public enum ColorType {
        TRANSPARENT,
        COLOR_SELECTION,
        COLOR_PICKER,
        COLOR
    }

}

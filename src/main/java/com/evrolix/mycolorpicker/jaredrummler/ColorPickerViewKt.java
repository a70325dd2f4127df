/*
 * Draws an HSV colour picker and keeps the picked colour only in the hsv array. onSizeChanged lays
 * out the hex text row, the saturation/value square and the hue bar; onDraw paints them from hsv,
 * and onTouchEvent writes hsv from the touched point. Touches go first to a GestureDetector with
 * ColorTapListener. applyColor sets hsv from outside, and the listener hears the colour only when
 * a finger lifts inside the square or the bar.
 */
package com.evrolix.mycolorpicker.jaredrummler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.privevel.artlab.R;

import java.util.Locale;

import app.util.DensityUtils;
import colorpicker.ColorTapListener;
import colorpicker.HexInputFilter;

/**
 * HSV colour picker: a saturation/value square, a hue bar below it and the hex code at the top;
 * a tap on the hex code opens the hex input dialog (ColorTapListener).
 */
public class ColorPickerViewKt extends View {

    /**
     * Read once per view in the constructor, so changing it affects only views built afterwards.
     */
    public static int DEFAULT_COLOR = Color.WHITE;

    /** Receives each colour the user picks. */
    public interface OnColorPickerChangedListener {
        void onColorPickerChanged(int color, String hex);
    }

    public OnColorPickerChangedListener colorPickerListener;
    public final Rect hexBounds = new Rect();
    /**
     * When true, a touch that the gesture detector consumes ends there and does not move the
     * picked colour.
     */
    public boolean singleTap;
    public final InputFilter hexFilter = HexInputFilter.INSTANCE;

    private final float[] hsv = new float[]{0f, 0f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF valueRect = new RectF();
    private final RectF hueRect = new RectF();
    private final GestureDetector gestureDetector;

    public ColorPickerViewKt(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DensityUtils.dpToPxFloat(14));
        gestureDetector = new GestureDetector(context, new ColorTapListener(this));
        Color.colorToHSV(DEFAULT_COLOR, hsv);
    }

    public void setSingleTap(boolean singleTap) {
        this.singleTap = singleTap;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public String getHex() {
        // Alpha is masked off: 0x80336699 gives "#336699".
        return String.format(Locale.ROOT, "#%06X", getColor() & 0xFFFFFF);
    }

    /** True when text is a colour code ("#RRGGBB" or "#AARRGGBB"); otherwise shows the error on layout. */
    public boolean checkHexInput(TextInputLayout layout, CharSequence text) {
        String hex = text == null ? "" : text.toString().trim();
        // Accepts six or eight hex digits after '#', after trimming. Null or empty text fails and
        // shows the error, and a valid code clears it.
        boolean valid = hex.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
        layout.setError(valid ? null : getContext().getString(R.string.enter_valid_message));
        return valid;
    }

    public void applyColor(int color) {
        // Does not notify colorPickerListener; only touches do.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pad = DensityUtils.dpToPx(8);
        int text = DensityUtils.dpToPx(24);
        int hue = DensityUtils.dpToPx(20);
        hexBounds.set(pad, pad, w - pad, pad + text);
        // Math.max keeps the square's bottom at or below its top, so on a short view the square
        // shrinks to zero height instead of turning negative. The hue bar always sits one pad
        // below it.
        valueRect.set(pad, hexBounds.bottom + pad, w - pad, Math.max(hexBounds.bottom + pad, h - hue - 2 * pad));
        hueRect.set(pad, valueRect.bottom + pad, w - pad, valueRect.bottom + pad + hue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // White text would vanish on a white view, so pure white is shown in black.
        textPaint.setColor(getColor() == Color.WHITE ? Color.BLACK : getColor());
        canvas.drawText(getHex(), hexBounds.left, hexBounds.bottom, textPaint);
        int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        // The horizontal white-to-hue gradient shows saturation and the vertical
        // transparent-to-black overlay shows value, matching the mapping in onTouchEvent.
        paint.setShader(new LinearGradient(valueRect.left, 0, valueRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP));
        canvas.drawRect(valueRect, paint);
        paint.setShader(new LinearGradient(0, valueRect.top, 0, valueRect.bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(valueRect, paint);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops run from 0 to 360 degrees, and 360 % 360 is 0, so both ends of the bar
            // are red.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(hueRect.left, 0, hueRect.right, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event) && singleTap) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        if (valueRect.contains(x, y)) {
            hsv[1] = (x - valueRect.left) / valueRect.width();
            // Example: a touch at three quarters of the width and one quarter of the height gives
            // saturation 0.75 and value 0.75.
            hsv[2] = 1f - (y - valueRect.top) / valueRect.height();
        } else if (hueRect.contains(x, y)) {
            // Capped below 360 so the right edge stays just short of wrapping to hue 0.
            hsv[0] = Math.min(359.9f, 360f * (x - hueRect.left) / hueRect.width());
        } else {
            // Touches outside both areas are consumed without changing the colour.
            return true;
        }
        invalidate();
        // Only ACTION_UP reports, so a drag redraws on every move but notifies once. A lift
        // outside both areas returns above and reports nothing.
        if (colorPickerListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            colorPickerListener.onColorPickerChanged(getColor(), getHex());
        }
        return true;
    }
}

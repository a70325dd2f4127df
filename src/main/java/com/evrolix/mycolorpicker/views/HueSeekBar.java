/*
 * Turns a seek bar into a hue slider whose progress runs over 0 to 360 degrees and is painted on a
 * rainbow track. The saturation, lightness and alpha come from the inherited hslColor, which the
 * setColor overloads replace. Reading the hue or the color writes the current progress into that
 * shared object's hue slot and recomputes its color int, so every read also updates hslColor.
 */
package com.evrolix.mycolorpicker.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.privevel.artlab.R;

import color.HslColor;

import seekbar.ColorSeekBar;

import app.util.DensityUtils;

public class HueSeekBar extends ColorSeekBar {

    public HueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        DensityUtils.dpToPx(23);
        DensityUtils.dpToPx(3);
        ContextCompat.getColor(context, R.color.colorAccent);
    }

    @Override
    public float getLightness() {
        return hslColor.hsla[2];
    }

    @Override
    public float getSaturation() {
        return hslColor.hsla[1];
    }

    /**
     * Takes the hue from the progress modulo 360, so a progress of 360 gives hue 0, and keeps
     * hslColor's saturation, lightness and alpha. The object is changed in place, so anything else
     * holding the same HslColor sees the new hue.
     */
    @Override
    public int getColor() {
        HslColor color = hslColor;
        float progress = getProgress();
        float[] hsla = color.hsla;
        hsla[0] = progress % 360.0F;
        color.colorInt = HslColor.toColorInt(hsla);
        return hslColor.colorInt;
    }

    /**
     * Takes the same steps as getColor, so asking for the hue also refreshes hslColor.colorInt as
     * a side effect.
     */
    @Override
    public float getHue() {
        HslColor color = hslColor;
        float progress = getProgress();
        float[] hsla = color.hsla;
        hsla[0] = progress % 360.0F;
        color.colorInt = HslColor.toColorInt(hsla);
        return hslColor.hsla[0];
    }

    /**
     * Converts RGB to HSL with saturation and lightness scaled to 0–100, while alpha stays on its
     * 0–255 scale. Pure red (255, 0, 0) gives max=1 and min=0, so h=(0+360)%360=0, l=0.5 and
     * s=1/1, which yields {0, 100, 50, 255}. Pure green takes the max==green branch, so h=120.
     */
    @Override
    public void setColor(int color) {
        float red = Color.red(color) / 255f;
        float green = Color.green(color) / 255f;
        float blue = Color.blue(color) / 255f;
        float alpha = Color.alpha(color);
        float min = Math.min(red, Math.min(green, blue));
        float max = Math.max(red, Math.max(green, blue));
        float h = 0f;
        // A gray has max equal to min, so hue and saturation stay 0 and the divisions by max-min
        // are never reached.
        if (max != min) {
            if (max == red) {
                h = (60 * (green - blue) / (max - min) + 360) % 360;
            } else if (max == green) {
                h = 60 * (blue - red) / (max - min) + 120;
            } else if (max == blue) {
                h = 60 * (red - green) / (max - min) + 240;
            }
        }
        float l = (max + min) / 2;
        float s = 0f;
        if (max != min) {
            if (l <= 0.5f) {
                s = (max - min) / (max + min);
            } else {
                s = (max - min) / (2f - max - min);
            }
        }
        float[] hsl = new float[]{h, s * 100, l * 100, alpha};
        hslColor = new HslColor(hsl);
    }

    @Override
    public void setColor(HslColor color) {
        hslColor = color;
    }

    public void setInitProgress(int progress) {
        // The max is raised to 360 before the progress is set, because setProgress clamps to the
        // current max (100 by default) and would otherwise cut a hue such as 200 down to 100.
        setMax(360);
        setProgress(progress);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        HslColor bg = new HslColor(0, 100, 50);
        // Twenty-four stops taken 15 degrees apart run from hue 0 to 345 at full saturation and
        // half lightness.
        int[] colors = new int[24];

        // one color every 15 degrees of hue
        for (int i = 0; i < 24; i++) {
            float[] hsla = bg.hsla;
            colors[i] = HslColor.hslToColor((hsla[0] + i * 15) % 360, hsla[1], hsla[2], hsla[3]);
        }
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setCornerRadius(DensityUtils.dpToPx(6));
        gradient.setSize(w, DensityUtils.dpToPx(6));
        gradient.setBounds(0, 0, w, DensityUtils.dpToPx(6));
        // Each side is inset by 45% of the height, which leaves a centred band 10% high: a 100 px
        // view gets 45 px at top and bottom and a 10 px track.
        int i = (int) (h * 0.45F);
        setProgressDrawable(new InsetDrawable(gradient, 0, i, 0, i));
        setMax(360);
    }
}

package seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import color.HslColor;

/** A seek bar that picks one component of an HSL colour; the subclass says which. */
public abstract class ColorSeekBar extends AppCompatSeekBar {

    public HslColor hslColor = new HslColor(0, 100, 50);

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public abstract float getLightness();

    public abstract float getSaturation();

    public abstract int getColor();

    public abstract float getHue();

    public abstract void setColor(int color);

    public abstract void setColor(HslColor color);
}

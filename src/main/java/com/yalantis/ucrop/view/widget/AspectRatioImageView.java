/*
 * An image view that first measures normally and then resets its width to its measured height
 * times the stored ratio.
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose width follows its height by the aspect ratio set; ratio 0 keeps the
 * measured size (the free-crop tile).
 */
public class AspectRatioImageView extends AppCompatImageView {
    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float width, float height) {
        // A zero height gives ratio 0 instead of dividing by zero; for example, 16 and 9 give
        // about 1.78. requestLayout applies the new ratio on the next measure.
        aspectRatio = height == 0 ? 0 : width / height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int height = getMeasuredHeight();
            // With height 100 and ratio 0.5625 the width becomes 56. The parent's width spec is
            // not applied again after this.
            setMeasuredDimension(Math.round(height * aspectRatio), height);
        }
    }
}

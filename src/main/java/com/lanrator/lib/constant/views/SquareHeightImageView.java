/*
 * Makes an image view square from its height: the height measure spec is passed to the superclass
 * for both dimensions, and the measured size is then set to that same value on both axes.
 */
package com.lanrator.lib.constant.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareHeightImageView extends AppCompatImageView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Giving the superclass the height spec for the width as well means the drawable is
        // measured inside a box bounded by the available height.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        int size = heightMeasureSpec;
        this.setMeasuredDimension(size, size);
    }

    public SquareHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

/*
 * Makes an image view square from its width: onMeasure passes the width measure spec to the
 * superclass for both dimensions, so the height is measured under the same constraint as the width
 * and the view comes out square when the spec is exact.
 */
package com.lanrator.lib.constant.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareWidthImageView extends AppCompatImageView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored, so a layout's height constraint has no effect on
        // this view's size.
        int size = widthMeasureSpec;
        super.onMeasure(size, size);

    }

    public SquareWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }




}

/*
 * Lays out child views and then masks itself to a shape whose top edge is a downward-bowing curve.
 * onLayout stores a curve depth of a quarter of the height and sets a flag that makes dispatchDraw
 * rebuild the paths once, after the children are drawn. Drawing fills the curve shape in
 * fillColor, covers it with a copy in backgroundColor shifted down by shadowOffset so that a thin
 * fill-colored line shows along the curve, and finally erases everything above the curve with an
 * Xfermode paint.
 */
package com.lanrator.lib.constant.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privevel.artlab.R;

public class HomeBottomCurveView extends ConstraintLayout {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path curvePath = new Path();
    public float curveDepth = 0;
    public float shadowOffset = 0;
    public int fillColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;
    /**
     * DST_OUT removes destination pixels wherever the source is drawn, so painting outlinePath
     * with it clears the area outside the curve.
     */
    public PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public boolean needsPathUpdate = true;
    public final Path outlinePath = new Path();

    public HomeBottomCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setAntiAlias(true);
        setDrawingCacheEnabled(true);

        setWillNotDraw(false);

        fillColor = ContextCompat.getColor(getContext(), R.color.primaryLight);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.background);

        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setStrokeWidth(1.0F);

        // Both branches use a software layer, so the Xfermode works on this view's own pixels. The
        // older branch keeps only what lies inside curvePath through DST_IN instead of erasing the
        // outside.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        } else {
            fillPaint.setXfermode(xferMode);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (attrs != null) {
            curveDepth = Resources.getSystem().getDisplayMetrics().density * 10;
            curveDepth = (float) getHeight() * .3F;
            // The offset is 1.2 dp and is set only when attrs is non-null; otherwise it stays 0
            // and no edge line shows.
            shadowOffset = Resources.getSystem().getDisplayMetrics().density * 1.2F;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the mask below also cuts away any child pixels above the
        // curve.
        super.dispatchDraw(canvas);
        if (this.needsPathUpdate) {

            int w = canvas.getWidth();
            int h = canvas.getHeight();
            outlinePath.reset();
            outlinePath.addRect(0.0f, 0.0f, getWidth() * 1.0f, getHeight() * 1.0f, Path.Direction.CW);
            if (w > 0 && h > 0) {
                curvePath.reset();

                Path path = new Path();
                float curve = Math.abs(curveDepth);

                // A quadratic curve with its control point at depth 2d reaches depth d at its
                // midpoint (0.25·0 + 0.5·2d + 0.25·0). For a 200 px tall view onLayout sets d to
                // 50, so the control sits at y=100 and the lowest point of the edge at y=50.
                path.moveTo(0, h);
                path.lineTo(0, 0);
                // control, end two points
                path.quadTo(w / 2f, curve * 2f, w, 0);

                path.lineTo(w, h);

                path.close();
                curvePath.set(path);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    // outlinePath becomes the full rectangle minus the curve shape, which is the
                    // region the DST_OUT paint then clears.
                    outlinePath.op(curvePath, Path.Op.DIFFERENCE);
                }
                if (getElevation() > 0) {
                    try {
                        this.setOutlineProvider(this.getOutlineProvider());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Clearing the flag after posting a redraw lets the next frame use the new path
            // without rebuilding it again.
            this.postInvalidate();
            needsPathUpdate = false;
        }


        bgPaint.setColor(fillColor);
        canvas.drawPath(curvePath, bgPaint);

        canvas.save();
        // Shifting the background copy down by shadowOffset leaves a strip of fillColor that thick
        // uncovered along the curved edge.
        canvas.translate(0, shadowOffset);
        bgPaint.setColor(backgroundColor);
        canvas.drawPath(curvePath, bgPaint);
        canvas.restore();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(curvePath, this.fillPaint);
        } else {
            canvas.drawPath(outlinePath, this.fillPaint);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, (Paint) null);
        }

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Any layout pass, including one that changes the size, marks the paths for rebuilding on
        // the next dispatchDraw.
        needsPathUpdate = true;
        curveDepth = (float) getHeight() * .25F;

    }

}

package tb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The transparency checkerboard, the filter progress scale and the polygon tests of the stickers.
 */
public final class BackgroundFactory {
    private static final int CELL = 20;

    private BackgroundFactory() {
    }

    /** A width x height bitmap of light grey and white squares. */
    public static Bitmap createBackground(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        Paint paint = new Paint();
        paint.setColor(0xFFCCCCCC);
        for (int y = 0, row = 0; y < height; y += CELL, row++) {
            for (int x = (row % 2) * CELL; x < width; x += CELL * 2) {
                canvas.drawRect(x, y, x + CELL, y + CELL, paint);
            }
        }
        return bitmap;
    }

    /** A 0..100 progress as a value between min and max (50 is the middle). */
    public static float scaleProgress(float progress, float min, float max) {
        return min + (max - min) * progress / 100f;
    }

    /** The corners of rect rotated by angle degrees around (cx, cy), clockwise from top left. */
    public static PointF[] rotatedCorners(float angle, float cx, float cy, RectF rect) {
        float[] points = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, cx, cy);
        matrix.mapPoints(points);
        PointF[] corners = new PointF[4];
        for (int i = 0; i < 4; i++) {
            corners[i] = new PointF(points[i * 2], points[i * 2 + 1]);
        }
        return corners;
    }

    /** 0 when p, q, r are collinear, 1 when they turn clockwise, 2 counter-clockwise. */
    public static int orientation(PointF p, PointF q, PointF r) {
        float value = (q.y - p.y) * (r.x - q.x) - (q.x - p.x) * (r.y - q.y);
        if (value == 0) {
            return 0;
        }
        return value > 0 ? 1 : 2;
    }

    /** Whether q lies within the bounding box of segment p-r (for collinear points). */
    public static boolean onSegment(PointF p, PointF q, PointF r) {
        return q.x <= Math.max(p.x, r.x) && q.x >= Math.min(p.x, r.x)
                && q.y <= Math.max(p.y, r.y) && q.y >= Math.min(p.y, r.y);
    }
}

package image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two-pass box blur: a horizontal pass followed by a vertical pass.
 * Fully transparent pixels add nothing to the color sums but still count toward the average.
 */
public class BitmapBlur {
    // Use a fixed-size thread pool based on the number of available processor cores
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public BitmapBlur(Context context) {
    }

    /**
     * Applies the blur effect by performing a horizontal pass and then a vertical pass.
     */
    public Bitmap blur(Bitmap originalBitmap, int radius) {
        // Builds a new ARGB_8888 bitmap and never writes to the original. setPixels later
        // overwrites every pixel of it.
        Bitmap workingBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(workingBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();

        // One int per pixel: a 1000x1000 bitmap needs 4 MB.
        int[] pixels = new int[w * h];
        originalBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // The window is 2*boxRadius+1 pixels. Radius 5 gives boxRadius 2, a 5-pixel window; radius
        // 0 or 1 gives a 1-pixel window, so nothing is blurred.
        int boxRadius = radius / 2;

        // --- Horizontal Pass ---
        int[] hPavgPixels = new int[w];
        int hPavgI = 0;
        for (int y = 0; y < h; y++) {
            long rsum, gsum, bsum;
            rsum = gsum = bsum = 0L;
            int count = 0;
            hPavgI = y * w;
            // Starting at -boxRadius fills the window before x reaches 0. At x=0 with boxRadius 2,
            // count is 3, covering pixels 0 to 2.
            for (int x = -boxRadius; x < w; x++) {
                // Subtract the pixel leaving the accumulation window (if within bounds)
                if ((x - boxRadius - 1) >= 0) {
                    int c = pixels[hPavgI + x - boxRadius - 1];
                    // Skipping a zero pixel leaves the sums unchanged, but count still moves, so
                    // such pixels pull the average toward black.
                    if (c != 0) {
                        rsum -= Color.red(c);
                        gsum -= Color.green(c);
                        bsum -= Color.blue(c);
                    }
                    count--;
                }
                // Add the pixel entering the accumulation window (if within bounds)
                if (x + boxRadius < w) {
                    int c = pixels[hPavgI + x + boxRadius];
                    if (c != 0) {
                        rsum += Color.red(c);
                        gsum += Color.green(c);
                        bsum += Color.blue(c);
                    }
                    count++;
                }
                if (x >= 0) {
                    // count is at least 1 here, because pixel x is always inside the window. The
                    // output alpha is forced to 0xFF, so the result is fully opaque.
                    hPavgPixels[x] = Color.argb(0xFF, (int) (rsum / count), (int) (gsum / count), (int) (bsum / count));
                }
            }
            // Results go into a separate buffer first; writing into pixels directly would feed
            // blurred values back into the window.
            System.arraycopy(hPavgPixels, 0, pixels, hPavgI, w);
        }

        // --- Vertical Pass ---
        int[] vPavgPixels = new int[h];
        int vPavgI = 0;
        // Offsets from the current row to the row leaving the window and the row entering it.
        int kernelDistanceTop = -(boxRadius + 1) * w;
        int kernelDistanceBottom = boxRadius * w;
        for (int x = 0; x < w; x++) {
            long rsum, gsum, bsum;
            rsum = gsum = bsum = 0L;
            int count = 0;
            vPavgI = -boxRadius * w + x; // Start from the top edge inclusive of radius
            for (int y = -boxRadius; y < h; y++) {
                if (y - boxRadius - 1 >= 0) {
                    int c = pixels[vPavgI + kernelDistanceTop];
                    // After the horizontal pass every pixel has alpha 0xFF and so is never 0; in
                    // this pass nothing is skipped.
                    if (c != 0) {
                        rsum -= Color.red(c);
                        gsum -= Color.green(c);
                        bsum -= Color.blue(c);
                    }
                    count--;
                }
                if (y + boxRadius < h) {
                    int c = pixels[vPavgI + kernelDistanceBottom];
                    if (c != 0) {
                        rsum += Color.red(c);
                        gsum += Color.green(c);
                        bsum += Color.blue(c);
                    }
                    count++;
                }
                if (y >= 0) {
                    vPavgPixels[y] = Color.argb(0xFF, (int) (rsum / count), (int) (gsum / count), (int) (bsum / count));
                }
                vPavgI += w;
            }
            // Copy the blurred column back into the main pixel array
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = vPavgPixels[y];
            }
        }

        workingBitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return workingBitmap;
    }
}

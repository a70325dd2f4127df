/*
 * Groups a Bitmap, a Canvas and a scale factor as plain mutable fields.
 */
package colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class DrawBuffer {

  public Bitmap bitmap;
  public Canvas canvas;
  public float scale;
}

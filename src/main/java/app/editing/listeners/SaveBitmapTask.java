/*
 * Two background-side actions on the activity, chosen by type. Type 0 hides the mask container.
 * Any other type renders the draw view into a PNG thumbnail in the template folder, using the
 * template's thumb name as the file name. The render clears the selection, fits the view into half
 * the export size, optionally paints a generated background, draws the view scaled down and writes
 * the result at quality 100.
 */
package app.editing.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.binding.EditorBinding;
import app.edit.MyTemplate;
import app.util.DensityUtils;
import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mystickers.ADrawView;
import tb.BackgroundFactory;
import feedback.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public final class SaveBitmapTask implements Runnable {
   public final int type;
   public final MainActivity activity;

   public SaveBitmapTask(MainActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Type 0 sets the mask container to 8, which is View.GONE.
            FeedbackBinding bindingMask = activity.bindingMask;
            if (bindingMask == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bindingMask");
               throw null;
            }
            ((FrameLayout) bindingMask.maskContainer).setVisibility(8);
            return;
         }
         default: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EditorBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ADrawView drawView = binding.drawView;
            String folderPath = activity.templateFolderPath;
            if (folderPath == null) {
               Intrinsics.throwUninitializedPropertyAccessException("templateFolderPath");
               throw null;
            }
            MyTemplate template = activity.currentTemplate;
            if (template == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentTemplate");
               throw null;
            }
            String fileName = template.getThumb();
            Objects.requireNonNull(drawView);
            // An existing file with the same name is overwritten by the output stream.
            File file = new File(folderPath, fileName);
            float exportSize = drawView.exportSize;
            try {
               // Clearing the handling sticker keeps the selection out of the thumbnail; it is not
               // restored afterward.
               drawView.handlingSticker = null;
               double[] viewSize = {drawView.getWidth(), drawView.getHeight()};
               double halfSize = exportSize / 2.0F;
               double[] scaledSize = DensityUtils.fitSize(viewSize, halfSize, halfSize);
               // The scale maps view coordinates to bitmap pixels: a 1080-wide view fitted to 540
               // gives 0.5.
               float scale = (float) (scaledSize[0] / drawView.getWidth());
               // Zero view size makes createBitmap throw IllegalArgumentException, which the outer
               // catch logs.
               Bitmap bitmap = Bitmap.createBitmap((int) Math.round(scaledSize[0]), (int) Math.round(scaledSize[1]),
                     Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(bitmap);
               // The background is drawn before canvas.scale, so it uses unscaled bitmap pixels
               // and lies under the view content.
               if (drawView.exportBackground == 1) {
                  canvas.drawBitmap(BackgroundFactory.createBackground((int) Math.round(scaledSize[0]),
                        (int) Math.round(scaledSize[1])), 0.0F, 0.0F, null);
               }
               canvas.scale(scale, scale);
               drawView.draw(canvas);
               try (FileOutputStream stream = new FileOutputStream(file)) {
                  // PNG is lossless, so the quality value 100 has no effect on the output.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                  stream.flush();
                  stream.close();
               } catch (OutOfMemoryError | Exception e) {
                  e.printStackTrace();
               }
               // The canvas is detached and the bitmap recycled to free its pixel memory right
               // after writing.
               canvas.setBitmap(null);
               if (bitmap != null) {
                  bitmap.recycle();
               }
            } catch (IllegalArgumentException | IllegalStateException | OutOfMemoryError e) {
               e.printStackTrace();
            }
            file.getName();
         }
      }
   }
}

/*
 * Handles the results of activities launched from the editor's main activity, and the branch is
 * picked by the type fixed at construction. Type 0 takes a returned Uri and starts an export task.
 * Type 1 applies a picked color to the draw view, or recolors a selected ShapeItem. Any other type
 * starts an AddImageTask for a returned image path and stores the row and list state to restore.
 * Every branch works only through fields on the shared activity, and a non-OK result clears
 * selection or resets state.
 */
package app.editing.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.EditorBinding;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mystickers.ADrawView;
import com.evrolix.mystickers.StickerChangeListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Iterator;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
   public final int type;
   public final MainActivity activity;

   public ActivityResultHandler(MainActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(ActivityResult resultObject) {
      switch (this.type) {
         case 0: {
            MainActivity activity = this.activity;
            ActivityResult result = (ActivityResult) resultObject;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // -1 is Activity.RESULT_OK; for type 0 a cancelled result or a missing Uri does
            // nothing at all.
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               if (data != null) {
                  Uri uri = data.getData();
                  if (uri != null) {
                     // The same export mode 2 is stored on the activity and passed to the task, so
                     // both agree.
                     activity.exportType = 2;
                     activity.new ExportTask(true, 2, uri).execute(new Void[0]);
                  }
               }
            }
            return;
         }
         case 1: {
            MainActivity activity = this.activity;
            ActivityResult result = (ActivityResult) resultObject;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               if (data != null) {
                  // When "is_changed" is true a selected shape gets the color itself; when it is
                  // false or missing, the color always goes to the active color type and index.
                  if (data.getBooleanExtra("is_changed", false)) {
                     EditorBinding binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     ADrawView drawView = binding.drawView;
                     int colorType = activity.selectedColorType;
                     int colorIndex = activity.selectedColorIndex;
                     // A missing "col" extra yields 0, which is still applied as a color.
                     int color = data.getIntExtra("col", 0);
                     StickerItem sticker = drawView.handlingSticker;
                     if (sticker == null) {
                        drawView.applyColor(colorType, colorIndex, color);
                     } else if (!(sticker instanceof ShapeItem)) {
                        drawView.applyColor(colorType, colorIndex, color);
                     } else {
                        // Recolor the selected shape and report the old and new color
                        ShapeItem shape = (ShapeItem) sticker;
                        // The old value must be read before setShapeType overwrites it, or the
                        // listener would get the new color twice.
                        int oldColor = shape.shapeType;
                        shape.setShapeType(color);
                        StickerChangeListener listener = drawView.stickerChangeListener;
                        if (listener != null) {
                           listener.onColorChanged(shape.tag, oldColor, color);
                        }
                        // The shape path bypasses applyColor, so the view is invalidated here to
                        // redraw the recolored shape.
                        drawView.invalidate();
                     }
                  } else {
                     EditorBinding binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     binding.drawView.applyColor(activity.selectedColorType, activity.selectedColorIndex,
                           data.getIntExtra("col", 0));
                  }
               }
            } else {
               // On cancel, all selectable views are deselected so no tool button stays
               // highlighted for a color that was never applied.
               Iterator<View> iterator = activity.selectableViews.iterator();
               while (iterator.hasNext()) {
                  iterator.next().setSelected(false);
               }
            }
            return;
         }
         default: {
            MainActivity activity = this.activity;
            ActivityResult result = (ActivityResult) resultObject;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               // unit stays null only when the result carried no Intent, and that case falls into
               // the reset below.
               kotlin.Unit unit;
               if (data == null) {
                  unit = null;
               } else {
                  if (data.hasExtra("image_path")) {
                     // The row defaults to -1 when absent, the same value used for "no row
                     // selected".
                     activity.selectedRow = data.getIntExtra("row", -1);
                     if (data.hasExtra("list_parcelable_state")) {
                        activity.listState = data.getParcelableExtra("list_parcelable_state");
                     }
                     // The graphics package id defaults to -1, and the image path is passed as the
                     // task's single argument.
                     activity.new AddImageTask(8, data.getBooleanExtra("is_changed", false),
                           data.getIntExtra("graphics_package_id", -1))
                           .execute(new String[]{data.getStringExtra("image_path")});
                  } else {
                     // An OK result without an image path is treated like a cancel for row and
                     // list state.
                     activity.listState = null;
                     activity.selectedRow = -1;
                  }
                  unit = kotlin.Unit.INSTANCE;
               }
               if (unit == null) {
                  activity.listState = null;
                  activity.selectedRow = -1;
               }
            } else {
               // A cancel clears selection and also forgets the saved row and scroll state, so
               // none is restored later.
               Iterator<View> iterator = activity.selectableViews.iterator();
               while (iterator.hasNext()) {
                  iterator.next().setSelected(false);
               }
               activity.listState = null;
               activity.selectedRow = -1;
            }
         }
      }
   }
}

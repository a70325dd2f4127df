/*
 * Drives the curve of the current style from a seek bar and records one undo step per drag. Touch
 * start stores the selected CurvedTextSticker's curve in startCurve. Each user move maps progress
 * to a curve of (progress - 100) / 100 and snaps to the bar's middle when it is within 5. Touch
 * release pushes a FloatMetrics holding the sticker tag, startCurve and the final curve, then
 * refreshes the undo and redo buttons.
 */
package app.editing.listeners;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.binding.EditorBinding;
import app.core.TemplateViewBinding;
import app.imageedit.CurvedTextSticker;
import app.imageedit.StickerItem;
import app.playback.UndoHistory;
import app.undo.transform.FloatMetrics;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;
import kotlin.jvm.internal.Intrinsics;

public final class CurveSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * Shared between touch start and release; if a drag begins on a sticker that is not curved
    * text, the value from an earlier drag remains.
    */
   public float startCurve;
   public final MainActivity activity;

   public CurveSeekBarListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress set from code, including the snap's own setProgress call, is ignored, so snapping
      // does not trigger itself again.
      if (fromUser) {
         int upper = progress + 5;
         TemplateViewBinding bindingCurve = this.activity.bindingCurve;
         if (bindingCurve == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingCurve");
            throw null;
         }
         // Snap to the middle of the bar when the progress is close to it
         if (upper > ((AppCompatSeekBar) bindingCurve.extraData).getMax() / 2) {
            // With max 200 the middle is 100: progress 97 gives 102 > 100 and 92 < 100, so it
            // snaps; progress 95 gives 100, which is not > 100, so it does not. Snapping therefore
            // covers progress 96 to 104.
            int lower = progress - 5;
            TemplateViewBinding lowerBinding = this.activity.bindingCurve;
            if (lowerBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bindingCurve");
               throw null;
            }
            if (lower < ((AppCompatSeekBar) lowerBinding.extraData).getMax() / 2) {
               TemplateViewBinding snapBinding = this.activity.bindingCurve;
               if (snapBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bindingCurve");
                  throw null;
               }
               AppCompatSeekBar curveBar = (AppCompatSeekBar) snapBinding.extraData;
               curveBar.setProgress(((AppCompatSeekBar) snapBinding.extraData).getMax() / 2);
               MainActivity activity = this.activity;
               EditorBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ADrawView drawView = binding.drawView;
               StyleType style = activity.currentStyle;
               TemplateViewBinding middleBinding = activity.bindingCurve;
               if (middleBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bindingCurve");
                  throw null;
               }
               // getMax() / 2 is integer division before the float math; with max 200 this gives
               // (100 - 100) / 100 = 0, a flat curve.
               drawView.setCurve(style, (((AppCompatSeekBar) middleBinding.extraData).getMax() / 2 - 100.0F) / 100.0F);
               return;
            }
         }
         MainActivity activity = this.activity;
         EditorBinding binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // Progress 150 gives 0.5 and progress 0 gives -1.0, so a bar of max 200 spans -1 to 1.
         binding.drawView.setCurve(activity.currentStyle, (progress - 100.0F) / 100.0F);
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      if (sticker != null && sticker instanceof CurvedTextSticker) {
         this.startCurve = (float) ((CurvedTextSticker) sticker).curve;
      }
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      // The release does not check that this is the sticker seen at touch start; it only requires
      // curved text.
      if (sticker != null) {
         MainActivity activity = this.activity;
         if (sticker instanceof CurvedTextSticker) {
            UndoHistory undoRedoManager = activity.undoRedoManager;
            if (undoRedoManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
               throw null;
            }
            FloatMetrics action = new FloatMetrics();
            action.steps = 9;
            CurvedTextSticker curvedSticker = (CurvedTextSticker) sticker;
            // FloatMetrics fields are reused: time carries the sticker tag, scaleX the curve at
            // touch start and scaleY the curve at release.
            action.time = curvedSticker.tag;
            action.scaleX = this.startCurve;
            action.scaleY = (float) curvedSticker.curve;
            undoRedoManager.push(action);
            // Called after the push so the buttons reflect the new history entry.
            activity.updateUndoRedoButtons();
         }
      }
   }
}

/*
 * Records a Material Slider drag on the selected ImageLayer as one undo entry; it does not change
 * the layer itself. Touch start snapshots the layer's tag and adjustment values. Touch release
 * builds a LayoutConfig that pairs each snapshot with a value read through StickerItem getters,
 * and pushes it only when the selected sticker still has the same id. The saved fields carry state
 * from start to release.
 */
package app.editing.listeners;

import app.binding.EditorBinding;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import app.layout.config.LayoutConfig;
import app.playback.UndoHistory;
import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SliderListener implements Slider.OnSliderTouchListener {
   public final MainActivity activity;
   /**
    * The layer tag from touch start; it stays 0 or keeps an old value when the touched sticker is
    * not an image layer.
    */
   public long stickerId;
   /**
    * The saved fields hold, in order: brightness, contrast, exposure, saturation, temperature /
    * 100, xProcess, hue, colorize intensity and colorize value.
    */
   public float savedX;
   public float savedY;
   public float savedScale;
   public float savedShadow;
   public float savedOpacity;
   public float savedSkew;
   public float savedRotation;
   public int savedStyle;
   public int savedAlpha;

   public SliderListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStartTrackingTouch(Slider slider) {
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      if (sticker != null && sticker instanceof ImageLayer) {
         ImageLayer layer = (ImageLayer) sticker;
         this.stickerId = layer.tag;
         this.savedX = layer.brightness;
         this.savedY = layer.contrast;
         this.savedScale = layer.exposure;
         this.savedShadow = layer.saturation;
         // Divided by 100 to match the scale of the value paired with it at release.
         this.savedOpacity = layer.temperature / 100.0F;
         this.savedSkew = layer.xProcess;
         this.savedRotation = layer.hue;
         this.savedStyle = layer.colorizeIntensity;
         this.savedAlpha = layer.colorizeValue;
      }
   }

   @Override
   public void onStopTrackingTouch(Slider slider) {
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      if (sticker != null) {
         MainActivity activity = this.activity;
         // A selection change during the drag means the ids differ and nothing is pushed.
         if (sticker.getTimestamp() == this.stickerId) {
            UndoHistory undoRedoManager = activity.undoRedoManager;
            if (undoRedoManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
               throw null;
            }
            LayoutConfig action = new LayoutConfig();
            action.timestamp = sticker.getTimestamp();
            // Each pair puts the touch-start snapshot first and the current getter value second.
            action.marginLeft = this.savedX;
            action.marginTop = sticker.getHeight();
            action.pivotX = this.savedY;
            action.pivotY = sticker.getScaleX();
            action.scaleX = this.savedScale;
            action.scaleY = sticker.getRotation();
            action.translateX = this.savedShadow;
            action.translateY = sticker.getShadowRadius();
            action.paddingLeft = this.savedOpacity;
            action.paddingTop = sticker.getTranslationY() / 100.0F;
            action.paddingRight = this.savedSkew;
            action.paddingBottom = sticker.getOpacity();
            action.marginRight = this.savedRotation;
            action.marginBottom = sticker.getTranslationX();
            action.height = this.savedStyle;
            action.visibility = sticker.getStrokeColor();
            action.gravity = this.savedAlpha;
            action.width = sticker.getLayer();
            sticker.getTag();
            undoRedoManager.push(action);
         }
         // The buttons are refreshed for any selected sticker, whether or not an entry was pushed.
         activity.updateUndoRedoButtons();
      }
   }
}

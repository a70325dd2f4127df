/*
 * Colorizes the selected ImageLayer live while a hue-intensity seek bar moves, and records the
 * whole drag as one undo entry. Touch start snapshots the layer's adjustment values and its tag.
 * Each user move applies the current style plus the hue bar's color and the bar's progress. Touch
 * release builds a LayoutConfig that pairs each snapshot value with a value read from the sticker,
 * and pushes it only if the selected sticker still has the remembered id. The saved fields are
 * shared state between start and release.
 */
package app.editing.listeners;

import android.widget.SeekBar;

import app.binding.EditorBinding;
import app.core.TemplateViewBinding;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import app.layout.config.LayoutConfig;
import app.playback.UndoHistory;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mycolorpicker.views.HueSeekBar;
import com.evrolix.mystickers.ADrawView;
import kotlin.jvm.internal.Intrinsics;
import seekbar.SeekBarChangeAdapter;

public final class EffectSeekBarListener extends SeekBarChangeAdapter {
   public final MainActivity activity;
   /**
    * The tag of the layer at touch start, compared with getTimestamp() at release; it starts at 0
    * and stays unchanged when a non-image sticker is touched.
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

   public EffectSeekBarListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      if (fromUser) {
         MainActivity activity = this.activity;
         EditorBinding binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ADrawView drawView = binding.drawView;
         StyleType style = activity.currentStyle;
         TemplateViewBinding bindingEffects = activity.bindingEffects;
         if (bindingEffects == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingEffects");
            throw null;
         }
         int color = ((HueSeekBar) bindingEffects.thirdView).getColor();
         // Same value as progress, read again from the bar.
         int intensity = seekBar.getProgress();
         StickerItem sticker = drawView.handlingSticker;
         // Only image layers are colorized; other stickers and an empty selection are left alone.
         if (sticker != null && sticker instanceof ImageLayer) {
            sticker.setStyle2(style);
            drawView.handlingSticker.setColorize(color, intensity);
            // postInvalidate schedules a redraw rather than drawing synchronously.
            drawView.postInvalidate();
         }
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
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
         // Temperature is divided by 100 so it matches the scale of the value paired with it at
         // release, which is also divided by 100.
         this.savedOpacity = layer.temperature / 100.0F;
         this.savedSkew = layer.xProcess;
         this.savedRotation = layer.hue;
         this.savedStyle = layer.colorizeIntensity;
         this.savedAlpha = layer.colorizeValue;
      }
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      if (sticker != null) {
         MainActivity activity = this.activity;
         // If a different sticker is selected by release time, nothing is pushed, so no undo entry
         // mixes two stickers.
         if (sticker.getTimestamp() == this.stickerId) {
            UndoHistory undoRedoManager = activity.undoRedoManager;
            if (undoRedoManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
               throw null;
            }
            LayoutConfig action = new LayoutConfig();
            action.timestamp = sticker.getTimestamp();
            // Each pair puts the touch-start snapshot first and the current value read through a
            // StickerItem getter second.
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
         // The buttons are refreshed whenever some sticker is selected, even when no entry was
         // pushed.
         activity.updateUndoRedoButtons();
      }
   }
}

/*
 * On an adjustment tab click, scrolls the tab list to the clicked position, opens that
 * adjustment's panel and stamps the activity's current style onto the selected ImageLayer. Only
 * tab is checked for null; oldPosition and view are not read.
 */
package app.editing.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditorBinding;
import app.core.TemplateViewBinding;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import app.imagefilter.AdjustType;
import app.imagefilter.GraphicsAdjustAdapter;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements GraphicsAdjustAdapter.OnAdjustClickListener {
   public final MainActivity activity;

   public TabSelectListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdjustClick(int oldPosition, int position, View view, AdjustType tab) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      TemplateViewBinding bindingEffects = this.activity.bindingEffects;
      if (bindingEffects == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bindingEffects");
         throw null;
      }
      ((RecyclerView) bindingEffects.secondView).smoothScrollToPosition(position);
      // The panel is picked by position alone, with null as the second argument.
      this.activity.showAdjustPanel(position, null);
      EditorBinding binding = this.activity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      StickerItem sticker = binding.drawView.getHandlingSticker();
      if (sticker != null) {
         MainActivity activity = this.activity;
         // Stickers that are not image layers, and an empty selection, keep their style type
         // unchanged.
         if (sticker instanceof ImageLayer) {
            ImageLayer layer = (ImageLayer) sticker;
            layer.styleType = activity.currentStyle;
         }
      }
   }
}

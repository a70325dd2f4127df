/*
 * Applies a color tapped in the color list to the draw view, based on the ordinal of the item's
 * color type. The list is always scrolled to the tapped position first. Ordinals 0 and 3 call
 * prepareEdit and then set a border color or a style color for the activity's current style.
 * Ordinal 1 clears the color and ordinal 2 opens the color picker for the selected sticker. Any
 * other ordinal only scrolls. Each binding is read fresh from the activity and throws if it is not
 * yet set.
 */
package app.editing.listeners;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import app.colors.ColorItem;
import app.colors.OnColorSelectedListener;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import kotlin.jvm.internal.Intrinsics;

public final class BorderStyleListener implements OnColorSelectedListener {
   public final MainActivity activity;

   public BorderStyleListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onColorSelected(int position, ColorItem colorItem) {
      StyleType border = StyleType.S_BORDER;
      BlendBinding bindingColor = this.activity.bindingColor;
      if (bindingColor == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bindingColor");
         throw null;
      }
      bindingColor.recyclerView.smoothScrollToPosition(position);
      // Branching on ordinal() ties behavior to the declaration order of the color type enum, so
      // reordering its constants changes which action runs.
      int ordinal = colorItem.colorType.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal == 3) {
                  EditorBinding binding = this.activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // prepareEdit runs before the color changes in the ordinal 0, 2 and 3 branches,
                  // but not before clearColor in the ordinal 1 branch.
                  binding.drawView.prepareEdit();
                  StyleType style = this.activity.currentStyle;
                  // Border style goes through setBorderColor and every other style through
                  // setStyleColor, each with the item's color and list position.
                  if (style == border) {
                     EditorBinding currentBinding = this.activity.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     currentBinding.drawView.setBorderColor(style, colorItem.color, position, true);
                  } else {
                     EditorBinding currentBinding = this.activity.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     currentBinding.drawView.setStyleColor(style, colorItem.color, position, true);
                  }
               }
            } else {
               EditorBinding binding = this.activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.drawView.prepareEdit();
               EditorBinding currentBinding = this.activity.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // This branch applies no color by itself; it opens the picker for the currently
               // handled sticker, which may be null.
               MainActivity.showColorPicker(this.activity, currentBinding.drawView.getHandlingSticker());
            }
         } else {
            EditorBinding binding = this.activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            binding.drawView.clearColor();
         }
      } else {
         EditorBinding binding = this.activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         binding.drawView.prepareEdit();
         StyleType style = this.activity.currentStyle;
         if (style == border) {
            EditorBinding currentBinding = this.activity.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            currentBinding.drawView.setBorderColor(style, colorItem.color, position, true);
         } else {
            EditorBinding currentBinding = this.activity.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // Unlike ordinal 3, a non-border style here receives a null color and position 0,
            // while the border style still gets the item's color.
            currentBinding.drawView.setStyleColor(style, null, 0, true);
         }
      }
   }
}

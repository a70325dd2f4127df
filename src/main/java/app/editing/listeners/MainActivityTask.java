/*
 * Runs one of four UI actions on the activity, chosen by the type given at construction. Type 0
 * centers the first visible blend item. Type 1 refreshes the draw view's background and, for
 * background type 3, scrolls the background color list to the matching entry. Type 2 ends a save
 * and returns the color and template to the caller. Any other type shows the layer container.
 */
package app.editing.listeners;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.template.TemplateItem;
import app.binding.common.BackgroundColorBinding;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable {
   public final int type;
   public final MainActivity activity;

   public MainActivityTask(MainActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            BlendBinding bindingBlend = activity.bindingBlend;
            if (bindingBlend == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bindingBlend");
               throw null;
            }
            // getChildCount() counts only the item views currently attached to the RecyclerView,
            // not all adapter items.
            int childCount = bindingBlend.recyclerView.getChildCount();
            BlendBinding firstChildBinding = activity.bindingBlend;
            if (firstChildBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bindingBlend");
               throw null;
            }
            activity.scrollItemToCenter(0, childCount, firstChildBinding.recyclerView.getChildAt(0));
            return;
         }
         case 1: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EditorBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // The background is refreshed first, so the type check below reads the view's state
            // after the refresh.
            binding.drawView.refreshBackground();
            EditorBinding typeBinding = activity.binding;
            if (typeBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // Only background type 3 has a position in the color list to scroll to; other types
            // leave the list as it is.
            if (typeBinding.drawView.getBackgroundType1() == 3) {
               BackgroundColorBinding bindingBackgroundColor = activity.bindingBackgroundColor;
               if (bindingBackgroundColor == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                  throw null;
               }
               RecyclerView colorList = (RecyclerView) bindingBackgroundColor.recyclerView;
               EditorBinding imageBinding = activity.binding;
               if (imageBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // findBackgroundPosition turns the current background image into a list index for
               // the scroll.
               colorList.smoothScrollToPosition(activity.findBackgroundPosition(imageBinding.drawView.getBackgroundImage1()));
            }
            return;
         }
         case 2: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The progress dialog is hidden and isSaving cleared before finishing, so the save
            // state is reset even as the screen closes.
            activity.hideProgressDialog();
            activity.isSaving = false;
            Intent intent = new Intent();
            intent.putExtra("col", activity.templateColor);
            TemplateItem currentTemplateItem = activity.currentTemplateItem;
            // currentTemplateItem must be set by this point, or the result is never sent and an
            // exception is thrown.
            if (currentTemplateItem == null) {
               Intrinsics.throwUninitializedPropertyAccessException("currentTemplateItem");
               throw null;
            }
            intent.putExtra("template", currentTemplateItem);
            // setResult must come before finish(), with -1 as RESULT_OK, for the extras to reach
            // the caller.
            activity.setResult(-1, intent);
            activity.finish();
            return;
         }
         default: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // setVisibility(0) is View.VISIBLE.
            FontListBinding bindingLayer = activity.bindingLayer;
            if (bindingLayer == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bindingLayer");
               throw null;
            }
            ((ConstraintLayout) bindingLayer.layerContainer).setVisibility(0);
         }
      }
   }
}

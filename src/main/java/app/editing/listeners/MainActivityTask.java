package app.editing.listeners;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.template.TemplateItem;
import background.BackgroundColorBinding;
import com.privevel.artlab.editing.MainActivity;
import g3.f_2;

/**
 * Runs a deferred UI step on the activity, chosen by type; any type above 2 shows the layer panel.
 */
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
            f_2.f(activity, "this$0");
            BlendBinding bindingBlend = activity.bindingBlend;
            if (bindingBlend == null) {
               f_2.m("bindingBlend");
               throw null;
            }
            int childCount = bindingBlend.recyclerView.getChildCount();
            BlendBinding firstChildBinding = activity.bindingBlend;
            if (firstChildBinding == null) {
               f_2.m("bindingBlend");
               throw null;
            }
            // Reports the first blend item as selected. getChildAt(0) returns null when the list
            // has no children yet.
            activity.onBlendItemSelected(0, childCount, firstChildBinding.recyclerView.getChildAt(0));
            return;
         }
         case 1: {
            MainActivity activity = this.activity;
            f_2.f(activity, "this$0");
            EditorBinding binding = activity.binding;
            if (binding == null) {
               f_2.m("binding");
               throw null;
            }
            binding.drawView.refreshBackground();
            EditorBinding typeBinding = activity.binding;
            if (typeBinding == null) {
               f_2.m("binding");
               throw null;
            }
            if (typeBinding.drawView.getBackgroundType1() == 3) {
               BackgroundColorBinding bindingBackgroundColor = activity.bindingBackgroundColor;
               if (bindingBackgroundColor == null) {
                  f_2.m("bindingBackgroundColor");
                  throw null;
               }
               RecyclerView colorList = (RecyclerView) bindingBackgroundColor.colorList;
               EditorBinding imageBinding = activity.binding;
               if (imageBinding == null) {
                  f_2.m("binding");
                  throw null;
               }
               colorList.v0(activity.findBackgroundPosition(imageBinding.drawView.getBackgroundImage1()));
            }
            return;
         }
         case 2: {
            MainActivity activity = this.activity;
            f_2.f(activity, "this$0");
            activity.hideProgressDialog();
            // isSaving is cleared before the result is set and the activity finishes.
            activity.isSaving = false;
            Intent intent = new Intent();
            intent.putExtra("col", activity.templateColor);
            TemplateItem currentTemplateItem = activity.currentTemplateItem;
            // Without a current template item, neither setResult nor finish is reached. The dialog
            // is already hidden and isSaving already false at that point.
            if (currentTemplateItem == null) {
               f_2.m("currentTemplateItem");
               throw null;
            }
            intent.putExtra("template", currentTemplateItem);
            // -1 is Activity.RESULT_OK. The result has to be set before finish() to reach the
            // caller.
            activity.setResult(-1, intent);
            activity.finish();
            return;
         }
         default: {
            MainActivity activity = this.activity;
            f_2.f(activity, "this$0");
            // Visibility 0 is View.VISIBLE.
            FontListBinding bindingLayer = activity.bindingLayer;
            if (bindingLayer == null) {
               f_2.m("bindingLayer");
               throw null;
            }
            ((ConstraintLayout) bindingLayer.layerContainer).setVisibility(0);
         }
      }
   }
}

/*
 * One click handler class serves two buttons on the template screen, told apart by the action code
 * given at construction. Action 0 opens Background2Activity through the activity's
 * pickImageLauncher to choose a background. Any other value switches to tab 1, first making the
 * menu item visible when the list shows a GalleryAdapter.
 */
package app.template3;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.home.TemplateActivity;

import app.binding.ActivityTemplateBinding;
import app.gallery.GalleryAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the background picker; every other value selects the tab switch.
     */
    public final int action;
    public final TemplateActivity activity;

    public TemplateClickListener2(TemplateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TemplateActivity activity = this.activity;
                int defaultType = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The extras pass Background2Activity image type 0, param_type true and a title
                // read from the choose_background string.
                activity.pickImageLauncher.launch(new Intent(activity, Background2Activity.class).putExtra("param_image_type", 0)
                        .putExtra("param_type", true)
                        .putExtra("param_title", activity.getString(R.string.choose_background)), null);
                return;
            default:
                TemplateActivity activity2 = this.activity;
                int defaultType2 = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                ActivityTemplateBinding dialogBinding = activity2.binding;
                if (dialogBinding != null) {
                    // isGallery is also passed to switchTab, so that call learns too whether the
                    // gallery adapter was showing.
                    boolean isGallery = dialogBinding.recyclerView.getAdapter() instanceof GalleryAdapter;
                    if (isGallery) {
                        MenuItem menuItem = activity2.menuItem;
                        if (menuItem != null) {
                            menuItem.setVisible(true);
                        } else {
                            // binding and menuItem must both be set before a click; if either is
                            // not, the click throws instead of being ignored.
                            Intrinsics.throwUninitializedPropertyAccessException("menuItem");
                            throw null;
                        }
                    }
                    activity2.switchTab(1, isGallery);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}

/*
 * Handles two click actions on the template screen, chosen by the type given at construction: 0
 * switches to the first tab, and any other value opens a settings page in the shared RecyclerView.
 * The adapter that the RecyclerView currently holds acts as the screen state. A GalleryAdapter or
 * SettingsAdapter there makes the second action behave as back navigation rather than build the
 * page again. Every read of binding or menuItem that finds null throws
 * UninitializedPropertyAccessException.
 */
package app.template3;

import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;

import app.binding.ActivityTemplateBinding;
import app.gallery.GalleryAdapter;
import app.settings.SettingsAdapter;
import app.util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateClickListener implements View.OnClickListener {

    /**
     * 0 selects the tab action; every other value, not only 1, selects the settings action.
     */
    public final int type;
    public final TemplateActivity activity;

    public TemplateClickListener(TemplateActivity templateActivity, int i) {
        this.type = i;
        this.activity = templateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityTemplateBinding activityTemplateBinding;
        switch (this.type) {
            case 0:
                TemplateActivity templateActivity = this.activity;
                int i = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(templateActivity, "this$0");
                ActivityTemplateBinding activityTemplateBinding2 = templateActivity.binding;
                if (activityTemplateBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // z records whether the gallery page was showing. In that case the menu item is
                // made visible again, and switchTab receives the same flag.
                boolean z = activityTemplateBinding2.recyclerView.getAdapter() instanceof GalleryAdapter;
                if (z) {
                    MenuItem menuItem = templateActivity.menuItem;
                    if (menuItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuItem");
                        throw null;
                    }
                    menuItem.setVisible(true);
                }
                templateActivity.switchTab(0, z);
                return;
            default:
                TemplateActivity templateActivity2 = this.activity;
                int i2 = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(templateActivity2, "this$0");
                activityTemplateBinding = templateActivity2.binding;
                if (activityTemplateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = activityTemplateBinding.recyclerView.getAdapter();
                // From a gallery or settings page the click just calls onBackPressed, so repeated
                // clicks do not rebuild the page.
                if (adapter instanceof GalleryAdapter) {
                    templateActivity2.onBackPressed();
                    return;
                }
                if (adapter instanceof SettingsAdapter) {
                    templateActivity2.onBackPressed();
                    return;
                }
                // The remaining steps build the page: retitle it, give the list a vertical
                // LinearLayoutManager, swap in the activity's searchAdapter, reset the scroll, and
                // slide the fab and bottom bar away.
                String string = templateActivity2.getString(R.string.action_settings);
                templateActivity2.animateTitleChange(string);
                ActivityTemplateBinding activityTemplateBinding3 = templateActivity2.binding;
                if (activityTemplateBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Replaces whatever layout manager the previous page used with a default, vertical
                // LinearLayoutManager.
                activityTemplateBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(templateActivity2.getApplicationContext()));
                ActivityTemplateBinding activityTemplateBinding4 = templateActivity2.binding;
                if (activityTemplateBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityTemplateBinding4.recyclerView.setAdapter(templateActivity2.searchAdapter);
                ActivityTemplateBinding activityTemplateBinding5 = templateActivity2.binding;
                if (activityTemplateBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Resets the scroll to the top so the new page does not open at the previous
                // page's offset.
                activityTemplateBinding5.recyclerView.scrollToPosition(0);
                ActivityTemplateBinding activityTemplateBinding6 = templateActivity2.binding;
                if (activityTemplateBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so a progress bar left visible by a loading page is removed from
                // the layout.
                activityTemplateBinding6.progressBar.setVisibility(8);
                ActivityTemplateBinding activityTemplateBinding7 = templateActivity2.binding;
                if (activityTemplateBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FloatingActionButton floatingActionButton = activityTemplateBinding7.fab;
                Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fab");
                ActivityTemplateBinding activityTemplateBinding8 = templateActivity2.binding;
                if (activityTemplateBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The fab moves down by its own height plus DensityUtils.dpToPx(56). The bottom bar
                // uses the same 320 value, so the two slide out in step.
                templateActivity2.animateTranslationY(floatingActionButton, activityTemplateBinding8.fab.getHeight() + DensityUtils.dpToPx(56), 320L);
                ActivityTemplateBinding activityTemplateBinding9 = templateActivity2.binding;
                if (activityTemplateBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = activityTemplateBinding9.bottomAppBar;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.bottomAppBar");
                ActivityTemplateBinding activityTemplateBinding10 = templateActivity2.binding;
                if (activityTemplateBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The bottom bar moves down by exactly its own measured height; unlike the fab, no
                // extra dp margin is added.
                templateActivity2.animateTranslationY(constraintLayout, activityTemplateBinding10.bottomAppBar.getHeight(), 320L);
                // The menu item is hidden while this page shows; case 0 makes it visible again
                // when it leaves the gallery page. If menuItem is still uninitialised, the
                // exception is thrown only after every view change above has been applied.
                MenuItem menuItem2 = templateActivity2.menuItem;
                if (menuItem2 != null) {
                    menuItem2.setVisible(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("menuItem");
                    throw null;
                }
        }
    }
}

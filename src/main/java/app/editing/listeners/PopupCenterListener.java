/*
 * Runs once, after the font-list panel's layout pass. It unregisters itself, shifts the panel so
 * it is centred horizontally on the screen using its measured width, and then hides the panel.
 * Every access to the activity's bindingPop throws if the activity has not assigned it.
 */
package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.privevel.artlab.editing.MainActivity;

import app.binding.panels.FontListBinding;
import app.util.DensityUtils;

public final class PopupCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public PopupCenterListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGlobalLayout() {
        FontListBinding fontListBinding = this.activity.bindingPop;
        if (fontListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
            throw null;
        }
        ((FrameLayout) fontListBinding.panel).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] screenSize = DensityUtils.getScreenSize();
        FontListBinding fontListBinding2 = this.activity.bindingPop;
        if (fontListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
            throw null;
        }
        // Centers the popup horizontally on the screen.
        FrameLayout popupLayout = (FrameLayout) fontListBinding2.panel;
        // For example, with a 1080 px screen and a 600 px panel the offset is (1080 − 600) / 2 =
        // 240 px. Float division keeps half pixels.
        popupLayout.setTranslationX((screenSize[0] - popupLayout.getWidth()) / 2.0f);
        FontListBinding fontListBinding3 = this.activity.bindingPop;
        if (fontListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
            throw null;
        }
        ((FrameLayout) fontListBinding3.panel).setVisibility(8);
    }
}

/*
 * Runs once, after the colour picker layout has been measured. It tags the layout with its
 * measured height, unregisters itself from the layout's ViewTreeObserver, and then animates the
 * layout using that height as the offset. It must be added to that layout's observer, and it
 * relies on bindingColorPicker being set. Each read of bindingColorPicker throws the
 * uninitialized-property exception if it is still null.
 */
package app.editing.listeners;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.common.BackgroundColorBinding;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ColorPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public ColorPickerLayoutListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final BackgroundColorBinding pickerBinding = this.activity.bindingColorPicker;
        if (pickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingColorPicker");
            throw null;
        }
        final ViewGroup layoutColorPickerNew = (ConstraintLayout) pickerBinding.layoutColorPickerNew;
        // The tag reads layoutColorPickerNew_<height>_0, so a layout 640 pixels tall gets
        // layoutColorPickerNew_640_0.
        final StringBuilder tag = new StringBuilder("layoutColorPickerNew_");
        final BackgroundColorBinding heightBinding = this.activity.bindingColorPicker;
        if (heightBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingColorPicker");
            throw null;
        }
        tag.append(((ConstraintLayout) heightBinding.layoutColorPickerNew).getHeight());
        tag.append("_0");
        layoutColorPickerNew.setTag(tag.toString());
        final BackgroundColorBinding observerBinding = this.activity.bindingColorPicker;
        if (observerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingColorPicker");
            throw null;
        }
        ((ConstraintLayout) observerBinding.layoutColorPickerNew).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final MainActivity activity = this.activity;
        final BackgroundColorBinding layoutBinding = activity.bindingColorPicker;
        if (layoutBinding != null) {
            final ConstraintLayout layout = (ConstraintLayout) layoutBinding.layoutColorPickerNew;
            Intrinsics.checkNotNullExpressionValue(layout, "bindingColorPicker.layoutColorPickerNew");
            Objects.requireNonNull(this.activity);
            final BackgroundColorBinding offsetBinding = this.activity.bindingColorPicker;
            if (offsetBinding != null) {
                // The measured height, turned into a float by adding 0.0f, goes to animateView as
                // the offset together with 0L and 2.
                MainActivity.animateView(activity, layout, ((ConstraintLayout) offsetBinding.layoutColorPickerNew).getHeight() + 0.0f, 0L, 2);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingColorPicker");
        throw null;
    }
}

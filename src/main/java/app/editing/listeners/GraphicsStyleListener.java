/*
 * Handles a tap on a graphics style option. It scrolls the style list to the tap and, for the
 * first or last option, pads the list so that option can sit in the middle of the screen. It then
 * prepares the canvas for an edit and branches on the option's mode. One mode shows the colour
 * list and reapplies its selected colour. The other sets the style colour to black and shows the
 * "none" layout. The style list and colour list share the activity's graphics-colour binding,
 * which is re-read and null-checked before each use.
 */
package app.editing.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.binding.EditorBinding;
import app.colors.ColorPickerAdapter;
import app.graphics.ui.ColorFilterAdapter;
import app.graphics.ui.FilterListener;
import app.graphics.ui.FilterOption;
import app.core.PopupBinding;
import app.util.DensityUtils;

public final class GraphicsStyleListener implements FilterListener {
    public final MainActivity activity;
    public GraphicsStyleListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOptionClick(int group, final int position, View view, final FilterOption filterOption) {
        PopupBinding graphicsBinding = activity.bindingGraphicsColor;
        if (graphicsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
        }

        ((RecyclerView) graphicsBinding.recyclerViewGraphicsStyle).scrollToPosition(position);
        graphicsBinding = activity.bindingGraphicsColor;
        if (graphicsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
        }

        ColorFilterAdapter filterAdapter = (ColorFilterAdapter) ((RecyclerView) graphicsBinding.recyclerViewGraphicsStyle).getAdapter();
        // A null adapter ends the handler after the scroll, so no padding, prepareEdit or style
        // change happens.
        if (filterAdapter != null) {
            MainActivity self = activity;
            int itemCount = filterAdapter.getItemCount();
            // keep the first and last options centred under the handle
            if (position == 0 || position == itemCount - 1) {
                // Without a view, the item width falls back to 28 dp converted to pixels.
                int measuredWidth = view != null ? view.getWidth() : DensityUtils.dpToPx(28);
                graphicsBinding = self.bindingGraphicsColor;
                if (graphicsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
                }

                RecyclerView styleList = (RecyclerView) graphicsBinding.recyclerViewGraphicsStyle;
                Intrinsics.checkNotNullExpressionValue(styleList, "bindingGraphicsColor.recyclerViewGraphicsStyle");
                // Each side gets 4 dp plus half the screen minus half the item. With screenWidth
                // 1080, an item 112 px wide and dpToPx(4) returning 8, both sides get 8 + 540 - 56
                // = 492. The cast applies to screenWidth before the division. Taps on middle items
                // leave the current padding as it is.
                styleList.setPadding((DensityUtils.dpToPx(4) + (int) self.screenWidth / 2 - measuredWidth / 2)
                        , styleList.getPaddingTop()
                        ,(DensityUtils.dpToPx(4) + (int) self.screenWidth / 2 - measuredWidth / 2)
                        , styleList.getPaddingBottom());
            }

            EditorBinding binding = self.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.drawView.prepareEdit();
            // Branches on the ordinal of the tapped option's mode. Only 1 and 0 are handled, and
            // any other ordinal throws NoWhenBranchMatchedException. options.get throws if
            // position is outside the options list.
            switch (filterAdapter.options.get(position).mode.ordinal()) {
                case 1: {
                    graphicsBinding = self.bindingGraphicsColor;
                    if (graphicsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
                    }

                    ViewFlipper flipper = (ViewFlipper) graphicsBinding.viewFlipper;
                    flipper.setDisplayedChild(flipper.indexOfChild((RecyclerView) graphicsBinding.recyclerViewGraphicsColor));
                    graphicsBinding = self.bindingGraphicsColor;
                    if (graphicsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
                    }

                    RecyclerView.Adapter colorAdapter = ((RecyclerView) graphicsBinding.recyclerViewGraphicsColor).getAdapter();
                    // The colour is reapplied only when the colour list holds a
                    // ColorPickerAdapter; otherwise the list is shown with no change to the
                    // sticker.
                    if (colorAdapter != null && colorAdapter instanceof ColorPickerAdapter) {
                        ColorPickerAdapter pickerAdapter = (ColorPickerAdapter) colorAdapter;
                        int selectedIndex = pickerAdapter.selectedIndex;
                        String colorString;
                        // A negative selectedIndex means no colour is picked, so colorString stays
                        // null and the style colour is not touched.
                        if (selectedIndex >= 0) {
                            colorString = pickerAdapter.colors.get(selectedIndex).color;
                        } else {
                            colorString = null;
                        }

                        if (colorString != null) {
                            binding = self.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }

                            binding.drawView.setStyleColor(self.currentStyle, colorString, pickerAdapter.selectedIndex, true);
                        }
                    }
                    break;
                }
                case 0: {
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.drawView.prepareEdit();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    // This branch forces black at index 0 and swaps the flipper to the "none"
                    // layout in place of the colour list.
                    binding.drawView.setStyleColor(self.currentStyle, "#000000", 0, true);
                    graphicsBinding = self.bindingGraphicsColor;
                    if (graphicsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
                    }

                    ViewFlipper flipper = (ViewFlipper) graphicsBinding.viewFlipper;
                    flipper.setDisplayedChild(flipper.indexOfChild((FrameLayout) graphicsBinding.layoutNone));
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }

        }
    }
}

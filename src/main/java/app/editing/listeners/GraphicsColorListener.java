/*
 * Reacts to a colour picked from the graphics colour list. It scrolls the list to the pick, then
 * acts on the canvas according to the item's colour type: it clears the colour, opens a colour
 * picker for the selected sticker, or applies the item's colour to the activity's current style.
 */
package app.editing.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.colors.ColorItem;
import app.colors.OnColorSelectedListener;
import app.core.PopupBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GraphicsColorListener implements OnColorSelectedListener {

    public final MainActivity activity;

    public GraphicsColorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int position, ColorItem item) {
        PopupBinding graphicsBinding = activity.bindingGraphicsColor;
        if (graphicsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingGraphicsColor");
        }

        ((RecyclerView) graphicsBinding.recyclerViewGraphicsColor).scrollToPosition(position);
        EditorBinding binding;
        // Position 0 clears the colour whatever the item's type, and the switch below still runs
        // afterwards. For example, position 0 with ordinal 3 clears the colour and then sets that
        // item's colour.
        if (position == 0) {
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.drawView.clearColor();
        }

        // Branches on the colour type's ordinal: 1 clears, 2 opens the picker for the selected
        // sticker, and 3 applies the item's colour with its position. Any other ordinal does
        // nothing beyond the steps above.
        switch (item.colorType.ordinal()) {
            case 1:
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.clearColor();
                break;
            case 2:
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // The picker and direct-colour branches both call prepareEdit first; the clear
                // branch does not.
                binding.drawView.prepareEdit();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                MainActivity.showColorPicker(activity, binding.drawView.getHandlingSticker());
                break;
            case 3:
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.prepareEdit();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.setStyleColor(activity.currentStyle, item.color, position, true);
        }

    }
}

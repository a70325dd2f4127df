/*
 * Handles a tap in the shape-style colour list by scrolling the list to the tapped entry and then
 * acting on the drawing view according to the colour item's type. The type's ordinal picks one of
 * three actions: clearing the colour, opening a colour picker for the selected sticker, or
 * applying the item's colour. An applied colour becomes a border colour when the current style is
 * S_BORDER and a style colour otherwise.
 */
package app.editing.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;

import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.colors.ColorItem;
import app.colors.OnColorSelectedListener;

import kotlin.jvm.internal.Intrinsics;

public final class StickerActionListener implements OnColorSelectedListener {
    public final MainActivity activity;

    public StickerActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onColorSelected(int position, ColorItem colorItem) {
        // bindingShapeStyle is late-initialised on the activity; a tap before it is set throws
        // UninitializedPropertyAccessException.
        FontListBinding fontListBinding = this.activity.bindingShapeStyle;
        if (fontListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
            throw null;
        }
        ((RecyclerView) fontListBinding.panel).smoothScrollToPosition(position);
        // Behaviour depends on the enum's declaration order, not its names. Ordinal 0 and any
        // ordinal above 3 only scroll the list, so reordering the colour type's constants changes
        // which action runs.
        int ordinal = colorItem.colorType.ordinal();
        if (ordinal == 1) {
            EditorBinding editorBinding = this.activity.binding;
            if (editorBinding != null) {
                editorBinding.drawView.clearColor();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (ordinal == 2) {
            EditorBinding editorBinding2 = this.activity.binding;
            if (editorBinding2 != null) {
                // prepareEdit runs first in both branches that change the sticker, before the
                // picker opens or a colour is set.
                editorBinding2.drawView.prepareEdit();
                MainActivity mainActivity = this.activity;
                EditorBinding editorBinding3 = mainActivity.binding;
                if (editorBinding3 != null) {
                    // The picker is given the sticker selected at tap time.
                    MainActivity.showColorPicker(mainActivity, editorBinding3.drawView.getHandlingSticker());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (ordinal != 3) {
            return;
        }
        EditorBinding editorBinding4 = this.activity.binding;
        if (editorBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editorBinding4.drawView.prepareEdit();
        MainActivity mainActivity2 = this.activity;
        StyleType styleType = mainActivity2.currentStyle;
        // S_BORDER goes to setBorderColor; every other style uses setStyleColor.
        if (styleType != StyleType.S_BORDER) {
            EditorBinding editorBinding5 = mainActivity2.binding;
            if (editorBinding5 != null) {
                // The list position is passed along with the colour, the same index the list was
                // just scrolled to.
                editorBinding5.drawView.setStyleColor(styleType, colorItem.color, position, true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        EditorBinding editorBinding6 = mainActivity2.binding;
        if (editorBinding6 != null) {
            editorBinding6.drawView.setBorderColor(styleType, colorItem.color, position, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

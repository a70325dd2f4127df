package app.binding;

import com.google.android.material.button.MaterialButton;

/** Holds the button of layout child_graphics_adjust_item; rootView and button are the same view. */
public final class ItemSettingBinding {

    public final MaterialButton rootView;
    public final MaterialButton button;

    public ItemSettingBinding(MaterialButton rootView, MaterialButton button, int type) {
        this.rootView = rootView;
        this.button = button;
    }
}

package app.binding.common;

import android.view.View;

import com.privevel.artlab.R;

import app.binding.panels.FontListBinding;

/**
 * Holds the views of a small editor panel in untyped slots (background colours, flip, colour
 * picker); which slots are set depends on the layout it was bound from.
 */
public final class BackgroundColorBinding {
    public final View root;
    public Object layoutBackgroundColor;
    public Object recyclerView;
    public Object firstButton;
    public Object secondButton;
    public Object layoutColorPickerNew;
    public Object colorPicker;
    public Object closeButton;

    private BackgroundColorBinding(View root) {
        this.root = root;
    }

    /** layout panel_background: the colour/image list and its two mode buttons. */
    public static BackgroundColorBinding bindBackground(View root) {
        BackgroundColorBinding binding = new BackgroundColorBinding(root);
        binding.layoutBackgroundColor = root;
        binding.recyclerView = FontListBinding.required(root, R.id.recyclerView);
        binding.firstButton = FontListBinding.required(root, R.id.firstButton);
        binding.secondButton = FontListBinding.required(root, R.id.secondButton);
        binding.closeButton = FontListBinding.required(root, R.id.closeButton);
        return binding;
    }

    /** layout panel_flip: flip horizontally (first) and vertically (second). */
    public static BackgroundColorBinding bindFlip(View root) {
        BackgroundColorBinding binding = new BackgroundColorBinding(root);
        binding.firstButton = FontListBinding.required(root, R.id.firstButton);
        binding.secondButton = FontListBinding.required(root, R.id.secondButton);
        return binding;
    }

    /** layout panel_color_picker: the picker view and its close button. */
    public static BackgroundColorBinding bindColorPicker(View root) {
        BackgroundColorBinding binding = new BackgroundColorBinding(root);
        binding.layoutColorPickerNew = root;
        binding.colorPicker = FontListBinding.required(root, R.id.colorPicker);
        binding.closeButton = FontListBinding.required(root, R.id.closeButton);
        return binding;
    }
}

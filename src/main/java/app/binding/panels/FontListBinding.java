/*
 * Wraps one inflated panel: each bind factory creates a binding around a root and fills only the
 * slots its layout has, leaving the rest null. The public constructor fills the layout-size screen
 * slots instead. Factories look each child up through required, so a missing child throws before
 * the binding is returned, and other binding classes reuse required for their own lookups. Because
 * the slots are typed Object, a wrong type only shows up where a reader casts the slot, not here.
 */
package app.binding.panels;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.privevel.artlab.R;

/**
 * Holds the views of one inflated panel in untyped slots; which slots are set depends on the
 * layout it was bound from, and readers cast each slot to that layout's view type.
 */
public final class FontListBinding {
    /**
     * Set on every path, by both the private and the public constructor.
     */
    public Object root;
    // editor panels
    public Object panel;
    /**
     * bindFontList and bindLayers both fill recyclerView and closeButton, each with the list and
     * close button of the layout it bound.
     */
    public Object recyclerView;
    public Object layoutFontList;
    public Object expandButton;
    public Object searchText;
    public Object closeButton;
    public Object layerContainer;
    public Object contentView;
    public Object flipper;
    public Object layoutNone;
    public Object layoutStyle;
    public Object recyclerViewPattern;
    public Object recyclerViewShapeBorder;
    public Object sliderBorder;
    // layout size screen
    public Object appBarLayout;
    public Object button;
    public Object editTextHeightInPx;
    public Object heightInput;
    public Object editTextWidthInPx;
    public Object widthInput;
    public Object container;
    public Object aspectRatioSwitch;
    public Object toolbarTitle;

    private FontListBinding(View root) {
        this.root = root;
    }

    /**
     * Fills root and the nine layout-size slots; every editor panel slot stays null.
     */
    public FontListBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.button.MaterialButton button, com.google.android.material.textfield.TextInputEditText editTextHeightInPx, com.google.android.material.textfield.TextInputLayout heightInput, com.google.android.material.textfield.TextInputEditText editTextWidthInPx, com.google.android.material.textfield.TextInputLayout widthInput, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.SwitchCompat aspectRatioSwitch, androidx.appcompat.widget.Toolbar toolbarTitle) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.editTextHeightInPx = editTextHeightInPx;
        this.heightInput = heightInput;
        this.editTextWidthInPx = editTextWidthInPx;
        this.widthInput = widthInput;
        this.container = container;
        this.aspectRatioSwitch = aspectRatioSwitch;
        this.toolbarTitle = toolbarTitle;
    }

    /** Looks a view up below root; a missing one throws naming its id. */
    public static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so a missing recyclerView, for
            // example, is reported by its full ID name rather than its integer.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The sticker popup (layout panel_sticker_popup): panel is its FrameLayout root. */
    public static FontListBinding bindPopup(View root) {
        FontListBinding binding = new FontListBinding(root);
        // panel is the root itself and no child is looked up, so this factory cannot throw.
        binding.panel = root;
        return binding;
    }

    /** The font list (layout panel_font_list). */
    public static FontListBinding bindFontList(View root) {
        FontListBinding binding = new FontListBinding(root);
        // layoutFontList is the root; the four children are looked up in order, and the first
        // missing one throws.
        binding.layoutFontList = root;
        binding.recyclerView = required(root, R.id.recyclerView);
        binding.expandButton = required(root, R.id.expandButton);
        binding.searchText = required(root, R.id.searchText);
        binding.closeButton = required(root, R.id.closeButton);
        return binding;
    }

    /** The layers panel (layout panel_layers). */
    public static FontListBinding bindLayers(View root) {
        FontListBinding binding = new FontListBinding(root);
        binding.layerContainer = root;
        binding.recyclerView = required(root, R.id.recyclerView);
        binding.closeButton = required(root, R.id.closeButton);
        return binding;
    }

    /** The shape style panel (layout panel_shape_style). */
    public static FontListBinding bindShapeStyle(View root) {
        FontListBinding binding = new FontListBinding(root);
        // Slots are reused here: contentView holds recyclerViewShapeStyle and panel holds
        // recyclerViewShapeColor, so readers of this binding must cast them to the types of those
        // views.
        binding.contentView = required(root, R.id.recyclerViewShapeStyle);
        binding.flipper = required(root, R.id.flipper);
        binding.layoutNone = required(root, R.id.layoutNone);
        binding.layoutStyle = required(root, R.id.layoutStyle);
        binding.recyclerViewShapeBorder = required(root, R.id.recyclerViewShapeBorder);
        binding.sliderBorder = required(root, R.id.sliderBorder);
        binding.recyclerViewPattern = required(root, R.id.recyclerViewPattern);
        binding.panel = required(root, R.id.recyclerViewShapeColor);
        return binding;
    }
}

/*
 * Binds an already inflated panel_text_style. The private constructor looks up all ten views as
 * soon as bind is called, so a returned binding has every field set. Nothing here inflates the
 * layout, so the caller owns inflation and attaching the root.
 */
package app.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.R;

import app.binding.panels.FontListBinding;

/** Holds the views of the text style panel (layout panel_text_style). */
public final class TextStyleBinding {

    public final View root;
    public final RecyclerView recyclerViewTextStyle;
    public final ViewFlipper viewFlipper;
    public final ConstraintLayout layoutText;
    public final ConstraintLayout layoutColor;
    public final ConstraintLayout layoutBw;
    public final ConstraintLayout layoutOpacity;
    public final RecyclerView recyclerViewTextColor;
    public final Slider sliderLetterSpacing;
    public final Slider sliderLineSpacing;
    public final Slider sliderOpacity;

    /**
     * Lookups run in field order through FontListBinding.required. The first absent ID throws a
     * NullPointerException naming it, and a view of the wrong type throws ClassCastException on
     * its cast.
     */
    private TextStyleBinding(View root) {
        this.root = root;
        recyclerViewTextStyle = (RecyclerView) FontListBinding.required(root, R.id.recyclerViewTextStyle);
        viewFlipper = (ViewFlipper) FontListBinding.required(root, R.id.viewFlipper);
        layoutText = (ConstraintLayout) FontListBinding.required(root, R.id.layoutText);
        layoutColor = (ConstraintLayout) FontListBinding.required(root, R.id.layoutColor);
        layoutBw = (ConstraintLayout) FontListBinding.required(root, R.id.layoutBw);
        layoutOpacity = (ConstraintLayout) FontListBinding.required(root, R.id.layoutOpacity);
        recyclerViewTextColor = (RecyclerView) FontListBinding.required(root, R.id.recyclerViewTextColor);
        sliderLetterSpacing = (Slider) FontListBinding.required(root, R.id.sliderLetterSpacing);
        sliderLineSpacing = (Slider) FontListBinding.required(root, R.id.sliderLineSpacing);
        sliderOpacity = (Slider) FontListBinding.required(root, R.id.sliderOpacity);
    }

    /**
     * bind is the only way to create one, and root must already be inflated.
     */
    public static TextStyleBinding bind(View root) {
        return new TextStyleBinding(root);
    }
}

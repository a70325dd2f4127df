package app.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.R;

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

    private TextStyleBinding(View root) {
        this.root = root;
        recyclerViewTextStyle = (RecyclerView) EditorBinding.required(root, R.id.recyclerViewTextStyle);
        viewFlipper = (ViewFlipper) EditorBinding.required(root, R.id.viewFlipper);
        layoutText = (ConstraintLayout) EditorBinding.required(root, R.id.layoutText);
        layoutColor = (ConstraintLayout) EditorBinding.required(root, R.id.layoutColor);
        layoutBw = (ConstraintLayout) EditorBinding.required(root, R.id.layoutBw);
        layoutOpacity = (ConstraintLayout) EditorBinding.required(root, R.id.layoutOpacity);
        recyclerViewTextColor = (RecyclerView) EditorBinding.required(root, R.id.recyclerViewTextColor);
        sliderLetterSpacing = (Slider) EditorBinding.required(root, R.id.sliderLetterSpacing);
        sliderLineSpacing = (Slider) EditorBinding.required(root, R.id.sliderLineSpacing);
        sliderOpacity = (Slider) EditorBinding.required(root, R.id.sliderOpacity);
    }

    public static TextStyleBinding bind(View root) {
        return new TextStyleBinding(root);
    }
}

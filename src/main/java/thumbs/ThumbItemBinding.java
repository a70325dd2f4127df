package thumbs;

import com.google.android.material.button.MaterialButton;

/** Holds the font button of the text panel (its label and typeface show the chosen font). */
public final class ThumbItemBinding {

    public final MaterialButton button;

    public ThumbItemBinding(MaterialButton button) {
        this.button = button;
    }
}

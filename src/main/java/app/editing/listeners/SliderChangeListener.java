/*
 * One class serves two sliders, and kind picks the branch. Kind 0 sends each user-made value
 * straight to the draw view's letter spacing. Any other kind gives the selected ShapeItem the
 * activity's currentStyle and uses the value as its border width, then redraws. Both branches
 * ignore changes not made by the user, so values set from code do not reach the sticker.
 */
package app.editing.listeners;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;

import app.binding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;

public final class SliderChangeListener implements Slider.OnChangeListener {
    /**
     * Fixed at construction: 0 selects the letter-spacing branch, and every other value selects
     * the shape-border branch.
     */
    public final int kind;
    public final MainActivity activity;

    public SliderChangeListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                Slider slider = (Slider) obj;
                int staticFlag = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Skipped when fromUser is false, so setting the slider value from code does not
                // change the drawing.
                if (fromUser) {
                    EditorBinding editorBinding = activity.binding;
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editorBinding.drawView.setLetterSpacing(value);
                }
                return;
            }
            default: {
                MainActivity activity = this.activity;
                Slider slider = (Slider) obj;
                int staticFlag = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (fromUser) {
                    EditorBinding editorBinding2 = activity.binding;
                    if (editorBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ADrawView aDrawView = editorBinding2.drawView;
                    StyleType styleType = activity.currentStyle;
                    StickerItem handlingSticker = aDrawView.handlingSticker;
                    // Only a ShapeItem is changed. With no selection or another sticker type, the
                    // value is dropped and no redraw happens.
                    if (handlingSticker != null && (handlingSticker instanceof ShapeItem)) {
                        handlingSticker.setStyle2(styleType);
                        ((ShapeItem) aDrawView.handlingSticker).setShapeBorderWidth(value);
                        // invalidate schedules a redraw so the new style and border width appear
                        // on screen.
                        aDrawView.invalidate();
                    }
                }
                return;
            }
        }
    }
}

/*
 * Sends clicks from many MainActivity editor controls through one listener class, and the action
 * code fixed at construction decides what onClick does. The branches update selection highlights
 * on the activity, pass style, caps, alignment or flip changes to binding.drawView, open or close
 * panels, share the exported file, or go back. Each activity binding is checked when it is used
 * and throws UninitializedPropertyAccessException if it has not been assigned yet. These listeners
 * must therefore only receive clicks after the activity has set its bindings. Apart from the
 * action code and the activity, the listener keeps no state.
 */
package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;

import app.binding.EditorBinding;
import app.binding.common.BackgroundColorBinding;
import app.binding.panels.FontListBinding;
import app.share.ShareHelper;

/**
 * Each control gets its own instance, and many instances can share the same activity, differing
 * only in action.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the onClick branch. Codes 0 to 12 each have their own case, and any other value, 13
     * included, runs the default case that closes the font popup.
     */
    public final int action;
    public final MainActivity activity;

    /**
     * Every switch case, default included, stores the same activity. So any int is accepted, and
     * its value only matters later in onClick.
     */
    public ActionClickListener2(MainActivity mainActivity, int i10) {
        this.action = i10;
        switch (i10) {
            case 1:
                this.activity = mainActivity;
                return;
            case 2:
                this.activity = mainActivity;
                return;
            case 3:
                this.activity = mainActivity;
                return;
            case 4:
                this.activity = mainActivity;
                return;
            case 5:
                this.activity = mainActivity;
                return;
            case 6:
                this.activity = mainActivity;
                return;
            case 7:
                this.activity = mainActivity;
                return;
            case 8:
                this.activity = mainActivity;
                return;
            case 9:
                this.activity = mainActivity;
                return;
            case 10:
                this.activity = mainActivity;
                return;
            case 11:
                this.activity = mainActivity;
                return;
            case 12:
                this.activity = mainActivity;
                return;
            case 13:
                this.activity = mainActivity;
                return;
            default:
                this.activity = mainActivity;
                return;
        }
    }

    /**
     * As a View.OnClickListener this runs on the UI thread. view is the clicked control and is
     * read only for its id, in cases 0, 1, 2, 11 and 12.
     */
    @Override
    public final void onClick(View view) {
        // Each case reads the activity, checks that it is non-null, does its work and returns, so
        // no case falls through into the next.
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i10 = MainActivity.REQUEST_CODE;
                // Throws before any UI is touched if the activity passed to the constructor was
                // null.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The highlight is driven by the clicked view's id, so it follows whichever button
                // this listener is attached to. The style is then applied with StyleType.T_STYLE
                // and 1.
                mainActivity.updateStyleSelection(view.getId());
                EditorBinding editorBinding = mainActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding.drawView.applyStyle(StyleType.T_STYLE, 1);
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i11 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // Cases 1 and 2 are identical except for the value given to setTextCaps: 4 here
                // and 6 in case 2.
                mainActivity2.updateCapsSelection(view.getId());
                EditorBinding editorBinding2 = mainActivity2.binding;
                if (editorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding2.drawView.setTextCaps(4);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i12 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                mainActivity3.updateCapsSelection(view.getId());
                EditorBinding editorBinding3 = mainActivity3.binding;
                if (editorBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding3.drawView.setTextCaps(6);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int i13 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                // Cases 3 and 4 do the same thing: they make the bottom panel visible.
                mainActivity4.setBottomPanelVisible(true);
                return;
            case 4:
                MainActivity mainActivity5 = this.activity;
                int i14 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                mainActivity5.setBottomPanelVisible(true);
                return;
            case 5:
                MainActivity mainActivity6 = this.activity;
                int i15 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity6, "this$0");
                EditorBinding editorBinding4 = mainActivity6.binding;
                if (editorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Prepares the drawing view for editing before the background colour panel
                // changes. It then marks the panel's second button selected and shows its list (0
                // is View.VISIBLE).
                editorBinding4.drawView.prepareEdit();
                BackgroundColorBinding backgroundColorBinding = mainActivity6.bindingBackgroundColor;
                if (backgroundColorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                    throw null;
                }
                ((MaterialButton) backgroundColorBinding.secondButton).setSelected(true);
                BackgroundColorBinding backgroundColorBinding2 = mainActivity6.bindingBackgroundColor;
                if (backgroundColorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                    throw null;
                }
                ((RecyclerView) backgroundColorBinding2.recyclerView).setVisibility(0);
                EditorBinding editorBinding5 = mainActivity6.binding;
                if (editorBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The list scrolls only when the background type is 3. With any other type the
                // list keeps its current position.
                if (editorBinding5.drawView.getBackgroundType1() == 3) {
                    BackgroundColorBinding backgroundColorBinding3 = mainActivity6.bindingBackgroundColor;
                    if (backgroundColorBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) backgroundColorBinding3.recyclerView;
                    EditorBinding editorBinding6 = mainActivity6.binding;
                    if (editorBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The target position comes from the activity's findBackgroundPosition for the
                    // current background image. smoothScrollToPosition animates there instead of
                    // jumping.
                    recyclerView.smoothScrollToPosition(mainActivity6.findBackgroundPosition(editorBinding6.drawView.getBackgroundImage1()));
                    return;
                }
                return;
            case 6:
                MainActivity mainActivity7 = this.activity;
                int i16 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity7, "this$0");
                if (mainActivity7.exportType != 2) {
                    Uri uri = mainActivity7.shareUri;
                    if (uri != null) {
                        // Passes a fixed package name as the share target. Case 7 follows the same
                        // flow but passes null in its place.
                        ShareHelper.shareUri(uri, mainActivity7, "com.whatsapp", "image/*");
                        return;
                    }
                    return;
                }
                Uri uri2 = mainActivity7.shareUri;
                if (uri2 != null) {
                    ShareHelper.shareUri(uri2, mainActivity7, "com.whatsapp", "application/pdf");
                    return;
                }
                return;
            case 7:
                MainActivity mainActivity8 = this.activity;
                int i17 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity8, "this$0");
                if (mainActivity8.exportType != 2) {
                    Uri uri3 = mainActivity8.shareUri;
                    if (uri3 != null) {
                        // Works like case 6, but the package argument is null, so no particular
                        // target app is named.
                        ShareHelper.shareUri(uri3, mainActivity8, null, "image/*");
                        return;
                    }
                    return;
                }
                Uri uri4 = mainActivity8.shareUri;
                if (uri4 != null) {
                    ShareHelper.shareUri(uri4, mainActivity8, null, "application/pdf");
                    return;
                }
                return;
            case 8:
                MainActivity mainActivity9 = this.activity;
                int i18 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity9, "this$0");
                // Delegates to the activity's onBackPressed, so whatever the activity does for
                // back navigation also happens on this click.
                mainActivity9.onBackPressed();
                return;
            case 9:
                MainActivity mainActivity10 = this.activity;
                int i19 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity10, "this$0");
                mainActivity10.hideTextPanel();
                return;
            case 10:
                MainActivity mainActivity11 = this.activity;
                int i20 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity11, "this$0");
                BackgroundColorBinding backgroundColorBinding4 = mainActivity11.bindingFlip;
                if (backgroundColorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingFlip");
                    throw null;
                }
                ((MaterialButton) backgroundColorBinding4.firstButton).isSelected();
                BackgroundColorBinding backgroundColorBinding5 = mainActivity11.bindingFlip;
                if (backgroundColorBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingFlip");
                    throw null;
                }
                ((MaterialButton) backgroundColorBinding5.firstButton).isSelected();
                // Flips only when a sticker is selected, and with none selected the click has no
                // effect. The flip uses the activity's currentStyle with false as its second
                // argument.
                EditorBinding editorBinding7 = mainActivity11.binding;
                if (editorBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (editorBinding7.drawView.getHandlingSticker() != null) {
                    EditorBinding editorBinding8 = mainActivity11.binding;
                    if (editorBinding8 != null) {
                        editorBinding8.drawView.flip(mainActivity11.currentStyle, false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 11:
                MainActivity mainActivity12 = this.activity;
                int i21 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity12, "this$0");
                // Cases 11 and 12 update the text option highlight from the clicked view's id and
                // then align using currentStyle. They differ only in the alignment value: 1 here
                // and 3 in case 12.
                mainActivity12.updateTextOptionSelection(view.getId());
                EditorBinding editorBinding9 = mainActivity12.binding;
                if (editorBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding9.drawView.align(mainActivity12.currentStyle, 1);
                return;
            case 12:
                MainActivity mainActivity13 = this.activity;
                int i22 = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity13, "this$0");
                mainActivity13.updateTextOptionSelection(view.getId());
                EditorBinding editorBinding10 = mainActivity13.binding;
                if (editorBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding10.drawView.align(mainActivity13.currentStyle, 3);
                return;
            default:
                // Runs for 13 or any other value outside 0 to 12. It hides the font popup panel (8
                // is View.GONE) and then calls the activity's hidePopup.
                MainActivity mainActivity14 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity14, "this$0");
                FontListBinding fontListBinding = mainActivity14.bindingPop;
                if (fontListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
                    throw null;
                }
                ((FrameLayout) fontListBinding.panel).setVisibility(8);
                mainActivity14.hidePopup();
                return;
        }
    }
}

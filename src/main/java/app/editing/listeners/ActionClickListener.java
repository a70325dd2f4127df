/*
 * Routes a click to one of three actions, chosen by the constructor that built the listener and
 * stored in kind. The actions are: selecting an editor tool from a stored view's id, dropping a
 * sticker onto the drawing view after closing the popup and panel, or handing a template and
 * column from an options dialog to that dialog's listener. Each constructor fills target and
 * adapter with the two objects its action needs, and onClick casts them back to those types, so
 * kind, target and adapter must stay consistent with each other.
 */
package app.editing.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.core.PopupBinding;
import app.imageedit.StickerItem;
import app.template.TemplateItem;
import app.template3.OptionSelectListener;
import app.template3.OptionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to 0, 1 or 2; onClick's switch treats any value other than 0
     * and 1 as the options-dialog case.
     */
    public final int kind;
    /**
     * The real type depends on kind: MainActivity for 0 and 1, PopupBinding for 2.
     */
    public final Object target;
    /**
     * The real type depends on kind: a View for 0, a StickerItem for 1, an OptionsFragment for 2.
     */
    public final Object adapter;

    public ActionClickListener(MainActivity mainActivity, View view) {
        this.kind = 0;
        this.target = mainActivity;
        this.adapter = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Column handed to the options listener; it stays 0 when the fragment has no arguments
        // bundle on the second read.
        int column = 0;
        // kind selects which constructor built this listener
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                View view2 = (View) this.adapter;
                int classInit = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$view");
                // The tool comes from the view stored at construction, not from the view passed to
                // onClick; the three true flags and null are forwarded unchanged.
                mainActivity.selectTool(view2.getId(), true, true, true, null);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.target;
                StickerItem stickerItem = (StickerItem) this.adapter;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                FontListBinding fontListBinding = mainActivity2.bindingPop;
                // bindingPop and binding are late-initialised on the activity, and reading either
                // before it is set throws UninitializedPropertyAccessException, so this case can
                // only run after the activity has bound its layouts.
                if (fontListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
                    throw null;
                }
                ((FrameLayout) fontListBinding.panel).setVisibility(8);
                // togglePanel is called to close the panel only when panelOpen says it is open.
                if (mainActivity2.panelOpen) {
                    MainActivity.togglePanel(mainActivity2, false, 1);
                }
                EditorBinding editorBinding = mainActivity2.binding;
                if (editorBinding != null) {
                    editorBinding.drawView.addSticker(stickerItem, true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PopupBinding popupBinding = (PopupBinding) this.target;
                OptionsFragment optionsFragment = (OptionsFragment) this.adapter;
                int fragmentInit = OptionsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(popupBinding, "$binding");
                Intrinsics.checkNotNullParameter(optionsFragment, "this$0");
                // The dialog title decides the callback. When it equals the select_options string,
                // the listener gets onOptionsRequested; otherwise it gets onTemplateChosen. Both
                // paths read KEY_TEMPLATE and KEY_COL the same way.
                if (Intrinsics.areEqual(((AppCompatTextView) popupBinding.textTitle).getText(), optionsFragment.getString(R.string.select_options))) {
                    Bundle bundle = optionsFragment.getArguments();
                    if (bundle != null) {
                        TemplateItem templateItem = (TemplateItem) bundle.getParcelable("KEY_TEMPLATE");
                        // With no arguments or no KEY_TEMPLATE parcelable, the click does nothing
                        // and the dialog stays open.
                        if (templateItem != null) {
                            OptionSelectListener optionSelectListener = optionsFragment.listener;
                            if (optionSelectListener != null) {
                                Bundle bundle2 = optionsFragment.getArguments();
                                if (bundle2 != null) {
                                    column = bundle2.getInt("KEY_COL");
                                }
                                optionSelectListener.onOptionsRequested(column, templateItem);
                            }
                            // Once a template is found, the dialog is dismissed even when no
                            // listener is attached.
                            optionsFragment.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Bundle bundle3 = optionsFragment.getArguments();
                if (bundle3 != null) {
                    TemplateItem templateItem2 = (TemplateItem) bundle3.getParcelable("KEY_TEMPLATE");
                    if (templateItem2 != null) {
                        OptionSelectListener optionSelectListener2 = optionsFragment.listener;
                        if (optionSelectListener2 != null) {
                            Bundle bundle4 = optionsFragment.getArguments();
                            if (bundle4 != null) {
                                column = bundle4.getInt("KEY_COL");
                            }
                            optionSelectListener2.onTemplateChosen(column, templateItem2);
                        }
                        optionsFragment.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ActionClickListener(MainActivity mainActivity, StickerItem stickerItem) {
        this.kind = 1;
        this.target = mainActivity;
        this.adapter = stickerItem;
    }

    /**
     * Builds the options-dialog case; the binding supplies the title text that onClick compares
     * against.
     */
    public ActionClickListener(PopupBinding popupBinding, OptionsFragment optionsFragment) {
        this.kind = 2;
        this.target = popupBinding;
        this.adapter = optionsFragment;
    }
}

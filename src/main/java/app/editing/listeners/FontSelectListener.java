/*
 * Responds to a font-list click by posting a mode-0 DeferredUiRunnable to the list's RecyclerView.
 * The scroll, button label and font change then run on the UI thread after this click handler has
 * returned.
 */
package app.editing.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import fontlist.OnFontClickListener;
import app.binding.panels.FontListBinding;
import app.fonts.db.FontTemplate;

import kotlin.jvm.internal.Intrinsics;

public final class FontSelectListener implements OnFontClickListener {
    public FontSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public void onFontClick(int position, FontTemplate item) {
        MainActivity self = this.activity;
        FontListBinding fontListBinding = self.bindingFontList;
        // The check throws if the font list binding was never set, before anything is posted.
        if (fontListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingFontList");
        }
        ((RecyclerView) fontListBinding.recyclerView).post(new DeferredUiRunnable(self, position, item));
    }
}

/*
 * Runs deferred UI work in one of two modes, chosen by the constructor used. In mode 0 it scrolls
 * the font list to the tapped font and puts the font's title on the font button. If a curved-text
 * sticker is selected, it also records the sticker's old font in the canvas edit history and
 * applies the new font. In mode 1 it takes a loaded list of template packages for a category,
 * stamps and unlocks each item, and swaps them into the category adapter. It then turns loading
 * back on and asks the template activity to fetch that category again.
 */
package app.editing.listeners;

import android.graphics.Typeface;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.home.TemplateActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;

import java.util.List;

import util.ads.AdsUtils;
import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.fonts.db.FontTemplate;
import app.gallery.GalleryAdapter;
import app.imageedit.CurvedTextSticker;
import app.imageedit.StickerItem;
import app.template2.TemplatePackageData;
import thumbs.ThumbItemBinding;
import app.util.TypefaceLoader;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredUiRunnable implements Runnable {

        /**
         * The meaning of these fields depends on mode. In mode 0, target is the editor activity
         * and payload is the tapped font, which may be null. In mode 1, target is the loaded
         * template list and payload is the template activity.
         */
        public final Object target;
        public final Object payload;

        /**
         * In mode 0 this is the adapter position of the tapped font; in mode 1 it carries the
         * category id.
         */
        public final int position;
        public final int mode;

        public DeferredUiRunnable(MainActivity target, int position, FontTemplate item) {
            mode = 0;
            this.target = target;
            this.position = position;
            this.payload = item;
        }

        public DeferredUiRunnable(List<TemplatePackageData> target, TemplateActivity payload, int position) {
            mode = 1;
            this.target = target;
            this.payload = payload;
            this.position = position;
        }

        @Override
        public final void run() {
            // Only mode 0 is matched explicitly, so every other value, including 1, runs the
            // template branch.
            switch (mode) {
                case 0: {
                    MainActivity self = (MainActivity) target;
                    int position = this.position;
                    FontTemplate item = (FontTemplate) payload;
                    Intrinsics.checkNotNullParameter(self, "this$0");
                    FontListBinding fontListBinding = self.bindingFontList;
                    Typeface typeface = null;
                    // Intrinsics throws when the lateinit binding was never set, so a null binding
                    // never reaches the scroll below.
                    if (fontListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingFontList");
                    }

                    ((RecyclerView)fontListBinding.recyclerView).scrollToPosition(position);
                    // A null font still scrolls the list but skips the label, the history entry
                    // and the typeface change.
                    if (item != null) {
                        ThumbItemBinding fontBinding = self.bindingFont;
                        if (fontBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingFont");
                        }

                        ((MaterialButton)fontBinding.button).setText(item.getTitle());
                        fontBinding = self.bindingFont;
                        if (fontBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingFont");
                        }

                        Button fontButton = (MaterialButton)fontBinding.button;
                        EditorBinding binding = self.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        ADrawView drawView = binding.drawView;
                        StyleType style = StyleType.T_FONT;
                        String font = item.getTitle();
                        String fontFile = item.getFontName();
                        TypefaceLoader tfLoader = self.typefaceLoader;

                        // Only a selected curved-text sticker gets the new font. For any other
                        // sticker, or with none selected, typeface stays null and that null is
                        // what the button receives.
                        StickerItem sticker = drawView.handlingSticker;
                        if (sticker instanceof CurvedTextSticker) {
                            CurvedTextSticker textSticker = (CurvedTextSticker) sticker;
                            textSticker.fontType = style;
                            // The old values are read before setFont runs, so the history entry
                            // holds the sticker's font state from before this tap. The sticker's
                            // tag is passed twice, as the first and the eighth argument.
                            String oldFontFile = textSticker.fontFile;
                            int oldParentPosition = textSticker.fontParentPosition;
                            int oldPosition = textSticker.fontPosition;
                            boolean oldCustomFont = textSticker.customFont;
                            String oldFontPath = textSticker.fontPath;
                            String oldFontTitle = textSticker.fontTitle;
                            long tag = textSticker.tag;
                            // The new values here match the setFont call below (parent position 0,
                            // custom flag false, folder "android_fonts/"), so the entry describes
                            // the change that is actually applied.
                            drawView.editHistory.addFontEdit(tag,
                                    oldFontTitle,
                                    oldFontFile,
                                    oldParentPosition,
                                    oldPosition,
                                    oldCustomFont,
                                    oldFontPath,
                                    tag,
                                    font,
                                    fontFile,
                                    0,
                                    position,
                                    false,
                                    "android_fonts/");
                            drawView.invalidate();
                            typeface = textSticker.setFont(font,
                                    fontFile, "android_fonts/",
                                    false,
                                    position,
                                    0,
                                    tfLoader);
                        }
                        fontButton.setTypeface(typeface);
                    }

                    break;
                }
                default: {
                    List<TemplatePackageData> it = (List<TemplatePackageData>) target;
                    TemplateActivity activity = (TemplateActivity) payload;
                    int categoryId = position;
                    Intrinsics.checkNotNullParameter(it, "$it");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // An empty list skips the adapter update, but the loading flag and the fetch
                    // below still run.
                    if (!it.isEmpty()) {
                        // isPremium is true when the yearly unlock is absent. Items with isPaid 1
                        // keep 1 in that case and drop to 0 once unlocked. Items whose isPaid is
                        // null, 0 or any other value keep it unchanged.
                        boolean isPremium = AdsUtils.isYearlyUnlocked(activity) ^ true;

                        for (TemplatePackageData item : it) {
                            item.setCategoryId(categoryId);
                            item.enabled = true;
                            Integer isPaid = item.getIsPaid();
                            if (isPaid != null && isPaid == 1) {
                                item.setIsPaid(isPremium ? 1 : 0);
                            }
                        }

                        GalleryAdapter adapter = activity.templateCategoryWiseAdapter;
                        // checkNotNull throws if the category adapter was never created.
                        Intrinsics.checkNotNull(adapter);
                        AdsUtils.isYearlyUnlocked(adapter.context);
                        // The adapter's contents are replaced, not appended to, and pending is
                        // cleared only after the change is notified.
                        adapter.items.clear();
                        adapter.items.addAll(it);
                        adapter.notifyDataSetChanged();
                        adapter.pending = false;
                    }

                    // The loading flag is set before fetchCategoryTemplates is called with the
                    // same category id that arrived in position.
                    activity.canLoadMoreCategoryTemplates = true;
                    activity.fetchCategoryTemplates(categoryId, true);
                }
            }
        }
}

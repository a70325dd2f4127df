/*
 * Dispatches clicks from twelve kinds of screen, dialog and adapter through one listener class.
 * Each constructor stores a fixed kind code from 0 to 11 together with its argument, kept as a
 * plain Object. onClick switches on that code, casts the target back to its real type and runs the
 * matching action. These actions include toolbar handling, reloading or re-searching Pixabay
 * results, validating and returning a custom width and height, opening the size picker, upgrade or
 * template callbacks, and closing a screen.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.background.BackgroundActivity;
import com.privevel.artlab.editing.background.BackgroundDetailsActivity;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.graphics.GraphicsActivity;
import com.privevel.artlab.editing.home.LayoutSelectSizeActivity;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import com.privevel.artlab.editing.settings.WebContentActivity;

import app.binding.ActivityUnsplashBinding;
import app.binding.LayoutSizeBinding;
import app.binding.panels.FontListBinding;
import app.gallery.GalleryAdapter;
import app.gallery.ItemAdapter;
import app.gallery.TemplateAdapter;
import app.photo.PhotoGridAdapter;
import app.photo.PixabayCallback;
import app.photo.PixabayVideoAdapter;
import app.share.ToastHelper;
import app.template2.TemplatePackageData;
import app.template3.TemplatePackageClickListener;
import app.template3.TemplatePreviewDialog;

import java.util.List;

import kotlin.text.StringsKt;

public final class ActivityClickListener implements android.view.View.OnClickListener {
    // Selects which target type this shared listener dispatches to.
    public final int kind;
    /**
     * Its runtime type must match kind, because onClick casts it without checking; a mismatch
     * would throw ClassCastException. Both fields are final, so the pairing cannot change after
     * construction.
     */
    public final Object target;
    /**
     * Callers cannot pass kind directly. Each constructor sets it from the argument type, which
     * keeps kind and target in agreement.
     */
    public ActivityClickListener(Background2Activity background2Activity) {
        this.kind = 0;
        this.target = background2Activity;
    }
    public ActivityClickListener(BackgroundActivity backgroundActivity) {
        this.kind = 1;
        this.target = backgroundActivity;
    }
    public ActivityClickListener(BackgroundDetailsActivity backgroundDetailsActivity) {
        this.kind = 2;
        this.target = backgroundDetailsActivity;
    }
    public ActivityClickListener(Pixabay2Activity pixabay2Activity) {
        this.kind = 3;
        this.target = pixabay2Activity;
    }
    public ActivityClickListener(app.photo.PhotoGridAdapter photoGridAdapter) {
        this.kind = 4;
        this.target = photoGridAdapter;
    }
    public ActivityClickListener(GraphicsActivity graphicsActivity) {
        this.kind = 5;
        this.target = graphicsActivity;
    }
    public ActivityClickListener(LayoutSelectSizeActivity layoutSelectSizeActivity) {
        this.kind = 6;
        this.target = layoutSelectSizeActivity;
    }
    public ActivityClickListener(LayoutSizeActivity layoutSizeActivity) {
        this.kind = 7;
        this.target = layoutSizeActivity;
    }
    public ActivityClickListener(TemplatePreviewDialog templateDialog) {
        this.kind = 8;
        this.target = templateDialog;
    }
    public ActivityClickListener(GalleryAdapter galleryAdapter) {
        this.kind = 9;
        this.target = galleryAdapter;
    }
    public ActivityClickListener(TemplateAdapter templateAdapter) {
        this.kind = 10;
        this.target = templateAdapter;
    }
    public ActivityClickListener(WebContentActivity webContentActivity) {
        this.kind = 11;
        this.target = webContentActivity;
    }
    @Override
    public final void onClick(View view) {
        // Used only by case 6: it starts at 1 and drops to 0 as soon as the width or height text
        // fails to parse as an int.
        int isValid = 1;
        switch (kind) {
            case 0:
                Background2Activity.onToolbarClick((Background2Activity) target, view);
                break;
            case 1:
                BackgroundActivity.onToolbarClick((BackgroundActivity) target, view);
                break;
            case 2:
                ((BackgroundDetailsActivity) target).onBackPressed();
                break;
            case 3:
                int constantZero = Pixabay2Activity.DEFAULT_VALUE;
                Pixabay2Activity pixabay2Activity = (Pixabay2Activity) target;
                ActivityUnsplashBinding activityUnsplashBinding = pixabay2Activity.binding;
                // The clicked button is checked before any mode test, so the button group shows
                // the new choice even when no reload follows.
                activityUnsplashBinding.buttonGroup.check(view.getId());
                // A click while PNG is already chosen only reaches the button group and starts
                // nothing.
                if (!pixabay2Activity.isSearchMode) {
                    if (!pixabay2Activity.isVector) {
                        pixabay2Activity.isVector = true;
                        // Both loading flags are cleared together with the list, so the reload
                        // starts from a not-loaded state, not from the previous list's paging
                        // state.
                        pixabay2Activity.canLoadMore = false;
                        pixabay2Activity.dataLoaded = false;
                        pixabay2Activity.recentItems.clear();
                        // The adapter is notified after recentItems is cleared so the grid redraws
                        // empty. The null check covers an adapter that has not been created yet.
                        RecyclerView.Adapter imageListAdapter = pixabay2Activity.photoAdapter;
                        if (imageListAdapter != null) {
                            imageListAdapter.notifyDataSetChanged();
                        }
                        // Paging restarts at page 1 with an empty list.
                        pixabay2Activity.recentPage = 1;
                        pixabay2Activity.loadRecentPhotos();
                        break;
                    }
                } else if (!pixabay2Activity.isVectorQuery) {
                    // Search mode clears through the adapter, resets both page counters to 1 and
                    // reloads with the current searchQuery.
                    pixabay2Activity.isVectorQuery = true;
                    pixabay2Activity.canLoadMore = false;
                    PixabayVideoAdapter pixabayVideoAdapter = pixabay2Activity.videoAdapter;
                    if (pixabayVideoAdapter != null) {
                        pixabayVideoAdapter.clearItems();
                    }
                    pixabay2Activity.searchPage = 1;
                    // searchHits is reset to 1 along with searchPage.
                    pixabay2Activity.searchHits = 1;
                    // The same videoAdapter field is read again as a plain RecyclerView.Adapter so
                    // the cleared list is redrawn before searchPhotos refills it.
                    RecyclerView.Adapter videoListAdapter = pixabay2Activity.videoAdapter;
                    if (videoListAdapter != null) {
                        videoListAdapter.notifyDataSetChanged();
                    }
                    pixabay2Activity.searchPhotos(pixabay2Activity.searchQuery);
                    break;
                }
                break;
            case 4:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) target;
                // With no listener set, the click does nothing.
                PixabayCallback pixabayCallback = photoGridAdapter.listener;
                if (pixabayCallback != null) {
                    pixabayCallback.refresh();
                    break;
                }
                break;
            case 5:
                int defaultPosition = GraphicsActivity.DEFAULT_POSITION;
                GraphicsActivity graphicsActivity = (GraphicsActivity) target;
                // The extra pair "event_purchase" = "purchase_graphics" goes to UpgradeActivity.
                // Its result returns through the activity's own activityResultLauncher, not
                // through this listener.
                Intent upgradeIntent = new Intent(graphicsActivity, UpgradeActivity.class).putExtra("event_purchase", "purchase_graphics");
                graphicsActivity.activityResultLauncher.launch(upgradeIntent);
                break;
            case 6:
                int initialValue = LayoutSelectSizeActivity.INITIAL_VALUE;
                LayoutSelectSizeActivity layoutSelectSizeActivity = (LayoutSelectSizeActivity) target;
                // Parse failures are caught by the inner blocks and only clear isValid, which
                // leaves the activity open. This outer catch shows the toast for any other
                // exception thrown while reading the fields or building the result.
                try {
                    FontListBinding fontListBinding = layoutSelectSizeActivity.binding;
                    String width = String.valueOf(((TextInputEditText) fontListBinding.editTextWidthInPx).getText());
                    try {
                        // The parsed value is discarded; only the check matters. For example,
                        // "1080" passes, while "10.5", "" or "3000000000" (beyond int range) throw
                        // and set isValid to 0.
                        Integer.parseInt(width);
                    } catch (Exception e) {
                        isValid = 0;
                    }
                    if (isValid != 0) {
                        FontListBinding fontListBinding2 = layoutSelectSizeActivity.binding;
                        // The height is read and checked only after the width has passed.
                        String height = String.valueOf(((TextInputEditText) fontListBinding2.editTextHeightInPx).getText());
                        try {
                            Integer.parseInt(height);
                        } catch (Exception e) {
                            isValid = 0;
                        }
                        if (isValid != 0) {
                            Intent intent = new Intent();
                            FontListBinding fontListBinding3 = layoutSelectSizeActivity.binding;
                            // The extras carry the raw text, not the parsed ints. They use the
                            // same "param_width" and "param_height" keys that case 7 sends into
                            // LayoutSelectSizeActivity.
                            Intent resultIntent = intent.putExtra("param_width", String.valueOf(((TextInputEditText) fontListBinding3.editTextWidthInPx).getText()));
                            FontListBinding fontListBinding4 = layoutSelectSizeActivity.binding;
                            // -1 is Activity.RESULT_OK. finish() then closes the screen, so the
                            // caller's launcher receives the two sizes.
                            layoutSelectSizeActivity.setResult(-1, resultIntent.putExtra("param_height", String.valueOf(((TextInputEditText) fontListBinding4.editTextHeightInPx).getText())));
                            layoutSelectSizeActivity.finish();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(layoutSelectSizeActivity, "Please enter valid number");
                    break;
                }
                break;
            case 7:
                int layoutSizeDefault = LayoutSizeActivity.DEFAULT_VALUE;
                LayoutSizeActivity layoutSizeActivity = (LayoutSizeActivity) target;
                LayoutSizeBinding layoutSizeBinding = layoutSizeActivity.binding;
                // The button text must have the form "W x H". For example, "1080 x 1920" splits
                // into ["1080", "1920"]. The false argument makes the separator match
                // case-sensitively, and a limit of 0 means no limit. Text without " x " yields one
                // part, and get(1) then throws IndexOutOfBoundsException.
                CharSequence text = layoutSizeBinding.buttonSize.getText();
                List sizeParts = StringsKt.split(text, new String[]{" x "}, false, 0);
                Intent selectSizeIntent = new Intent(layoutSizeActivity, LayoutSelectSizeActivity.class).putExtra("param_width", (String) sizeParts.get(0)).putExtra("param_height", (String) sizeParts.get(1));
                layoutSizeActivity.selectSizeLauncher.launch(selectSizeIntent);
                break;
            case 8:
                int dialogDefault = TemplatePreviewDialog.DEFAULT_VALUE;
                TemplatePreviewDialog templateDialog = (TemplatePreviewDialog) target;
                Bundle bundle = templateDialog.getArguments();
                // A missing bundle, template or listener skips the callback. dismiss() is called in
                // every case.
                if (bundle != null) {
                    // The template comes from the dialog arguments under "KEY_TEMPLATE".
                    TemplatePackageData templatePackageData = (TemplatePackageData) bundle.getParcelable("KEY_TEMPLATE");
                    if (templatePackageData != null) {
                        TemplatePackageClickListener templateClickListener = templateDialog.listener;
                        if (templateClickListener != null) {
                            templateClickListener.onDownloadClick(templatePackageData);
                        }
                    }
                }
                templateDialog.dismiss();
                break;
            case 9:
                GalleryAdapter galleryAdapter = (GalleryAdapter) target;
                // With no listener set, the click does nothing.
                ItemAdapter.ItemListener itemListener = galleryAdapter.listener;
                if (itemListener != null) {
                    itemListener.onButtonClick();
                    break;
                }
                break;
            case 10:
                TemplateAdapter templateAdapter = (TemplateAdapter) target;
                templateAdapter.listener.onStartClick();
                break;
            default:
                // The default branch covers kind 11, the WebContentActivity constructor, and
                // simply closes that screen.
                WebContentActivity webContentActivity = (WebContentActivity) target;
                int webContentDefault = WebContentActivity.DEFAULT_VALUE;
                webContentActivity.finish();
                break;
        }
    }
}

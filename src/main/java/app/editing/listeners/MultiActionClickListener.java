/*
 * Dispatches clicks for seven unrelated uses through one class, with kind chosen by the
 * constructor. The uses are the export dialog's format choice, option taps in two background
 * bottom sheets, download taps on Pixabay photo and video grid items, and the "more" action on
 * gallery and item cards. Each constructor stores three objects in target, source and item, and
 * the matching switch case casts them back, so kind and the stored types must match. Any kind
 * outside 0 to 5 falls to the item-card case, which only the kind 6 constructor sets.
 */
package app.editing.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.background.BackgroundActivity;

import java.util.Calendar;

import app.binding.BackgroundDialogBinding;
import app.binding.ExportBinding;
import app.gallery.GalleryAdapter;
import app.gallery.ItemAdapter;
import app.photo.PhotoGridAdapter;
import app.photo.PixabayCallback;
import app.photo.PixabayItem;
import app.photo.PixabayVideoAdapter;
import app.template2.TemplatePackageData;
import kotlin.text.StringsKt;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Set once by one of the seven constructors, to a value from 0 to 6.
     */
    public final int kind;
    /**
     * For the background sheets (kinds 1 and 2), target holds the dialog and source the activity.
     * The other constructors put the dialog or the view holder or the adapter in target.
     */
    public final Object target;
    public final Object source;
    public final Object item;

    public MultiActionClickListener(RecyclerView.ViewHolder viewHolder, PhotoGridAdapter photoGridAdapter, PixabayItem pixabayItem) {
        this.kind = 3;
        this.target = viewHolder;
        this.source = photoGridAdapter;
        this.item = pixabayItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                ExportBinding exportBinding = (ExportBinding) this.source;
                MainActivity mainActivity = (MainActivity) this.item;
                int classInit = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(exportBinding, "$bindingExport");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The dialog closes before any export starts, whatever is checked; if no format
                // button matches the checked id, nothing else happens.
                dialog.dismiss();
                // MaterialButtonToggleGroup returns View.NO_ID when nothing is checked, which
                // matches none of the three buttons.
                int checkedButtonId = ((MaterialButtonToggleGroup) exportBinding.toggleFormat).getCheckedButtonId();
                if (checkedButtonId == ((MaterialButton) exportBinding.buttonFormatCompressed).getId()) {
                    // The same code is stored in exportType and passed as ExportTask's second
                    // argument: 0 for compressed, 1 for transparent, 2 for print.
                    mainActivity.exportType = 0;
                    mainActivity.new ExportTask(true, 0, null, 4).execute(new Void[0]);
                    return;
                }
                if (checkedButtonId == ((MaterialButton) exportBinding.buttonFormatTransparent).getId()) {
                    mainActivity.exportType = 1;
                    mainActivity.new ExportTask(true, 1, null, 4).execute(new Void[0]);
                    return;
                }
                if (checkedButtonId == ((MaterialButton) exportBinding.buttonFormatPrint).getId()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Only API 23 and lower export the print format straight away with ExportTask.
                    // Newer versions start no task here and rely on the launcher's result instead.
                    if (sdkInt <= 23) {
                        mainActivity.exportType = 2;
                        mainActivity.new ExportTask(true, 2, null, 4).execute(new Void[0]);
                        return;
                    } else {
                        // let the user pick where the PDF is saved
                        ActivityResultLauncher<Intent> activityResultLauncher = mainActivity.createDocumentLauncher;
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("application/pdf");
                        String string = mainActivity.getString(R.string.app_name);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
                        // The suggested name joins the app name, the package name and the current
                        // time, then turns spaces, plus signs and colons into underscores. An app
                        // name "My App" becomes My_App_, then the package name, then the time with
                        // its separators replaced.
                        intent.putExtra("android.intent.extra.TITLE", StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(string, " ", "_", false) + "_" + mainActivity.getPackageName() + "_" + Calendar.getInstance().getTime() + ".pdf", " ", "_", false), "+", "_", false), ":", "_", false));
                        // The INITIAL_URI extra is added only from API 29.
                        if (sdkInt >= 29) {
                            intent.putExtra("android.provider.extra.INITIAL_URI", "android.intent.action.OPEN_DOCUMENT_TREE");
                        }
                        // Launched with no options, so the launcher's registered callback receives
                        // the chosen location.
                        activityResultLauncher.launch(intent, null);
                        return;
                    }
                }
                return;
            case 1:
                // Cases 1 and 2 forward the activity, the sheet binding, the dialog and the
                // clicked view to the activity's static handler, which decides what the tapped
                // option does.
                Background2Activity.onSheetOptionClick((Background2Activity) this.source, (BackgroundDialogBinding) this.item, (BottomSheetDialog) this.target, view);
                return;
            case 2:
                BackgroundActivity.onSheetOptionClick((BackgroundActivity) this.source, (BackgroundDialogBinding) this.item, (BottomSheetDialog) this.target, view);
                return;
            case 3:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.target;
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) this.source;
                PixabayItem pixabayItem = (PixabayItem) this.item;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(photoGridAdapter, "this$0");
                Intrinsics.checkNotNullParameter(pixabayItem, "$pixabayItem");
                // -1 is RecyclerView.NO_POSITION: a holder that is no longer bound to an item
                // ignores the tap.
                if (((PhotoGridAdapter.PhotoViewHolder) viewHolder).getAdapterPosition() != -1) {
                    PixabayCallback pixabayCallback = photoGridAdapter.listener;
                    // With no listener set on the adapter, the tap is dropped.
                    if (pixabayCallback != null) {
                        // The URL is reduced in two steps with firstNonEmpty: first primary
                        // against secondary, then that result against the fallback.
                        pixabayCallback.downloadPhoto(DensityUtils.firstNonEmpty(DensityUtils.firstNonEmpty(pixabayItem.getPrimaryUrl(), pixabayItem.getSecondaryUrl()), pixabayItem.getFallbackUrl()));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                RecyclerView.ViewHolder viewHolder2 = (RecyclerView.ViewHolder) this.target;
                PixabayVideoAdapter pixabayVideoAdapter = (PixabayVideoAdapter) this.source;
                PixabayItem pixabayItem2 = (PixabayItem) this.item;
                Intrinsics.checkNotNullParameter(viewHolder2, "$viewHolder");
                Intrinsics.checkNotNullParameter(pixabayVideoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(pixabayItem2, "$pixabayItem");
                // Same flow as case 3 but for the video adapter's holder; the chosen URL still
                // goes to downloadPhoto.
                if (((PixabayVideoAdapter.PixabayVideoViewHolder) viewHolder2).getAdapterPosition() != -1) {
                    PixabayCallback pixabayCallback2 = pixabayVideoAdapter.listener;
                    if (pixabayCallback2 != null) {
                        pixabayCallback2.downloadPhoto(DensityUtils.firstNonEmpty(DensityUtils.firstNonEmpty(pixabayItem2.getPrimaryUrl(), pixabayItem2.getSecondaryUrl()), pixabayItem2.getFallbackUrl()));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                GalleryAdapter galleryAdapter = (GalleryAdapter) this.target;
                TemplatePackageData templatePackageData = (TemplatePackageData) this.source;
                GalleryAdapter.CardViewHolder cardViewHolder = (GalleryAdapter.CardViewHolder) this.item;
                Intrinsics.checkNotNullParameter(galleryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(templatePackageData, "$templatePackageData");
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$1");
                // The gallery adapter's listener is an ItemAdapter.ItemListener, so gallery cards
                // and item cards report to the same listener type.
                ItemAdapter.ItemListener itemListener = galleryAdapter.listener;
                if (itemListener != null) {
                    // The card's thirdView is the image view handed to onMoreClick along with the
                    // package data.
                    AppCompatImageView appCompatImageView = (AppCompatImageView) cardViewHolder.binding.thirdView;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.itemImage");
                    itemListener.onMoreClick(templatePackageData, appCompatImageView);
                    return;
                }
                return;
            default:
                // Reached by kind 6 and by any other value not matched above.
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                TemplatePackageData templatePackageData2 = (TemplatePackageData) this.source;
                ItemAdapter.CardViewHolder cardViewHolder2 = (ItemAdapter.CardViewHolder) this.item;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(templatePackageData2, "$templatePackageData");
                Intrinsics.checkNotNullParameter(cardViewHolder2, "this$1");
                ItemAdapter.ItemListener itemListener2 = itemAdapter.listener;
                if (itemListener2 != null) {
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) cardViewHolder2.binding.thirdView;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.itemImage");
                    itemListener2.onMoreClick(templatePackageData2, appCompatImageView2);
                    return;
                }
                return;
        }
    }

    public MultiActionClickListener(RecyclerView.ViewHolder viewHolder, PixabayVideoAdapter pixabayVideoAdapter, PixabayItem pixabayItem) {
        this.kind = 4;
        this.target = viewHolder;
        this.source = pixabayVideoAdapter;
        this.item = pixabayItem;
    }

    /**
     * Built for the export sheet; all three objects are needed because the click dismisses the
     * dialog, reads the toggle group and starts the export on the activity.
     */
    public MultiActionClickListener(BottomSheetDialog dialog, ExportBinding exportBinding, MainActivity mainActivity) {
        this.kind = 0;
        this.target = dialog;
        this.source = exportBinding;
        this.item = mainActivity;
    }

    /**
     * Unlike the other constructors, this one and the next store the activity in source and the
     * dialog in target.
     */
    public MultiActionClickListener(Background2Activity background2Activity, BackgroundDialogBinding backgroundDialogBinding, BottomSheetDialog dialog) {
        this.kind = 1;
        this.source = background2Activity;
        this.item = backgroundDialogBinding;
        this.target = dialog;
    }

    public MultiActionClickListener(BackgroundActivity backgroundActivity, BackgroundDialogBinding backgroundDialogBinding, BottomSheetDialog dialog) {
        this.kind = 2;
        this.source = backgroundActivity;
        this.item = backgroundDialogBinding;
        this.target = dialog;
    }

    public MultiActionClickListener(GalleryAdapter galleryAdapter, TemplatePackageData templatePackageData, GalleryAdapter.CardViewHolder cardViewHolder) {
        this.kind = 5;
        this.target = galleryAdapter;
        this.source = templatePackageData;
        this.item = cardViewHolder;
    }

    public MultiActionClickListener(ItemAdapter itemAdapter, TemplatePackageData templatePackageData, ItemAdapter.CardViewHolder cardViewHolder) {
        this.kind = 6;
        this.target = itemAdapter;
        this.source = templatePackageData;
        this.item = cardViewHolder;
    }
}

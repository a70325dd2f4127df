/*
 * Handles the results of activities launched from TemplateActivity, with the branch fixed by the
 * type given at construction. Type 0 only clears download progress on the package and category
 * adapters while the yearly unlock is active. Any other type does the same reset. Then, for an OK
 * result whose Intent carries both col and template extras, it sets userLayoutState to null.
 */
package app.template3;

import android.content.Intent;
import android.os.Bundle;

import com.privevel.artlab.editing.home.TemplateActivity;

import util.ads.AdsUtils;
import app.gallery.GalleryAdapter;
import app.gallery.ItemAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateResultListener implements ActivityResultCallback<ActivityResult> {

    /**
     * 0 selects the reset-only branch; all other values select the branch that also reads the
     * result.
     */
    public final int type;
    public final TemplateActivity activity;

    public TemplateResultListener(TemplateActivity templateActivity, int i) {
        this.type = i;
        this.activity = templateActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 0:
                TemplateActivity templateActivity = this.activity;
                ActivityResult resultData = obj;
                int i = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(templateActivity, "this$0");
                // Each adapter is reset only if it has already been created; a null one is
                // skipped.
                if (AdsUtils.isYearlyUnlocked(templateActivity)) {
                    ItemAdapter itemAdapter = templateActivity.templatePackageAdapter;
                    if (itemAdapter != null) {
                        itemAdapter.resetProgress();
                    }
                    GalleryAdapter galleryAdapter = templateActivity.templateCategoryWiseAdapter;
                    if (galleryAdapter != null) {
                        galleryAdapter.resetProgress();
                        return;
                    }
                    return;
                }
                return;
            default:
                TemplateActivity templateActivity2 = this.activity;
                ActivityResult resultData2 = obj;
                int i2 = TemplateActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(templateActivity2, "this$0");
                if (AdsUtils.isYearlyUnlocked(templateActivity2)) {
                    ItemAdapter itemAdapter2 = templateActivity2.templatePackageAdapter;
                    if (itemAdapter2 != null) {
                        itemAdapter2.resetProgress();
                    }
                    GalleryAdapter galleryAdapter2 = templateActivity2.templateCategoryWiseAdapter;
                    if (galleryAdapter2 != null) {
                        galleryAdapter2.resetProgress();
                    }
                }
                // -1 is Activity.RESULT_OK; any other code stops after the progress reset.
                if (resultData2.getResultCode() == -1) {
                    Intent intent = resultData2.getData();
                    // Requires a data Intent with extras that contain both col and template; if
                    // anything is missing it returns with no change.
                    if (intent == null || intent.getExtras() == null || !intent.hasExtra("col") || !intent.hasExtra("template")) {
                        return;
                    }
                    Bundle extras = intent.getExtras();
                    Intrinsics.checkNotNull(extras);
                    // Bundle.getInt returns 0 when the col value is not an int.
                    int i3 = extras.getInt("col");
                    try {
                        if (i3 >= 0) {
                            templateActivity2.userLayoutState = null;
                            return;
                        } else {
                            templateActivity2.userLayoutState = null;
                            return;
                        }
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
        }
    }
}

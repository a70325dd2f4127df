/*
 * Serves the template activity in two roles. As an activity-result callback, it turns an OK result
 * into one of three background template tasks, chosen by the param_type extra. As an observer of
 * the user's saved templates, it pushes either a placeholder row or the templates whose files
 * exist into userTemplateAdapter. On tab 1 it then scrolls to the top and expands the app bar. A
 * null userTemplateAdapter, binding or templateParent raises UninitializedPropertyAccessException
 * when it is reached.
 */
package app.template3;

import android.content.Intent;
import android.util.Log;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.ads.AdsUtils;
import app.binding.ActivityTemplateBinding;
import app.gallery.GalleryAdapter;
import app.gallery.ItemAdapter;
import app.gallery.TemplateAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import java.util.Collections;
import app.template.TemplateItem;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDataListener implements ActivityResultCallback<ActivityResult>, Observer<List<TemplateItem>> {
    public final TemplateActivity activity;

    /**
     * The int argument is not stored, so every instance behaves the same.
     */
    public TemplateDataListener(TemplateActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        TemplateActivity templateActivity = this.activity;
        ActivityResult resultData = obj;
        int i = TemplateActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(templateActivity, "this$0");
        // With the yearly unlock active, progress is cleared on both adapters before the result is
        // read; a null adapter is skipped. This runs for every result code, including cancelled
        // ones.
        if (AdsUtils.isYearlyUnlocked(templateActivity)) {
            ItemAdapter itemAdapter = templateActivity.templatePackageAdapter;
            if (itemAdapter != null) {
                itemAdapter.resetProgress();
            }
            GalleryAdapter galleryAdapter = templateActivity.templateCategoryWiseAdapter;
            if (galleryAdapter != null) {
                galleryAdapter.resetProgress();
            }
        }
        // -1 is Activity.RESULT_OK. Any other code, or a null data Intent, returns after the
        // progress reset.
        if (resultData.getResultCode() == -1) {
            Intent intent = resultData.getData();
            if (intent != null) {
                // param_type picks the task: 17 starts TaskBackgroundCopyTemplate, and 18 starts
                // one of the colour tasks. Any other value, including the -1 default for a missing
                // extra, only writes a debug log.
                int intExtra = intent.getIntExtra("param_type", -1);
                if (intExtra != 17) {
                    if (intExtra != 18) {
                        Log.d("_TAG_", " :: ");
                        return;
                    } else if (intent.getBooleanExtra("param_transparent", false)) {
                        templateActivity.new TaskTransparentTemplate(intent.getIntExtra("param_position", -1)).execute(new String[]{intent.getStringExtra("param_color"), intent.getStringExtra("param_width"), intent.getStringExtra("param_height"), intent.getStringExtra("param_title")});
                        return;
                    } else {
                        templateActivity.new TaskSolidColorTemplate(intent.getIntExtra("param_position", -1)).execute(new String[]{intent.getStringExtra("param_color"), intent.getStringExtra("param_width"), intent.getStringExtra("param_height"), intent.getStringExtra("param_title")});
                        return;
                    }
                } else {
                    String stringExtra = intent.getStringExtra("image_path");
                    // A missing image_path returns without starting any task.
                    if (stringExtra != null) {
                        templateActivity.new TaskBackgroundCopyTemplate(intent.getIntExtra("param_position", -1)).execute(new String[]{stringExtra});
                        return;
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public void onChanged(List<TemplateItem> obj) {
        TemplateActivity templateActivity = this.activity;
        List list = (List) obj;
        int i = TemplateActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(templateActivity, "this$0");
        // A null list and an empty list get the same handling. A single disabled, unselected
        // TemplateItem is built, with the your_design_will_stored_here text as its note, so the
        // list shows a hint row rather than nothing.
        if (list == null) {
            TemplateItem templateItem = new TemplateItem(null, null, null, 7);
            templateItem.enabled = false;
            String string = templateActivity.getString(R.string.your_design_will_stored_here);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.your_design_will_stored_here)");
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            templateItem.note = string;
            templateItem.selected = false;
            TemplateAdapter templateAdapter = templateActivity.userTemplateAdapter;
            if (templateAdapter != null) {
                templateAdapter.setTemplates(Collections.singletonList(templateItem));
                // Scrolling to the top and expanding the app bar happen only when tab 1 is
                // current; on other tabs only the adapter data changes.
                if (templateActivity.currentTab == 1) {
                    ActivityTemplateBinding activityTemplateBinding = templateActivity.binding;
                    if (activityTemplateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityTemplateBinding.recyclerView.smoothScrollToPosition(0);
                    ActivityTemplateBinding activityTemplateBinding2 = templateActivity.binding;
                    if (activityTemplateBinding2 != null) {
                        activityTemplateBinding2.appBarLayout.setExpanded(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userTemplateAdapter");
                throw null;
            }
        } else if (list.size() == 0) {
            TemplateItem templateItem2 = new TemplateItem(null, null, null, 7);
            templateItem2.enabled = false;
            String string2 = templateActivity.getString(R.string.your_design_will_stored_here);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.your_design_will_stored_here)");
            Intrinsics.checkNotNullParameter(string2, "<set-?>");
            templateItem2.note = string2;
            templateItem2.selected = false;
            TemplateAdapter templateAdapter2 = templateActivity.userTemplateAdapter;
            if (templateAdapter2 != null) {
                templateAdapter2.setTemplates(Collections.singletonList(templateItem2));
                if (templateActivity.currentTab == 1) {
                    ActivityTemplateBinding activityTemplateBinding5 = templateActivity.binding;
                    if (activityTemplateBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityTemplateBinding5.recyclerView.smoothScrollToPosition(0);
                    ActivityTemplateBinding activityTemplateBinding6 = templateActivity.binding;
                    if (activityTemplateBinding6 != null) {
                        activityTemplateBinding6.appBarLayout.setExpanded(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userTemplateAdapter");
                throw null;
            }
        } else {
            // Keeps only the items whose zipUrl names an existing file under templateParent, and
            // drops items with a null zipUrl. For example, three items where one has a null zipUrl
            // and one names a deleted file leave one item. If every item is dropped, an empty list
            // is passed on, with no placeholder row.
            ArrayList arrayList = new ArrayList();
            int size = list.size();
            if (size > 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 1;
                    String zipUrl = ((TemplateItem) list.get(i2)).getZipUrl();
                    if (zipUrl != null) {
                        String str = templateActivity.templateParent;
                        // templateParent is checked inside the loop, so it is needed only when
                        // some item has a non-null zipUrl.
                        if (str == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("templateParent");
                            throw null;
                        } else if (new File(str, zipUrl).exists()) {
                            arrayList.add(list.get(i2));
                        }
                    }
                    if (i3 >= size) {
                        break;
                    }
                    i2 = i3;
                }
            }
            TemplateAdapter templateAdapter3 = templateActivity.userTemplateAdapter;
            if (templateAdapter3 != null) {
                templateAdapter3.setTemplates(arrayList);
                if (templateActivity.currentTab == 1) {
                    ActivityTemplateBinding activityTemplateBinding3 = templateActivity.binding;
                    if (activityTemplateBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityTemplateBinding3.recyclerView.smoothScrollToPosition(0);
                    ActivityTemplateBinding activityTemplateBinding4 = templateActivity.binding;
                    if (activityTemplateBinding4 != null) {
                        activityTemplateBinding4.appBarLayout.setExpanded(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userTemplateAdapter");
                throw null;
            }
        }
    }
}

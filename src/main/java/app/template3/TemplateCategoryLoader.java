/*
 * Reads the template categories from the activity's TemplateDatabase on a background thread and
 * then, on the main thread, hands them to the activity's category adapter. The categories list is
 * the only state shared by the two phases: doInBackground fills it, and onPostExecute reads it
 * afterwards, as AsyncTask orders them. When stored rows exist they are shown and the activity
 * fetches categories with false. When none exist the adapter is left alone and the fetch runs with
 * true.
 */
package app.template3;

import android.view.View;

import com.privevel.artlab.editing.home.TemplateActivity;
import com.privevel.artlab.editing.room.TemplateDatabase;

import java.util.ArrayList;

import app.binding.ActivityTemplateBinding;
import app.gallery.ItemAdapter;
import app.gallery.TabItemAdapter;
import app.template2.TemplateCategoryData;
import android.os.AsyncTask;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateCategoryLoader extends AsyncTask<Void, Void, String> {
        public final TemplateActivity activity;
        /**
         * Only ever appended to, never cleared, and submitted as is to the category adapter.
         */
        public final ArrayList<TemplateCategoryData> categories;

        public TemplateCategoryLoader(TemplateActivity activity) {
            this.activity = activity;
            this.categories = new ArrayList<>();
        }

        @Override
        public String doInBackground(Void... voidArr) {
            Intrinsics.checkNotNullParameter((Void[]) voidArr, "params");
            ArrayList<TemplateCategoryData> arrayList = this.categories;
            TemplateDatabase templateDatabase = activity.templateDatabase;
            if (templateDatabase != null) {
                arrayList.addAll(templateDatabase.getTemplateCategoryDataDao().getCategories());
                // onPostExecute never reads this return value; the outcome is carried by
                // categories.
                return "";
            }
            // A null database ends here with Kotlin's UninitializedPropertyAccessException, so the
            // throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("templateDatabase");
            throw null;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute((String) str);
            if (!this.categories.isEmpty()) {
                ActivityTemplateBinding activityTemplateBinding = activity.binding;
                if (activityTemplateBinding != null) {
                    // The progress bar is shown only while the list still holds the ItemAdapter;
                    // with any other adapter it is left as it is.
                    if (activityTemplateBinding.recyclerView.getAdapter() instanceof ItemAdapter) {
                        ActivityTemplateBinding activityTemplateBinding2 = activity.binding;
                        if (activityTemplateBinding2 != null) {
                            activityTemplateBinding2.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    TabItemAdapter tabItemAdapter = activity.categoryAdapter;
                    Intrinsics.checkNotNull(tabItemAdapter);
                    tabItemAdapter.submitList(this.categories);
                    // Runs after the stored rows have been submitted; the empty branch below
                    // passes true instead.
                    activity.fetchCategories(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // No stored categories: nothing is submitted, and fetchCategories(true) runs instead.
            TemplateActivity templateActivity = activity;
            int i = TemplateActivity.DEFAULT_TYPE;
            templateActivity.fetchCategories(true);
        }
    }

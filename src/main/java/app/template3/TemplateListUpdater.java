/*
 * Runnable that fills the template package adapter with a new list and then asks the activity for
 * the next template fetch. When the list has items, templatePackageAdapter must already exist, or
 * checkNotNull throws. Afterwards canLoadMoreTemplates is set to true and the animate flag goes
 * straight to fetchTemplates.
 */
package app.template3;

import com.privevel.artlab.editing.home.TemplateActivity;

import java.util.List;

import app.gallery.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateListUpdater implements Runnable {

    public final boolean animate;
    public final TemplateActivity activity;
    public final List items;

    public TemplateListUpdater(List list, TemplateActivity templateActivity, boolean z) {
        this.items = list;
        this.activity = templateActivity;
        this.animate = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.items;
        TemplateActivity templateActivity = this.activity;
        boolean z = this.animate;
        Intrinsics.checkNotNullParameter(list, "$it");
        Intrinsics.checkNotNullParameter(templateActivity, "this$0");
        // An empty list leaves the current items in place. canLoadMoreTemplates and fetchTemplates still
        // always run.
        if (!list.isEmpty()) {
            ItemAdapter itemAdapter = templateActivity.templatePackageAdapter;
            Intrinsics.checkNotNull(itemAdapter);
            Intrinsics.checkNotNullParameter(list, "data");
            // Items are replaced in place, followed by a full notifyDataSetChanged, and only then
            // is loading reset to false.
            itemAdapter.items.clear();
            itemAdapter.items.addAll(list);
            itemAdapter.notifyDataSetChanged();
            itemAdapter.loading = false;
        }
        templateActivity.canLoadMoreTemplates = true;
        templateActivity.fetchTemplates(z);
    }
}

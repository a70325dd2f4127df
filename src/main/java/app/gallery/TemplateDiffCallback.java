/*
 * Tells DiffUtil how two lists differ, in one of two modes fixed at construction. Mode 0 compares
 * category entries, matching items by id and contents by title. Any other mode treats each entry
 * as a TemplateItem, matching items by templateItemId and contents by title, thumbnail, note, and
 * the enabled and selected flags. The lists are held by reference and must stay unchanged while
 * the diff runs.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;

import app.template2.TemplateCategoryData;
import app.template.TemplateItem;

import java.util.List;

public final class TemplateDiffCallback extends DiffUtil.Callback {
     public final List<TemplateCategoryData> newList;
     public final List<TemplateCategoryData> oldList;
    // 0: category entries, otherwise the lists hold template items
    public final int mode;

    /**
     * Both branches store the same fields. The lists are taken as raw types, so in non-zero modes
     * they can hold TemplateItem objects despite the declared element type.
     */
    public TemplateDiffCallback(List oldList, List newList, int mode) {
        this.mode = mode;
        if (mode != 1) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "mOldEmployeeList");
            this.oldList = oldList;
            this.newList = newList;
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "mOldEmployeeList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                return kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getTitle(), this.newList.get(newItemPosition).getTitle());
            default:
                // Entries are cast through Object because the fields are typed for categories. An
                // entry that is not a TemplateItem throws ClassCastException here.
                TemplateItem templateItemOldEmployee = (TemplateItem) (Object) this.oldList.get(oldItemPosition);
                TemplateItem templateItemNewEmployee = (TemplateItem) (Object) this.newList.get(newItemPosition);
                // For example, an item whose only change is selected going from false to true
                // counts as the same item with changed contents. DiffUtil then reports a change
                // rather than a removal plus an insertion.
                return kotlin.jvm.internal.Intrinsics.areEqual(templateItemOldEmployee.getTitle(), templateItemNewEmployee.getTitle()) && kotlin.jvm.internal.Intrinsics.areEqual(templateItemOldEmployee.getThumbimage(), templateItemNewEmployee.getThumbimage()) && kotlin.jvm.internal.Intrinsics.areEqual((Object) templateItemOldEmployee.note, (Object) templateItemNewEmployee.note) && templateItemOldEmployee.enabled == templateItemNewEmployee.enabled && templateItemOldEmployee.selected == templateItemNewEmployee.selected;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                return kotlin.jvm.internal.Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
            default:
                if (((TemplateItem) (Object) this.oldList.get(oldItemPosition)).templateItemId == ((TemplateItem) (Object) this.newList.get(newItemPosition)).templateItemId) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Both modes return null, so changed rows are rebound in full.
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override
    public int getOldListSize() {
        switch (this.mode) {
            case 0:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}

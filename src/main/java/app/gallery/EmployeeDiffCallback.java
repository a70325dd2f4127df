/*
 * Tells DiffUtil how two lists of TemplatePackageData differ: an entry is the same item when its
 * id matches, and its contents are the same when its image URL matches. Null entries are allowed:
 * a null entry's id and URL count as null, so two null entries compare equal.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;

import app.template2.TemplatePackageData;

import java.util.List;

public final class EmployeeDiffCallback extends DiffUtil.Callback {
     public final List<TemplatePackageData> newList;
     public final List<TemplatePackageData> oldList;

    /**
     * Only oldList is checked for null here. Both lists are kept by reference, so they must not
     * change while DiffUtil runs.
     */
    public EmployeeDiffCallback(List<TemplatePackageData> oldList, List<TemplatePackageData> newList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "mOldEmployeeList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TemplatePackageData templatePackageData = this.oldList.get(oldItemPosition);
        String imageUrl = templatePackageData == null ? null : templatePackageData.getImageUrl();
        TemplatePackageData templatePackageData2 = this.newList.get(newItemPosition);
        return kotlin.jvm.internal.Intrinsics.areEqual(imageUrl, templatePackageData2 != null ? templatePackageData2.getImageUrl() : null);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TemplatePackageData templatePackageData = this.oldList.get(oldItemPosition);
        Integer id = templatePackageData == null ? null : templatePackageData.getId();
        TemplatePackageData templatePackageData2 = this.newList.get(newItemPosition);
        return kotlin.jvm.internal.Intrinsics.areEqual(id, templatePackageData2 != null ? templatePackageData2.getId() : null);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}

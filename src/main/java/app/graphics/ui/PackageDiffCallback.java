/*
 * Tells DiffUtil how two package lists relate: entries with equal ids are the same package, and a
 * same-id pair counts as changed when its titles differ.
 */
package app.graphics.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.graphics.GraphicsPackageData;

import java.util.List;

public class PackageDiffCallback extends DiffUtil.Callback {
    public final List<GraphicsPackageData> oldList;
    public final List<GraphicsPackageData> newList;

    public PackageDiffCallback(List<GraphicsPackageData> oldList, List<GraphicsPackageData> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * Called only for pairs that match by id. A renamed package is rebound in full because no
     * payload is given.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getTitle().equals(newList.get(newItemPosition).getTitle()); // Compare by title
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId(); // Compare by ID
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null; // No partial updates
    }
}

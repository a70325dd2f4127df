/*
 * Receives the layer list's events: a drag start, a visibility or lock change keyed by timestamp,
 * and a removal or edit of a layer.
 */
package app.layers;

import androidx.recyclerview.widget.RecyclerView;

import app.imageedit.StickerItem;

public interface LayerActionListener {
    void onDragStarted(RecyclerView.ViewHolder viewHolder, int position);
    void onLayerVisibilityChanged(long timestamp, boolean visible, boolean isLocked);
    void onLayerRemoved(int position, StickerItem layer);
    void onLayerEdited(int position, StickerItem layer);

}

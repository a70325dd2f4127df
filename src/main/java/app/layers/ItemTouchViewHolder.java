package app.layers;

/** A row that reacts to being picked up and dropped by the drag helper. */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}

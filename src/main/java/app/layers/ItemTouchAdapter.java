/*
 * Receives LayerTouchCallback's reports of a row moved between indices or swiped away.
 */
package app.layers;

public interface ItemTouchAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}

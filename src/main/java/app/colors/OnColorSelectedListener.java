/*
 * Callback that takes a list position and the ColorItem at that position.
 */
package app.colors;

public interface OnColorSelectedListener {
    void onColorSelected(int position, ColorItem colorItem);
}

/*
 * Callback that receives the tapped swatch's position and its color string.
 */
package app.background.ui;

public interface ColorSelectionListener {
    void onBackgroundColorSelected(int position, String color);
}

/*
 * Callback that receives a list position and a URL string.
 */
package app.background.ui;

public interface BackgroundPixabayListener {
    void onBackgroundPixabay(int position, String url);
}

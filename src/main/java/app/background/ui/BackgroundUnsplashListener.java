/*
 * Callback that receives a list position and a URL string.
 */
package app.background.ui;

public interface BackgroundUnsplashListener {
    void onBackgroundUnsplash(int position, String url);
}

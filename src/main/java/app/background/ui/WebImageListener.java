/*
 * Callback that receives a position, a URL, a paid flag and the owning section.
 */
package app.background.ui;

import model.BackgroundSection;

public interface WebImageListener {
    void onWebImage(int position, String url, boolean paid, BackgroundSection backgroundSection);
}

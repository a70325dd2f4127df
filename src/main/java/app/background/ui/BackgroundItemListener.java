/*
 * Callbacks the background adapters fire on taps: a chosen item with its section, a color swatch,
 * a section's more action, and a locked paid item.
 */
package app.background.ui;

import model.BackgroundImage;
import model.BackgroundSection;

public interface BackgroundItemListener {
    void onItemClick(BackgroundImage backgroundImage, BackgroundSection backgroundSection);

    void onItemColorClick(int position, int colorId, String color);

    void onItemMoreClick(BackgroundSection backgroundSection);

    void onItemPaidClicked(int groupId, int sectionId);
}

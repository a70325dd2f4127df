/*
 * Builds a BackgroundImage flagged as a "more" entry: id -1, position 0, and one bundled asset
 * path used for both thumbnail and full image.
 */
package com.privevel.artlab.editing.background;

import model.BackgroundImage;

public final class Background2ActivityKt {

    public static final BackgroundImage getMoreBean() {
        BackgroundImage background = new BackgroundImage();
        background.id = -1;
        background.setPosition(0);
        String path = "file:///android_asset/view_more_3.png";
        background.setThumbUrl(path);
        background.setImageUrl(path);
        background.setMore(true);
        return background;
    }
}

/*
 * Supplies the differ's comparison for web image items. Items are the same row when their ids are
 * equal. They are unchanged only when value, name and paid all match under Objects.equals, where
 * two nulls count as equal. A difference in any of those three fields makes the differ rebind that
 * row.
 */
package app.background.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import model.BackgroundImage;

public final class WebImagesDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        BackgroundImage backgroundImage = (BackgroundImage) obj;
        BackgroundImage backgroundImage2 = (BackgroundImage) obj2;
        return backgroundImage.id == backgroundImage2.id;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        BackgroundImage backgroundImage = (BackgroundImage) obj;
        BackgroundImage backgroundImage2 = (BackgroundImage) obj2;
        return Objects.equals(backgroundImage.getValue(), backgroundImage2.getValue()) && Objects.equals(backgroundImage.getName(), backgroundImage2.getName()) && Objects.equals(backgroundImage.getPaid(), backgroundImage2.getPaid());
    }
}

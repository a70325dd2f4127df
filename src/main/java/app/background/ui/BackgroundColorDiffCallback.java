/*
 * Tells the differ how to compare two BackgroundImage entries. Entries are the same row when their
 * ids match, and unchanged when value and name are equal under Objects.equals, where two nulls
 * count as equal. Paid is not compared here.
 */
package app.background.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import model.BackgroundImage;

public final class BackgroundColorDiffCallback extends DiffUtil.ItemCallback {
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
        return Objects.equals(backgroundImage.getValue(), backgroundImage2.getValue()) && Objects.equals(backgroundImage.getName(), backgroundImage2.getName());
    }
}

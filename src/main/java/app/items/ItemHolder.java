package app.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row whose view carries an ItemTag as its tag. */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}

package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.panels.FontListBinding;

/** Holds a panel made of one list (blend modes, text colours, filters). */
public final class BlendBinding {

    public final View root;
    public final RecyclerView recyclerView;

    public BlendBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static BlendBinding bind(View root, int listId) {
        return new BlendBinding(root, (RecyclerView) FontListBinding.required(root, listId));
    }
}

/*
 * Works as a staggered grid layout manager whose child layout pass swallows any exception thrown
 * by the superclass, so a failed pass ends silently instead of reaching the caller.
 */
package com.lanrator.lib.constant.views;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class MyLayoutManager extends StaggeredGridLayoutManager {
    public MyLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A null state fails here, before the try block, so that case is not swallowed.
        Intrinsics.checkNotNullParameter(state, "state");

        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception ignored) {
        }

    }
}

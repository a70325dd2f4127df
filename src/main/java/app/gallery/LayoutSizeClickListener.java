/*
 * Handles a click on a size item for one of two adapters, chosen by kind, which each constructor
 * fixes. Both constructors store the owning adapter, the item's position, its list of values and
 * its view holder when the listener is built. The position reported is therefore the one at bind
 * time, even if the item moves later.
 */
package app.gallery;

import android.view.View;

import com.yalantis.ucrop.adapter.LayoutSizeAdapter;

import java.util.List;

public final class LayoutSizeClickListener implements View.OnClickListener {
    public final Object holder;
    // 0: item of a SizeSelectionHost, 1: item of a LayoutSizeAdapter
    public final int kind;
    public final List items;
    public final Object owner;

    public final int position;

    public LayoutSizeClickListener(app.layoutsize.LayoutSizeAdapter sizeSelectionHost, int position, List list, app.layoutsize.LayoutSizeAdapter.SizeViewHolder sizeViewHolder) {
        this.kind = 0;
        this.owner = sizeSelectionHost;
        this.position = position;
        this.items = list;
        this.holder = sizeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                app.layoutsize.LayoutSizeAdapter sizeSelectionHost = (app.layoutsize.LayoutSizeAdapter) this.owner;
                int position = this.position;
                List list = this.items;
                app.layoutsize.LayoutSizeAdapter.SizeViewHolder sizeViewHolder = (app.layoutsize.LayoutSizeAdapter.SizeViewHolder) this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizeSelectionHost, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$array");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizeViewHolder, "$holder");
                app.layoutsize.LayoutSizeAdapter.OnLayoutSizeSelectedListener onLayoutSizeSelectedListener = sizeSelectionHost.listener;
                // If the adapter has no listener set, the click is ignored.
                if (onLayoutSizeSelectedListener != null) {
                    // The first two list entries are cast to String and parsed as decimal
                    // integers, so ["1080", "1920"] yields 1080 and 1920. A list with fewer than
                    // two entries, or a non-numeric entry, throws.
                    onLayoutSizeSelectedListener.onLayoutSizeSelected(position, Integer.parseInt((String) list.get(0)), Integer.parseInt((String) list.get(1)), sizeViewHolder.binding.button);
                    return;
                }
                return;
            default:
                // This branch also passes on the clicked view, while kind 0 passes the holder's
                // button instead.
                LayoutSizeAdapter.c((LayoutSizeAdapter) this.owner, this.position, this.items, (LayoutSizeAdapter.ItemHolder) this.holder, view);
                return;
        }
    }

    public LayoutSizeClickListener(LayoutSizeAdapter layoutSizeAdapter, int position, List list, LayoutSizeAdapter.ItemHolder itemHolder) {
        this.kind = 1;
        this.owner = layoutSizeAdapter;
        this.position = position;
        this.items = list;
        this.holder = itemHolder;
    }
}

/*
 * Sends taps and long presses on a template card to the owning TemplateAdapter's listener,
 * together with the template and the holder's adapter position read at event time. For kind 0,
 * taps go to onTemplateAction with action 0; for other kinds, taps go to onTemplateClick. Long
 * presses of any kind go to onTemplateAction with action 1.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.template.TemplateItem;

/**
 * Kind 0 reports a tap and any other kind a long press, both with the holder's current adapter
 * position. A long press on the card asks for the project's zip export (action 1).
 */
public final class TemplateClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final TemplateAdapter.CardViewHolder holder;
    public final int kind;

    public final TemplateItem template;

    public final TemplateAdapter owner;

    /**
     * The fields are final, so an instance always reports the template it was created with, even
     * if the holder is later bound to another item.
     */
    public TemplateClickListener(TemplateAdapter templateAdapter, TemplateAdapter.CardViewHolder templateCardViewHolder, TemplateItem templateItem, int kind) {
        this.kind = kind;
        this.owner = templateAdapter;
        this.holder = templateCardViewHolder;
        this.template = templateItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TemplateAdapter templateAdapter = this.owner;
                RecyclerView.ViewHolder viewHolder = this.holder;
                TemplateItem template = this.template;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(template, "$templateItem");
                // getAdapterPosition can return RecyclerView.NO_POSITION when the holder is not
                // bound at the moment of the tap, and that value is passed on unchanged.
                templateAdapter.listener.onTemplateAction(viewHolder.getAdapterPosition(), template, 0);
                return;
            default:
                TemplateAdapter templateAdapter2 = this.owner;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                TemplateItem template2 = this.template;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateAdapter2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder2, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(template2, "$templateItem");
                templateAdapter2.listener.onTemplateClick(viewHolder2.getAdapterPosition(), template2);
                return;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        this.owner.listener.onTemplateAction(this.holder.getAdapterPosition(), this.template, 1);
        return true;
    }
}

package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.template.TemplateItem;

/**
 * Kind 0 reports a tap and any other kind a long press, both with the holder's current adapter
 * position.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter.TemplateCardViewHolder holder;
    public final int kind;

    public final TemplateItem template;

    public final TemplateAdapter owner;

    public TemplateClickListener(TemplateAdapter templateAdapter, TemplateAdapter.TemplateCardViewHolder templateCardViewHolder, TemplateItem templateItem, int kind) {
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
                g3.f_2.f(templateAdapter, "this$0");
                g3.f_2.f(viewHolder, "this$1");
                g3.f_2.f(template, "$templateItem");
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is being
                // removed, and the listener receives that value.
                templateAdapter.listener.onTemplateClick(viewHolder.getAdapterPosition(), template, 0);
                return;
            default:
                TemplateAdapter templateAdapter2 = this.owner;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                TemplateItem template2 = this.template;
                g3.f_2.f(templateAdapter2, "this$0");
                g3.f_2.f(viewHolder2, "this$1");
                g3.f_2.f(template2, "$templateItem");
                templateAdapter2.listener.onTemplateLongClick(viewHolder2.getAdapterPosition(), template2);
                return;
        }
    }
}

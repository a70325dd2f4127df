/*
 * Displays a grid of graphic thumbnails in a RecyclerView, one row per GraphicsPackageItemsData in
 * items. setItems replaces the whole list and triggers a full refresh. Each bind hides the
 * imageViewPro view, loads the item's thumbnail URL into the square image view and attaches a
 * ClickAction made from the holder, the adapter and the position. Views come from the
 * graphics_item_child layout and are wrapped by hand in a ShapeItemBinding instead of a generated
 * inflate call, so a layout missing either image view fails at creation time.
 */
package app.graphics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.SquareWidthImageView;

import app.background.ui.ClickAction;
import app.binding.ShapeItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.graphics.GraphicsPackageData;
import app.graphics.GraphicsPackageItemsData;
import app.image.ImageLoaderKt;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class GraphicsAdapter extends RecyclerView.Adapter {
    public final GraphicsListener listener;
    public int spanCount;
    public GraphicsPackageData selectedItem;
    public final ArrayList<GraphicsPackageItemsData> items;

    public GraphicsAdapter(Context context, int spanCount, GraphicsListener listener) {
        super();
        this.spanCount = spanCount;
        this.listener = listener;
        this.items = new ArrayList<>();

    }

    /**
     * Keeps the same list object and swaps its contents. notifyDataSetChanged makes RecyclerView
     * rebind every visible row instead of animating individual changes, and a null data argument
     * throws before anything is cleared.
     */
    public final void setItems(List<GraphicsPackageItemsData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        this.notifyDataSetChanged();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GraphicsViewHolder holder = (GraphicsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 8 is View.GONE, and it is applied on every bind so that a recycled row never keeps the
        // view visible.
        holder.binding.imageViewPro.setVisibility(8);
        SquareWidthImageView imageView = holder.binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.imageView");
        ImageLoaderKt.loadUrl(imageView, items.get(position).getThumbImage(), 0.0F, 2);
        holder.binding.getRoot().setOnClickListener(new ClickAction(holder, this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graphics_item_child, parent, false);
        // The inflated root must be a MaterialCardView, and it is passed as both the root and the
        // card of the binding.
        MaterialCardView card = (MaterialCardView) view;

        // id always holds the lookup being attempted, so the exception below names whichever child
        // was missing first.
        int id = R.id.imageView;
        SquareWidthImageView imageView = (SquareWidthImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.imageViewPro;
            AppCompatImageView imageViewPro = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageViewPro != null) {
                ShapeItemBinding binding = new ShapeItemBinding(card, card, imageView, imageViewPro, 0);
                return new GraphicsViewHolder(binding);
            }
        }

        String message = "Missing required view with ID: ";
        message = message + view.getResources().getResourceName(id);
        throw new NullPointerException(message);
    }

    public static final class GraphicsViewHolder extends RecyclerView.ViewHolder {

        public final ShapeItemBinding binding;
        public GraphicsViewHolder(ShapeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface GraphicsListener {
        void onItemClick(GraphicsPackageData item, int position,String packageId);
        void  onDismiss();
    }
}

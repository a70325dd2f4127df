/*
 * Lists graphics packages as cards with a title and a square thumbnail. submitList computes a
 * DiffUtil diff against the current items, replaces the contents and dispatches only the resulting
 * inserts, removals, moves and changes. Each bind sets the shared typeface and the title, paints a
 * position-based placeholder color, then starts a Glide load of the thumbnail. The outcome of that
 * load reaches PackageImageCallback, which recolors the image background with the primary theme
 * color. Card clicks go to a ClickAction built from the holder, the adapter and the position.
 */
package app.graphics.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.SquareWidthImageView;

import app.background.ui.ClickAction;
import app.cards.BackgroundColorBinding;
import app.graphics.GraphicsPackageData;
import app.image.ImageLoadListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.share.LoadingDrawables;
import app.util.DensityUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class PackageAdapter extends RecyclerView.Adapter {
    public final Typeface typeface;
    public final PackageListener listener;
    public final ArrayList<GraphicsPackageData> items;

    /**
     * Resolved once from R.color.colorPrimary at construction so that image callbacks can reuse it
     * without a Context.
     */
    public final int highlightColor;

    public PackageAdapter(Context context, Typeface typeface, PackageListener listener) {

        super();
        this.typeface = typeface;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.highlightColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public final void submitList(List<GraphicsPackageData> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The callback holds a reference to items itself, not a copy, so the diff must be computed
        // here while items still has the old contents. Clearing first would make every new entry
        // look like an insert.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PackageDiffCallback(items, list));

        items.clear();
        items.addAll(list);

        // Dispatching after the swap means RecyclerView rebinds against the new list.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    // Position of the last package with the given id, or -1
    public final int indexOfId(int id) {
        Iterable<GraphicsPackageData> packages = this.items;
        int nextIndex = 0;
        int found = -1;
        for (GraphicsPackageData pkg : packages) {
            int index = nextIndex++;
            // Guards the counter wrapping past Integer.MAX_VALUE into negative values.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The scan never stops early, so later matches overwrite earlier ones: searching ids
            // [3, 5, 3] for 3 gives 2.
            if (pkg.getId() == id) {
                found = index;
            }
        }
        return found;
    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackageViewHolder holder = (PackageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.binding.titleView).setTypeface(typeface);
        ((TextView) holder.binding.titleView).setText(this.items.get(position).getTitle());
        ((SquareWidthImageView) holder.binding.imageView).setBackgroundColor(DensityUtils.getPlaceholderColor(position));
        // The placeholder color set just before stays behind the image until the load callback
        // replaces it.
        SquareWidthImageView imageView = (SquareWidthImageView) holder.binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.imageView");
        String thumb = this.items.get(position).getThumb();
        final PackageImageCallback callback = new PackageImageCallback(holder, this);

        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // A failed load shows the link_boken drawable. While the load is pending the
        // LoadingDrawables placeholder is drawn, and sizeMultiplier 1.0 requests the full target
        // size.
        final RequestBuilder<Drawable> pendingRequest = Glide.with(imageView).asDrawable().load(thumb).error(R.drawable.link_boken);
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        RequestBuilder<Drawable> request = pendingRequest.placeholder(LoadingDrawables.create(context)).sizeMultiplier(1.0F);
        // into replaces any earlier request on this recycled view, so a result for a previous row
        // does not land here.
        request.listener(new ImageLoadListener(callback, imageView)).into(imageView);

        ((MaterialCardView) holder.binding.root).setOnClickListener(new ClickAction(holder, this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graphics_package_card, parent, false);
        MaterialCardView card = (MaterialCardView) view;

        // id tracks the lookup in progress so the exception names the first missing child.
        int id = R.id.imageView;
        SquareWidthImageView imageView = (SquareWidthImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.textViewTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (textTitle != null) {
                BackgroundColorBinding binding = new BackgroundColorBinding(card, card, imageView, textTitle);
                return new PackageViewHolder(binding);
            }
        }

        String message = "Missing required view with ID: ";
        message = message + view.getResources().getResourceName(id);
        throw new NullPointerException(message);
    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {

        public final BackgroundColorBinding binding;
        public PackageViewHolder(BackgroundColorBinding binding) {
            super((MaterialCardView) binding.root);
            this.binding = binding;
        }
    }

    public interface PackageListener {
        void onPackageSelected(GraphicsPackageData item, int position,boolean isPro);
    }
}

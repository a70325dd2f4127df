/*
 * Shows BackgroundImage thumbnails in a RecyclerView, with the list held by an AsyncListDiffer.
 * New lists go through the public differ, which diffs them with ItemDiffCallback and updates this
 * adapter. Binding a row fills it from the differ's current list: a background color, the image
 * from the item's URL, a badge for paid items, and a ClickAction that carries the adapter, the row
 * index and the item.
 */
package app.background.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.SquareHeightImageView;

import app.layout.ThumbItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.DensityUtils;
import app.image.ImageLoaderKt;
import model.BackgroundImage;

public final class ItemGridAdapter extends RecyclerView.Adapter {
  public final BackgroundUnsplashListener host;
  /**
   * Owns the displayed list. getItemCount and onBindViewHolder both read getCurrentList, so row
   * count and bound items come from the same source.
   */
  public final AsyncListDiffer<BackgroundImage> differ;

  @Override
  public int getItemCount() {
    return this.differ.getCurrentList().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemGridAdapter.ItemViewHolder viewHolder = (ItemGridAdapter.ItemViewHolder) holder;
    // The holder's adapter position, not the position argument, selects the item, the placeholder
    // color and the index handed to the click action.
    int adapterPosition = viewHolder.getAdapterPosition();
    final BackgroundImage item = this.differ.getCurrentList().get(adapterPosition);
    // Items of kind -1 use the window background instead of a placeholder color
    if (item.kind == -1) {
      ((SquareHeightImageView) viewHolder.binding.imageView).setBackgroundColor(ContextCompat.getColor(((SquareHeightImageView) viewHolder.binding.imageView).getContext(), R.color.windowBackground));
    } else {
      ((SquareHeightImageView) viewHolder.binding.imageView).setBackgroundColor(DensityUtils.getPlaceholderColor(adapterPosition));
    }

    ImageLoaderKt.loadUrl((SquareHeightImageView) viewHolder.binding.imageView, item.getUrl(), 0.0F, 2);
    // Only a paid value equal to 1 makes the badge VISIBLE. Any other value, or null, sets it GONE
    // so it takes no room in the cell.
    if (Intrinsics.areEqual(item.getPaid(), 1)) {
      ((AppCompatImageView) viewHolder.binding.imageViewPro).setVisibility(0);
    } else {
      ((AppCompatImageView) viewHolder.binding.imageViewPro).setVisibility(8);
    }

    viewHolder.binding.getRoot().setOnClickListener(new ClickAction(this, adapterPosition, item));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ThumbItemBinding binding = ThumbItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ItemGridAdapter.ItemViewHolder(binding);
  }

  public ItemGridAdapter(BackgroundUnsplashListener host) {
    this.host = host;
    // Passing this adapter lets the differ send the insert, remove, move and change notifications
    // it computes directly to this adapter.
    this.differ = new AsyncListDiffer<>(this, new ItemGridAdapter.ItemDiffCallback());
  }

  public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ThumbItemBinding binding;

    public ItemViewHolder(ThumbItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public static final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return ((BackgroundImage) oldItem).kind == ((BackgroundImage) newItem).kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
      // Two entries count as the same item only when URL, name and paid all match. For such a pair
      // areContentsTheSame compares kind alone, so an entry whose kind goes from 0 to -1 is
      // rebound in place to switch to the window background.
      return Intrinsics.areEqual(((BackgroundImage) oldItem).getUrl(), ((BackgroundImage) newItem).getUrl()) && Intrinsics.areEqual(((BackgroundImage) oldItem).getName(), ((BackgroundImage) newItem).getName()) && Intrinsics.areEqual(((BackgroundImage) oldItem).getPaid(), ((BackgroundImage) newItem).getPaid());
    }
  }
}

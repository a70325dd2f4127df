/*
 * Shows BackgroundImage thumbnails in a RecyclerView, with the list held by an AsyncListDiffer.
 * New lists go through the public differ, which diffs them with ItemDiffCallback and updates this
 * adapter. Binding a row takes the item at the holder's adapter position and sets a background
 * color, loads the image from its URL, toggles a paid badge, and attaches a ClickAction built from
 * the adapter, the index and the item.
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

public final class ItemListAdapter extends RecyclerView.Adapter {
  public final BackgroundPixabayListener host;
  /**
   * Source of both the row count and the bound items. Both read its current list, never a separate
   * copy.
   */
  public final AsyncListDiffer<BackgroundImage> differ;

  @Override
  public int getItemCount() {
    return this.differ.getCurrentList().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemListAdapter.ItemViewHolder viewHolder = (ItemListAdapter.ItemViewHolder) holder;
    // This adapter position, rather than the position argument, picks the item, the placeholder
    // color and the index stored in the click action.
    int adapterPosition = viewHolder.getAdapterPosition();
    final BackgroundImage item = this.differ.getCurrentList().get(adapterPosition);
    // Items of kind -1 use the window background instead of a placeholder color
    if (item.kind == -1) {
      ((SquareHeightImageView) viewHolder.binding.imageView).setBackgroundColor(ContextCompat.getColor(((SquareHeightImageView) viewHolder.binding.imageView).getContext(), R.color.windowBackground));
    } else {
      ((SquareHeightImageView) viewHolder.binding.imageView).setBackgroundColor(DensityUtils.getPlaceholderColor(adapterPosition));
    }

    ImageLoaderKt.loadUrl((SquareHeightImageView) viewHolder.binding.imageView, item.getUrl(), 0.0F, 2);
    // The badge is VISIBLE only when paid equals 1. Any other value, null included, sets GONE so
    // the badge leaves no gap.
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
    return new ItemListAdapter.ItemViewHolder(binding);
  }

  public ItemListAdapter(BackgroundPixabayListener host) {
    this.host = host;
    // With this adapter as target, the differ sends each computed insert, remove, move or change
    // to it directly.
    this.differ = new AsyncListDiffer<>(this, new ItemListAdapter.ItemDiffCallback());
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
      // Identity needs URL, name and paid to all match. Matching pairs are then compared by kind
      // only, so changing an entry's kind, for example from 0 to -1, rebinds that row instead of
      // replacing it.
      return Intrinsics.areEqual(((BackgroundImage) oldItem).getUrl(), ((BackgroundImage) newItem).getUrl()) && Intrinsics.areEqual(((BackgroundImage) oldItem).getName(), ((BackgroundImage) newItem).getName()) && Intrinsics.areEqual(((BackgroundImage) oldItem).getPaid(), ((BackgroundImage) newItem).getPaid());
    }
  }
}

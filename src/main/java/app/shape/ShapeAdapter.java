/*
 * RecyclerView adapter for a fixed list of 26 shapes, each card showing the asset
 * shape/<position+1>.webp next to a pro badge view. Clicks on a card go to ClickAction with the
 * holder, this adapter and the position; the ShapeClickListener is held for that path.
 */
package app.shape;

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
import app.image.ImageLoaderKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
  public final ShapeClickListener listener;


  public ShapeAdapter(ShapeClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shape_child, parent, false);
    MaterialCardView card = (MaterialCardView) view;
    // Starts at imageView and switches to imageViewPro only once imageView is found, so the
    // exception names the first missing child.
    int missingId = R.id.imageView;
    SquareWidthImageView imageView = (SquareWidthImageView) ViewBindings.findChildViewById(view, R.id.imageView);
    if (imageView != null)
    {
      missingId = R.id.imageViewPro;
      AppCompatImageView proBadge = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewPro);
      if (proBadge != null)
      {
        return new ShapeViewHolder(new ShapeItemBinding(card, card, imageView, proBadge, 1));
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onBindViewHolder(ShapeViewHolder holder, int position)
  {
    Intrinsics.checkNotNullParameter(holder, "holder");
    final SquareWidthImageView imageView = holder.binding.imageView;
    Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.imageView");
    // Asset names are one-based: position 0 loads shape/1.webp, position 25 loads shape/26.webp.
    ImageLoaderKt.loadAsset(imageView, (position+1)+ ".webp", "shape/", 0f, 4);
    holder.binding.getRoot().setOnClickListener(new ClickAction(holder, this, position));
  }

  @Override
  public int getItemCount()
  {
    // Fixed count; files 1.webp to 26.webp under shape/ must all exist.
    return 26;
  }

  public static final class ShapeViewHolder extends RecyclerView.ViewHolder
  {
    public final ShapeItemBinding binding;

    public ShapeViewHolder(ShapeItemBinding binding)
    {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public interface ShapeClickListener
  {
    public void onShapeClick(int selectedShape);
  }
}

/*
 * Builds a fixed list of tool tabs for a text layer once, in the constructor, and shows each tab
 * as a MaterialButton. On each bind, the tab's icon, text colour and selected state depend on
 * whether its position equals selectedIndex. Taps go to a ClickAction built from the adapter, the
 * position and the holder. The blend tab exists only on API 29 and later.
 */
package app.tools;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import app.background.ui.ClickAction;

import java.util.ArrayList;

import app.binding.ToolItemBinding;
import com.privevel.artlab.styles.StyleType;

/**
 * Tool tabs of a text layer, built once; the same as the image, graphic and shape tool adapters
 * with the T_ styles.
 */
public final class ToolAdapter extends RecyclerView.Adapter {
  /**
   * The position drawn with its selected icon and colour. Nothing in this class sets or
   * range-checks it, so a value that matches no position leaves every tab looking normal.
   */
  public int selectedIndex;
  public ArrayList<ToolItem> items;
  public final ToolSelectListener listener;

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ToolAdapter.ToolViewHolder viewHolder = (ToolAdapter.ToolViewHolder)holder;
    MaterialButton button = viewHolder.binding.button;
    // The selected state picks iconSelected and selectedColor, and every other tab gets iconNormal
    // and normalColor. With selectedIndex 2, only the third tab (curve) is drawn selected.
    int iconRes = position == this.selectedIndex ? this.items.get(position).iconSelected : this.items.get(position).iconNormal;
    button.setIconResource(iconRes);
    button = viewHolder.binding.button;
    int colorRes = position == this.selectedIndex ? this.items.get(position).selectedColor : this.items.get(position).normalColor;
    button.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), colorRes));
    // The button's selected state also follows selectedIndex, so any state-based styling in the
    // layout matches the chosen icon and colour.
    viewHolder.binding.button.setSelected(position == this.selectedIndex);
    viewHolder.binding.button.setText(this.items.get(position).titleRes);
    // Each bind creates a new ClickAction that replaces the previous one. It therefore carries the
    // position from the most recent bind of this holder.
    viewHolder.binding.button.setOnClickListener(new ClickAction(this, position, viewHolder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ToolItemBinding binding = ToolItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ToolAdapter.ToolViewHolder(binding);
  }

  /**
   * The order of the adds fixes each tab's position, and onBindViewHolder reads selectedIndex
   * against those positions.
   */
  public ToolAdapter(ToolSelectListener listener) {
    this.listener = listener;
    this.items = new ArrayList<>();
    this.items.add(new ToolItem(StyleType.T_FONT, R.string.text, R.color.text_style, R.color.tab_color_normal, R.drawable.image_filters, R.drawable.image_filters_normal));
    this.items.add(new ToolItem(StyleType.T_COLOR, R.string.color, R.color.image_color_selected, R.color.tab_color_normal, R.drawable.image_color, R.drawable.image_color_normal));
    this.items.add(new ToolItem(StyleType.T_CURVE, R.string.curve, R.color.image_adjust_selected, R.color.tab_color_normal, R.drawable.image_adjust, R.drawable.image_adjust_normal));
    this.items.add(new ToolItem(StyleType.T_SIZE, R.string._size, R.color.image_size_selected, R.color.tab_color_normal, R.drawable.image_size, R.drawable.image_size_normal));
    this.items.add(new ToolItem(StyleType.T_OPACITY, R.string.opacity, R.color.image_opacity_selected, R.color.tab_color_normal, R.drawable.image_opacity, R.drawable.image_opacity_normal));
    this.items.add(new ToolItem(StyleType.T_ROTATION, R.string.rotation, R.color.image_rotate_selected, R.color.tab_color_normal, R.drawable.image_rotate, R.drawable.image_rotate_normal));
    this.items.add(new ToolItem(StyleType.T_NUDGE, R.string.nudge, R.color.image_nudge_selected, R.color.tab_color_normal, R.drawable.image_nudge, R.drawable.image_nudge_normal));
    this.items.add(new ToolItem(StyleType.T_MASK, R.string.mask, R.color.image_mask_selected, R.color.tab_color_normal, R.drawable.image_mask, R.drawable.image_mask_normal));
    // The blend tab is added only on API 29 and later. The list then has 9 tabs instead of 8, and
    // position 8 exists only on those devices.
    if (Build.VERSION.SDK_INT >= 29) {
      this.items.add(new ToolItem(StyleType.T_BLEND, R.string.blend, R.color.image_blend_selected, R.color.tab_color_normal, R.drawable.image_blend, R.drawable.image_blend_normal));
    }
  }

  public static final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final ToolItemBinding binding;

    public ToolViewHolder(ToolItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}

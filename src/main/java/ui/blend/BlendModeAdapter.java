/*
 * Shows a fixed list of ten blend modes as buttons and keeps one position marked as selected.
 * onCreateViewHolder inflates child_blend, whose root must be a MaterialButton, and wraps it in a
 * binding. onBindViewHolder marks the selected button with the selected state and a 2dp stroke,
 * sets its label and attaches a ClickAction for that position. setSelected moves the highlight by
 * asking for the old and new rows to be rebound. indexOfMode turns a mode into a position, for
 * example to choose the initial selection.
 */
package ui.blend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import app.binding.BlendItemBinding;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.background.ui.ClickAction;

import blend.BlendMode2;

import app.util.DensityUtils;

public final class BlendModeAdapter extends RecyclerView.Adapter {
  /**
   * Starts at 0, so the first item (NORMAL) is highlighted until setSelected is called.
   */
  public int selectedIndex;
  public final BlendModeClickListener listener;
  /**
   * The order of the adds fixes each mode's adapter position, which is the value indexOfMode
   * returns.
   */
  public final ArrayList<BlendModeItem> items;

  public BlendModeAdapter(BlendModeClickListener attachedListener) {
    listener = attachedListener;
    items = new ArrayList<>();
    items.add(new BlendModeItem(BlendMode2.NORMAL, "NORMAL"));
    items.add(new BlendModeItem(BlendMode2.MULTIPLY, "MULTIPLY"));
    items.add(new BlendModeItem(BlendMode2.LIGHTEN, "LIGHTEN"));
    items.add(new BlendModeItem(BlendMode2.SCREEN, "SCREEN"));
    items.add(new BlendModeItem(BlendMode2.OVERLAY, "OVERLAY"));
    items.add(new BlendModeItem(BlendMode2.DARKEN, "DARKEN"));
    items.add(new BlendModeItem(BlendMode2.SOFT_LIGHT, "SOFT LIGHT"));
    items.add(new BlendModeItem(BlendMode2.DIFFERENCE, "DIFFERENCE"));
    items.add(new BlendModeItem(BlendMode2.HARD_LIGHT, "HARD LIGHT"));
    items.add(new BlendModeItem(BlendMode2.EXCLUSION, "EXCLUSION"));
  }

  /** Given a blend mode, finds its index in the list (0 if null or not found). */
  public final int indexOfMode(BlendMode2 blendMode) {
    // A null mode gives 0, the same result as a mode that is not in the list.
    if (blendMode == null) return 0;

    int selectedIndex = 0;
    int index = 0;

    for (BlendModeItem blendModeItem : items) {
      // The counter turns negative only if int overflows, which ten items never cause.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      // Compares by reference and keeps looping after a hit, so a mode listed twice would give its
      // last position. Example: SCREEN gives 3.
      if (blendMode == blendModeItem.blendMode) {
        selectedIndex = index;
      }
      index++;
    }

    return selectedIndex;
  }

  /** Returns the number of items in the list. */
  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
    final ViewHolder holder = (ViewHolder)viewHolder;

    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.binding.button.setSelected(selectedIndex == index);
    holder.binding.button
            .setStrokeWidth(selectedIndex == index ? DensityUtils.dpToPx(2): 0);
    holder.binding.button.setText(items.get(index).label);
    // A new listener is set on every bind, replacing the one left on a recycled button, so a click
    // reports the position bound most recently.
    holder.binding.button.setOnClickListener(
            new ClickAction(this, index, holder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    Intrinsics.checkNotNullParameter(parent, "parent");
    View inflate =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.child_blend, parent, false);
    Objects.requireNonNull(inflate, "rootView");
    // A root view that is not a MaterialButton throws ClassCastException here.
    MaterialButton button = (MaterialButton) inflate;
    BlendItemBinding binding = new BlendItemBinding(button, button, 0);

    return new ViewHolder(binding);
  }

  /** Changes the selected item to the given index. */
  public final void setSelected(int index) {
    int oldIndex = selectedIndex;
    // notifyItemChanged only asks for a later rebind, so both rows are bound with the final
    // selectedIndex: the old row loses its stroke and the new row gains it. If index equals the
    // old value, the same row is notified twice.
    selectedIndex = -1;
    notifyItemChanged(oldIndex);
    selectedIndex = index;
    notifyItemChanged(index);
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final BlendItemBinding binding;

    public ViewHolder(BlendItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}

package ui.blend;

import android.view.View;

/** Represents a listener when a blend mode is clicked in the list. */
public interface BlendModeClickListener {
  /**
   * Called with the clicked row's view and its item.
   */
  public void onItemClick(int first, int second, View view, BlendModeItem item);
}

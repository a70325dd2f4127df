/*
 * Declares one click callback that receives a tab index, a ToolItem, a view and a position.
 */
package app.tools;

import android.view.View;

public interface ToolSelectListener {
  void onToolClick(int selectedTabIndex, ToolItem toolItem, View view, int position);
}

/*
 * Holds one tool button's data: its style, its title string resource, its selected and normal text
 * color resources, and its selected and normal icon drawables. The tool adapters pick one of each
 * pair by comparing a row's position with their selectedIndex.
 */
package app.tools;

import com.privevel.artlab.styles.StyleType;

public final class ToolItem {
  public final StyleType style;
  public final int titleRes;
  public final int selectedColor;
  public final int normalColor;
  public final int iconSelected;
  public final int iconNormal;

  public ToolItem(StyleType style, int titleRes, int selectedColor, int normalColor, int iconSelected, int iconNormal) {
    this.style = style;
    this.titleRes = titleRes;
    this.selectedColor = selectedColor;
    this.normalColor = normalColor;
    this.iconSelected = iconSelected;
    this.iconNormal = iconNormal;
  }
}

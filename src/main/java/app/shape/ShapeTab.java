/*
 * Immutable pairing of a ShapeType with the label text ShapeTabAdapter puts on its button.
 */
package app.shape;

import com.privevel.artlab.editing.shape.ShapeType;

public final class ShapeTab
{
  public final ShapeType type;
  public final String label;

  public ShapeTab(ShapeType type, String label)
  {
    this.type = type;
    this.label = label;
  }
}

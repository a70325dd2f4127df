/*
 * Wraps a CurvedTextSticker model as a DrawNode. It returns the model from getMatrix, count as the
 * sampling and timestamp as the timestamp. A variant is stored, but every getter returns the same
 * field whatever the variant.
 */
package app.undo.transform;

import app.imageedit.CurvedTextSticker;
import app.playback.DrawNode;

public class StyleState extends DrawNode {

  public CurvedTextSticker model;

  public int count;
  public long timestamp;
  /** Selects which variant this instance represents. */
  public final int variant;
  /**
   * The constructor sets this to 2 for any variant. It is public and mutable, so getType reflects
   * any later write.
   */
  public int mode;

  public StyleState(int variant) {
    this.variant = variant;
    switch (variant) {
      case 0:
        mode = 2;
        break;
      case 1:
        mode = 2;
        break;
      default:
        mode = 2;
    }
  }

  @Override
  public CurvedTextSticker getMatrix() {
    switch (variant) {
      case 0:
        return model;
      case 1:
        return model;
      default:
        return model;
    }
  }

  @Override
  public int getType() {
    switch (variant) {
      case 0:
        return mode;
      case 1:
        return mode;
      default:
        return mode;
    }
  }

  @Override
  public int getSampling() {
    switch (variant) {
      case 0:
        return count;
      case 1:
        return count;
      default:
        return count;
    }
  }

  @Override
  public long getTimestamp() {
    switch (variant) {
      case 0:
        return timestamp;
      case 1:
        return timestamp;
      default:
        return timestamp;
    }
  }
}

/*
 * A DrawNode whose variant, fixed at construction, decides which setters store values and which
 * getters report the four edge fields. Variant 1 stores the arguments of withScale, withOpacity
 * and setTop into right, bottom and top. It reports right, bottom, top and left through
 * getOffsetX, getPivotY, getDensity and getCornerRadius. Variant 0 ignores those setters and
 * reports right, bottom, top and left through getGlowRadius, getHeight, getFontSize and
 * getEndOffset instead. Getters a variant does not use return 0, and a variant other than 0 or 1
 * gets 0 from all of them. getType and getTimestamp return mode and duration for every variant.
 */
package app.undo.transform;

import app.playback.DrawNode;

public class Insets extends DrawNode {

  public long duration;

  public float left;
  public float top;
  public float right;
  public float bottom;
  /** Selects which variant this instance represents. */
  public final int variant;
  public int mode;

  public Insets(int variant) {
    this.variant = variant;
    // Variant 1 starts with mode 6, while variant 0 and any other value start with 7. getType
    // therefore yields 6 or 7 unless mode is reassigned later.
    switch (variant) {
      case 0:
        mode = 7;
        break;
      case 1:
        mode = 6;
        break;
      default:
        mode = 7;
    }
  }

  @Override
  public DrawNode withScale(float mWidth) {
    // Every setter returns this whether or not it stored the value, so calls can be chained on any
    // variant.
    switch (variant) {
      case 0:
        break;
      case 1:
        this.right = mWidth;
        break;
    }
    return this;
  }

  @Override
  public float getOffsetX() {
    switch (variant) {
      case 0:
        return 0;
      case 1:
        return right;
    }
    return 0;
  }

  @Override
  public DrawNode withOpacity(float mHeight) {
    switch (variant) {
      case 0:
        break;
      case 1:
        this.bottom = mHeight;
        break;
    }
    return this;
  }

  public DrawNode setTop(float mCrop) {
    switch (variant) {
      case 0:
        break;
      case 1:
        this.top = mCrop;
        break;
    }
    return this;
  }

  @Override
  public float getPivotY() {
    switch (variant) {
      case 0:
        return 0;
      case 1:
        return bottom;
    }
    return 0;
  }

  @Override
  public int getType() {
    switch (variant) {
      case 0:
        return mode;
      case 1:
        return mode;
    }
    return mode;
  }

  @Override
  public long getTimestamp() {
    switch (variant) {
      case 0:
        return duration;
      case 1:
        return duration;
    }
    return duration;
  }

  @Override
  public float getDensity() {
    switch (variant) {
      case 0:
        return 0;
      case 1:
        return top;
    }
    return 0;
  }

  @Override
  public float getCornerRadius() {
    switch (variant) {
      case 0:
        return 0;
      case 1:
        return left;
    }
    return 0;
  }

  @Override
  public float getGlowRadius() {
    switch (variant) {
      case 0:
        return right;
      case 1:
        return 0;
    }
    return 0;
  }

  @Override
  public float getHeight() {
    switch (variant) {
      case 0:
        return bottom;
      case 1:
        return 0;
    }
    return 0;
  }

  @Override
  public float getFontSize() {
    switch (variant) {
      case 0:
        return top;
      case 1:
        return 0;
    }
    return 0;
  }

  @Override
  public float getEndOffset() {
    switch (variant) {
      case 0:
        return left;
      case 1:
        return 0;
    }
    return 0;
  }
}

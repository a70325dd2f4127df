/*
 * A DrawNode record that returns its public fields from the inherited getters: time as the
 * timestamp, steps as the type, scaleX as the jitter and scaleY as the elevation. Index and depth
 * are always 0.
 */
package app.undo.transform;

import app.playback.DrawNode;

public class FloatMetrics extends DrawNode {

  public float scaleX;
  public float scaleY;
  public int steps;
  public long time;

  @Override
  public long getTimestamp() {
    return time;
  }

  @Override
  public int getType() {
    return steps;
  }

  @Override
  public float getJitter() {
    return scaleX;
  }

  @Override
  public float getElevation() {
    return scaleY;
  }

  @Override
  public int getIndex() {
    return 0;
  }

  @Override
  public int getDepth() {
    return 0;
  }
}

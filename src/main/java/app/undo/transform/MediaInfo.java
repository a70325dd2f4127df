/*
 * Carries track metadata as a DrawNode by returning its public fields from the inherited getters.
 * Readers of the node see these values under the base class's getter names, not under the field
 * names.
 */
package app.undo.transform;

import app.playback.DrawNode;

public class MediaInfo extends DrawNode {

  public String name;
  public String artistName;
  public String albumName;

  public String genre;
  public int year;

  public int trackNumber;
  public int discNumber;
  public int duration;

  public String coverUrl;
  public String previewUrl;

  public long timestamp;
  public boolean flagged;
  public boolean explicit;
  /**
   * getType reports this value, which is 15 unless a caller reassigns it.
   */
  public int priority = 15;

  @Override
  public int getType() {
    return priority;
  }

  @Override
  public boolean isSelected() {
    return flagged;
  }

  @Override
  public boolean isReversed() {
    return explicit;
  }

  @Override
  public String getOwner() {
    return name;
  }

  @Override
  public String getXLabel() {
    return previewUrl;
  }

  @Override
  public String getPrefix() {
    return coverUrl;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The int fields go out through unrelated names: year through getRepeatCount, discNumber through
   * getUnits, duration through getVariant and trackNumber through getQueueSize.
   */
  @Override
  public int getRepeatCount() {
    return year;
  }

  @Override
  public String getSource() {
    return albumName;
  }

  @Override
  public String getWord() {
    return artistName;
  }

  @Override
  public int getUnits() {
    return discNumber;
  }

  @Override
  public String getText() {
    return genre;
  }

  @Override
  public int getVariant() {
    return duration;
  }

  @Override
  public int getQueueSize() {
    return trackNumber;
  }
}

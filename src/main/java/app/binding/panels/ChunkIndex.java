/*
 * Stores per-sample arrays of times, durations, sizes and flag words for one timeline. It finds
 * the nearest entry, at or before or at or after a given time, whose flag word has bit 1 set. The
 * constructor checks the four array lengths against each other through c0_2.b and tags the last
 * flag word. The two lookups then binary-search times and walk toward one end of the arrays.
 */
package app.binding.panels;

public final class ChunkIndex {
  public final int flags;

  public final long durationUs;

  public final long[] times;

  public final long[] durations;

  public final int[] sizes;

  public final int sampleCount;

  public final int[] sizeFlags;

  public final TrackInfo timeline;

  public ChunkIndex(TrackInfo timeline, long[] durations, int[] sizes, int flags, long[] times, int[] sizeFlags, long durationUs) {
    int sizesLength = sizes.length;
    int timesLength = times.length;
    // Each array's length is compared with times.length, and the result of each comparison is
    // passed to c0_2.b.
    com.google.android.gms.internal.ads.c0_2.b(sizesLength == timesLength);
    int durationsLength = durations.length;
    com.google.android.gms.internal.ads.c0_2.b(durationsLength == timesLength);
    int sizeFlagsLength = sizeFlags.length;
    com.google.android.gms.internal.ads.c0_2.b(sizeFlagsLength == timesLength);
    this.timeline = timeline;
    this.durations = durations;
    this.sizes = sizes;
    this.flags = flags;
    this.times = times;
    this.sizeFlags = sizeFlags;
    this.durationUs = durationUs;
    // sampleCount is taken from durations.length, which the checks above compared with
    // times.length.
    sampleCount = durationsLength;
    // mark the final entry
    if (sizeFlagsLength > 0) {
      // Sets bit 536870912 in the caller's own sizeFlags array, because the field holds the same
      // reference and not a copy. An empty array is left unchanged.
      sizeFlags[sizeFlagsLength-1] |= 536870912;
    }
  }

  public final  int getIndexOfEarlierOrEqualSyncSample(long time) {
    // Starts at the index that binarySearchFloor returns for time and steps backward. If that
    // index is 1 and only entry 0 has bit 1 set, the result is 0. If no entry at or before the
    // start has the bit, or the start is negative, the result is -1.
    for (int pt = Util.binarySearchFloor(this.times, time, true, false); pt >= 0; pt--) {
      if ((this.sizeFlags[pt] & 1) != 0) {
        return pt;
      }
    }
    return -1;
  }

  public final  int getIndexOfLaterOrEqualSyncSample(long time) {
    // Starts at the index that binarySearchCeil returns and steps forward to the end of times. The
    // result is -1 when no later entry has bit 1 set or when the start is already past the last
    // index.
    for (int sync = Util.binarySearchCeil(this.times, time, true, false); sync < this.times.length; sync++) {
      if ((this.sizeFlags[sync] & 1) != 0) {
        return sync;
      }
    }
    return -1;
  }
}

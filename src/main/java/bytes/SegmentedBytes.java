package bytes;

/**
 * Bytes held in several segments; offsets[i] is the total length of segments 0..i, so
 * ShareHelper.segmentIndex can find the segment of a byte position.
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] offsets;

    public SegmentedBytes(byte[][] segments, int[] offsets) {
        this.segments = segments;
        this.offsets = offsets;
    }
}

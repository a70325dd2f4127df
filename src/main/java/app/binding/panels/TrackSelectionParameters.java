/*
 * Immutable track selection constraints that extend SelectionParametersBase and can travel through
 * a Parcel. They cover video size, frame rate and bitrate bounds, viewport limits, audio limits,
 * preferred video MIME types and text languages, per-type disable switches, per-renderer overrides
 * and renderer disable flags. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order, because values are read back by position. equals compares every field, and
 * hashCode covers all except the two sparse collections. DEFAULT holds the widest ranges as the
 * starting values.
 */
package app.binding.panels;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionParameters extends SelectionParametersBase  {

    /**
     * Assigned in the static block to a TrackSelectionParametersCreator, which rebuilds instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<TrackSelectionParameters> CREATOR;
    public final boolean allowAudioMixedChannelCountAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedSampleRateAdaptiveness;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final boolean disableAudioTrackSelection;
    public final boolean disableTextTrackSelection;
    public final boolean disableVideoTrackSelection;
    public final boolean exceedVideoConstraintsIfNecessary;
    public final boolean forceHighestSupportedBitrate;
    public final boolean forceLowestBitrate;
    public final boolean ignoreViewportConstraints;
    public final int maxAudioBitrate;
    public final int maxAudioChannelCount;
    public final int maxVideoBitrate;
    public final int maxVideoFrameRate;
    public final int maxVideoHeight;
    public final int maxVideoWidth;
    public final int maxViewportHeight;
    public final int maxViewportWidth;
    public final int minVideoBitrate;
    public final int minVideoFrameRate;
    public final int minVideoHeight;
    public final int minVideoWidth;
    /**
     * Both hn lists are written with writeList, read back into an ArrayList and converted with
     * hn.A. They are compared with equals.
     */
    public final com.google.android.gms.internal.ads.hn<String> preferredTextLanguages;
    public final com.google.android.gms.internal.ads.hn<String> preferredVideoMimeTypes;
    /**
     * Keys are renderer indexes. equals checks the size and which keys are present here.
     */
    public final SparseBooleanArray rendererDisabledFlags;
    /**
     * Maps a renderer index to overrides keyed by TrackGroups. In a Parcel this is a renderer
     * count followed by nested, counted key/value pairs.
     */
    public final SparseArray<Map<TrackGroups, TrackOverride>> selectionOverrides;
    public final boolean viewportOrientationMayChange;

    /**
     * Built once in the static block with the widest bounds and empty collections.
     */
    public static final TrackSelectionParameters DEFAULT;

    static {
        CREATOR = new TrackSelectionParametersCreator();
        ReadOnlyListIterator<Object> emptyIterator = com.google.android.gms.internal.ads.hn.r;
        com.google.android.gms.internal.ads.hn emptyList = com.google.android.gms.internal.ads.qn.u;
        com.google.android.gms.internal.ads.hn emptyList2 = com.google.android.gms.internal.ads.qn.u;
        SparseArray<Map<TrackGroups, TrackOverride>> sparseArray = new SparseArray<>();
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        // Maximum video width, height, frame rate and bitrate, viewport size, audio channel count
        // and audio bitrate are Integer.MAX_VALUE, and the minimums are 0. The single empty list
        // qn.u fills all four language and MIME list slots. Text track selection is disabled,
        // ignoreViewportConstraints is true, and both override collections start empty.
        DEFAULT = new TrackSelectionParameters((int) Integer.MAX_VALUE, (int) Integer.MAX_VALUE, (int) Integer.MAX_VALUE, (int) Integer.MAX_VALUE, (int) 0, (int) 0, (int) 0, (int) 0, (boolean) true, (boolean) false, (boolean) true, (int) Integer.MAX_VALUE, (int) Integer.MAX_VALUE, (boolean) true, emptyList, emptyList2, (int) 0, (int) Integer.MAX_VALUE, (int) Integer.MAX_VALUE, (boolean) true, (boolean) false, (boolean) false, (boolean) false, emptyList, emptyList2, (int) 0, (boolean) false, (int) 0, (boolean) false, (boolean) false, (boolean) true, (boolean) false, (boolean) true, sparseArray, sparseBooleanArray);
    }

     /**
      * Six arguments go only to SelectionParametersBase: preferred languages and role flags,
      * secondary languages and role flags, selectUndeterminedLanguage, and disabledTrackTypeFlags.
      * The rest are stored exactly as given. This includes the SparseArray and SparseBooleanArray,
      * which are kept by reference.
      */
     public TrackSelectionParameters(int maxVideoWidth, int maxVideoHeight, int maxVideoFrameRate, int maxVideoBitrate, int minVideoWidth, int minVideoHeight, int minVideoFrameRate, int minVideoBitrate, boolean exceedVideoConstraintsIfNecessary, boolean allowVideoMixedMimeTypeAdaptiveness, boolean allowVideoNonSeamlessAdaptiveness, int maxViewportWidth, int maxViewportHeight, boolean viewportOrientationMayChange, com.google.android.gms.internal.ads.hn<String> preferredVideoMimeTypes, com.google.android.gms.internal.ads.hn<String> preferredLanguages, int preferredRoleFlags, int maxAudioChannelCount, int maxAudioBitrate, boolean allowAudioMixedMimeTypeAdaptiveness, boolean allowAudioMixedSampleRateAdaptiveness, boolean allowAudioMixedChannelCountAdaptiveness, boolean forceHighestSupportedBitrate, com.google.android.gms.internal.ads.hn<String> preferredTextLanguages, com.google.android.gms.internal.ads.hn<String> preferredSecondaryLanguages, int preferredSecondaryRoleFlags, boolean selectUndeterminedLanguage, int disabledTrackTypeFlags, boolean disableVideoTrackSelection, boolean disableAudioTrackSelection, boolean disableTextTrackSelection, boolean forceLowestBitrate, boolean ignoreViewportConstraints, SparseArray<Map<TrackGroups, TrackOverride>> selectionOverrides, SparseBooleanArray rendererDisabledFlags) {
        super(preferredLanguages, preferredRoleFlags, preferredSecondaryLanguages, preferredSecondaryRoleFlags, selectUndeterminedLanguage, disabledTrackTypeFlags);
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
        this.maxVideoFrameRate = maxVideoFrameRate;
        this.maxVideoBitrate = maxVideoBitrate;
        this.minVideoWidth = minVideoWidth;
        this.minVideoHeight = minVideoHeight;
        this.minVideoFrameRate = minVideoFrameRate;
        this.minVideoBitrate = minVideoBitrate;
        this.exceedVideoConstraintsIfNecessary = exceedVideoConstraintsIfNecessary;
        this.allowVideoMixedMimeTypeAdaptiveness = allowVideoMixedMimeTypeAdaptiveness;
        this.allowVideoNonSeamlessAdaptiveness = allowVideoNonSeamlessAdaptiveness;
        this.maxViewportWidth = maxViewportWidth;
        this.maxViewportHeight = maxViewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
        this.preferredVideoMimeTypes = preferredVideoMimeTypes;
        this.maxAudioChannelCount = maxAudioChannelCount;
        this.maxAudioBitrate = maxAudioBitrate;
        this.allowAudioMixedMimeTypeAdaptiveness = allowAudioMixedMimeTypeAdaptiveness;
        this.allowAudioMixedSampleRateAdaptiveness = allowAudioMixedSampleRateAdaptiveness;
        this.allowAudioMixedChannelCountAdaptiveness = allowAudioMixedChannelCountAdaptiveness;
        this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        this.preferredTextLanguages = preferredTextLanguages;
        this.disableVideoTrackSelection = disableVideoTrackSelection;
        this.disableAudioTrackSelection = disableAudioTrackSelection;
        this.disableTextTrackSelection = disableTextTrackSelection;
        this.forceLowestBitrate = forceLowestBitrate;
        this.ignoreViewportConstraints = ignoreViewportConstraints;
        this.selectionOverrides = selectionOverrides;
        this.rendererDisabledFlags = rendererDisabledFlags;
    }

    /**
     * super(parcel) first consumes the base-class part. The rest is read in exactly the order
     * writeToParcel writes it, so a change on one side must be made on the other.
     */
    public TrackSelectionParameters(Parcel parcel) {
        super(parcel);
        this.maxVideoWidth = parcel.readInt();
        this.maxVideoHeight = parcel.readInt();
        this.maxVideoFrameRate = parcel.readInt();
        this.maxVideoBitrate = parcel.readInt();
        this.minVideoWidth = parcel.readInt();
        this.minVideoHeight = parcel.readInt();
        this.minVideoFrameRate = parcel.readInt();
        this.minVideoBitrate = parcel.readInt();
        int sdkInt = Util.SDK_INT;
        // Booleans travel as ints, and any nonzero value reads back as true.
        this.exceedVideoConstraintsIfNecessary = parcel.readInt() != 0;
        this.allowVideoMixedMimeTypeAdaptiveness = parcel.readInt() != 0;
        this.allowVideoNonSeamlessAdaptiveness = parcel.readInt() != 0;
        this.maxViewportWidth = parcel.readInt();
        this.maxViewportHeight = parcel.readInt();
        this.viewportOrientationMayChange = parcel.readInt() != 0;
        ArrayList videoMimeTypes = new ArrayList();
        // A null class loader is passed to readList.
        parcel.readList(videoMimeTypes, null);
        this.preferredVideoMimeTypes = com.google.android.gms.internal.ads.hn.A(videoMimeTypes);
        this.maxAudioChannelCount = parcel.readInt();
        this.maxAudioBitrate = parcel.readInt();
        this.allowAudioMixedMimeTypeAdaptiveness = parcel.readInt() != 0;
        this.allowAudioMixedSampleRateAdaptiveness = parcel.readInt() != 0;
        this.allowAudioMixedChannelCountAdaptiveness = parcel.readInt() != 0;
        this.forceHighestSupportedBitrate = parcel.readInt() != 0;
        ArrayList textLanguages = new ArrayList();
        parcel.readList(textLanguages, null);
        this.preferredTextLanguages = com.google.android.gms.internal.ads.hn.A(textLanguages);
        this.disableVideoTrackSelection = parcel.readInt() != 0;
        this.disableAudioTrackSelection = parcel.readInt() != 0;
        this.disableTextTrackSelection = parcel.readInt() != 0;
        this.forceLowestBitrate = parcel.readInt() != 0;
        this.ignoreViewportConstraints = parcel.readInt() != 0;
        // Overrides arrive as a renderer count. Each renderer then has its index, an entry count
        // and that many TrackGroups/TrackOverride parcelables. For example, count 1, index 2 and
        // one entry give a SparseArray with key 2 mapped to a one-entry map.
        int overrideCount = parcel.readInt();
        SparseArray<Map<TrackGroups, TrackOverride>> overrides = new SparseArray<>(overrideCount);
        for (int i = 0; i < overrideCount; i++) {
            int rendererIndex = parcel.readInt();
            int entryCount = parcel.readInt();
            HashMap<TrackGroups, TrackOverride> map = new HashMap<>(entryCount);
            for (int j = 0; j < entryCount; j++) {
                TrackGroups trackGroups = (TrackGroups) parcel.readParcelable(TrackGroups.class.getClassLoader());
                // A null TrackGroups key fails here with NullPointerException, while a null
                // TrackOverride value is stored as it is.
                Objects.requireNonNull(trackGroups);
                map.put(trackGroups, (TrackOverride) parcel.readParcelable(TrackOverride.class.getClassLoader()));
            }
            overrides.put(rendererIndex, map);
        }
        this.selectionOverrides = overrides;
        // Read last, matching its last place in writeToParcel.
        this.rendererDisabledFlags = parcel.readSparseBooleanArray();
    }

    @Override
    public int describeContents() {
        // 0 marks no special objects, such as file descriptors, in the written contents.
        return 0;
    }

    @Override
    public  boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // Requires the exact runtime class, so an instance of any other class never matches.
            if (TrackSelectionParameters.class == cls) {
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) obj;
                // super.equals covers the base-class fields. The two lists use equals, and every
                // other scalar uses ==.
                if (super.equals(obj) && this.maxVideoWidth == trackSelectionParameters.maxVideoWidth && this.maxVideoHeight == trackSelectionParameters.maxVideoHeight && this.maxVideoFrameRate == trackSelectionParameters.maxVideoFrameRate && this.maxVideoBitrate == trackSelectionParameters.maxVideoBitrate && this.minVideoWidth == trackSelectionParameters.minVideoWidth && this.minVideoHeight == trackSelectionParameters.minVideoHeight && this.minVideoFrameRate == trackSelectionParameters.minVideoFrameRate && this.minVideoBitrate == trackSelectionParameters.minVideoBitrate && this.exceedVideoConstraintsIfNecessary == trackSelectionParameters.exceedVideoConstraintsIfNecessary && this.allowVideoMixedMimeTypeAdaptiveness == trackSelectionParameters.allowVideoMixedMimeTypeAdaptiveness && this.allowVideoNonSeamlessAdaptiveness == trackSelectionParameters.allowVideoNonSeamlessAdaptiveness && this.viewportOrientationMayChange == trackSelectionParameters.viewportOrientationMayChange && this.maxViewportWidth == trackSelectionParameters.maxViewportWidth && this.maxViewportHeight == trackSelectionParameters.maxViewportHeight && this.preferredVideoMimeTypes.equals(trackSelectionParameters.preferredVideoMimeTypes) && this.maxAudioChannelCount == trackSelectionParameters.maxAudioChannelCount && this.maxAudioBitrate == trackSelectionParameters.maxAudioBitrate && this.allowAudioMixedMimeTypeAdaptiveness == trackSelectionParameters.allowAudioMixedMimeTypeAdaptiveness && this.allowAudioMixedSampleRateAdaptiveness == trackSelectionParameters.allowAudioMixedSampleRateAdaptiveness && this.allowAudioMixedChannelCountAdaptiveness == trackSelectionParameters.allowAudioMixedChannelCountAdaptiveness && this.forceHighestSupportedBitrate == trackSelectionParameters.forceHighestSupportedBitrate && this.preferredTextLanguages.equals(trackSelectionParameters.preferredTextLanguages) && this.disableVideoTrackSelection == trackSelectionParameters.disableVideoTrackSelection && this.disableAudioTrackSelection == trackSelectionParameters.disableAudioTrackSelection && this.disableTextTrackSelection == trackSelectionParameters.disableTextTrackSelection && this.forceLowestBitrate == trackSelectionParameters.forceLowestBitrate && this.ignoreViewportConstraints == trackSelectionParameters.ignoreViewportConstraints) {
                    SparseBooleanArray flags = this.rendererDisabledFlags;
                    SparseBooleanArray otherFlags = trackSelectionParameters.rendererDisabledFlags;
                    int size = flags.size();
                    // The renderer flags pass when both arrays have the same size and every key
                    // here exists in the other. Only key presence is tested, so {1:true} and
                    // {1:false} pass this step.
                    if (otherFlags.size() == size) {
                        for (int i = 0; i < size; i++) {
                            if (otherFlags.indexOfKey(flags.keyAt(i)) < 0) {
                                return false;
                            }
                        }
                        SparseArray<Map<TrackGroups, TrackOverride>> overrides = this.selectionOverrides;
                        SparseArray<Map<TrackGroups, TrackOverride>> otherOverrides = trackSelectionParameters.selectionOverrides;
                        int overrideCount = overrides.size();
                        if (otherOverrides.size() == overrideCount) {
                            for (int i = 0; i < overrideCount; i++) {
                                // A key can sit at a different position in the other array, so the
                                // other map is fetched at indexOfKey rather than at i.
                                int indexOfKey = otherOverrides.indexOfKey(overrides.keyAt(i));
                                if (indexOfKey < 0) {
                                    return false;
                                }
                                Map<TrackGroups, TrackOverride> map = overrides.valueAt(i);
                                Map<TrackGroups, TrackOverride> otherMap = otherOverrides.valueAt(indexOfKey);
                                int mapSize = map.size();
                                if (otherMap.size() != mapSize) {
                                    return false;
                                }
                                // Each entry must have its key present in the other map and a
                                // value that Util.areEqual accepts. Equal sizes plus this one-way
                                // check make the two maps match entry for entry.
                                for (Map.Entry<TrackGroups, TrackOverride> entry : map.entrySet()) {
                                    TrackGroups key = entry.getKey();
                                    if (otherMap.containsKey(key) && Util.areEqual(entry.getValue(), otherMap.get(key))) {
                                        continue;
                                    }
                                    return false;
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public  int hashCode() {
        // Folds super.hashCode and every scalar and list field in with multiplier 31, ending with
        // ignoreViewportConstraints as 1 or 0. Leaving out selectionOverrides and
        // rendererDisabledFlags still gives equal objects equal hashes, because equals checks
        // those collections in addition.
        int i = 1;
        int hashCode = ((((((((((((((((((((((((((((((((((((((((((((((((((((super.hashCode() * 31) + this.maxVideoWidth) * 31) + this.maxVideoHeight) * 31) + this.maxVideoFrameRate) * 31) + this.maxVideoBitrate) * 31) + this.minVideoWidth) * 31) + this.minVideoHeight) * 31) + this.minVideoFrameRate) * 31) + this.minVideoBitrate) * 31) + (this.exceedVideoConstraintsIfNecessary ? 1 : 0)) * 31) + (this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0)) * 31) + (this.allowVideoNonSeamlessAdaptiveness ? 1 : 0)) * 31) + (this.viewportOrientationMayChange ? 1 : 0)) * 31) + this.maxViewportWidth) * 31) + this.maxViewportHeight) * 31) + this.preferredVideoMimeTypes.hashCode()) * 31) + this.maxAudioChannelCount) * 31) + this.maxAudioBitrate) * 31) + (this.allowAudioMixedMimeTypeAdaptiveness ? 1 : 0)) * 31) + (this.allowAudioMixedSampleRateAdaptiveness ? 1 : 0)) * 31) + (this.allowAudioMixedChannelCountAdaptiveness ? 1 : 0)) * 31) + (this.forceHighestSupportedBitrate ? 1 : 0)) * 31) + this.preferredTextLanguages.hashCode()) * 31) + (this.disableVideoTrackSelection ? 1 : 0)) * 31) + (this.disableAudioTrackSelection ? 1 : 0)) * 31) + (this.disableTextTrackSelection ? 1 : 0)) * 31) + (this.forceLowestBitrate ? 1 : 0)) * 31;
        if (!this.ignoreViewportConstraints) {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public  void writeToParcel(Parcel parcel, int i) {
        // Writes the base-class part first, then each field in the order the Parcel constructor
        // reads it, with booleans written as 1 or 0.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.maxVideoWidth);
        parcel.writeInt(this.maxVideoHeight);
        parcel.writeInt(this.maxVideoFrameRate);
        parcel.writeInt(this.maxVideoBitrate);
        parcel.writeInt(this.minVideoWidth);
        parcel.writeInt(this.minVideoHeight);
        parcel.writeInt(this.minVideoFrameRate);
        parcel.writeInt(this.minVideoBitrate);
        int sdkInt = Util.SDK_INT;
        parcel.writeInt(this.exceedVideoConstraintsIfNecessary ? 1 : 0);
        parcel.writeInt(this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
        parcel.writeInt(this.allowVideoNonSeamlessAdaptiveness ? 1 : 0);
        parcel.writeInt(this.maxViewportWidth);
        parcel.writeInt(this.maxViewportHeight);
        parcel.writeInt(this.viewportOrientationMayChange ? 1 : 0);
        // Written with writeList, so the Parcel constructor reads it back into an ArrayList.
        parcel.writeList(this.preferredVideoMimeTypes);
        parcel.writeInt(this.maxAudioChannelCount);
        parcel.writeInt(this.maxAudioBitrate);
        parcel.writeInt(this.allowAudioMixedMimeTypeAdaptiveness ? 1 : 0);
        parcel.writeInt(this.allowAudioMixedSampleRateAdaptiveness ? 1 : 0);
        parcel.writeInt(this.allowAudioMixedChannelCountAdaptiveness ? 1 : 0);
        parcel.writeInt(this.forceHighestSupportedBitrate ? 1 : 0);
        parcel.writeList(this.preferredTextLanguages);
        parcel.writeInt(this.disableVideoTrackSelection ? 1 : 0);
        parcel.writeInt(this.disableAudioTrackSelection ? 1 : 0);
        parcel.writeInt(this.disableTextTrackSelection ? 1 : 0);
        parcel.writeInt(this.forceLowestBitrate ? 1 : 0);
        parcel.writeInt(this.ignoreViewportConstraints ? 1 : 0);

        // Each renderer is written as its key and its entry count, followed by the key and value
        // parcelables in map iteration order with flags 0. The reader rebuilds a HashMap, so the
        // iteration order does not need to be stable.
        SparseArray<Map<TrackGroups, TrackOverride>> sparseArray = this.selectionOverrides;
        int size = sparseArray.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            int keyAt = sparseArray.keyAt(i2);
            Map<TrackGroups, TrackOverride> valueAt = sparseArray.valueAt(i2);
            int entryCount = valueAt.size();
            parcel.writeInt(keyAt);
            parcel.writeInt(entryCount);
            for (Map.Entry<TrackGroups, TrackOverride> entry : valueAt.entrySet()) {
                parcel.writeParcelable(entry.getKey(), 0);
                parcel.writeParcelable(entry.getValue(), 0);
            }
        }
        // Written last to match the final read in the Parcel constructor.
        parcel.writeSparseBooleanArray(this.rendererDisabledFlags);
    }
}

/*
 * Parcelable creator that rebuilds ExtraEntry objects from a Parcel and allocates ExtraEntry
 * arrays of the requested length.
 */
package app.binding.panels;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtraParcelCreator 
 implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel){
        return new ExtraEntry(parcel);
    }
    @Override
    public Object[] newArray(int i){
        return new ExtraEntry[i];
    }

}

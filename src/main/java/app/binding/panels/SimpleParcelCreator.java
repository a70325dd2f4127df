/*
 * Parcelable creator that restores SimpleEntry instances through SimpleEntry's Parcel constructor
 * and allocates SimpleEntry arrays of the requested size.
 */
package app.binding.panels;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleParcelCreator 
 implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel){
        return new SimpleEntry(parcel);
    }
    @Override
    public Object[] newArray(int i){
        return new SimpleEntry[i];
    }

}

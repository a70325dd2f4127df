/*
 * Models a background picker row that Gson builds from JSON and Parcels pass on, holding its tiles
 * as a list of BackgroundImage. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the background picker. type is the row's view type: 0 loading, 1 colours, 3 to 6
 * web images.
 */
public final class BackgroundSection implements Parcelable {
    @SerializedName("id")
    public int id;

    /**
     * Read from the JSON key group_id and exposed only through getGroupId.
     */
    @SerializedName("group_id")
    private int groupId;

    @SerializedName("kind")
    public int kind;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;

    @SerializedName("images")
    public List<BackgroundImage> images;

    public BackgroundSection() {
    }

    public int getGroupId() {
        return groupId;
    }

    protected BackgroundSection(Parcel in) {
        id = in.readInt();
        groupId = in.readInt();
        kind = in.readInt();
        title = in.readString();
        type = in.readInt();
        // createTypedArrayList rebuilds each tile through BackgroundImage.CREATOR; a null list
        // written by writeTypedList reads back as null.
        images = in.createTypedArrayList(BackgroundImage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(groupId);
        dest.writeInt(kind);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackgroundSection> CREATOR = new Creator<BackgroundSection>() {
        @Override
        public BackgroundSection createFromParcel(Parcel in) {
            return new BackgroundSection(in);
        }

        @Override
        public BackgroundSection[] newArray(int size) {
            return new BackgroundSection[size];
        }
    };
}

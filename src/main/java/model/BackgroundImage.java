/*
 * Models a background tile that Gson fills from JSON and that Android Parcels pass between
 * components. The JSON keys thumbUrl and imageUrl land in value and url, and setThumbUrl and
 * setImageUrl write those same fields. kind, position and more carry no @SerializedName but are
 * written to the parcel, so they survive being passed. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, or every later field reads garbage.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tile of a background section: a colour (value is its hex) or a web image (value is its
 * thumbnail, thumbUrl in JSON; url the full image, imageUrl). id -1 is the "view more" tile; paid 1
 * needs the yearly unlock.
 */
public final class BackgroundImage implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    private String name;

    @SerializedName("thumbUrl")
    private String value;

    @SerializedName("imageUrl")
    private String url;

    /**
     * paid, width and height are boxed so that a missing JSON value stays null; writeValue and
     * readValue carry that null through the parcel.
     */
    @SerializedName("paid")
    private Integer paid;

    @SerializedName("width")
    private Integer width;

    @SerializedName("height")
    private Integer height;

    public int kind;
    private int position;
    private boolean more;

    public BackgroundImage() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public Integer getPaid() {
        return paid;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumbUrl(String thumbUrl) {
        this.value = thumbUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.url = imageUrl;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    protected BackgroundImage(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readString();
        url = in.readString();
        // readValue, given Integer's class loader, returns the boxed Integer or the null that
        // writeValue stored.
        paid = (Integer) in.readValue(Integer.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        kind = in.readInt();
        position = in.readInt();
        // more travels as an int, 1 for true and 0 for false, matching writeToParcel.
        more = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(url);
        dest.writeValue(paid);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeInt(kind);
        dest.writeInt(position);
        dest.writeInt(more ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Parcelable requires to rebuild single instances and, through
     * newArray, typed arrays.
     */
    public static final Creator<BackgroundImage> CREATOR = new Creator<BackgroundImage>() {
        @Override
        public BackgroundImage createFromParcel(Parcel in) {
            return new BackgroundImage(in);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    };
}

package app.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateItem implements Parcelable {

    public static final TemplateItemCreator CREATOR = new TemplateItemCreator();

    @SerializedName("title")
    private String title;

    @SerializedName("thumbimage")
    private String thumbimage;

    @SerializedName("zipUrl")
    private String zipUrl;

    /**
     * 0 means no id yet: insert binds it through nullif(?, 0), so 0 is stored as NULL.
     */
    public long templateItemId;

    @SerializedName("itemOrder")
    private Long itemOrder;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * note, selected and enabled are not parceled or inserted, so items read back get the
     * constructor defaults.
     */
    public String note;

    public boolean selected;

    public boolean enabled;

    // Implement TemplateItemCreator class
    public static final class TemplateItemCreator implements Creator<TemplateItem> {
        @Override
        public TemplateItem createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            return new TemplateItem(source);
        }
        @Override
        public TemplateItem[] newArray(int size) {
            return new TemplateItem[size];
        }
    }

    // Constructor to initialize title, thumbnail, zipUrl, and other default values
    public TemplateItem(String title, String thumbimage, String zipUrl) {
        this.title = title;
        this.thumbimage = thumbimage;
        this.zipUrl = zipUrl;
        // Defaults to the creation time in milliseconds; the DAO lists templates by itemOrder
        // descending, newest first.
        this.itemOrder = System.currentTimeMillis(); // Initialize itemOrder
        this.note = ""; // Initialize note with empty string
        this.enabled = true; // Initialize enabled as true
    }

    // Parcelable constructor
    public TemplateItem(Parcel parcel) {
        // The read order must match writeToParcel exactly: three strings, then id, order, width
        // and height. The delegated constructor's itemOrder is replaced by the parceled value.
        this(parcel.readString(), parcel.readString(), parcel.readString());  // Assuming title, thumbimage, zipUrl order
        this.templateItemId = parcel.readLong();  // Assuming templateItemId is written after title, thumbimage, and zipUrl
        this.itemOrder = parcel.readLong();  // Assuming itemOrder is written after templateItemId
        this.width = parcel.readInt();  // Assuming width is written after itemOrder
        this.height = parcel.readInt();  // Assuming height is written after width
    }

    // Getter and setter for title
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    // Getter and setter for thumbimage
    public final String getThumbimage() {
        return thumbimage;
    }

    public final void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    // Getter and setter for zipUrl
    public final String getZipUrl() {
        return zipUrl;
    }

    public final void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    // Getter and setter for itemOrder
    public final Long getItemOrder() {
        return this.itemOrder;
    }

    public final void setItemOrder(Long itemOrder) {
        this.itemOrder = itemOrder;
    }

    // Getter and setter for width
    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    // Getter and setter for height
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    // Equals override
    @Override
    public boolean equals(Object o) {
        // Only title, thumbimage and zipUrl count here and in hashCode. Two items differing only
        // in id, order or size are equal.
        if (this == o) {
            return true;
        } else if (!(o instanceof TemplateItem)) {
            return false;
        } else {
            TemplateItem other = (TemplateItem) o;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbimage, other.thumbimage)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.zipUrl, other.zipUrl);
            }
        }
    }

    // HashCode override
    @Override
    public int hashCode() {
        int zipHash;
        // Combines the three fields with multiplier 31, with null counting as 0. For example, all
        // three null gives 0.
        int result = this.title == null ? 0 : this.title.hashCode();
        int titlePart = result * 31;
        String field = this.thumbimage;
        int thumbHash;
        if (this.thumbimage == null) {
            thumbHash = 0;
        } else {
            thumbHash = field.hashCode();
        }

        result = (titlePart + thumbHash) * 31;
        field = this.zipUrl;
        if (this.zipUrl == null) {
            zipHash = 0;
        } else {
            zipHash = field.hashCode();
        }

        return result + zipHash;
    }

    // ToString override
    @Override
    public String toString() {
        return "\ntitle : = " + this.title + "\nthumbimage : = " + this.thumbimage + "\nzipUrl : = " + this.zipUrl + "\ntemplateItemId : = " + this.templateItemId + "\nitemOrder : = " + this.itemOrder + "\nwidth : = " + this.width + "\nheight : = " + this.height + '\n';
    }

    // describeContents override
    @Override
    public int describeContents() {
        return 0;
    }

    // writeToParcel override
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.thumbimage);
        parcel.writeString(this.zipUrl);
        parcel.writeLong(this.templateItemId);
        // writeLong unboxes itemOrder, so a null order fails here instead of being written.
        Long itemOrder = this.itemOrder;
        Intrinsics.checkNotNull(itemOrder);
        parcel.writeLong(itemOrder);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    // Default constructor with default parameters
    public TemplateItem() {
        // Same result as the four-argument constructor: null title, thumbimage and zipUrl.
        this(null, null, null, 7);
    }

    // Secondary constructor
    public TemplateItem(String title, String thumbimage, String zipUrl, int mask) {
        // Ignores mask and builds an item from the given strings.
        this(title, thumbimage, zipUrl);
    }
}

/*
 * Carries one template package across three channels: Gson maps JSON keys onto the annotated
 * fields, PackageDao_Impl stores eleven of them as a table row, and Parcelable writes every field
 * to an Android Parcel and reads it back in the same order. localPath, enabled and downloaded live
 * only in memory and in parcels, never in the table. Equality, hashing and toString cover just the
 * eight constructor fields, so local state and primaryIndex, orderBy and categoryId do not affect
 * identity.
 */
package app.template2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TemplatePackageData implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final PackageCreator CREATOR = new PackageCreator();
    /**
     * Public and outside Gson and the database; the constructors set it to "", and a null read
     * from a parcel also becomes "".
     */
    public String localPath;
    /**
     * Every constructor sets it true; the parcel constructor then overwrites it with the parcelled
     * byte.
     */
    public boolean enabled;

    @com.google.gson.annotations.SerializedName("id")
    private Integer id;
    /**
     * The image and zip URLs use snake_case JSON keys while the other fields use their own names.
     */
    @com.google.gson.annotations.SerializedName("image_url")
    private String imageUrl;
    @com.google.gson.annotations.SerializedName("isPaid")
    private Integer isPaid;
    @com.google.gson.annotations.SerializedName("categoryId")
    private int categoryId;
    /**
     * Defaults to false and is carried only by parcels.
     */
    public boolean downloaded;

    @com.google.gson.annotations.SerializedName("height")
    private Integer height;
    /**
     * Unlike the other numbers this is a long, and it is bound and parcelled as one.
     */
    @com.google.gson.annotations.SerializedName("primaryIndex")
    private long primaryIndex;
    @com.google.gson.annotations.SerializedName("orderBy")
    private int orderBy;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("videoUrl")
    private String videoUrl;

    @com.google.gson.annotations.SerializedName("width")
    private Integer width;

    @com.google.gson.annotations.SerializedName("zip_url")
    private String zipUrl;

    public static final class PackageCreator implements Parcelable.Creator {
        public PackageCreator() {
        }

        @Override
        public TemplatePackageData createFromParcel(Parcel parcel) {
            // Rejects a null parcel with the Kotlin null check before delegating to the parcel
            // constructor.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TemplatePackageData(parcel);
        }

        @Override
        public TemplatePackageData[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcelable arrays.
            return new TemplatePackageData[size];
        }
    }

    /**
     * Mask 255 sets all eight bits 1 through 128, so every constructor field is null.
     */
    public TemplatePackageData() {
        this(null, null, null, null, null, null, null, null, 255);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getOrderBy() {
        return this.orderBy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplatePackageData)) {
            return false;
        }
        TemplatePackageData templatePackageData = (TemplatePackageData) obj;
        // primaryIndex, orderBy, categoryId, localPath, enabled and downloaded are ignored, so a
        // stored copy equals a freshly parsed one with the same eight fields.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, templatePackageData.id) || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, templatePackageData.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.isPaid, templatePackageData.isPaid) || !kotlin.jvm.internal.Intrinsics.areEqual(this.width, templatePackageData.width) || !kotlin.jvm.internal.Intrinsics.areEqual(this.height, templatePackageData.height) || !kotlin.jvm.internal.Intrinsics.areEqual(this.videoUrl, templatePackageData.videoUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, templatePackageData.imageUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.zipUrl, templatePackageData.zipUrl)) {
            return false;
        }
        return true;
    }

    public final long getPrimaryIndex() {
        return this.primaryIndex;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Folds the eight fields left to right as hash = hash*31 + fieldHash, with null
        // contributing 0 and int overflow wrapping; for example all eight null gives 0, and with
        // only zipUrl set the result is just zipUrl.hashCode().
        int fieldHash;
        Integer idValue = this.id;
        int zipUrlHash = 0;
        if (idValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = idValue.hashCode();
        }
        int afterId = fieldHash * 31;
        String titleValue = this.title;
        if (titleValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = titleValue.hashCode();
        }
        int afterTitle = (afterId + fieldHash) * 31;
        Integer isPaidValue = this.isPaid;
        if (isPaidValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = isPaidValue.hashCode();
        }
        int afterIsPaid = (afterTitle + fieldHash) * 31;
        Integer widthValue = this.width;
        if (widthValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = widthValue.hashCode();
        }
        int afterWidth = (afterIsPaid + fieldHash) * 31;
        Integer heightValue = this.height;
        if (heightValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = heightValue.hashCode();
        }
        int afterHeight = (afterWidth + fieldHash) * 31;
        String videoUrlValue = this.videoUrl;
        if (videoUrlValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = videoUrlValue.hashCode();
        }
        int afterVideoUrl = (afterHeight + fieldHash) * 31;
        String imageUrlValue = this.imageUrl;
        if (imageUrlValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = imageUrlValue.hashCode();
        }
        int afterImageUrl = (afterVideoUrl + fieldHash) * 31;
        String zipUrlValue = this.zipUrl;
        if (zipUrlValue != null) {
            zipUrlHash = zipUrlValue.hashCode();
        }
        return afterImageUrl + zipUrlHash;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final Integer getWidth() {
        return this.width;
    }

    public final String getZipUrl() {
        return this.zipUrl;
    }

    public final Integer getIsPaid() {
        return this.isPaid;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TemplatePackageData(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isPaid=");
        builder.append(this.isPaid);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", videoUrl=");
        builder.append(this.videoUrl);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", zipUrl=");
        builder.append(this.zipUrl);
        builder.append(')');
        return builder.toString();
    }

    public final void setIsPaid(Integer isPaid) {
        this.isPaid = isPaid;
    }

    public final void setPrimaryIndex(long primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    /**
     * Main constructor that the DAO and the other constructors all reach; it also resets local
     * state, setting localPath to "" and enabled to true.
     */
    public TemplatePackageData(Integer id, String title, Integer isPaid, Integer width, Integer height, String videoUrl, String imageUrl, String zipUrl) {
        this.id = id;
        this.title = title;
        this.isPaid = isPaid;
        this.width = width;
        this.height = height;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.zipUrl = zipUrl;
        this.localPath = "";
        this.enabled = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    public TemplatePackageData(Parcel parcel) {
        this(null, null, null, null, null, null, null, null);
        Object idValue = parcel.readValue(int.class.getClassLoader());
        // Any value that is not an Integer, including null, leaves id null.
        this.id = idValue instanceof Integer ? (Integer) idValue : null;
        this.title = parcel.readString();
        Object isPaidValue = parcel.readValue(int.class.getClassLoader());
        this.isPaid = isPaidValue instanceof Integer ? (Integer) isPaidValue : null;
        Object widthValue = parcel.readValue(int.class.getClassLoader());
        this.width = widthValue instanceof Integer ? (Integer) widthValue : null;
        Object heightValue = parcel.readValue(int.class.getClassLoader());
        this.height = heightValue instanceof Integer ? (Integer) heightValue : null;
        this.videoUrl = parcel.readString();
        this.imageUrl = parcel.readString();
        this.zipUrl = parcel.readString();
        this.primaryIndex = parcel.readLong();
        this.orderBy = parcel.readInt();
        this.categoryId = parcel.readInt();
        String readString = parcel.readString();
        if (readString == null) {
            readString = "";
        }
        this.localPath = readString;
        // Booleans travel as one byte each, 1 for true and 0 for false.
        this.enabled = parcel.readByte() != 0;
        this.downloaded = parcel.readByte() != 0;
    }

    /**
     * Each set mask bit replaces one argument with null: 1 id, 2 title, 4 isPaid, 8 width, 16
     * height, 32 videoUrl, 64 imageUrl, 128 zipUrl; for example mask 6 nulls title and isPaid.
     */
    public TemplatePackageData(Integer id, String title, Integer isPaid, Integer width, Integer height, String videoUrl, String imageUrl, String zipUrl, int mask) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : isPaid, (mask & 8) != 0 ? null : width, (mask & 16) != 0 ? null : height, (mask & 32) != 0 ? null : videoUrl, (mask & 64) != 0 ? null : imageUrl, (mask & 128) != 0 ? null : zipUrl);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue tags each nullable Integer so null survives, while writeString handles null
        // strings itself.
        parcel.writeValue(this.id);
        parcel.writeString(this.title);
        parcel.writeValue(this.isPaid);
        parcel.writeValue(this.width);
        parcel.writeValue(this.height);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.zipUrl);
        parcel.writeLong(this.primaryIndex);
        parcel.writeInt(this.orderBy);
        parcel.writeInt(this.categoryId);
        // A null localPath is written as a null string and read back as "".
        parcel.writeString(this.localPath);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeByte(this.downloaded ? (byte) 1 : 0);
    }
}

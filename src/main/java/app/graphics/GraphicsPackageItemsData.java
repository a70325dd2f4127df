/*
 * Carries one graphic item both as a Gson-parsed JSON object and as a Room row handled by
 * GraphicsItemsDaoImpl. The constructor takes only the four content fields. orderBy and parentId
 * stay 0 until set through their setters, as the DAO does after reading a row. Equality, hashing
 * and toString look at the four content fields only.
 */
package app.graphics;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import m1.e_2;

public final class GraphicsPackageItemsData {
    @SerializedName("id")
    private int id;

    @SerializedName("category")
    private String category;

    @SerializedName("thumbimage")
    private String thumbImage;

    @SerializedName("original")
    private String originalImage;


    @SerializedName("orderBy")
    private int orderBy;

    @SerializedName("parentId")
    private int parentId;

    public GraphicsPackageItemsData(int id, String category, String thumbImage, String originalImage) {
        this.id = id;
        this.category = category;
        this.thumbImage = thumbImage;
        this.originalImage = originalImage;
    }

    public final String getCategory() {
        return this.category;
    }

    public final int getId() {
        return this.id;
    }

    public final int getOrderBy() {
        return this.orderBy;
    }

    public final String getOriginalImage() {
        return this.originalImage;
    }

    public final int getParentId() {
        return this.parentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GraphicsPackageItemsData)) return false;
        // Two items with the same id, category and images but different orderBy or parentId are
        // equal, so the same item placed under two parents gives equal objects.
        GraphicsPackageItemsData that = (GraphicsPackageItemsData) other;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.category, that.category)) return false;
        if (!Intrinsics.areEqual(this.thumbImage, that.thumbImage)) return false;
        if (!Intrinsics.areEqual(this.originalImage, that.originalImage)) return false;
        return true;
    }

    public final String getThumbImage() {
        return this.thumbImage;
    }

    public final void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public int hashCode() {
        // Only the four fields that equals compares feed the hash: id times 31, then category and
        // thumbImage through e_2.a, then originalImage's hash added last.
        int result = this.id * 31;
        result = e_2.a(this.category, result, 31);
        result = e_2.a(this.thumbImage, result, 31);
        return result + this.originalImage.hashCode();
    }

    @Override
    public String toString() {
        return "GraphicsPackageItemsData(id=" + this.id + ", category=" + this.category + ", thumbImage=" + this.thumbImage + ", originalImage=" + this.originalImage + ')';
    }
}

/*
 * Carries one graphics package both as a Gson-parsed JSON object and as a Room row for
 * GraphicsPackageDaoImpl. The JSON key "name" fills title, which the DAO stores in the
 * artwork_title column, and isPaid stays a plain int in both forms. Equality and hashing cover all
 * six fields, so two instances that differ only in the favorite flag are not equal.
 */
package app.graphics;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import m1.e_2;

public final class GraphicsPackageData {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String title;
    @SerializedName("isPaid")
    public int isPaid;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("orderBy")
    private int orderBy;
    @SerializedName("isFavorite")
    private boolean isFavorite;

    /**
     * The isPro parameter is stored in isPaid. GraphicsPackageDaoImpl.getAll calls this
     * constructor with the favorite flag derived from its join.
     */
    public GraphicsPackageData(int id, String title, int isPro, String thumb, int orderBy, boolean isFavorite) {
        this.id = id;
        this.title = title;
        this.isPaid = isPro;
        this.thumb = thumb;
        this.orderBy = orderBy;
        this.isFavorite = isFavorite;
    }

    public final int getId() {
        return this.id;
    }

    public final int getOrderBy() {
        return this.orderBy;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GraphicsPackageData)) return false;
        GraphicsPackageData that = (GraphicsPackageData) other;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (this.isPaid != that.isPaid) return false;
        if (!Intrinsics.areEqual(this.thumb, that.thumb)) return false;
        if (this.orderBy != that.orderBy) return false;
        return this.isFavorite == that.isFavorite;
    }

    public final int isPaid() {
        return this.isPaid;
    }

    public final void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public final void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, title and thumb through e_2.a, and the
        // favorite flag adds 1 or 0 at the end.
        int result = this.id * 31;
        result = (e_2.a(this.title, result, 31) + this.isPaid) * 31;
        result = (e_2.a(this.thumb, result, 31) + this.orderBy) * 31;
        return result + (this.isFavorite ? 1 : 0);
    }

    public final void setPaid(int paid) {
        this.isPaid = paid;
    }

    @Override
    public String toString() {
        // The label isPro prints the isPaid field.
        return "GraphicsPackageData(id=" + this.id + ", title=" + this.title + ", isPro=" + this.isPaid + ", thumb=" + this.thumb + ", orderBy=" + this.orderBy + ", isFavorite=" + this.isFavorite + ')';
    }
}

/*
 * Carries one template category both as Gson-parsed JSON and as a Room row, with CategoryDao_Impl
 * storing title in a column named name. Identity in equals and hashCode rests only on id, title
 * and thumb, so two categories that differ only in orderBy compare equal.
 */
package app.template2;

public final class TemplateCategoryData {
    @com.google.gson.annotations.SerializedName("id")
    private Integer id;

    /**
     * orderBy is the sort key for getCategories and, as a primitive, defaults to 0 when it is
     * never set.
     */
    @com.google.gson.annotations.SerializedName("orderBy")
    private int orderBy;

    @com.google.gson.annotations.SerializedName("thumb")
    private String thumb;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    public TemplateCategoryData() {
        this.id = null;
        this.title = null;
        this.thumb = null;
    }

    public TemplateCategoryData(Integer id, String title, String thumb) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getOrderBy() {
        return this.orderBy;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplateCategoryData)) {
            return false;
        }
        TemplateCategoryData templateCategoryData = (TemplateCategoryData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so matching null fields do not break
        // equality.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, templateCategoryData.id) || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, templateCategoryData.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.thumb, templateCategoryData.thumb)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the three identity fields as (idHash*31 + titleHash)*31 + thumbHash with null
     * hashing to 0; for example id=1 with both strings null gives (1*31+0)*31+0 = 961.
     */
    @Override
    public final int hashCode() {
        int fieldHash;
        Integer idValue = this.id;
        int thumbHash = 0;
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
        String thumbValue = this.thumb;
        if (thumbValue != null) {
            thumbHash = thumbValue.hashCode();
        }
        return afterTitle + thumbHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TemplateCategoryData(id=");
        builder.append(this.id);
        // The title is printed under the label name, matching its column name rather than its
        // field name.
        builder.append(", name=");
        builder.append(this.title);
        builder.append(", thumb=");
        builder.append(this.thumb);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Holds one font entry: its flags, sort position, id, package name and list of templates, with
 * Gson names for JSON and accessors used by the Fonts table DAO. FontDaoImpl builds it through the
 * four-flag constructor and then sets items, id and package name. equals, hashCode and toString
 * look only at custom, orderBy, visible and paid, so two entries that differ only in id, items or
 * package name compare equal and share a hash.
 */
package app.fonts.db;

import java.util.List;

public final class FontEntry {
    @com.google.gson.annotations.SerializedName("custom")
    private boolean custom = false;
    @com.google.gson.annotations.SerializedName("package_name")
    private String packageName;
    /**
     * Left at 0 unless set; FontDaoImpl writes an id of 0 as NULL.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.SerializedName("order_by")
    private int orderBy = 0;
    @com.google.gson.annotations.SerializedName("visible")
    private boolean visible = false;
    @com.google.gson.annotations.SerializedName("paid")
    private boolean paid = false;
    /**
     * May be null on an entry built here; entries read by FontDaoImpl get an empty list when the
     * column is NULL.
     */
    @com.google.gson.annotations.SerializedName("items")
    private List<FontTemplate> items;

    public FontEntry(boolean isCustom, int orderBy, boolean visible, boolean isPaid) {
        this.custom = isCustom;
        this.orderBy = orderBy;
        this.visible = visible;
        this.paid = isPaid;
    }

    /**
     * Leaves every field at its initializer or default value: flags false, numbers 0, references
     * null.
     */
    public FontEntry() {
    }

    public final boolean isCustom() {
        return this.custom;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final List<FontTemplate> getItems() {
        return this.items;
    }

    public final void setItems(List<FontTemplate> list) {
        this.items = list;
    }


    public final int getOrderBy() {
        return this.orderBy;
    }

    public final void setOrderBy(int i) {
        this.orderBy = i;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(String str) {
        this.packageName = str;
    }

    public final boolean isPaid() {
        return this.paid;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean z) {
        this.visible = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontEntry)) {
            return false;
        }
        FontEntry fonts = (FontEntry) obj;
        if (this.custom != fonts.custom || this.orderBy != fonts.orderBy || this.visible != fonts.visible || this.paid != fonts.paid) {
            return false;
        }
        return true;
    }


    /**
     * Standard 31-multiplier combination of the same four fields that equals compares; e.g.
     * custom=true, orderBy=2, visible=false, paid=true gives ((1*31+2)*31+0)*31+1 = 31714.
     */
    public int hashCode() {
        int i = this.custom ? 1 : 0;
        int i2 = ((i * 31) + this.orderBy) * 31;
        int i3 = this.visible ? 1 : 0;
        int i4 = this.paid ? 1 : 0;
        return ((i2 + i3) * 31) + i4;

    }

    public String toString() {
        return "Fonts(custom=" + this.custom + ", orderBy=" + this.orderBy + ", visible=" + this.visible + ", paid=" + this.paid + ')';
    }
}

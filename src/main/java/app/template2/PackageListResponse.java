/*
 * Holds a Gson-parsed list response: the "data" array becomes package objects and the "meta"
 * object becomes a JsonMeta, both read only through getters.
 */
package app.template2;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class PackageListResponse {
    @com.google.gson.annotations.SerializedName("data")
    private List<TemplatePackageData> data;

    @com.google.gson.annotations.SerializedName("meta")
    private JsonMeta meta;

    public final List<TemplatePackageData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

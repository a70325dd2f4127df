/*
 * Holds a Gson-parsed list response: the "data" array becomes category objects and the "meta"
 * object becomes a JsonMeta, both read only through getters.
 */
package app.template2;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class CategoryListResponse {
    @com.google.gson.annotations.SerializedName("data")
    private List<TemplateCategoryData> data;

    @com.google.gson.annotations.SerializedName("meta")
    private JsonMeta meta;

    public final List<TemplateCategoryData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

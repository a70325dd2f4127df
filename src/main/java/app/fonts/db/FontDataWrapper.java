/*
 * Gson-mapped envelope that holds a meta object under "meta" and an untyped data list under
 * "data", with no accessors.
 */
package app.fonts.db;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class FontDataWrapper {
    @com.google.gson.annotations.SerializedName("meta")
    private JsonMeta meta;

    @com.google.gson.annotations.SerializedName("data")
    private List<Object> data;
}

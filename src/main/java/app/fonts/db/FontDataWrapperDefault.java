/*
 * The same meta/data envelope as FontDataWrapper, with both fields explicitly starting as null and
 * no accessors.
 */
package app.fonts.db;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class FontDataWrapperDefault {
    @com.google.gson.annotations.SerializedName("meta")
    private JsonMeta meta = null;
    @com.google.gson.annotations.SerializedName("data")
    private List<Object> data = null;
}

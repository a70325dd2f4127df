/*
 * Holds a parsed response: the "data" array as GraphicsPackageData objects and "meta" as JsonMeta,
 * both filled by Gson through the annotated fields.
 */
package app.graphics;

import com.google.gson.annotations.SerializedName;
import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class GraphicsPackageResponse {
    @SerializedName("data")
    private List<GraphicsPackageData> data;
    @SerializedName("meta")
    private JsonMeta meta;

    public final List<GraphicsPackageData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

/*
 * Holds a parsed response: the "data" array as items and "meta" as JsonMeta, both filled by Gson
 * through the annotated fields.
 */
package app.graphics;

import com.google.gson.annotations.SerializedName;
import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class GraphicsItemsResponse {
    @SerializedName("data")
    private List<GraphicsPackageItemsData> data;

    @SerializedName("meta")
    private JsonMeta meta;

    public final List<GraphicsPackageItemsData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

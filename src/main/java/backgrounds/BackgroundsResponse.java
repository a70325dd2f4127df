package backgrounds;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.privevel.artlab.editing.room.JsonMeta;

/**
 * Answer of a background category endpoint: meta and the data array, which the BackgroundsJson
 * table keeps as JSON text.
 */
public final class BackgroundsResponse {
    @SerializedName("meta")
    private JsonMeta meta;

    @SerializedName("data")
    private JsonArray data;

    public final JsonMeta getMeta() {
        return this.meta;
    }

    public final JsonArray getData() {
        return this.data;
    }
}

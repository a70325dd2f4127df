package devicebackgrounds;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.privevel.artlab.editing.room.JsonMeta;

/**
 * Answer of backgrounds.php: meta and the data array of background sections.
 */
public final class BackgroundsByDeviceResponse {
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

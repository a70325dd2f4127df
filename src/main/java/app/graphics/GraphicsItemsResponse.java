package app.graphics;

import a9.b_2;
import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

/**
 * Response body pairing a list of graphics items with its meta block.
 */
public final class GraphicsItemsResponse {
    @b_2("data")
    private List<GraphicsPackageItemsData> data;

    @b_2("meta")
    private JsonMeta meta;

    public final List<GraphicsPackageItemsData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

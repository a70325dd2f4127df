package app.graphics;

import a9.b_2;
import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

/**
 * Response body pairing the graphics package list with its meta block.
 */
public final class GraphicsPackageResponse {
    @b_2("data")
    private List<GraphicsPackageData> data;
    @b_2("meta")
    private JsonMeta meta;

    public final List<GraphicsPackageData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

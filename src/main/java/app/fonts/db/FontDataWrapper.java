package app.fonts.db;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

/**
 * Pairs meta with a data list of untyped elements; both start null.
 */
public final class FontDataWrapper {
    @a9.b_2("meta")
    private JsonMeta meta;

    @a9.b_2("data")
    private List<Object> data;
}

package app.fonts.db;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

/**
 * Same fields as FontDataWrapper, with explicit null initializers.
 */
public final class FontDataWrapperDefault {
    @a9.b_2("meta")
    private JsonMeta meta = null;
    @a9.b_2("data")
    private List<Object> data = null;
}

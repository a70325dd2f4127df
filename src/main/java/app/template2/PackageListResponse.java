package app.template2;

import com.privevel.artlab.editing.room.JsonMeta;

import java.util.List;

public final class PackageListResponse {
    @a9.b_2("data")
    private List<TemplatePackageData> data;

    @a9.b_2("meta")
    private JsonMeta meta;

    public final List<TemplatePackageData> getData() {
        return this.data;
    }

    public final JsonMeta getMeta() {
        return this.meta;
    }
}

/*
 * Gson model for a meta object with "count", "page" and "status" keys, read and written through
 * plain getters and setters.
 */
package com.privevel.artlab.editing.room;

import com.google.gson.annotations.SerializedName;

public final class JsonMeta {

    /**
     * Boxed Integer rather than int, so JSON without "count" or "page" reads back as null instead
     * of 0.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("page")
    private Integer page;
    @SerializedName("status")
    private String status;

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}

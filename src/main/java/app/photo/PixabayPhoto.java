package app.photo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a Pixabay search: the number of hits in all and this page's hits.
 */
public final class PixabayPhoto {
    @SerializedName("totalHits")
    private Integer totalHits;

    @SerializedName("hits")
    private List<PixabayItem> photos;

    public Integer getTotalHits() {
        return totalHits;
    }

    public List<PixabayItem> getPhotos() {
        return photos;
    }
}

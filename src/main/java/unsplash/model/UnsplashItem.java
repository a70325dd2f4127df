package unsplash.model;

import com.google.gson.annotations.SerializedName;

/**
 * The links object of an Unsplash photo; getUrl is its download_location, which answers the
 * address to download.
 */
public final class UnsplashItem {
    @SerializedName("download")
    private String download;

    @SerializedName("download_location")
    private String downloadLocation;

    public String getUrl() {
        return downloadLocation;
    }
}

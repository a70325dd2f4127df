/*
 * Holds the image URLs that Gson reads from a photo's urls JSON object at several sizes; only
 * regular and thumb have getters.
 */
package photo;

import com.google.gson.annotations.SerializedName;

/**
 * The urls object of an Unsplash photo.
 */
public final class PhotoUrls {
    @SerializedName("raw")
    private String raw;

    @SerializedName("full")
    private String full;

    @SerializedName("regular")
    private String regular;

    @SerializedName("small")
    private String small;

    @SerializedName("thumb")
    private String thumb;

    public String getRegular() {
        return regular;
    }

    public String getThumb() {
        return thumb;
    }
}

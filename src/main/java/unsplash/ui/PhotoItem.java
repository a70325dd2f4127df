package unsplash.ui;

import com.google.gson.annotations.SerializedName;

import photo.PhotoUrls;
import unsplash.model.UnsplashItem;

/**
 * One row of the Unsplash list: a photo of the photos endpoint, or (viewType 1) a loading row,
 * which shows an error when failed is set.
 */
public final class PhotoItem {
    @SerializedName("id")
    private String id;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("description")
    private String description;

    @SerializedName("urls")
    private PhotoUrls urls;

    @SerializedName("links")
    private UnsplashItem links;

    @SerializedName("user")
    private photo.PhotoItem user;

    public transient int viewType;

    public transient boolean failed;

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public photo.PhotoItem photo() {
        return user;
    }

    public PhotoUrls urls() {
        return urls;
    }

    public UnsplashItem getItem() {
        return links;
    }

    public boolean isError() {
        return failed;
    }

    public void setError(boolean error) {
        this.failed = error;
    }
}

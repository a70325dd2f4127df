package app.photo;

import com.google.gson.annotations.SerializedName;

/**
 * One Pixabay hit, or a row of the list that is not a photo: viewType 1 is the loading/error
 * footer (done = failed), 3 a message row; photos keep viewType 0.
 */
public final class PixabayItem {
    public int viewType;
    public boolean done;
    public String message;

    @SerializedName("id")
    private Integer id;

    @SerializedName("user")
    private String user;

    @SerializedName("previewURL")
    private String previewURL;

    @SerializedName("webformatURL")
    private String webformatURL;

    @SerializedName("largeImageURL")
    private String largeImageURL;

    @SerializedName("imageWidth")
    private Integer imageWidth;

    @SerializedName("imageHeight")
    private Integer imageHeight;

    public int viewType() {
        return viewType;
    }

    public boolean isError() {
        return done;
    }

    public Integer width() {
        return imageWidth;
    }

    public Integer height() {
        return imageHeight;
    }

    public String title() {
        return user;
    }

    public String thumbnailUrl() {
        return webformatURL;
    }

    public String previewUrl() {
        return previewURL;
    }

    public String getPrimaryUrl() {
        return largeImageURL;
    }

    public String getSecondaryUrl() {
        return webformatURL;
    }

    public String getFallbackUrl() {
        return previewURL;
    }
}

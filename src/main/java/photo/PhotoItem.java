package photo;

import com.google.gson.annotations.SerializedName;

/**
 * The user object of an Unsplash photo: its author.
 */
public final class PhotoItem {
    @SerializedName("name")
    private String name;

    @SerializedName("bio")
    private String bio;

    public String name() {
        return name;
    }

    public String description() {
        return bio;
    }
}

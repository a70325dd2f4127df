/*
 * A Gson model of one photo in a search response. Gson maps the JSON keys onto private fields, and
 * getters expose those fields. viewType starts at 2, and message is transient, so Gson neither
 * reads nor writes it.
 */
package search;

import com.google.gson.annotations.SerializedName;
import photo.PhotoItem;
import unsplash.model.UnsplashItem;
import photo.PhotoUrls;

public final class Photo {

  @SuppressWarnings("unused")
  @SerializedName("id")
  private String id = "";

  @SerializedName("created_at")
  private String createdAt = "";

  @SerializedName("updated_at")
  private String updatedAt = "";

  @SerializedName("width")
  private int width;

  @SerializedName("height")
  private int height;

  @SerializedName("color")
  private String color = "";

  @SerializedName("links")
  private UnsplashItem links;

  @SerializedName("urls")
  private PhotoUrls urls;

  @SerializedName("user")
  private PhotoItem user;

  public int viewType = 2;

  /**
   * Text of a message row (viewType 3).
   */
  public transient String message;

  public String getColor() {
    return color;
  }

  public int getHeight() {
    return this.height;
  }

  public UnsplashItem getLinks() {
    return links;
  }

  public PhotoUrls getUrls() {
    return urls;
  }

  public PhotoItem getUser() {
    return user;
  }

  public int getWidth() {
    return this.width;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setColor(String color) {
    this.color = color;
  }
}

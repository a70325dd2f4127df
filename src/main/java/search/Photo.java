package search;

import a9.b_2;
import photo.PhotoItem;
import photo.PhotoLinks;
import photo.PhotoUrls;

public final class Photo {

  /**
   * Never read in this class.
   */
  @SuppressWarnings("unused")
  @b_2("id")
  private String id = "";

  /**
   * String fields start as empty strings, so they are non-null unless later assigned null.
   */
  @b_2("created_at")
  private String createdAt = "";

  @b_2("updated_at")
  private String updatedAt = "";

  @b_2("width")
  private int width;

  @b_2("height")
  private int height;

  @b_2("color")
  private String color = "";

  @b_2("links")
  private PhotoLinks links;

  @b_2("urls")
  private PhotoUrls urls;

  @b_2("user")
  private PhotoItem user;

  /**
   * Public and unannotated; starts at 2 for every instance.
   */
  public int kind = 2;

  public String getColor() {
    return color;
  }

  public int getHeight() {
    return this.height;
  }

  public PhotoLinks getLinks() {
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

  public void setColor(String color) {
    this.color = color;
  }
}

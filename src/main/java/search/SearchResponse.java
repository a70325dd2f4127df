/*
 * A Gson model of a paged search result: the total count, the page count and the list of Photo
 * results. total has no getter.
 */
package search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchResponse {

  @SerializedName("total")
  private int total;

  @SerializedName("total_pages")
  private int totalPages;

  @SerializedName("results")
  private List<Photo> results;

  public int getTotalPages() {
    return totalPages;
  }

  public List<Photo> getResults() {
    return results;
  }
}

package search;

import a9.b_2;

import java.util.List;

public final class SearchResponse {

  /**
   * total is stored but has no getter; callers see only totalPages and results.
   */
  @b_2("total")
  private int total;

  @b_2("total_pages")
  private int totalPages;

  @b_2("results")
  private List<Photo> results;

  public int getTotalPages() {
    return totalPages;
  }

  public List<Photo> getResults() {
    return results;
  }
}

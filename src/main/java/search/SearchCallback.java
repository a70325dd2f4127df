/*
 * Receives the outcome of a search: a cancellation, a failure's Throwable, or the parsed
 * SearchResponse.
 */
package search;

public abstract class SearchCallback {

  public abstract void onCancel();

  public abstract void onFailure(Throwable e);

  public abstract void onSuccess(SearchResponse response);
}

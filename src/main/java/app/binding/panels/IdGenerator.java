/*
 * Produces a sequence of integer ids that starts at firstId and advances by step. Each id also has
 * a string form with an optional "prefixInt/" prefix. Integer.MIN_VALUE in currentId marks that
 * nothing has been generated yet. Until generateNewId runs, getId and getIdString throw
 * IllegalStateException.
 */
package app.binding.panels;

public final class IdGenerator  {
  public final int firstId;

  public int currentId;

  public String idString;

  public final String prefix;

  public final int step;

  public IdGenerator(int prefixInt, int firstId, int step) {
    String prefixString;
    // Integer.MIN_VALUE means no prefix. For example, prefixInt 3 gives the prefix "3/", so id 5
    // becomes "3/5".
    if (prefixInt != Integer.MIN_VALUE) {
      StringBuilder builder = new StringBuilder(12);
      builder.append(prefixInt);
      builder.append("/");
      prefixString = builder.toString();
    } else {
      prefixString = "";
    }
    prefix = prefixString;
    this.firstId = firstId;
    this.step = step;
    currentId = Integer.MIN_VALUE;
    idString = "";
  }

  public final  void generateNewId() {
    int id;

    int previousId = currentId;
    if (previousId == Integer.MIN_VALUE) {
      id = firstId;
    } else {
      // With firstId 1 and step 2, the ids run 1, 3, 5. The int addition wraps on overflow, and a
      // sum that lands exactly on Integer.MIN_VALUE makes both getters throw.
      id = previousId + step;
    }
    currentId = id;
    String str = prefix;
    StringBuilder builder = new StringBuilder(str.length() + 11);
    builder.append(str);
    builder.append(id);
    idString = builder.toString();
  }

  public final  int getId() {
    int id = currentId;
    if (id == Integer.MIN_VALUE) {
    } else {
      return id;
    }
    throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
  }

  public final   String getIdString() {
    if (currentId != Integer.MIN_VALUE) {
      return idString;
    }
    throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
  }
}

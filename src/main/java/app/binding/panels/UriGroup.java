/*
 * Value holder that pairs a Uri with two lists and compares and hashes by all three.
 */
package app.binding.panels;

import android.net.Uri;

import java.util.List;

public final class UriGroup {
  public final Uri uri;

  public final List primaryList;

  public final List secondaryList;

  public UriGroup(Uri uri, List primaryList, List secondaryList) {
    this.uri = uri;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  @Override
  public boolean equals(Object obj){
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UriGroup)) {
      return false;
    } else {
      UriGroup uriGroup = (UriGroup) obj;
      // Equality requires equal uri, primaryList and secondaryList. The lists are compared with
      // List.equals, so element order matters, and a null uri or list throws NullPointerException.
      return uri.equals(uriGroup.uri) && Util.areEqual(null, null) && Util.areEqual(null, null) && Util
          .areEqual(null, null) && primaryList.equals(uriGroup.primaryList) && Util.areEqual(null, null)
          && secondaryList.equals(uriGroup.secondaryList) && Util.areEqual(null, null);
    }
  }

  @Override
  public int hashCode(){
    int result = uri.hashCode();
    // Weights the uri hash by 923521 (31^4) and primaryList by 961 (31^2), adds secondaryList and
    // multiplies the total by 31. The int arithmetic may wrap.
    return ((result * 923521 + primaryList.hashCode()) * 961 + secondaryList.hashCode()) * 31;
  }
}

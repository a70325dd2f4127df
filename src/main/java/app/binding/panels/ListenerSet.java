/*
 * Specializes kg for AdEventListener by passing the given set of ListenerEntry wrappers straight
 * to kg's constructor.
 */
package app.binding.panels;

import java.util.Set;

public final class ListenerSet extends com.google.android.gms.internal.ads.kg<AdEventListener> {
  public ListenerSet(Set<ListenerEntry<AdEventListener>> set) {
    super(set);
  }
}

/*
 * Sends an event to the owning EventFilter's callback, with the value 2, only when the filter's
 * allowedEvents contains its name; other events are dropped.
 */
package analytics;

import android.os.Bundle;

import w5.a_2;
import x5.i4_2;

public final class FilteredEventListener implements a_2.a_3 {

  public final EventFilter filter;

  public FilteredEventListener(EventFilter filter) {
    this.filter = filter;
  }

  @Override
  public void a(String source, String name, Bundle variables, long timestamp) {
    if (filter.allowedEvents.contains(name)) {
      Bundle params = new Bundle();
      String mappedName = i4_2.a(name);
      // Falls back to the raw event name when the lookup returns null.
      params.putString("events", mappedName != null ? mappedName : name);
      ((t7.c_2) filter.callback).a(2, params);
    }
  }
}

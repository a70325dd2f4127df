package analytics;

import java.util.HashSet;
import java.util.Set;

import o7.a_2;

/**
 * Forwards only the events named in {@link #allowedEvents} to the callback.
 */
public final class EventFilter {

  public final a_2.b_2 callback;
  /**
   * Starts empty, so nothing is forwarded until names are added.
   */
  public final Set<String> allowedEvents;

  public EventFilter(w5.a_2 source, a_2.b_2 callback) {
    this.callback = callback;
    source.a(new FilteredEventListener(this));
    allowedEvents = new HashSet<>();
  }
}

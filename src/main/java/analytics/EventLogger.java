package analytics;

import o7.a_2;

/**
 * Registers a listener that forwards logged events to the callback.
 */
public final class EventLogger {

  public final a_2.b_2 callback;

  public EventLogger(w5.a_2 source, a_2.b_2 callback) {
    this.callback = callback;
    // The listener decides, per event, what reaches the callback.
    source.a(new EventLogListener(this));
  }
}

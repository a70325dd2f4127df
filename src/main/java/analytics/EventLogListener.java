/*
 * Turns each reported event into a Bundle holding its name, timestamp and parameters, then hands
 * it to the owning EventLogger's callback with the value 3. Events with a null source, the "crash"
 * source or a name in EventConstants.excludedEvents are skipped.
 */
package analytics;

import android.os.Bundle;

import w5.a_2;

public final class EventLogListener implements a_2.a_3 {

  public final EventLogger logger;

  public EventLogListener(EventLogger logger) {
    this.logger = logger;
  }

  @Override
  public void a(String source, String name, Bundle variables, long timestamp) {
    if (source != null && !source.equals("crash") && !EventConstants.excludedEvents.contains(name)) {
      Bundle params = new Bundle();
      params.putString("name", name);
      params.putLong("timestampInMillis", timestamp);
      params.putBundle("params", variables);
      ((t7.c_2) logger.callback).a(3, params);
    }
  }
}

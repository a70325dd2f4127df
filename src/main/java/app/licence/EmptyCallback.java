package app.licence;

import com.privevel.artlab.editing.app.AppClass;

import events.Event;
import events.EventListener;

/**
 * Listener that does nothing with the event it receives. Share the single INSTANCE.
 */
public final class EmptyCallback implements EventListener
{
  public static final EmptyCallback INSTANCE;

  static
  {
    INSTANCE = new EmptyCallback();
  }

  @Override
  public final void onEvent(Event event)
  {
    int DEFAULT_FLAGS = AppClass.DEFAULT_FLAGS;
  }
}

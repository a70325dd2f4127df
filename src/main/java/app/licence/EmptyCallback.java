/*
 * Stateless singleton used as an ads initialization callback; on completion it only reads
 * AppClass.DEFAULT_FLAGS into a local and ignores the status.
 */
package app.licence;

import com.privevel.artlab.editing.app.AppClass;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyCallback implements OnInitializationCompleteListener
{
  public static final EmptyCallback INSTANCE;

  static
  {
    INSTANCE = new EmptyCallback();
  }

  @Override
  public final void onInitializationComplete(InitializationStatus event)
  {
    int DEFAULT_FLAGS = AppClass.DEFAULT_FLAGS;
  }
}

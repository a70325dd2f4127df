/*
 * Executor that hands every submitted Runnable to the wrapped Handler's post, so the task runs on
 * that Handler's thread rather than the caller's.
 */
package app.binding.panels;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor  implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void execute(Runnable runnable){
    handler.post(runnable);
  }
}

/*
 * Runs the last step of an image load on whichever thread executes it: given a decoded bitmap and
 * the request bundled in a RotationBinding, it checks that the target binding still expects this
 * image. If it does, the bitmap goes to the options' displayer and completion is reported;
 * otherwise cancellation is reported. The check reads the engine's cacheKeysForImageAwares map,
 * which ImageLoader.displayImage fills with the binding id and memory key before queuing any work.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.bitmap.callback.BitmapCallback;

import thumbs.ThumbItemBinding;

import io.wrap.DataSource;

import listeners.LoadingListener;

import rotation.RotationBinding;

import support.Logger;

import java.util.Objects;

public final class BitmapDisplayTask
  implements Runnable
{
  public final BitmapCallback displayer;
  public final LoadingListener listener;
  public final ImageLoaderEngine engine;
  public final Bitmap bitmap;
  public final DataSource loadedFrom;
  public final ThumbItemBinding imageAware;
  public final String memoryKey;
  public final String uri;

  public BitmapDisplayTask(Bitmap bitmap,
                           RotationBinding info,
                           ImageLoaderEngine engine,
                           DataSource loadedFrom)
  {
    this.bitmap = bitmap;
    uri = (String) info.uri;
    imageAware = (ThumbItemBinding) info.imageAware;
    memoryKey = (String) info.memoryKey;
    displayer = ((DisplayOptions)info.options).displayer;
    listener = (LoadingListener) info.listener;

    this.engine = engine;
    this.loadedFrom = loadedFrom;
  }

  @Override
  public void run()
  {
    Objects.requireNonNull(this.imageAware);
    int id = this.imageAware.getId();
    String currentMemoryKey = this.engine.cacheKeysForImageAwares.get(id);

    // String.equals returns false for a null current key, so a removed mapping for this id also
    // leads to cancellation.
    if (!this.memoryKey.equals(currentMemoryKey))
    {
      Logger.d("ImageAware is reused for another image. Task is cancelled. [%s]", memoryKey);
      Objects.requireNonNull(this.imageAware);
      listener.onLoadingCancelled(uri, null);
    } else
    {
      Logger.d("Display image in ImageAware (loaded from %1$s) [%2$s]", loadedFrom, memoryKey);

      displayer.onBitmapReady(this.bitmap, this.imageAware, loadedFrom);
      // Removal comes after display, so another pending task with the same key finds no entry and
      // is cancelled.
      engine.cacheKeysForImageAwares.remove(Integer.valueOf(this.imageAware.getId()));
      Objects.requireNonNull(this.imageAware);
      listener.onLoadingComplete(uri, null, bitmap);
    }
  }
}

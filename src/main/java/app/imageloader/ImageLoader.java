/*
 * Entry point of the image loader: a lazily created singleton that turns a uri and target size
 * into a memory-cache hit, a display of a cached bitmap, or a queued load task. displayImage
 * registers each request's memory key in the engine under the target binding's id, and later
 * display tasks compare against that entry to drop stale results. Work runs on the caller's thread
 * when isSyncLoading is set, otherwise on the engine's executors; loadImageSyncWith builds on that
 * to return a bitmap directly.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import app.binding.panels.ProcessAndDisplayImageTask;

import thumbs.ThumbItemBinding;

import io.wrap.DataSource;
import io.wrap.ScaleType;

import listeners.ImageLoadListener;
import listeners.LoadingListener;
import listeners.ProgressListener;

import rotation.RotationBinding;

import support.ImageSizes;
import support.Logger;

import sizes.ImageSize;

import java.util.concurrent.locks.ReentrantLock;

public class ImageLoader
{
  /**
   * Used whenever displayImage receives a null listener.
   */
  public LoadingListener defaultListener = new ImageLoadListener();
  public ImageLoaderConfiguration configuration;
  /**
   * Neither configuration nor engine is set here; checkInit guards only configuration, and engine
   * is used without a check, so both must be assigned before displayImage.
   */
  public ImageLoaderEngine engine;

  public static volatile ImageLoader INSTANCE;

  /**
   * Returns null for synchronous loads, otherwise the options' handler if set, or a new Handler on
   * the main looper when called from the main thread; off the main thread with none set it stays
   * null.
   */
  public static Handler resolveHandler(DisplayOptions options)
  {
    Handler handler = options.handler;

    if (options.isSyncLoading)
    {
      handler = null;
    } else if (handler == null && Looper.myLooper() == Looper.getMainLooper())
    {
      handler = new Handler();
    }

    return handler;
  }

  public static ImageLoader getInstance()
  {
    // Double-checked locking; because INSTANCE is volatile, a thread that sees it non-null also
    // sees the fully constructed object.
    if (INSTANCE == null)
    {
      synchronized (ImageLoader.class)
      {
        if (INSTANCE == null)
        {
          INSTANCE = new ImageLoader();
        }
      }
    }

    return INSTANCE;
  }

  public final void checkInit()
  {
    if (this.configuration == null)
    {
      throw new IllegalStateException("ImageLoader must be init with configuration before using");
    }
  }

  public void displayImage(final String uri,
                           ImageSize targetSize,
                           DisplayOptions options,
                           LoadingListener listener,
                           ProgressListener progressListener)
  {
    checkInit();

    ImageSize typedTargetSize;

    // A null target size means full screen, e.g. 1080x1920 taken from the display metrics.
    if (targetSize == null)
    {
      final DisplayMetrics metrics = this.configuration.resources.getDisplayMetrics();
      typedTargetSize =
        new ImageSize(metrics.widthPixels,
                      metrics.heightPixels,
                      2,
                      null);
    } else
    {
      typedTargetSize = targetSize;
    }

    if (options == null)
    {
      options = configuration.defaultDisplayOptions;
    }

    // A new ThumbItemBinding with CROP scaling is made per call; its id is the key under which the
    // memory key is registered.
    final ThumbItemBinding imageAware =
      new ThumbItemBinding(uri,
                                typedTargetSize,
                                ScaleType.CROP);

    checkInit();

    if (listener == null)
    {
      listener = defaultListener;
    }

    if (options == null)
    {
      options = configuration.defaultDisplayOptions;
    }

    if (!TextUtils.isEmpty(uri))
    {
      DisplayMetrics metrics = this.configuration.resources.getDisplayMetrics();

      ImageSize defaultSize = ImageSizes.DEFAULT;

      // Non-positive dimensions fall back to the screen: on a 1080x1920 display a 0x300 request
      // becomes 1080x300.
      typedTargetSize = new ImageSize((typedTargetSize.width > 0) ? typedTargetSize.width : metrics.widthPixels,
                                      (typedTargetSize.height > 0) ? typedTargetSize.height : metrics.heightPixels,
                                      2,
                                      null);

      // Same uri at another size is a separate cache entry: a.png at 1080x300 becomes
      // a.png_1080x300.
      final String memoryKey = uri + "_" + typedTargetSize.width + "x" + typedTargetSize.height;

      // Registered before any task is queued so BitmapDisplayTask can compare against it; a later
      // put for the same id replaces it.
      engine.cacheKeysForImageAwares.put(imageAware.getId(), memoryKey);

      listener.onLoadingStarted(uri, null);

      Bitmap bmp = configuration.memoryCache.get(memoryKey);

      // A recycled bitmap counts as a miss and is reloaded.
      if (bmp != null && !bmp.isRecycled())
      {
        Logger.d("Load image from memory cache [%s]", memoryKey);

        if (options.postProcessor != null)
        {
          // One lock per uri, stored in engine.urlLocks, reused by later requests for that uri and
          // handed to the task inside the RotationBinding.
          ReentrantLock loadFromUriLock = engine.urlLocks.get(uri);

          if (loadFromUriLock == null)
          {
            loadFromUriLock = new ReentrantLock();
            engine.urlLocks.put(uri, loadFromUriLock);
          }

          final RotationBinding displayTaskInfo = new RotationBinding(uri, imageAware, typedTargetSize, memoryKey, options, listener, progressListener, loadFromUriLock);

          final Handler handler = resolveHandler(options);
          final ProcessAndDisplayImageTask displayTask = new ProcessAndDisplayImageTask(engine, bmp, displayTaskInfo, handler);

          if (options.isSyncLoading)
          {
            displayTask.run();
          } else
          {
            engine.checkExecutors();
            engine.taskExecutorForCachedImages.execute(displayTask);
          }

        } else
        {
          // Without a post processor the cached bitmap is shown at once on the calling thread,
          // tagged MEMORY_CACHE, without the stale-key check.
          options.displayer.onBitmapReady(bmp, imageAware, DataSource.MEMORY_CACHE);
          listener.onLoadingComplete(uri, null, bmp);
        }
      } else
      {
        if (options.imageOnLoading != null || options.imageResOnLoading != 0)
        {
          if (options.imageResOnLoading != 0)
          {
            configuration.resources.getDrawable(options.imageResOnLoading);
          }
        }

        ReentrantLock loadFromUriLock = engine.urlLocks.get(uri);

        if (loadFromUriLock == null)
        {
          loadFromUriLock = new ReentrantLock();
          engine.urlLocks.put(uri, loadFromUriLock);
        }

        final RotationBinding loadInfo = new RotationBinding(uri, imageAware, typedTargetSize, memoryKey, options, listener, progressListener, loadFromUriLock);

        final Handler handler = resolveHandler(options);
        final LoadTask disLoadTask = new LoadTask(engine, loadInfo, handler);

        if (options.isSyncLoading)
        {
          disLoadTask.run();
        } else
        {
          // Asynchronous loads pass through taskDistributor, where LoadAndDisplayTask checks the
          // disk cache and picks the executor.
          engine.taskDistributor.execute(new LoadAndDisplayTask(engine, disLoadTask));
        }
      }
    } else
    {
      // Empty or null uri: any key mapped to this binding's id is removed, and completion is
      // reported with a null bitmap.
      engine.cacheKeysForImageAwares.remove(Integer.valueOf(imageAware.getId()));
      listener.onLoadingStarted(uri, null);

      if (options.imageForEmptyUri != null || options.imageResForEmptyUri != 0)
      {
        if (options.imageResForEmptyUri != 0)
        {
          configuration.resources.getDrawable(options.imageResForEmptyUri);
        }
      }

      listener.onLoadingComplete(uri, null, null);
    }
  }

  public Bitmap loadImageSync(String uri)
  {
    // Uses a screen-sized target and the configured default options.
    return loadImageSyncWith(uri, null, null);
  }

  public Bitmap loadImageSyncWithSize(String uri,
                                      ImageSize targetSize)
  {
    return loadImageSyncWith(uri, targetSize, null);
  }

  /**
   * Copies the given options, or the configured defaults when none are given, and forces
   * isSyncLoading, so the whole load runs on the
   * calling thread. Returns null for an empty uri or when no bitmap reaches onLoadingComplete.
   */
  public Bitmap loadImageSyncWith(String uri,
                                  ImageSize targetSize,
                                  DisplayOptions options)
  {
    DisplayOptions displayOptions;

    {
      displayOptions = (options != null) ? options : configuration.defaultDisplayOptions;
      DisplayOptions.Builder builder = new DisplayOptions.Builder();

      builder.copyFrom(displayOptions);
      builder.isSyncLoading = true;
      displayOptions = builder.build();
    }

    // displayImage runs synchronously here, so the bitmap is read right after it returns; a
    // completion delivered later is not seen.
    SyncImageListener listener = new SyncImageListener();

    displayImage(uri, targetSize, displayOptions, listener, null);

    return listener.bitmap;
  }

  /**
   * Keeps the bitmap passed to onLoadingComplete; other callbacks keep the ImageLoadListener
   * behaviour.
   */
  public static class SyncImageListener extends ImageLoadListener
  {
    public Bitmap bitmap;

    private SyncImageListener()
    {
      super();
    }

    @Override
    public void onLoadingComplete(String imageUri,
                                  View view,
                                  Bitmap loadedImage)
    {
      this.bitmap = loadedImage;
    }

  }
}

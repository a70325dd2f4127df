/*
 * Bundles the loader's shared services and settings (caches, decoder, downloader, default display
 * options, executors and thread settings), filled from a mutable Builder. The constructor derives
 * two wrappers around the configured downloader: CachedStreamLoader opens the stream and wraps it
 * for the first two Scheme ordinals, while DeniedNetworkStreamLoader refuses those schemes before
 * opening anything and passes the rest through.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.Resources;

import diskcache.DiskCache;
import memorycache.BitmapCache;
import decoding.ImageDecoder;
import download.ImageDownloader;
import naming.FileNameGenerator;

import io.wrap.SkipSafeInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import support.Logger;

public final class ImageLoaderConfiguration
{
  public final BitmapCache memoryCache;
  public final DiskCache diskCache;
  public final ImageDecoder decoder;
  public final ImageDownloader downloader;

  public final ImageDownloader cachedDownloader;
  public final ImageDownloader networkDeniedDownloader;
  public final DisplayOptions defaultDisplayOptions;
  public final Resources resources;
  public final Executor taskExecutor;

  public final Executor taskExecutorForCachedImages;

  public final boolean denyNetworkDownloads;
  public final boolean writeLogs;
  public final int threadPriority;
  public final int threadPoolSize;
  public final int tasksProcessingType;

  private ImageLoaderConfiguration(Builder builder)
  {
    // The builder's context is already the application context, so only its Resources are kept.
    this.resources = builder.context.getResources();
    this.taskExecutor = builder.taskExecutor;
    this.taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
    this.threadPoolSize = builder.threadPoolSize;
    this.threadPriority = builder.threadPriority;
    this.tasksProcessingType = builder.tasksProcessingType;
    this.diskCache = builder.diskCache;
    this.memoryCache = builder.memoryCache;
    this.defaultDisplayOptions = builder.defaultDisplayOptions;
    this.downloader = builder.downloader;
    this.decoder = builder.decoder;
    this.denyNetworkDownloads = builder.denyNetworkDownloads;
    this.writeLogs = builder.writeLogs;

    // Both wrappers share the same downloader; a null downloader only surfaces when openStream
    // reaches it.
    networkDeniedDownloader = new DeniedNetworkStreamLoader(downloader);
    cachedDownloader = new CachedStreamLoader(downloader);

    // Switches the global Logger off on every construction, whatever writeLogs holds.
    Logger.enabled = false;
  }

  public static class CachedStreamLoader
    implements ImageDownloader
  {
    public final ImageDownloader downloader;

    public CachedStreamLoader(ImageDownloader downloader)
    {
      this.downloader = downloader;
    }

    @Override
    public InputStream openStream(String imageUri,
                                  Object extra)
      throws IOException
    {
      // The stream is opened before the scheme check, so every scheme reaches the wrapped
      // downloader and its IOException propagates unchanged.
      InputStream imageStream = downloader.openStream(imageUri, extra);

      final int ordinal = ImageDownloader.Scheme.ofUri(imageUri).ordinal();

      // Only the first two schemes get the wrapped stream.
      if (ordinal != 0 && ordinal != 1)
      {
        return imageStream;
      }

      return new SkipSafeInputStream(imageStream);
    }
  }

  public static class DeniedNetworkStreamLoader
    implements ImageDownloader
  {
    public final ImageDownloader downloader;

    public DeniedNetworkStreamLoader(ImageDownloader downloader)
    {
      this.downloader = downloader;
    }

    @Override
    public InputStream openStream(String imageUri,
                                  Object extra)
      throws IOException
    {
      final int ordinal = ImageDownloader.Scheme.ofUri(imageUri).ordinal();

      // The first two schemes are refused.
      if (ordinal == 0 || ordinal == 1)
      {
        // Unchecked, so callers that catch only IOException do not catch this refusal.
        throw new IllegalStateException();
      }

      return downloader.openStream(imageUri, extra);
    }
  }

  public static class Builder
  {
    public Context context;

    public Executor taskExecutor = null;
    public Executor taskExecutorForCachedImages = null;

    public boolean denyNetworkDownloads = false;
    public boolean writeLogs = false;
    /**
     * Defaults: three pool threads, priority 3, processing type 1, which ExecutorFactory treats as
     * first-in first-out since only 2 selects the other queue.
     */
    public int threadPoolSize = 3;
    public int threadPriority = 3;
    public boolean strictMode = false;
    public int tasksProcessingType = 1;

    public BitmapCache memoryCache = null;
    public DiskCache diskCache = null;
    public FileNameGenerator fileNameGenerator = null;

    public ImageDownloader downloader = null;
    public ImageDecoder decoder;
    public DisplayOptions defaultDisplayOptions = null;

    public Builder(Context context)
    {
      super();
      // Storing the application context keeps the configuration from holding on to an Activity
      // passed in.
      this.context = context.getApplicationContext();
    }
  }
}

/*
 * Runs on the engine's task distributor: it looks the request's uri up in the disk cache and
 * forwards the LoadTask to the cached-images executor when the file exists, otherwise to the
 * general executor.
 */
package app.imageloader;

import java.io.File;

public class LoadAndDisplayTask
  implements Runnable
{
  public final ImageLoaderEngine engine;
  public final LoadTask request;

  public LoadAndDisplayTask(ImageLoaderEngine engine,
                            LoadTask request)
  {
    this.engine = engine;
    this.request = request;
  }

  @Override
  public void run()
  {
    final ImageLoaderConfiguration config = this.engine.configuration;
    final File disFile = config.diskCache.get(this.request.uri);
    // A null lookup or a file deleted since caching both count as not cached.
    final boolean cached = (disFile != null) && disFile.exists();

    this.engine.checkExecutors();

    if (cached)
    {
      this.engine.taskExecutorForCachedImages.execute(this.request);
    } else
    {
      this.engine.taskExecutor.execute(this.request);
    }
  }
}

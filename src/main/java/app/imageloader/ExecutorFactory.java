/*
 * Builds the fixed-size thread pools that run image tasks, with threads named and prioritised by
 * NamedThreadFactory.
 */
package app.imageloader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import queues.LifoBlockingQueue;

public class ExecutorFactory
{
  public ExecutorFactory()
  {
    super();
  }

  public static Executor createExecutor(int threadPoolSize, int threadPriority, int tasksProcessingType)
  {
    boolean lifo = false;

    // Type 2 selects LifoBlockingQueue; any other value gives an unbounded first-in first-out
    // LinkedBlockingQueue.
    if (tasksProcessingType == 2)
    {
      lifo = true;
    }

    BlockingQueue taskQueue = lifo ? new LifoBlockingQueue() : new LinkedBlockingQueue();

    ExecutorFactory.NamedThreadFactory threadFactory = new ExecutorFactory.NamedThreadFactory(threadPriority, "uil-pool-");

    // Core and maximum size are equal, so the pool never grows past threadPoolSize and extra tasks
    // wait in the queue.
    return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, threadFactory);
  }

  public static class NamedThreadFactory implements ThreadFactory
  {
    /**
     * Shared by all factories: the first gets names like uil-pool-1-thread-1, uil-pool-1-thread-2,
     * and the second uil-pool-2-thread-1.
     */
    public static final AtomicInteger POOL_COUNTER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final int priority;

    public NamedThreadFactory(int priority, String namePrefix)
    {
      super();
      this.priority = priority;
      this.group = Thread.currentThread().getThreadGroup();
      this.namePrefix = namePrefix + POOL_COUNTER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r)
    {
      // Threads join the group of the thread that built the factory; a stack size of 0 leaves the
      // size to the platform.
      Thread t = new Thread(this.group, r, namePrefix + threadCounter.getAndIncrement(), 0L);

      // A new thread inherits daemon status from its creator, so this forces non-daemon pool
      // threads.
      if (t.isDaemon())
      {
        t.setDaemon(false);
      }

      // Throws IllegalArgumentException if priority lies outside Thread.MIN_PRIORITY to
      // Thread.MAX_PRIORITY.
      t.setPriority(this.priority);

      return t;
    }
  }
}

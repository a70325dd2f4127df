/*
 * Holds per-request display settings as final fields: placeholders, cache flags, decoding
 * settings, processors, the displayer, the callback handler and the synchronous-loading switch.
 * Instances are built only through the mutable Builder, whose build call hands every field to the
 * private constructor. copyFrom lets a caller start from an existing instance and change a few
 * fields, as ImageLoader.loadImageSyncWith does to force synchronous loading.
 */
package app.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.bitmap.callback.BitmapCallback;
import app.bitmap.callback.NonNullBitmapCallback;

import processors.BitmapProcessor;

public final class DisplayOptions
{
  /**
   * Placeholder resource ids where 0 means none; ImageLoader tests each against 0 together with
   * the matching Drawable field.
   */
  public final int imageResOnLoading;
  public final int imageResForEmptyUri;
  public final int imageResOnFail;

  public final Drawable imageOnLoading;
  public final Drawable imageForEmptyUri;
  public final Drawable imageOnFail;

  public final boolean resetViewBeforeLoading;
  public final boolean cacheInMemory;
  public final boolean cacheOnDisk;
  public final BitmapFactory.Options decodingOptions;
  public final int decodeDepth;
  public final int delayBeforeLoading;
  public final Object extraForDownloader;
  public final boolean considerExifParams;

  public final BitmapProcessor preProcessor;
  public final BitmapProcessor postProcessor;
  public final BitmapCallback displayer;
  /**
   * Read by ImageLoader.resolveHandler, which ignores it and returns null when isSyncLoading is
   * true.
   */
  public final Handler handler;

  /**
   * When true, ImageLoader runs the load or display task on the calling thread instead of handing
   * it to an executor.
   */
  public final boolean isSyncLoading;

  /**
   * References are assigned, not cloned, so mutable objects such as decodingOptions stay shared
   * between the builder and the built instance.
   */
  private DisplayOptions(Builder builder)
  {
    this.imageResOnLoading = builder.imageResOnLoading;
    this.imageResForEmptyUri = builder.imageResForEmptyUri;
    this.imageResOnFail = builder.imageResOnFail;
    this.imageOnLoading = builder.imageOnLoading;
    this.imageForEmptyUri = builder.imageForEmptyUri;
    this.imageOnFail = builder.imageOnFail;
    this.resetViewBeforeLoading = builder.resetViewBeforeLoading;
    this.cacheInMemory = builder.cacheInMemory;
    this.cacheOnDisk = builder.cacheOnDisk;
    this.decodeDepth = builder.decodeDepth;
    this.decodingOptions = builder.decodingOptions;
    this.delayBeforeLoading = builder.delayBeforeLoading;
    this.considerExifParams = builder.considerExifParams;
    this.extraForDownloader = builder.extraForDownloader;
    this.preProcessor = builder.preProcessor;
    this.postProcessor = builder.postProcessor;
    this.displayer = builder.displayer;
    this.handler = builder.handler;
    this.isSyncLoading = builder.isSyncLoading;
  }

  public static class Builder
  {

    public int imageResOnLoading = 0;
    public int imageResForEmptyUri = 0;
    public int imageResOnFail = 0;
    public Drawable imageOnLoading = null;
    public Drawable imageForEmptyUri = null;
    public Drawable imageOnFail = null;
    public boolean resetViewBeforeLoading = false;
    public boolean cacheInMemory = false;
    public boolean cacheOnDisk = false;
    public int decodeDepth = 3;
    /**
     * Each Builder starts with its own BitmapFactory.Options, but copyFrom replaces it with the
     * source's object, so copies made that way share it.
     */
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
    public int delayBeforeLoading = 0;
    public boolean considerExifParams = false;
    public Object extraForDownloader = null;
    public BitmapProcessor preProcessor = null;
    public BitmapProcessor postProcessor = null;
    /**
     * ImageLoader and BitmapDisplayTask call displayer without a null check, so this default must
     * not be replaced with null.
     */
    public BitmapCallback displayer = new NonNullBitmapCallback();
    public Handler handler = null;
    public boolean isSyncLoading = false;

    public Builder() {
        super();
    }

    public DisplayOptions build() {
        return new DisplayOptions(this);
    }

    /**
     * Overwrites every builder field from the given options and returns this for chaining; options
     * must be non-null.
     */
    public Builder copyFrom(DisplayOptions options) {
        this.imageResOnLoading = options.imageResOnLoading;
        this.imageResForEmptyUri = options.imageResForEmptyUri;
        this.imageResOnFail = options.imageResOnFail;
        this.imageOnLoading = options.imageOnLoading;
        this.imageForEmptyUri = options.imageForEmptyUri;
        this.imageOnFail = options.imageOnFail;
        this.resetViewBeforeLoading = options.resetViewBeforeLoading;
        this.cacheInMemory = options.cacheInMemory;
        this.cacheOnDisk = options.cacheOnDisk;
        this.decodeDepth = options.decodeDepth;
        this.decodingOptions = options.decodingOptions;
        this.delayBeforeLoading = options.delayBeforeLoading;
        this.considerExifParams = options.considerExifParams;
        this.extraForDownloader = options.extraForDownloader;
        this.preProcessor = options.preProcessor;
        this.postProcessor = options.postProcessor;
        this.displayer = options.displayer;
        this.handler = options.handler;
        this.isSyncLoading = options.isSyncLoading;
        return this;
    }
  }
}

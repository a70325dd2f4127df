package app.callback;

/**
 * The outcome of one image load (ImageLoadListener).
 */
public interface ImageCallback {
    void onFailed();

    void onLoaded();
}

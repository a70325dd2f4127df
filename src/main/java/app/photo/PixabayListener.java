package app.photo;

/**
 * The outcome of one Pixabay page request.
 */
public abstract class PixabayListener {
    public abstract void onFetchingData();

    public abstract void getRecentPhotoList(PixabayPhoto pixabayPhoto);

    public abstract void onError(Throwable error);
}

package unsplash.ui;

import java.util.List;

/**
 * Callbacks of one request for a page of recent Unsplash photos.
 */
public interface UnsplashRecentPhotosListener {
    void onFetchingData();

    void getRecentPhotoList(List<PhotoItem> photos);

    void onError(Throwable error);
}

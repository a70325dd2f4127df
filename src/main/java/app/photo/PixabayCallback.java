package app.photo;

/**
 * What the Pixabay grids ask of their screen: reload after a failed page, download a picked photo.
 */
public interface PixabayCallback {
    void refresh();

    void downloadPhoto(String url);
}

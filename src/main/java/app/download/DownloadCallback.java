/*
 * Callback contract that receives a download result, a failure, or a notice that data is being
 * fetched.
 */
package app.download;

public abstract class DownloadCallback {

    public abstract void getDownloadUrl(DownloadResult result);

    public abstract void onError(Throwable error);

    public abstract void onFetchingData();
}

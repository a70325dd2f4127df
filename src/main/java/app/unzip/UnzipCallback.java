package app.unzip;

/**
 * Result of DensityUtils.unzip: the zip's path and the extracted folder's name, or the error and
 * whether it was the first attempt.
 */
public interface UnzipCallback {
    void onSuccess(String zipPath, String name);

    void onError(Throwable th, boolean firstAttempt);
}

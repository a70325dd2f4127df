package app.download;

import a9.b_2;

/**
 * Has no setter or constructor, so downloadUrl stays null unless the annotated field is filled.
 */
public final class DownloadResult {
    @b_2("url")
    private String downloadUrl;

    public final String getDownloadUrl() {
        return downloadUrl;
    }
}

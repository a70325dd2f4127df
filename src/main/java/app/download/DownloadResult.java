/*
 * Holds the download URL that Gson fills from the JSON "url" field.
 */
package app.download;

import com.google.gson.annotations.SerializedName;

public final class DownloadResult {
    @SerializedName("url")
    private String downloadUrl;

    public final String getDownloadUrl() {
        return downloadUrl;
    }
}

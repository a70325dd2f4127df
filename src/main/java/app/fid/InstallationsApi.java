package app.fid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * The Firebase Installations API.
 *
 */
public interface InstallationsApi {
    /**
     * Gets the Firebase Installation ID for this app.
     *
     * @return A {@link Task} that yields the ID.
     */
    Task<String> getId();

    /**
     * Returns an Auth Token for the Firebase Installation.
     *
     * @param forceRefresh Whether to force refresh the token.
     * @return A {@link Task} that yields the token.
     */
    Task<InstallationTokenResult> requestToken(boolean forceRefresh);
}

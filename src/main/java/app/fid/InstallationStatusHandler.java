package app.fid;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Receives installation state changes and errors.
 *
 */
public interface InstallationStatusHandler {
    /**
     * Returns true when the handler is finished with this entry.
     */
    boolean handleResult(PersistedInstallationEntry entry);

    boolean handleException(Exception exception);
}

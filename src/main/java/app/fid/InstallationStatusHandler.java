package app.fid;

import app.persistence.InstallationEntry;

/**
 * Receives installation state changes and errors.
 *
 */
public interface InstallationStatusHandler {
    /**
     * Returns true when the handler is finished with this entry.
     */
    boolean handleResult(InstallationEntry entry);

    boolean handleException(Exception exception);
}

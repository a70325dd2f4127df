/*
 * Completes a String task with the installation id once a status update shows the installation as
 * unregistered, registered or errored. Any other status returns false and leaves the task pending.
 * Exceptions are never consumed here.
 */
package app.fid;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * A {@link InstallationStatusHandler} that completes with the installation id once one is known.
 *
 */
public class TokenResultHandler implements InstallationStatusHandler {

    public final TaskCompletionSource<String> completer;

    public TokenResultHandler(TaskCompletionSource<String> completer) {
        this.completer = completer;
    }

    @Override
    public boolean handleResult(PersistedInstallationEntry installationStatus) {
        if (installationStatus.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || installationStatus.isRegistered()
                || installationStatus.isErrored()) {
            // trySetResult returns false instead of throwing if the task is already complete, so a
            // later qualifying update does no harm.
            completer.trySetResult(installationStatus.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleException(Exception exception) {
        // Returns false without touching completer, so the task is never failed from here.
        return false;
    }
}

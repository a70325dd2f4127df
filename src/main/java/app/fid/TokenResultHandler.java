package app.fid;

import app.persistence.InstallationEntry;
import app.persistence.InstallationStore;
import app.tasks.ResultCompleter;

/**
 * A {@link InstallationStatusHandler} that completes with the installation id once one is known.
 *
 */
public class TokenResultHandler implements InstallationStatusHandler {

    public final ResultCompleter<String> completer;

    public TokenResultHandler(ResultCompleter<String> completer) {
        this.completer = completer;
    }

    @Override
    public boolean handleResult(InstallationEntry installationStatus) {
        // UNREGISTERED, registered or errored entries complete with the id and return true. Other
        // states return false, so the handler keeps waiting.
        if (installationStatus.getStatus() == InstallationStore.Status.UNREGISTERED
                || installationStatus.isRegistered()
                || installationStatus.isErrored()) {
            completer.setResult(installationStatus.getInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleException(Exception exception) {
        // Exceptions are never consumed here.
        return false;
    }
}

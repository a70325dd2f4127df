package app.fid;

import androidx.appcompat.app.AlertController;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.app.LicenceActivity;

import app.callback.ProcessLock;
import app.dialogs.AlertDialogBuilder;
import app.editing.listeners.DialogButtonListener;
import app.editing.listeners.DialogConfirmListener;
import app.licence.LicenceDialogClickListener;
import app.listeners.FidChangeListener;
import app.persistence.InstallationEntry;
import app.persistence.InstallationEntryValue;
import app.persistence.InstallationStore;

import java.io.IOException;

/**
 * Runs one of several deferred tasks chosen by the task id: refreshing an installation,
 * syncing an installation with the server, or showing the licence dialog.
 */
public final class InstallationJob implements Runnable {

    /**
     * 0 runs doRegistrationOrRefresh, 1 syncs the stored entry with the server, and any other
     * value shows the licence dialog. target must be of the matching type or run throws
     * ClassCastException.
     */
    public final int taskId;
    public final Object target;
    public final boolean force;

    public InstallationJob(FirebaseInstallations target, boolean force, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.force = force;
    }

    public InstallationJob(LicenceActivity target, boolean force) {
        // This is the licence task id; any id other than 0 or 1 takes the dialog branch.
        this.taskId = 2;
        this.target = target;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((FirebaseInstallations) this.target).doRegistrationOrRefresh(this.force);
                return;
            case 1: {
                FirebaseInstallations installation = (FirebaseInstallations) this.target;
                boolean force = this.force;
                Object lock;
                // The same monitor guards the read and the later write. It is let go around the
                // server call, so it is not held over the network.
                Object lockCopy = lock = FirebaseInstallations.lockGenerateFid;
                InstallationEntry persistedInstallationEntry;
                synchronized (lock) {
                    FirebaseApp app = installation.firebaseApp;
                    app.checkNotDeleted();
                    // The cross-process lock may come back null; the read still goes ahead and
                    // release is skipped.
                    ProcessLock crossProcessLock = ProcessLock.acquire(app.applicationContext, "generatefid.lock");
                    try {
                        persistedInstallationEntry = installation.persistedInstallation.read();
                    } finally {
                        if (crossProcessLock != null) {
                            crossProcessLock.release();
                        }
                    }
                }
                InstallationEntry updatedInstallationEntry;
                try {
                    // Errored or UNREGISTERED entries are registered afresh. Others get a new
                    // token only when forced or when the token has expired; otherwise the job ends
                    // with nothing written or reported.
                    if (!persistedInstallationEntry.isErrored()
                            && ((InstallationEntryValue) persistedInstallationEntry).status
                            != InstallationStore.Status.UNREGISTERED) {
                        if (!force && !installation.utils.isAuthTokenExpired(persistedInstallationEntry)) {
                            return;
                        }
                        updatedInstallationEntry = installation.fetchAuthTokenFromServer(persistedInstallationEntry);
                    } else {
                        updatedInstallationEntry = installation.registerFidWithServer(persistedInstallationEntry);
                    }
                } catch (FirebaseInstallationsException exception) {
                    // A server failure is reported, and the stored entry is left unchanged.
                    installation.triggerOnException(exception);
                    return;
                }
                synchronized (lockCopy) {
                    FirebaseApp app = installation.firebaseApp;
                    app.checkNotDeleted();
                    ProcessLock crossProcessLock = ProcessLock.acquire(app.applicationContext, "generatefid.lock");
                    try {
                        installation.persistedInstallation.insertOrUpdate(updatedInstallationEntry);
                    } finally {
                        if (crossProcessLock != null) {
                            crossProcessLock.release();
                        }
                    }
                }
                // Listeners are told only when the id differs from the one read before the server
                // call.
                synchronized (installation) {
                    if (installation.fidListeners.size() != 0
                            && !((InstallationEntryValue) persistedInstallationEntry).installationId
                            .equals(((InstallationEntryValue) updatedInstallationEntry).installationId)) {
                        for (FidChangeListener listener : installation.fidListeners) {
                            listener.onFidChanged(((InstallationEntryValue) updatedInstallationEntry).installationId);
                        }
                    }
                }

                if (updatedInstallationEntry.isRegistered()) {
                    String changedFid = ((InstallationEntryValue) updatedInstallationEntry).installationId;
                    synchronized (installation) {
                        installation.cachedFid = changedFid;
                    }
                }

                // The new entry is stored by this point, so listeners only ever see persisted
                // state.
                if (updatedInstallationEntry.isErrored()) {
                    installation.triggerOnException(new FirebaseInstallationsException(1));
                } else if (updatedInstallationEntry.isNotGenerated()) {
                    installation.triggerOnException(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installation.triggerOnStateReached(updatedInstallationEntry);
                }
                return;
            }
            default: {
                LicenceActivity activity = (LicenceActivity) this.target;
                final boolean isForce = this.force;
                // force picks the retry wording: the retry body and button when true, the plain
                // body and the restore-access button otherwise.
                final boolean isFile = isForce;
                // No dialog is shown on an activity that is finishing.
                if (!activity.isFinishing()) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AppTheme_Material_Dark_Alert_Dialog);
                    AlertController.AlertParams alertParams = builder.params;
                    // The dialog is not cancelable, so it closes only through one of its buttons.
                    alertParams.mCancelable = false;
                    alertParams.mTitle = alertParams.mContext.getText(R.string.unlicensed_dialog_title);
                    builder.setMessage(isFile ? R.string.unlicensed_dialog_retry_body
                            : R.string.unlicensed_dialog_body);
                    builder.setPositiveButton(isFile ? R.string.retry_button
                            : R.string.restore_access_button, new LicenceDialogClickListener(isFile, activity));
                    DialogConfirmListener confirmListener = new DialogConfirmListener(activity);
                    AlertController.AlertParams alertParams2 = builder.params;
                    alertParams2.mNeutralButtonText = "Try App";
                    alertParams2.mNeutralButtonListener = confirmListener;
                    builder.setNegativeButton(R.string.txt_cancel, new DialogButtonListener(activity));
                    builder.create().show();
                }
                return;
            }
        }
    }
}

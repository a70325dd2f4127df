/*
 * Checks that TokenResultHandler completes its TaskCompletionSource only when an installation
 * entry carries an id.
 */
package app.fid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import org.junit.Test;

public class TokenResultHandlerTest {

    @Test
    public void completesWithTheIdOnceOneIsKnown() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        TokenResultHandler handler = new TokenResultHandler(source);

        // An entry with no generated id is not handled, so the task stays pending.
        assertFalse(handler.handleResult(PersistedInstallationEntry.INSTANCE.withNoGeneratedFid()));
        assertFalse(source.getTask().isComplete());

        // An unregistered entry with id "fid-1" is handled, and the task's result is that id.
        assertTrue(handler.handleResult(PersistedInstallationEntry.INSTANCE.withUnregisteredFid("fid-1")));
        assertEquals("fid-1", source.getTask().getResult());
    }
}

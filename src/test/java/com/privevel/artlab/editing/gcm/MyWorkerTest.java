/*
 * Builds MyWorker by hand with WorkerParameters and checks that doWork returns success.
 */
package com.privevel.artlab.editing.gcm;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {
    @Test
    public void workSucceeds() {
        // Runnable::run as the executor runs work on the calling thread. The trailing nulls leave
        // the remaining worker services unset, so doWork must not need them.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        MyWorker worker = new MyWorker(RuntimeEnvironment.getApplication(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
    }
}

/*
 * Defines a WorkManager Worker subclass; the constructor only hands the context and parameters to
 * Worker, and doWork finishes each run at once.
 */
package com.privevel.artlab.editing.gcm;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Does no work and returns success on every run.
     */
    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}

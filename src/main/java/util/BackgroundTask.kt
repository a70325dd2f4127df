package util

import android.os.AsyncTask

/**
 * An AsyncTask without parameters or progress, whose result is any value.
 */
@Suppress("DEPRECATION")
abstract class BackgroundTask : AsyncTask<Void, Void, Any?>()

/*
 * Holds two callbacks for the Pixabay screen. The error listener passes the VolleyError on to its
 * PixabayListener. The download listener sets activity.activeDownloadId to 1 on start and back to
 * -1 on completion, failure or cancel. In each of those three cases it also hides the progress
 * dialog.
 */
package app.photo

import android.net.Uri
import com.android.volley.Response
import com.android.volley.VolleyError
import com.privevel.artlab.R
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity
import app.share.ToastHelper
import download.FileDownloadListener
import java.io.File

/**
 * Hands a failed Pixabay request to its listener.
 */
class PixabayErrorListener(val listener: PixabayListener, val kind: Int) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        listener.onError(error)
    }
}

/**
 * Follows the download of a picked Pixabay image and crops it when it is complete.
 */
class PixabayDownloadListener(val activity: Pixabay2Activity) : FileDownloadListener {
    override fun onStart() {
        activity.activeDownloadId = 1
    }

    override fun onProgressUpdate(progress: Int, downloaded: Int, total: Int) {
        // The dialog update is posted to the UI thread through runOnUiThread.
        activity.runOnUiThread { activity.updateProgressDialog(progress) }
    }

    override fun onCompleted(file: File?) {
        activity.activeDownloadId = -1
        activity.hideProgressDialog()
        if (file != null) {
            // Whether the file is a PNG is judged from its name alone: photo.png gives true,
            // photo.jpg false. A null file only closes the dialog.
            activity.startUCrop(Uri.fromFile(file), file.name.endsWith(".png"))
        }
    }

    override fun onFailure(message: String?) {
        activity.activeDownloadId = -1
        activity.hideProgressDialog()
        ToastHelper.showToast(activity, R.string.warn_cannot_get_image)
    }

    override fun onCancel() {
        activity.activeDownloadId = -1
        activity.hideProgressDialog()
    }
}

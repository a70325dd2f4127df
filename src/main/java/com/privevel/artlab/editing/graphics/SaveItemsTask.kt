/*
 * Replaces one package's cached items in a background task: it deletes the rows with that parent
 * id, then inserts the response's items.
 */
package com.privevel.artlab.editing.graphics

import android.annotation.SuppressLint
import app.graphics.GraphicsItemsResponse
import util.BackgroundTask

@SuppressLint("StaticFieldLeak")
class SaveItemsTask (
    private val activity: GraphicsActivity,
    private val packageId: Int,
    private val response: GraphicsItemsResponse)
    : BackgroundTask() {

    override fun doInBackground(params: Array<Void>): Any? {
        activity.templateDatabase.getGraphicsPackageItemsDataDao().deleteByParentId(packageId)
        // data!! throws if the response has no list.
        activity.templateDatabase.getGraphicsPackageItemsDataDao().insertItems(*response.data!!.toTypedArray())
        return null
    }
}

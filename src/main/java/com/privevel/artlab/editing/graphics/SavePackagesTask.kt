/*
 * Replaces the whole cached package list in a background task by deleting every package row, then
 * inserting the response's packages with the order and isPaid values GraphicsActivity has set.
 */
package com.privevel.artlab.editing.graphics

import android.annotation.SuppressLint
import app.graphics.GraphicsPackageResponse
import util.BackgroundTask

@SuppressLint("StaticFieldLeak")
class SavePackagesTask (
    private val activity: GraphicsActivity,
    private val response: GraphicsPackageResponse)
    : BackgroundTask() {

    override fun doInBackground(params: Array<Void>): Any? {
        activity.templateDatabase.getGraphicsPackageDataDao().deleteAll()
        activity.templateDatabase.getGraphicsPackageDataDao().insertAll(*response.data!!.toTypedArray())
        return null
    }
}

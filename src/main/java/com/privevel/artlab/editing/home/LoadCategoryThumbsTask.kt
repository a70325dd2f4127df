package com.privevel.artlab.editing.home

import android.os.AsyncTask
import app.template2.TemplateCategoryData

/**
 * Caches the categories the server sent, replacing the stored ones, so that the next start can
 * show the strip before the network answers.
 */
class LoadCategoryThumbsTask(
    private val activity: TemplateActivity,
    private val categories: List<TemplateCategoryData>
) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        val dao = activity.templateDatabase.getTemplateCategoryDataDao()
        dao.clear()
        dao.insert(*categories.toTypedArray())
        return null
    }
}

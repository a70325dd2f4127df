package com.privevel.artlab.editing.home

import android.os.AsyncTask

/**
 * Clears the cached categories when the server reports that it has none.
 */
class LoadEmptyCategoriesTask(private val activity: TemplateActivity) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        activity.templateDatabase.getTemplateCategoryDataDao().clear()
        return null
    }
}

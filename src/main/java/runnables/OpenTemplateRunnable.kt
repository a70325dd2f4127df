package runnables

import com.privevel.artlab.editing.home.TemplateActivity

/**
 * Posted once a downloaded template is unzipped: copies it into a new project and opens it.
 */
class OpenTemplateRunnable(private val activity: TemplateActivity, private val templateName: String?) : Runnable {
    override fun run() {
        activity.openServerTemplate(templateName, true)
    }
}

package app.tasks

import app.gallery.ItemAdapter
import app.template2.TemplatePackageData

/**
 * Posted by ItemAdapter.addItemAnimated while a status row is shown: puts the new row in the
 * status row's place.
 */
class InsertItemRunnable(
    private val adapter: ItemAdapter,
    private val index: Int,
    private val item: TemplatePackageData
) : Runnable {
    override fun run() {
        adapter.items[index] = item
        adapter.notifyItemChanged(index)
    }
}

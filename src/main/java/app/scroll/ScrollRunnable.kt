package app.scroll

import app.gallery.ItemAdapter

/**
 * Deferred list step: drops the status row at [newIndex] from the home's template list.
 */
class ScrollRunnable private constructor(
    private val kind: Int,
    private val target: Any,
    private val value: Any
) : Runnable {
    constructor(adapter: ItemAdapter, newIndex: Int) : this(1, adapter, newIndex)

    override fun run() {
        when (kind) {
            else -> {
                val adapter = target as ItemAdapter
                val index = value as Int
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }
}

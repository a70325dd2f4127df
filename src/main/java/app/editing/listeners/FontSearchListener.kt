/*
 * Filters the font list as the user types or submits in a SearchView. Both callbacks fetch the
 * FontListAdapter currently attached to the activity's font-list RecyclerView and pass it the
 * query. Returning true marks each event as handled, so the SearchView performs no default submit
 * action.
 */
package app.editing.listeners

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.privevel.artlab.editing.MainActivity
import com.privevel.artlab.editing.fonts.FontListAdapter

class FontSearchListener(val activity: MainActivity) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        val adapter = (activity.bindingFontList.recyclerView as RecyclerView).getAdapter() as FontListAdapter
        // filter the adapter
        adapter.filter(query)
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        val adapter = (activity.bindingFontList.recyclerView as RecyclerView).getAdapter() as FontListAdapter
        // filter the adapter
        adapter.filter(query)
        return true
    }
}

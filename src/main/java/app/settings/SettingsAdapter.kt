/*
 * Shows a fixed settings list of section headers and tappable rows, both drawn with one
 * single-button layout. The list is built once in the constructor from string and drawable
 * resources. getItemViewType reports each row's kind, and onBindViewHolder restyles the shared
 * button by that kind. Only item rows get a click handler, a ClickAction built from the holder,
 * this adapter and the row's position.
 */
package app.settings

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R

import app.background.ui.ClickAction
import app.binding.ItemSettingBinding
import app.util.DensityUtils

import java.util.Objects

class SettingsAdapter(
    context: Context,
    var listener: SettingsClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SettingsClickListener {
        fun onItemSelected(position: Int)
    }

    class ItemViewHolder(val binding: ItemSettingBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * viewType must be TYPE_HEADER or TYPE_ITEM. Header rows pass 0 as iconRes because they show
     * no icon.
     */
    class ListItem(
        var viewType: Int,
        var iconRes: Int,
        var title: String
    ) {
        companion object {
            const val TYPE_HEADER = 0
            const val TYPE_ITEM = 1
        }
    }

    val items = ArrayList<ListItem>()

    /**
     * Insertion order fixes the adapter positions, and header rows count in them. Headers sit at
     * 0, 2, 5 and 8, so the first social row is position 3 and the privacy row is 10.
     */
    init {
        items.add(ListItem(ListItem.TYPE_HEADER, 0, context.getString(R.string.in_app_purchase)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.icon_crown, context.getString(R.string.my_subscription)))
        items.add(ListItem(ListItem.TYPE_HEADER, 0, context.getString(R.string.social)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.svg_facebook, context.getString(R.string.join_facebook)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.svg_instagram, context.getString(R.string.follow_instagram)))
        items.add(ListItem(ListItem.TYPE_HEADER, 0, context.getString(R.string.feedback_and_suggestions)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.icon_feedback, context.getString(R.string.txt_feedback)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.icon_rate, context.getString(R.string.rate_on_play_store)))
        items.add(ListItem(ListItem.TYPE_HEADER, 0, context.getString(R.string.privacy_and_terms)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.icon_terms, context.getString(R.string.terms_of_user)))
        items.add(ListItem(ListItem.TYPE_ITEM, R.drawable.icon_privacy, context.getString(R.string.privacy_policy)))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items.get(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // Both branches set text size, alpha, clickability, focus, minimum height and top margin,
        // so a recycled holder carries none of these from the row it showed before.
        if (items.get(position).viewType == ListItem.TYPE_HEADER) {
            itemHolder.binding.button.setText(items.get(position).title)
            itemHolder.binding.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            itemHolder.binding.button.setAlpha(0.6f)
            // Headers clear the icon and turn off click and focus, leaving them as plain labels.
            itemHolder.binding.button.setIcon(null)
            itemHolder.binding.button.setClickable(false)
            itemHolder.binding.button.setFocusable(false)
            itemHolder.binding.button.setMinHeight(DensityUtils.dpToPx(10))
            val params = itemHolder.binding.button.getLayoutParams() as RecyclerView.LayoutParams
            // The margin is written into the button's existing layout params, which must be
            // RecyclerView.LayoutParams. Inflating with the RecyclerView as parent in
            // onCreateViewHolder gives the view that type.
            params.topMargin = DensityUtils.dpToPx(12)
        } else {
            val params = itemHolder.binding.button.getLayoutParams() as RecyclerView.LayoutParams
            params.topMargin = 0
            itemHolder.binding.button.setMinHeight(DensityUtils.dpToPx(64))
            itemHolder.binding.button.setAlpha(1.0f)
            itemHolder.binding.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            itemHolder.binding.button.setIconResource(items.get(position).iconRes)
            itemHolder.binding.button.setText(items.get(position).title)
            itemHolder.binding.button.setClickable(true)
            itemHolder.binding.button.setFocusable(true)
            // A new ClickAction is set on each bind, so the position it carries matches the row
            // now shown.
            itemHolder.binding.button.setOnClickListener(ClickAction(itemHolder, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, because headers and items inflate the same layout.
        // attachToRoot is false so that RecyclerView adds the view itself.
        val root = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.setting_items_child, parent, false
        )
        // A null inflate result throws NullPointerException with the message rootView.
        Objects.requireNonNull(root, "rootView")
        // the inflated root is the button itself
        val button = root as MaterialButton
        return ItemViewHolder(ItemSettingBinding(button, button, 1))
    }
}

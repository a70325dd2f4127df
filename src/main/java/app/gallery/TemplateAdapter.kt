/*
 * Shows TemplateItem rows in a staggered grid: items whose enabled flag is false get a full-span
 * start row, and the rest get a thumbnail card. setTemplates diffs the old and new lists with
 * DiffUtil before swapping the contents, so only changed rows are notified. Card clicks, long
 * clicks and the more button go through TemplateClickListener with action 0 or 1. The start button
 * goes through ActivityClickListener, and both listener types receive the adapter. Thumbnails load
 * as file URLs built from basePath and each item's fields.
 */
package app.gallery

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.PopupBinding
import app.core.TemplateViewBinding
import app.handlers.ActivityClickListener
import app.image.ImageLoaderKt
import app.template.TemplateItem
import app.util.DensityUtils
import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R

class TemplateAdapter(private var basePath: String, @JvmField val listener: TemplateListener2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface TemplateListener2 {
        fun onTemplateClick(position: Int, templateItem: TemplateItem)
        fun onTemplateAction(position: Int, templateItem: TemplateItem, action: Int)
        fun onStartClick()
    }

    /**
     * The adapter owns this list. setTemplates replaces its contents in place and keeps the same
     * reference.
     */
    private var templates: MutableList<TemplateItem> = ArrayList()
    fun setTemplates(newItems: List<TemplateItem>) {
        // calculateDiff runs synchronously here, before clear(), while templates still holds the
        // old rows the callback was given. Dispatching after addAll makes the notifications
        // describe the new contents.
        val diffResult = DiffUtil.calculateDiff(TemplateDiffCallback(templates, newItems, 1))
        templates.clear()
        templates.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    /**
     * Returns 1 for enabled items and 0 otherwise. Because 0 equals VIEW_TYPE_START, disabled
     * items become start rows.
     */
    override fun getItemViewType(position: Int): Int {
        val templateItem = templates[position]
        return if (templateItem.enabled) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as TemplateViewHolder
        viewHolder.bind(i, templates[i])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_START) {
            val binding = TemplateViewBinding.inflateFooter(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )

            StartViewHolder(binding)
        } else {
            val binding = PopupBinding.bind(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.template_single_child, viewGroup, false)
            )

            CardViewHolder(binding)
        }
    }

    open class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(position: Int, templateItem: TemplateItem) {}
    }

    /**
     * Full-span row with the splash image and a start button. At position 0 it fills the parent's
     * height.
     */
    inner class StartViewHolder(private val binding: TemplateViewBinding) :
        TemplateViewHolder(binding.linearRoot) {
        override fun bind(position: Int, templateItem: TemplateItem) {
            val layoutParams =
                binding.linearRoot.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                if (position == 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

            // Reassigning the params applies the span change. Further down, extraData is hidden
            // when note is empty and otherwise shows it centred.
            binding.linearRoot.setLayoutParams(layoutParams)
            (binding.firstView as AppCompatImageView).visibility = View.VISIBLE
            (binding.firstView as AppCompatImageView).setImageResource(R.drawable.artlab_splash)
            (binding.secondView as View).setVisibility(View.VISIBLE)
            (binding.secondView as MaterialButton).text = (binding.secondView as View).getContext().getString(R.string.button_start)
            (binding.secondView as View).setOnClickListener(ActivityClickListener(this@TemplateAdapter))
            (binding.extraData as View).setVisibility(if (templateItem.note == "") View.GONE else View.VISIBLE)
            (binding.extraData as AppCompatTextView).gravity = Gravity.CENTER
            (binding.thirdView as View).setVisibility(View.GONE)
            (binding.extraData as AppCompatTextView).text = templateItem.note
        }
    }

    inner class CardViewHolder(private val binding: PopupBinding) :
        TemplateViewHolder(binding.root) {
        /**
         * Click and long click both use action 0, and the more button uses action 1. New listeners
         * are built on each bind so they carry the current templateItem.
         */
        override fun bind(position: Int, templateItem: TemplateItem) {
            binding.card.setOnClickListener(
                TemplateClickListener(this@TemplateAdapter, this@CardViewHolder, templateItem, 0)
            )
            binding.card.setOnLongClickListener(
                TemplateClickListener(this@TemplateAdapter, this@CardViewHolder, templateItem, 0)
            )
            binding.moreView.setOnClickListener(
                TemplateClickListener(this@TemplateAdapter, this@CardViewHolder, templateItem, 1)
            )
            // proView is hidden on every card bind.
            binding.proView.setVisibility(View.GONE)
            binding.itemImage.setBackgroundColor(
                DensityUtils.getPlaceholderColor(
                    position
                )
            )
            ImageLoaderKt.loadUrl(
                binding.itemImage,
                "file://" + basePath + templateItem.zipUrl + "/" + templateItem.thumbimage,
                0f,
                2
            )
        }
    }

    companion object {
        /**
         * Matches the 0 that getItemViewType returns for disabled items. Every other view type
         * gets a card holder.
         */
        private const val VIEW_TYPE_START = 0
    }
}

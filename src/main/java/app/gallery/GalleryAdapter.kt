/*
 * Shows a list of TemplatePackageData entries in a staggered grid, as a card or, when an entry's
 * enabled flag is false, as a full-width footer row. Paging callers append one footer entry
 * through addItem or setLoadedItem, and the pending flag keeps them from adding a second. While
 * pending is set, setLoadedItem puts the loaded entry in the footer's slot. removeLoading clears
 * the flag and drops every disabled entry. Both holder types bind from the same
 * TemplateViewBinding, and card sizes come from a column width computed once from the screen
 * width.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.TemplateViewBinding
import app.editing.listeners.MultiActionClickListener
import app.handlers.ActivityClickListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.ImageLoaderKt
import app.template2.TemplatePackageData
import app.util.DensityUtils
import util.ads.AdsUtils

class GalleryAdapter(
    @JvmField val context: Context,
    @JvmField val listener: ItemAdapter.ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries whose enabled flag is false act as the footer row; null entries get no binding.
     */
    @JvmField var items = ArrayList<TemplatePackageData?>()
    var count = 20
    var page = 1
    var categoryId = 0

    init {
        // The result is not kept; the check is repeated in resetProgress()
        AdsUtils.isYearlyUnlocked(context)
    }

    /**
     * Screen width minus an 8dp gap on each side of every column, split evenly. For example, with
     * a width of 1080, dpToPx(8) giving 24 and 2 columns: (1080 - 24*3) / 2 = 504.0.
     */
    private val columnWidth =
        (((context.resources.displayMetrics.widthPixels - (DensityUtils.dpToPx(8) * (DensityUtils.getColumnCount(
            context
        ) + 1))) * 1.0 / (DensityUtils.getColumnCount(context))))

    /**
     * Set while an appended footer entry is outstanding, so addItem and setLoadedItem append at
     * most one.
     */
    @JvmField var pending = false


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only appends when nothing is pending, then sets pending. With 10 entries, the new one lands
     * at index 10, and that position is notified.
     */
    fun addItem(context: TemplatePackageData) {
        if (!pending) {
            val firstIndex = items.size - 1
            pending = true

            items.add(context)

            val lastIndex = items.size

            notifyItemInserted(lastIndex - 1)
        }
    }

    /**
     * Clears pending first, so a later addItem or setLoadedItem can append again.
     */
    fun removeLoading() {
        pending = false

        // Walking from the end means each removal shifts only positions already visited. With
        // disabled entries at 3 and 7, index 7 is removed before 3, so both indices stay valid.
        items.indices.reversed().forEach { position ->
            if (!items[position]!!.enabled) {
                try {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun resetProgress() {
        // With the yearly unlock every item gets isPaid = 0, which makes CardViewHolder hide
        // secondView.
        if (AdsUtils.isYearlyUnlocked(context)) {
            items.forEachIndexed { position, data ->
                data?.isPaid = 0
                // Each position is notified so cards already on screen rebind with the new isPaid
                // value.
                notifyItemChanged(position)
            }
        }
    }

    /**
     * When nothing is pending, this acts like addItem. Otherwise it writes the entry over the last
     * disabled one and keeps pending set. If no entry is disabled, progressIndex stays 0 and the
     * first entry is replaced.
     */
    fun setLoadedItem(context: TemplatePackageData) {
        if (!pending) {
            val firstIndex = items.size - 1
            pending = true

            items.add(context)

            val lastIndex = items.size

            notifyItemInserted(lastIndex - 1)
        } else {
            var progressIndex = 0

            items.forEachIndexed { position, data ->
                if (!data!!.enabled) {
                    progressIndex = position
                }
            }
            items[progressIndex] = context

            notifyItemChanged(progressIndex)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A disabled entry maps to the footer layout and any other entry to the card layout.
        return if (!items[position]!!.enabled) TYPE_BUTTON else TYPE_CARD
    }

    /**
     * A null entry returns before bind, leaving the recycled view's previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalleryAdapter.BaseViewHolder).bind(position, items[position] ?: return)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BUTTON -> ButtonViewHolder(
                TemplateViewBinding.inflateFooter(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> CardViewHolder(
                TemplateViewBinding.inflateSingleChild(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(position: Int, context: TemplatePackageData) {}
    }

    /**
     * Binds the footer layout, which spans all columns.
     */
    inner class ButtonViewHolder(val binding: TemplateViewBinding) :
        BaseViewHolder(binding.linearRoot) {
        /**
         * extraData shows localPath and is hidden when it is empty. thirdView shows while the
         * entry is not downloaded, and secondView shows once it is.
         */
        override fun bind(position: Int, context: TemplatePackageData) {

            val layoutParams = binding.linearRoot.layoutParams

            (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // At position 0 the footer is the only row, so it fills the list's height; later it
            // wraps its content.
            layoutParams.height = if (position == 0)
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                ViewGroup.LayoutParams.WRAP_CONTENT

            binding.linearRoot.layoutParams = layoutParams


            (binding.secondView as View).setOnClickListener(ActivityClickListener(this@GalleryAdapter))

            (binding.extraData as View).visibility = if (context.localPath == "") View.GONE else View.VISIBLE

            (binding.thirdView as View).visibility =
                if (!context.downloaded == true) View.VISIBLE
                else View.GONE

            (binding.secondView as View).visibility =
                if (context.downloaded == true) View.VISIBLE
                else View.GONE

            (binding.extraData as AppCompatTextView).text = context.localPath


        }
    }

    inner class CardViewHolder(@JvmField val binding: TemplateViewBinding) :
        BaseViewHolder(binding.rootView as View) {
        override fun bind(position: Int, context: TemplatePackageData) {
            val width = context.width
            val height = context.height
            // Missing or non-positive dimensions leave the recycled view's current layout params
            // in place.
            if (width != null && height != null && width > 0 && height > 0) {
                // Passes one column width and three column widths as the bounds to fitSize, for
                // example 504.0 and 1512.0.
                val columnWidtherence = columnWidth * 3.0
                val size = DensityUtils.fitSize(
                    doubleArrayOf(width.toDouble(), height.toDouble()),
                    columnWidth,
                    columnWidtherence
                )

                val layoutParams = (binding.firstView as View).layoutParams
                // Rounding up keeps fractional sizes from truncating the view by a pixel.
                layoutParams.width = Math.ceil(size[0]).toInt()
                layoutParams.height = Math.ceil(size[1]).toInt()
                (binding.firstView as View).layoutParams = layoutParams
            }
            val imageView = binding.thirdView as AppCompatImageView
            // The tag is unique per position and also serves as the shared-element transition
            // name.
            imageView.tag = "template_single_child_category_1_binding_${position}"
            imageView.transitionName = imageView.tag.toString()

            (binding.firstView as View).setOnClickListener(MultiActionClickListener(this@GalleryAdapter, context, this))
            // The position-based placeholder color shows behind the image until it loads.
            imageView.setBackgroundColor(DensityUtils.getPlaceholderColor(position))
            (binding.secondView as View).visibility =
                if (context.isPaid != null &&
                    context.isPaid == 0)
                    // INVISIBLE, unlike GONE, keeps the badge's space, so card layout does not
                    // shift between paid and free items.
                    View.INVISIBLE
                else
                    View.VISIBLE

            ImageLoaderKt.loadWithStrategy(imageView, context.imageUrl, true, null, 0f, 12)
        }

    }

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_BUTTON = 0
        private const val TYPE_CARD = 1
    }

}

/*
 * Feeds a staggered-grid RecyclerView from a list of TemplatePackageData, choosing each row's
 * layout from the item's enabled flag. Enabled items become image cards sized to the column width.
 * The rest become full-span footer rows. The loading flag gates appends: addItem and
 * addItemAnimated set it, and scrollToLastItem clears it before posting a delayed ScrollRunnable
 * toward the last non-enabled row. While loading is set, addItemAnimated defers its insert to
 * InsertItemRunnable on the main looper, and resetProgress clears isPaid once so card rows hide
 * their secondView.
 */
package app.gallery

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import util.ads.AdsUtils
import app.core.TemplateViewBinding
import app.editing.listeners.ClickHandler
import app.editing.listeners.MultiActionClickListener
import app.image.ImageLoaderKt
import app.scroll.ScrollRunnable
import app.tasks.InsertItemRunnable
import app.template2.TemplatePackageData
import app.util.DensityUtils
import com.google.android.material.card.MaterialCardView
import kotlin.math.ceil

/**
 * Positions handed to bind are indexes into items, so items should change only together with the
 * matching notify call.
 */
class ItemAdapter(context: Context, @JvmField val listener: ItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemListener {
        fun onRefresh()
        fun onMoreClick(imageItem: TemplatePackageData, view: AppCompatImageView)
        fun onButtonClick()
    }

    /**
     * The element type allows null, but getItemViewType and the enabled scans dereference with !!,
     * so a null entry throws there. Only onBindViewHolder skips nulls.
     */
    @JvmField var items: ArrayList<TemplatePackageData?> = ArrayList()
    var page = 0
    var count = 0
    private var selectedIndex: Int = 0
    /**
     * True from an append by addItem or addItemAnimated until the next scrollToLastItem. While it
     * is true, addItem drops its argument and addItemAnimated defers the insert.
     */
    @JvmField var loading = false
    private val VIEW_TYPE_LOADING = 0
    private val VIEW_TYPE_CARD = 1

    // Column width: screen width minus the 8dp gaps between columns, split across the columns
    private val itemWidth = ((context.resources.displayMetrics.widthPixels) - ((DensityUtils.getColumnCount(
        context
    ) - 1).toDouble() * DensityUtils.dpToPx(8))) / DensityUtils.getColumnCount(context) * 1.0
    /**
     * Starts from AdsUtils.isYearlyUnlocked. Once it is true, resetProgress returns at once, so
     * the isPaid clearing runs at most once per adapter.
     */
    private var isWide = AdsUtils.isYearlyUnlocked(context)
    private val spacing = 50
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Enabled items map to VIEW_TYPE_CARD (1) and all others to VIEW_TYPE_LOADING (0).
     * onCreateViewHolder picks the holder class from this value.
     */
    override fun getItemViewType(position: Int): Int {
        val imageItem = items[position]
        return if (imageItem!!.enabled) VIEW_TYPE_CARD else VIEW_TYPE_LOADING
    }

    /**
     * The cast holds because both holders built in onCreateViewHolder extend ItemViewHolder. For a
     * null entry nothing is rebound, so a recycled holder keeps showing its previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val imageItem = items[position]
        if (imageItem != null) {
            viewHolder.bind(position, imageItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == VIEW_TYPE_LOADING) {
            val binding = TemplateViewBinding.inflateFooter(
                LayoutInflater.from(parent.context), parent, false
            )


            LoadingViewHolder(binding)
        } else {
            var binding = TemplateViewBinding.inflateSingleChild(
                LayoutInflater.from(parent.context), parent, false
            )
            CardViewHolder(binding)
        }
    }

    open class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        open fun bind(position: Int, imageItem: TemplatePackageData) {}
    }

    /**
     * Full-span footer row. At position 0 it fills the parent's height, so it is the only thing
     * shown when the list starts with it; elsewhere it wraps its content.
     */
    inner class LoadingViewHolder(private val binding: TemplateViewBinding) :
        ItemViewHolder(binding.getLinearRoot()) {
        override fun bind(position: Int, imageItem: TemplatePackageData) {
            val layoutParams =
                binding.getLinearRoot().layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                if (position == 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

            // Reassigning the params applies the span change. After that, extraData shows
            // localPath only when it is nonempty, and thirdView and secondView follow downloaded
            // in opposite ways, so a null downloaded hides both.
            binding.getLinearRoot().setLayoutParams(layoutParams)

            (binding.secondView as View).setOnClickListener(ClickHandler(this@ItemAdapter))
            (binding.extraData as View).visibility =
                if (imageItem.localPath != "") View.VISIBLE else View.GONE
            (binding.thirdView as View).visibility =
                if (imageItem.downloaded == false) View.VISIBLE else View.GONE
            (binding.secondView as View).visibility =
                if (imageItem.downloaded == true) View.VISIBLE else View.GONE
            (binding.extraData as AppCompatTextView).setText(imageItem.localPath)

        }
    }

    /**
     * When not loading, this appends at the end and sets loading. Otherwise the list is left
     * unchanged for now, and InsertItemRunnable is posted 200 ms later with the index of the last
     * non-enabled item, or 0 if there is none. Example: [card, card, footer] gives index 2.
     */
    fun addItemAnimated(imageItem: TemplatePackageData) {
        if (!loading) {
            loading = true
            val i = items.size - 1
            val num = if (i >= 0) i else 0
            items.add(imageItem)
            notifyItemInserted(items.size - 1)
        } else {
            // Find the last loading row before posting the insert
            var loadingIndex = 0
            items.forEachIndexed { i, item ->
                if (!item!!.enabled) {
                    loadingIndex = i
                }
            }
            Handler(Looper.getMainLooper()).postDelayed(
                InsertItemRunnable(
                    this@ItemAdapter, loadingIndex, imageItem
                ), 200
            )
        }
    }

    /**
     * Appends only when loading is false and then sets it, so a second call before
     * scrollToLastItem is ignored.
     */
    fun addItem(select: TemplatePackageData) {
        if (!loading) {
            loading = true
        } else {
            return
        }
        val newSelected = items.size - 1
        val num: Int = if (newSelected >= 0) newSelected.toInt() else 0
        items.add(select)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Clears loading first so the next add is accepted. It then posts ScrollRunnable 200 ms later
     * with the last non-enabled index, or 0 when every item is enabled.
     */
    fun scrollToLastItem() {
        loading = false
        var loadingIndex = 0
        items.forEachIndexed { i, item ->
            if (!item!!.enabled) {
                loadingIndex = i
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollRunnable(
                adapter = this, newIndex = loadingIndex
            ), 200
        )
    }

    /**
     * notifyItemChanged runs for every index, null entries included, so every row rebinds and card
     * rows pick up isPaid 0.
     */
    fun resetProgress() {
        if (isWide) return
        isWide = true
        items.forEachIndexed { i, item ->
            if (item != null) {
                item.isPaid = 0
            }
            notifyItemChanged(i)
        }
    }

    /**
     * The root is cast to MaterialCardView, so the inflated layout's root must be one.
     */
    inner class CardViewHolder(@JvmField val binding: TemplateViewBinding) :
        ItemViewHolder(binding.rootView as MaterialCardView) {
        override fun bind(position: Int, imageItem: TemplatePackageData) {
            // firstView is resized only when both dimensions are positive. Otherwise its layout
            // params keep whatever an earlier bind set on this recycled holder.
            if (imageItem!!.width != null && imageItem.height != null && imageItem.width!! > 0 && imageItem.height!! > 0) {
                // The size is bounded to one column width across and three column widths down.
                // Both sides round up with ceil.
                val fitted = DensityUtils.fitSize(
                    doubleArrayOf(
                        imageItem.width!!.toDouble(),
                        imageItem.height!!.toDouble()
                    ), maxW = itemWidth, maxH = itemWidth * 3
                )
                val layoutParams1 = (binding.firstView as MaterialCardView).layoutParams
                layoutParams1.width = ceil(fitted[0]).toInt()
                layoutParams1.height = ceil(fitted[1]).toInt()
                (binding.firstView as MaterialCardView).layoutParams = layoutParams1
            }
            (binding.thirdView as View).tag = "template_single_child1_binding_$position"
            (binding.thirdView as View).transitionName = "template_single_child1_binding_$position"
            (binding.firstView as FrameLayout).setOnClickListener(
                MultiActionClickListener(
                    this@ItemAdapter, imageItem, this
                )
            )
            (binding.thirdView as View).setBackgroundColor(DensityUtils.getPlaceholderColor(position))
            (binding.secondView as View).visibility =
                if (imageItem!!.isPaid == 0) View.INVISIBLE else View.VISIBLE
            // secondView above is INVISIBLE rather than GONE for unpaid items, so it keeps its
            // space in the layout. The image URL then loads into thirdView.
            ImageLoaderKt.loadWithStrategy(
                binding.thirdView as AppCompatImageView,
                imageItem.getImageUrl(),
                true,
                null, 0f, 12
            )
        }
    }
}

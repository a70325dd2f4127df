/*
 * Adapter over a shared, mutable list of PixabayItem whose viewType picks the row kind. Types 1
 * and 3 use the footer layout, and any other type gets a photo card. loadingIndex records where
 * the loading row sits. clearItems resets it together with the list but does not notify the
 * adapter itself. Taps on photos go to MultiActionClickListener.
 */
package app.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.PhotoChildBinding
import app.core.TemplateViewBinding
import app.editing.listeners.MultiActionClickListener
import app.image.ImageLoaderKt
import app.util.DensityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R

/**
 * The Pixabay search grid: photos, the loading row (view type 1, at [loadingIndex]) and message
 * rows (3), the last two across all columns.
 */
class PixabayVideoAdapter(
    val context: Context,
    val columnCount: Int,
    @JvmField val items: MutableList<PixabayItem>,
    @JvmField val listener: PixabayCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means there is no loading row. Other code appends one only while this is negative, so it
     * must be reset whenever the list is cleared.
     */
    @JvmField var loadingIndex = -1

    fun clearItems() {
        items.clear()
        loadingIndex = -1
    }

    fun showMessage(message: String) {
        val item = PixabayItem()
        item.viewType = 3
        item.message = message
        items.add(item)
        // The message row is appended last, so its index is the new size minus one. With 10 items
        // before, it lands at index 10.
        notifyItemInserted(items.size - 1)
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Loading rows and message rows share one footer layout. onBindViewHolder tells them apart
        // by viewType.
        return if (viewType == 1 || viewType == 3) {
            RowViewHolder(TemplateViewBinding.inflateLoadingFooter(inflater, parent, false))
        } else {
            PixabayVideoViewHolder(PhotoChildBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is PixabayVideoViewHolder) {
            val width = item.width()
            val height = item.height()
            // The thumbnail is resized only when both dimensions are known and positive. Otherwise
            // it keeps the layout's size. fitSize receives the width and height pair, the column
            // count and three times that count.
            if (width != null && width > 0 && height != null && height > 0) {
                val size = DensityUtils.fitSize(doubleArrayOf(width.toDouble(), height.toDouble()), columnCount, columnCount * 3.0)
                val params = holder.binding.imageViewThumb.layoutParams
                params.width = size[0].toInt()
                params.height = size[1].toInt()
                holder.binding.imageViewThumb.layoutParams = params
            }
            // The placeholder colour is derived from the position, so the cell shows a colour
            // before the image arrives.
            holder.binding.imageViewThumb.setBackgroundColor(DensityUtils.getPlaceholderColor(position))
            holder.binding.textViewTitle.text = item.title() ?: context.getString(R.string.pixabay)
            // Asks for the 340 variant by replacing "_640" in the webformat URL, so abc_640.jpg
            // becomes abc_340.jpg. Without a webformat URL the preview URL is used. With neither,
            // no load happens.
            val url = item.thumbnailUrl()?.replace("_640", "_340") ?: item.previewUrl()
            if (url != null) {
                ImageLoaderKt.loadWithStrategy(holder.binding.imageViewThumb, url, true, DiskCacheStrategy.ALL, 0f, 8)
            }
            holder.binding.root.setOnClickListener(MultiActionClickListener(holder, this, item))
        } else if (holder is RowViewHolder) {
            (holder.binding.linearRoot.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            (holder.binding.thirdView as ProgressBar).visibility = if (item.viewType == 1) View.VISIBLE else View.GONE
            (holder.binding.firstView as MaterialButton).visibility = View.GONE
            (holder.binding.extraData as AppCompatTextView).text =
                if (item.viewType == 3) item.message else context.getString(R.string.txt_unsplash_loading)
        }
    }

    inner class PixabayVideoViewHolder(val binding: PhotoChildBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Footer rows are made full span at bind time so they stretch across all staggered columns.
     */
    inner class RowViewHolder(val binding: TemplateViewBinding) : RecyclerView.ViewHolder(binding.linearRoot)
}

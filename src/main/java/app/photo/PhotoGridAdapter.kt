/*
 * Feeds a staggered grid of items into a RecyclerView, turning each item's view type into a photo
 * cell, a loading or error footer, or a full-width spacer. getItemViewType reads the type from the
 * item, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * holder class. A photo cell is sized from the item's dimensions, given a title, loaded from a
 * thumbnail or preview URL and wired to a click listener. Footer and spacer rows span every
 * column. The adapter reads photoList on each call and keeps no copy of its own.
 */
package app.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.PhotoChildBinding
import app.core.TemplateViewBinding
import app.editing.listeners.MultiActionClickListener
import app.handlers.ActivityClickListener
import app.image.ImageLoaderKt
import app.layouts.BackgroundColorBinding
import app.util.DensityUtils
import com.privevel.artlab.R
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PhotoGridAdapter(
    val context: Context,
    val columnCount: Int,
    val photoList: List<PixabayItem>,
    @JvmField val listener: PixabayCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type comes from the item itself, so the order of the list alone decides where footers
     * and spacers appear.
     */
    override fun getItemViewType(i: Int): Int {
        val item = photoList[i]
        return item.viewType()
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1: loading footer, 3: full-width spacer, anything else: photo cell
        return when (viewType) {
            // Type 2 and any unlisted type both build the same photo cell.
            2 -> {
                PhotoViewHolder(
                    PhotoChildBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                FooterViewHolder(
                    TemplateViewBinding.inflateLoadingFooter(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                SpacerViewHolder(
                    BackgroundColorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                PhotoViewHolder(
                    PhotoChildBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The branch is chosen by the holder's class, not by the view type number.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = photoList[position]
        when (viewHolder) {
            is PhotoViewHolder -> {
                val imageWidth = item.width()
                val imageHeight = item.height()
                // Sizing is skipped when either dimension is null or not positive, so a recycled
                // cell keeps the size its earlier item set.
                if (imageWidth != null && imageWidth > 0 && imageHeight != null && imageHeight > 0) {
                    val cellSize = doubleArrayOf(imageWidth.toDouble(), imageHeight.toDouble())
                    val params = viewHolder.binding.imageViewThumb.layoutParams
                    // fitSize receives the dimensions, the column count and three times that
                    // count. The first two entries of its result become the width and height,
                    // truncated by toInt().
                    val r = DensityUtils.fitSize(cellSize, columnCount, columnCount * 3.0)
                    params.width = r[0].toInt()
                    params.height = r[1].toInt()
                    viewHolder.binding.imageViewThumb.layoutParams = params
                }
                // The placeholder colour depends only on the position, so a given position gets
                // the same colour on every rebind.
                viewHolder.binding.imageViewThumb.setBackgroundColor(DensityUtils.getPlaceholderColor(position))
                val title = item.title()
                if (title != null) {
                    viewHolder.binding.textViewTitle.text = title
                } else {
                    // A null title falls back to a string resource.
                    viewHolder.binding.textViewTitle.text = context.getString(R.string.pixabay)
                }
                when {
                    // The thumbnail URL takes priority over the preview URL, and its "_640"
                    // substring is replaced with "_340" before loading. When both are null, no
                    // load starts.
                    item.thumbnailUrl() != null -> ImageLoaderKt.loadWithStrategy(viewHolder.binding.imageViewThumb,
                        item.thumbnailUrl()!!.replace("_640", "_340"),
                        true,
                        DiskCacheStrategy.ALL, 0f, 8
                    )
                    item.previewUrl() != null -> ImageLoaderKt.loadWithStrategy(viewHolder.binding.imageViewThumb,
                        item.previewUrl(),
                        true,
                        DiskCacheStrategy.ALL, 0f, 8
                    )
                }
                // The listener is rebuilt on each bind, so it always carries the item at the
                // current position.
                viewHolder.binding.root.setOnClickListener(
                    MultiActionClickListener(viewHolder, this, item)
                )
            }
            is FooterViewHolder -> {
                // Footer rows span all columns with zero bottom margin.
                val params = (viewHolder.footerBinding.secondView as View).layoutParams
                val r = params as StaggeredGridLayoutManager.LayoutParams
                r.width = ViewGroup.LayoutParams.MATCH_PARENT
                // -1 equals MATCH_PARENT, so a footer at position 0, with no items before it,
                // fills the list's height; footers further down wrap their content.
                r.height = if (position != 0) ViewGroup.LayoutParams.WRAP_CONTENT else -1
                r.bottomMargin = 0
                r.isFullSpan = true
                (viewHolder.footerBinding.thirdView as View).visibility =
                    if (!photoList[position].isError()) View.VISIBLE else View.GONE
                (viewHolder.footerBinding.extraData as View).visibility =
                    if (itemCount < 10) {
                        // Shown only while the list holds fewer than 10 entries, the footer
                        // included.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                (viewHolder.footerBinding.extraData as AppCompatTextView).text =
                    if (photoList[position].isError()) {
                        // The text follows the item's isError flag: a warning on failure,
                        // otherwise a loading message. firstView, which carries the click
                        // listener, likewise shows only on error, and thirdView only when there is
                        // none.
                        context.getString(R.string.warn_cannot_get_image)
                    } else {
                        context.getString(R.string.txt_unsplash_loading)
                    }
                (viewHolder.footerBinding.firstView as View).visibility =
                    if (photoList[position].isError()) View.VISIBLE else View.GONE
                (viewHolder.footerBinding.firstView as View).setOnClickListener(
                    ActivityClickListener(this)
                )
            }
            is SpacerViewHolder -> {
                // Spacer rows fill both dimensions and span every column.
                val params = viewHolder.spacerBinding.spacerView.layoutParams
                val r = params as StaggeredGridLayoutManager.LayoutParams
                r.height = ViewGroup.LayoutParams.MATCH_PARENT
                r.width = ViewGroup.LayoutParams.MATCH_PARENT
                r.bottomMargin = 0
                r.isFullSpan = true
            }
        }
    }

    inner class PhotoViewHolder(val binding: PhotoChildBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val footerBinding: TemplateViewBinding) :
        RecyclerView.ViewHolder(footerBinding.linearRoot)

    inner class SpacerViewHolder(val spacerBinding: BackgroundColorBinding) :
        RecyclerView.ViewHolder(spacerBinding.root)
}

/*
 * Binds a staggered grid of PhotoItem rows, choosing a holder by each item's viewType. Photo rows
 * size the thumbnail from the item's dimensions, choose a title and load the thumb URL through
 * ImageLoaderKt. Loading rows span the full width and show progress, or a failure message with a
 * retry button. Footer rows span the full width. Clicks go to ClickAction and ClickHandler, which
 * both receive this adapter.
 */
package unsplash.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.BackgroundColorBinding
import app.background.ui.ClickAction
import app.binding.PhotoChildBinding
import app.core.TemplateViewBinding
import app.editing.listeners.ClickHandler
import app.image.ImageLoaderKt
import app.util.DensityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R

class UnsplashAdapter(val context: Context, val columnWidth: Int, val items: List<PhotoItem>, val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Callbacks for a chosen photo URL and for retrying a failed load.
	 */
	interface Listener {

		fun onPhotoClick(url: String?)

		fun onRetryClick()
	}

	override fun getItemCount(): Int = items.size

	override fun getItemViewType(position: Int): Int = items[position].viewType

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is PhotoViewHolder) {
			// Params change only when both dimensions are positive. Otherwise the thumbnail keeps
			// its existing layout size.
			if (items[position].width() > 0 && items[position].height() > 0) {
				holder.binding.imageViewThumb.updateLayoutParams<LayoutParams> {
					// fitSize receives the photo's size, the column width and three column widths
					// as bounds. Its first two results become the view's width and height.
					val size = DensityUtils.fitSize(doubleArrayOf(items[position].width().toDouble(), items[position].height().toDouble()), columnWidth, columnWidth * 3.0)
					this.width = size[0].toInt()
					this.height = size[1].toInt()
				}
			}
			holder.binding.imageViewThumb.setBackgroundColor(DensityUtils.getPlaceholderColor(position))
			// The title tries name, then description, then the unsplash string, each through
			// firstNonEmpty. A null photo goes straight to the unsplash string.
			holder.binding.textViewTitle.text = (if (items[position].photo() != null) DensityUtils.firstNonEmpty(
				DensityUtils.firstNonEmpty(
					items[position].photo()!!.name(),
					items[position].photo()!!.description()
				),
				context.getString(R.string.unsplash)
			) else context.getString(R.string.unsplash))
			if (items[position].urls() != null) {
				ImageLoaderKt.loadWithStrategy(holder.binding.imageViewThumb, items[position].urls()!!.getThumb(), true, DiskCacheStrategy.ALL, 0f, 8)
			}
			// The bound position is captured in the listener, so a click reports the position from
			// the time of binding.
			holder.binding.root.setOnClickListener(ClickAction(holder, this, position))
		} else if (holder is LoadingViewHolder) {
			((holder.binding.secondView as LinearLayout).layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
				// Full span makes the row cross every column. At position 0, with no photo rows
				// before it, it fills the parent; otherwise it wraps its content.
				this.width = LayoutParams.MATCH_PARENT
				this.height = (if (position == 0) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT)
				this.bottomMargin = 0
				this.isFullSpan = true
			}
			(holder.binding.thirdView as ProgressBar).visibility = (if (items[position].failed.not()) View.VISIBLE else View.GONE)
			(holder.binding.extraData as AppCompatTextView).visibility = (if (itemCount < 10) View.VISIBLE else View.GONE)
			(holder.binding.extraData as AppCompatTextView).text = (if (items[position].failed) context.getString(
				R.string.warn_cannot_get_image
			) else context.getString(R.string.txt_unsplash_loading))
			(holder.binding.firstView as MaterialButton).visibility = (if (items[position].failed) View.VISIBLE else View.GONE)
			(holder.binding.firstView as MaterialButton).setOnClickListener(ClickHandler(this))
		} else if (holder is FooterViewHolder) {
			((holder.binding.content as LinearLayout).layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
				// The footer also spans all columns and fills the parent, with no bottom margin.
				this.height = LayoutParams.MATCH_PARENT
				this.width = LayoutParams.MATCH_PARENT
				this.bottomMargin = 0
				this.isFullSpan = true
			}
		}
	}

	/**
	 * Type 1 is the loading row and 3 is the footer. Types 0 and 2, and any unknown type, inflate
	 * a photo row.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		1    -> LoadingViewHolder(TemplateViewBinding.inflateLoadingFooter(LayoutInflater.from(parent.context), parent, false))

		2,
		0    -> PhotoViewHolder(PhotoChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))

		3    -> FooterViewHolder(BackgroundColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		else -> PhotoViewHolder(PhotoChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	inner class PhotoViewHolder(val binding: PhotoChildBinding) : RecyclerView.ViewHolder(binding.root)

	inner class LoadingViewHolder(val binding: TemplateViewBinding) : RecyclerView.ViewHolder(binding.linearRoot)

	inner class FooterViewHolder(val binding: BackgroundColorBinding) : RecyclerView.ViewHolder(binding.root)
}

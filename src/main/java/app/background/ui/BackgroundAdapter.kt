/*
 * Shows a vertical list of background sections as rows whose view type is the section's own type
 * value: a loading row, a row of colors, or a titled row of images with a view-more button.
 * Sections arrive through submitList into an AsyncListDiffer, and the item count, view types and
 * binding all read its current list. Each color or image row holds a horizontal inner RecyclerView
 * with its own adapter. Binding pushes the section's images into that adapter and restores the
 * inner scroll position that onViewRecycled saved in scrollPositions for the same outer position.
 */
package app.background.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R
import model.BackgroundImage
import model.BackgroundSection
import com.privevel.artlab.editing.background.Background2ActivityKt

/**
 * The listener is handed to every color and image row holder, which passes it on to that row's
 * inner adapter.
 */
class BackgroundAdapter(@JvmField val listener: BackgroundItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps an outer row position to the first visible inner item saved when that row was recycled.
     * Keys are positions, not section ids, so a saved value applies to whatever section sits at
     * that position when it is next bound.
     */
    val scrollPositions = HashMap<Int, Int>()
    /**
     * Every lookup in this adapter reads differ.currentList, so counts, view types and binding all
     * agree with the list the differ has last dispatched.
     */
    @JvmField val differ = AsyncListDiffer<BackgroundSection>(this, ItemDiffCallback())
    /**
     * Read only when a color row is bound, so rows already on screen see a new value only once
     * they are rebound.
     */
    var hasMore = true

    class ItemDiffCallback : DiffUtil.ItemCallback<BackgroundSection>() {
        /**
         * Sections are matched by id alone, so a section keeping its id but changing title, type
         * or images counts as a change to the same row rather than a removal and an insertion.
         */
        override fun areItemsTheSame(
            oldItem: BackgroundSection,
            newItem: BackgroundSection
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BackgroundSection,
            newItem: BackgroundSection
        ): Boolean {
            // Images are compared too, so a section whose images change while its kind, title and
            // type stay the same is still rebound by the differ.
            return oldItem.kind == newItem.kind && oldItem.title == newItem.title
                    && oldItem.type == newItem.type && oldItem.images == newItem.images
        }
    }

    /** The view-more click of a row, with the row's position at click time. */
    private fun moreClickListener(holder: RecyclerView.ViewHolder) = View.OnClickListener { v ->
        val pos = holder.bindingAdapterPosition
        // A BackgroundClickListener is built for each click with this adapter and the row's
        // current position, and it receives the clicked view; clicks while the row has no adapter
        // position are dropped.
        if (pos != RecyclerView.NO_POSITION) BackgroundClickListener(this, pos).onClick(v)
    }

    fun submitList(newList: List<BackgroundSection>, hasMore: Boolean) {
        // Set before the list is submitted so that rows rebound by the resulting diff already see
        // the new value.
        this.hasMore = hasMore

        differ.submitList(newList)
    }

    override fun getItemCount(): Int {
        // Zero until the first submitList, so nothing is drawn before data arrives.
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The section's type is used directly as the view type, so it must be one of the values
        // handled below to get a real row.
        return differ.currentList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a loading row, 1 a color row, and 3 to 6 image rows; 2 and any other
        // value fall through to a placeholder text row.
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.child_background_parent_loading, parent, false)
                return LoadingViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_background_parent_color, parent, false)
                val viewholder = ColorViewHolder(view, listener)

                // The color row gets the window background color set in code, on top of whatever
                // its layout declares.
                viewholder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.windowBackground
                    )
                )

                // The inner list scrolls horizontally. Fixed size lets inner data changes skip
                // relayout of the row itself.
                viewholder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager =
                        LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                }

                return viewholder
            }
            // Types 3, 4, 5 and 6 build identical holders from the same layout and are bound by
            // identical code.
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.child_background_parent_web_images, parent, false)
                val viewholder = WebImagesViewHolder(view, listener)

                viewholder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                }

                return viewholder
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_background_parent_web_images, parent, false)
                val viewholder = WebImagesViewHolder(view, listener)

                viewholder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                }

                return viewholder
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_background_parent_web_images, parent, false)
                val viewholder = WebImagesViewHolder(view, listener)

                viewholder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                }

                return viewholder
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.child_background_parent_web_images, parent, false)
                val viewholder = WebImagesViewHolder(view, listener)

                viewholder.itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                }

                return viewholder
            }
            else -> {
                // Unknown types get a bare TextView with fixed text. onBindViewHolder has no case
                // for it, so it is never bound.
                val view = TextView(parent.context).apply { text = "None View holder" }
                return NoneViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All list lookups in the bind cases use this holder position, while idOffset is given the
        // position argument.
        val adapterPosition = holder.bindingAdapterPosition
        when (holder.itemViewType) {
            1 -> {
                // The cast holds because view type 1 is only ever created as a ColorViewHolder.
                holder as ColorViewHolder

                val item = differ.currentList[adapterPosition]

                if (item != null) {
                    val images = item.images
                    if (images != null) {
                        // The holder keeps one inner adapter for its whole life, so every bind
                        // must overwrite its state with this section's data.
                        val colorAdapter = holder.adapter
                        colorAdapter.transparentFirst = hasMore
                        colorAdapter.colorId = item.type
                        // The images are copied into a new list because AsyncListDiffer ignores a
                        // submit of the very same list instance. notifyDataSetChanged then redraws
                        // every color, since transparentFirst and colorId are not part of what the
                        // differ compares.
                        colorAdapter.differ.submitList(ArrayList(images))
                        colorAdapter.notifyDataSetChanged()
                    }
                }

                // A missing key gives 0, and a saved -1, which findFirstVisibleItemPosition
                // returns for an empty inner list, is clamped to 0. A saved 4 scrolls inner item 4
                // to the left edge.
                val scrollPosition = if (scrollPositions.containsKey(adapterPosition)) {
                    if (scrollPositions[adapterPosition]!! >= 0) scrollPositions[adapterPosition]!! else 0
                } else {
                    0
                }

                (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }

            3 -> {
                holder as WebImagesViewHolder

                // Sections of types 3 to 6 must carry a non-null image list, since the button
                // check below asserts it.
                holder.titleView.text = differ.currentList[adapterPosition].title

                // show view-more
                holder.moreButton.visibility = if (differ.currentList[adapterPosition].images!!.size > 8) View.VISIBLE else View.INVISIBLE
                // The listener reads the position at click time, so a row that moves without
                // being rebound reports its current position.
                holder.moreButton.setOnClickListener(moreClickListener(holder))

                val item = differ.currentList[adapterPosition]

                if (item != null) {
                    val images = item.images
                    if (images != null) {
                        val imageAdapter = holder.adapter
                        // At most nine images are shown. With 12 images, nine are shown plus the
                        // view-more tile, making ten items, and the button is visible. With
                        // exactly 9, the tile is added too. With 8, eight tiles appear, there is
                        // no tile, and the button is invisible but keeps its space.
                        val firstImages = images.take(9)
                        // The inner adapter receives the outer row position and the whole section
                        // alongside the tiles.
                        imageAdapter.idOffset = position
                        imageAdapter.backgroundsData = item
                        val shownImages = ArrayList<BackgroundImage>()
                        shownImages.addAll(firstImages)
                        // a full row ends with a "view more" tile
                        if (firstImages.size >= 9) {
                            val viewMore = Background2ActivityKt.getMoreBean()
                            shownImages.add(viewMore)
                        }
                        imageAdapter.differ.submitList(shownImages)
                        // Rebinds every inner item the differ currently holds, so tiles refresh
                        // even where the differ finds them equal after idOffset and
                        // backgroundsData were replaced.
                        imageAdapter.notifyItemRangeChanged(0, imageAdapter.differ.currentList.size)
                    }
                }

                // Restores the inner scroll from scrollPositions with the same clamping as the
                // color row, so a reused holder does not keep the scroll of the row it showed
                // before.
                val scrollPosition = if (scrollPositions.containsKey(adapterPosition)) {
                    if (scrollPositions[adapterPosition]!! >= 0) scrollPositions[adapterPosition]!! else 0
                } else {
                    0
                }

                (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }

            // Bound exactly like type 3.
            4 -> {
                holder as WebImagesViewHolder

                holder.titleView.text = differ.currentList[adapterPosition].title

                // show view-more
                holder.moreButton.visibility = if (differ.currentList[adapterPosition].images!!.size > 8) View.VISIBLE else View.INVISIBLE
                holder.moreButton.setOnClickListener(moreClickListener(holder))

                val item = differ.currentList[adapterPosition]

                if (item != null) {
                    val images = item.images
                    if (images != null) {
                        val imageAdapter = holder.adapter
                        val firstImages = images.take(9)
                        imageAdapter.idOffset = position
                        imageAdapter.backgroundsData = item
                        val shownImages = ArrayList<BackgroundImage>()
                        shownImages.addAll(firstImages)
                        // a full row ends with a "view more" tile
                        if (firstImages.size >= 9) {
                            val viewMore = Background2ActivityKt.getMoreBean()
                            shownImages.add(viewMore)
                        }
                        imageAdapter.differ.submitList(shownImages)
                        imageAdapter.notifyItemRangeChanged(0, imageAdapter.differ.currentList.size)
                    }
                }

                val scrollPosition = if (scrollPositions.containsKey(adapterPosition)) {
                    if (scrollPositions[adapterPosition]!! >= 0) scrollPositions[adapterPosition]!! else 0
                } else {
                    0
                }

                (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }

            // Bound exactly like type 3.
            5 -> {
                holder as WebImagesViewHolder

                holder.titleView.text = differ.currentList[adapterPosition].title

                // show view-more
                holder.moreButton.visibility = if (differ.currentList[adapterPosition].images!!.size > 8) View.VISIBLE else View.INVISIBLE
                holder.moreButton.setOnClickListener(moreClickListener(holder))

                val item = differ.currentList[adapterPosition]

                if (item != null) {
                    val images = item.images
                    if (images != null) {
                        val imageAdapter = holder.adapter
                        val firstImages = images.take(9)
                        imageAdapter.idOffset = position
                        imageAdapter.backgroundsData = item
                        val shownImages = ArrayList<BackgroundImage>()
                        shownImages.addAll(firstImages)
                        // a full row ends with a "view more" tile
                        if (firstImages.size >= 9) {
                            val viewMore = Background2ActivityKt.getMoreBean()
                            shownImages.add(viewMore)
                        }
                        imageAdapter.differ.submitList(shownImages)
                        imageAdapter.notifyItemRangeChanged(0, imageAdapter.differ.currentList.size)
                    }
                }

                val scrollPosition = if (scrollPositions.containsKey(adapterPosition)) {
                    if (scrollPositions[adapterPosition]!! >= 0) scrollPositions[adapterPosition]!! else 0
                } else {
                    0
                }

                (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }

            // Bound exactly like type 3.
            6 -> {
                holder as WebImagesViewHolder

                holder.titleView.text = differ.currentList[adapterPosition].title

                // show view-more
                holder.moreButton.visibility = if (differ.currentList[adapterPosition].images!!.size > 8) View.VISIBLE else View.INVISIBLE
                holder.moreButton.setOnClickListener(moreClickListener(holder))

                val item = differ.currentList[adapterPosition]

                if (item != null) {
                    val images = item.images
                    if (images != null) {
                        val imageAdapter = holder.adapter
                        val firstImages = images.take(9)
                        imageAdapter.idOffset = position
                        imageAdapter.backgroundsData = item
                        val shownImages = ArrayList<BackgroundImage>()
                        shownImages.addAll(firstImages)
                        // a full row ends with a "view more" tile
                        if (firstImages.size >= 9) {
                            val viewMore = Background2ActivityKt.getMoreBean()
                            shownImages.add(viewMore)
                        }
                        imageAdapter.differ.submitList(shownImages)
                        imageAdapter.notifyItemRangeChanged(0, imageAdapter.differ.currentList.size)
                    }
                }

                val scrollPosition = if (scrollPositions.containsKey(adapterPosition)) {
                    if (scrollPositions[adapterPosition]!! >= 0) scrollPositions[adapterPosition]!! else 0
                } else {
                    0
                }

                (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }
        }
    }

    /**
     * Saves the inner scroll of a color or image row under its outer position before the holder is
     * reused, so the next bind of that position can restore it. Loading and placeholder rows save
     * nothing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val adapterPosition = holder.bindingAdapterPosition
        if (holder is WebImagesViewHolder) {
            scrollPositions[adapterPosition] = (holder.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else if (holder is ColorViewHolder) {
            scrollPositions[adapterPosition] = (holder.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Creates one BackgroundColorAdapter per holder. The holder is reused across sections, which
     * is why binding resubmits the colors and resets the scroll every time.
     */
    inner class ColorViewHolder(itemView: View, lstr: BackgroundItemListener) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView

        var adapter: BackgroundColorAdapter

        init {
            recyclerView = itemView.findViewById(R.id.recyclerView)
            val colorAdapter = BackgroundColorAdapter()
            colorAdapter.listener = lstr
            adapter = colorAdapter
            // Nested scrolling is turned off so the horizontal inner list does not take part in
            // the outer list's nested scrolling.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = adapter
        }
    }

    /**
     * Looks up the title, the view-more button and the inner list once. It then attaches one
     * BackgroundImageAdapter that is reused for every section this holder shows.
     */
    inner class WebImagesViewHolder(itemView: View, lstr: BackgroundItemListener) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView
        val titleView: AppCompatTextView
        val moreButton: MaterialButton

        var adapter: BackgroundImageAdapter

        init {
            recyclerView = itemView.findViewById(R.id.recyclerView)
            titleView = itemView.findViewById(R.id.textViewTitle)
            moreButton = itemView.findViewById(R.id.buttonMore)

            val imageAdapter = BackgroundImageAdapter()
            imageAdapter.listener = lstr
            adapter = imageAdapter
            recyclerView.adapter = imageAdapter
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    /**
     * Shows the loading layout as inflated. onBindViewHolder has no case for it, so it is never
     * bound.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the placeholder TextView made for view types this adapter does not handle.
     */
    inner class NoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

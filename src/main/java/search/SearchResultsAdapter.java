/*
 * Backs a staggered grid of search photos and takes each row's view type from its Photo's viewType
 * field. Types 1 and 3 share one row view, a footer stretched across all columns. Its progress bar
 * shows only for type 1, and its text is the row's message for type 3 or the loading string
 * otherwise. Every other type inflates a photo cell, which is sized from the photo's own width and
 * height, tinted by position and titled with the author's name or the unsplash string.
 */
package search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import java.util.List;

import app.binding.PhotoChildBinding;
import app.core.TemplateViewBinding;
import app.editing.listeners.DialogClickListener;
import app.image.ImageLoaderKt;
import app.util.DensityUtils;

/**
 * The Unsplash search grid: photos (view type 2), the loading row (1) and message rows (3), the
 * last two across all columns.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int columnWidth;
    /**
     * The caller's list itself, not a copy: the adapter reads it and appends to it, so any other
     * change to it needs a matching notify call.
     */
    public final List<Photo> items;
    public final Listener listener;
    /** The loading row's position, -1 while none is shown. */
    public int pendingPosition = -1;

    public SearchResultsAdapter(Context context, int columnWidth, List<Photo> items, Listener listener) {
        this.context = context;
        this.columnWidth = columnWidth;
        this.items = items;
        this.listener = listener;
    }

    public void showMessage(String message) {
        Photo photo = new Photo();
        photo.viewType = 3;
        photo.setMessage(message);
        items.add(photo);
        // The message row goes after the last item and is announced by its position, so only that
        // row is bound.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The loading and message rows share one layout; onBindViewHolder tells them apart by
        // viewType.
        if (viewType == 1 || viewType == 3) {
            return new RowViewHolder(TemplateViewBinding.inflateLoadingFooter(inflater, parent, false));
        }
        return new PhotoViewHolder(PhotoChildBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Photo photo = items.get(position);
        if (holder instanceof PhotoViewHolder) {
            PhotoChildBinding binding = ((PhotoViewHolder) holder).binding;
            // A cell is resized only when both dimensions are positive, passing the column width
            // and three times it to fitSize as bounds; otherwise the layout's own size stays.
            if (photo.getWidth() > 0 && photo.getHeight() > 0) {
                double[] size = DensityUtils.fitSize(new double[]{photo.getWidth(), photo.getHeight()}, columnWidth, columnWidth * 3.0);
                ViewGroup.LayoutParams params = binding.imageViewThumb.getLayoutParams();
                params.width = (int) size[0];
                params.height = (int) size[1];
                binding.imageViewThumb.setLayoutParams(params);
            }
            // The placeholder colour is chosen from the position, so neighbouring cells can differ
            // before their thumbnails appear.
            binding.imageViewThumb.setBackgroundColor(DensityUtils.getPlaceholderColor(position));
            String name = photo.getUser() == null ? null : photo.getUser().name();
            binding.textViewTitle.setText(DensityUtils.stringOrDefault(name, context.getString(R.string.unsplash)));
            if (photo.getUrls() != null) {
                ImageLoaderKt.loadWithStrategy(binding.imageViewThumb, photo.getUrls().getThumb(), true, DiskCacheStrategy.ALL, 0f, 8);
            }
            // A new listener is set on every bind with this holder and adapter, replacing the one
            // left from the row this recycled view showed before.
            binding.getRoot().setOnClickListener(new DialogClickListener(holder, this));
        } else {
            TemplateViewBinding binding = ((RowViewHolder) holder).binding;
            ViewGroup.LayoutParams params = binding.getLinearRoot().getLayoutParams();
            // Full span makes the row cover every column; the instanceof check avoids a failed
            // cast under other layout managers.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            ((ProgressBar) binding.thirdView).setVisibility(photo.viewType == 1 ? View.VISIBLE : View.GONE);
            ((MaterialButton) binding.firstView).setVisibility(View.GONE);
            ((AppCompatTextView) binding.extraData).setText(photo.viewType == 3 ? photo.getMessage() : context.getString(R.string.txt_unsplash_loading));
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PhotoChildBinding binding;

        public PhotoViewHolder(PhotoChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        public final TemplateViewBinding binding;

        public RowViewHolder(TemplateViewBinding binding) {
            super(binding.getLinearRoot());
            this.binding = binding;
        }
    }

    public interface Listener {
        void onSearchPhotoClick(String id);
    }
}

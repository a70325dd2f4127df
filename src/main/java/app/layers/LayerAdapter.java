/*
 * RecyclerView adapter that shows StickerItem layers one per row. The preview is text for curved
 * text stickers and an image for shapes and image layers. Each bind attaches fresh listener
 * objects that hold this adapter and the row's holder; they read items and call the one
 * LayerActionListener kept in a final field. Reordering comes through ItemTouchAdapter:
 * LayerTouchCallback calls onItemMove, which swaps entries in the very list given to the
 * constructor.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedbackBinding;
import app.editing.listeners.DialogClickListener;
import app.image.ImageLoaderKt;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.util.DensityUtils;
import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;

import java.util.Collections;
import java.util.List;

public final class LayerAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    
    public final androidx.appcompat.app.AppCompatActivity context;

    public final LayerActionListener listener;
    /**
     * The caller's list itself, cast rather than copied, so swaps made here change the caller's
     * list too.
     */
    public final List<StickerItem> items;

    
    public LayerAdapter(androidx.appcompat.app.AppCompatActivity context, List<? extends StickerItem> items, LayerActionListener callback) {
        super();
        this.context = context;
        // The unchecked cast stores a List<? extends StickerItem> as a List<StickerItem>, which
        // swap can write to.
        this.items = (List<StickerItem>) items;
        this.listener = callback;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Only notifies; items still holds the entry, so this call leaves getItemCount unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
        notifyItemRemoved(position);
    }
    
    /**
     * Exchanges the two entries and tells the RecyclerView the row moved. ItemTouchHelper reports
     * a move each time the dragged row passes a neighbour, e.g. dragging row 0 below row 1 gives
     * swap(0, 1).
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater
                .inflate(R.layout.child_layer_list, parent, false);
        int i = R.id.childLayerDelete;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.childLayerDelete);
        if (appCompatImageView != null) {
            i = R.id.childLayerDrag;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.childLayerDrag);
            if (appCompatImageView2 != null) {
                i = R.id.childLayerItem;
                MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.childLayerItem);
                if (materialCardView != null) {
                    i = R.id.childLayerLock;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.childLayerLock);
                    if (appCompatImageView3 != null) {
                        i = R.id.itemImageLayer;
                        AppCompatImageView itemImageLayer = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemImageLayer);
                        if (itemImageLayer != null) {
                            i = R.id.itemTextLayer;
                            TextView itemTextLayer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.itemTextLayer);
                            if (itemTextLayer != null) {
                                // The root must be a ConstraintLayout or the cast throws;
                                // FeedbackBinding takes it plus the six views found above.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                FeedbackBinding feedbackBinding = new FeedbackBinding(constraintLayout, appCompatImageView, appCompatImageView2, materialCardView, appCompatImageView3, itemImageLayer, itemTextLayer);
                                return new LayerViewHolder(feedbackBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    
    /**
     * Rebinds a row from items.get(position) in a fixed order. It sets the card style and the
     * delete and lock icons, then attaches new click, long-click and touch listeners that replace
     * any from an earlier bind of this recycled holder. Last, it picks the preview by item type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LayerViewHolder layerViewHolder = (LayerViewHolder) holder;
        // Every bind resets the tint and sets the stroke, 2 dp for a locked item and 0 otherwise,
        // so a recycled row never keeps the old item's outline.
        Intrinsics.checkNotNullParameter(layerViewHolder, "viewHolder");
        ((MaterialCardView) layerViewHolder.binding.childLayerItem).setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this.context, (int) R.color.backgroundLite)));
        ((MaterialCardView) layerViewHolder.binding.childLayerItem).setStrokeWidth(this.items.get(position).isLocked() ? DensityUtils.dpToPx(2) : 0);
    
        // A flipped item hides the delete icon, with INVISIBLE keeping its space so the row layout
        // does not shift, and marks the lock icon selected. The else branch resets both for
        // recycled rows.
        if (this.items.get(position).isFlipped()) {
            ((AppCompatImageView) layerViewHolder.binding.childLayerDelete).setVisibility(View.INVISIBLE);
            ((AppCompatImageView) layerViewHolder.binding.childLayerLock).setSelected(true);
        } else {
            ((AppCompatImageView) layerViewHolder.binding.childLayerDelete).setVisibility(View.VISIBLE);
            ((AppCompatImageView) layerViewHolder.binding.childLayerLock).setSelected(false);
        }
        
        ((AppCompatImageView) layerViewHolder.binding.childLayerDelete).setOnClickListener(new DialogClickListener(layerViewHolder, this));
        ((MaterialCardView) layerViewHolder.binding.childLayerItem).setOnClickListener(new LayerPressListener(this, (LayerViewHolder) layerViewHolder, 0));
        ((MaterialCardView) layerViewHolder.binding.childLayerItem).setOnLongClickListener(new LayerLongPressListener(this, (LayerViewHolder) layerViewHolder));
        ((AppCompatImageView) layerViewHolder.binding.childLayerDrag).setOnTouchListener(new DragStartTouchListener(this, layerViewHolder));
        ((AppCompatImageView) layerViewHolder.binding.childLayerLock).setOnClickListener(new LayerPressListener(this, (LayerViewHolder) layerViewHolder, 1));
        // At most one branch below fills the preview; an item of none of the three types changes
        // neither preview view and keeps what an earlier bind set.
        StickerItem viewProperty = items.get(position);
        // Curved text is previewed as text: the image view is hidden and the text view takes the
        // sticker's text, typeface and label colour.
        if (viewProperty instanceof CurvedTextSticker) {
            ((AppCompatImageView) layerViewHolder.binding.itemImageLayer).setVisibility(View.GONE);
            TextView textLayer = (TextView) layerViewHolder.binding.itemTextLayer;
            textLayer.setVisibility(View.VISIBLE);
            textLayer.setText(((CurvedTextSticker) items.get(position)).text);
            textLayer.setTypeface(((CurvedTextSticker) items.get(position)).paint.getTypeface());
            textLayer.setTextColor(color.ColorParser.parse(items.get(position).getLabel()));
            // A zero-offset light gray shadow of radius 0.5 outlines the text whatever its colour.
            textLayer.setShadowLayer(0.5F, 0.0F, 0.0F, androidx.core.content.ContextCompat.getColor(layerViewHolder.binding.getRoot().getContext(), (int) R.color.light_gray_));
        } else {
            if (items.get(position) instanceof ShapeItem) {
                ((TextView) layerViewHolder.binding.itemTextLayer).setVisibility(View.GONE);
                AppCompatImageView shapeIcon = (AppCompatImageView) layerViewHolder.binding.itemImageLayer;
                shapeIcon.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(shapeIcon, "viewHolder.binding.itemImageLayer");
                // The asset name is built left to right: if shapeType is an int, 1 is added before
                // concatenation, so shapeType 2 loads 3.webp under shape/.
                ImageLoaderKt.loadAsset(shapeIcon, ((ShapeItem) this.items.get(position)).shapeType + 1 + ".webp", "shape/", 0.0F, 4);
                // The icon is tinted from the label only when getBackgroundColor() is above 2 and
                // a label is set. Otherwise any earlier filter is cleared.
                if (this.items.get(position).getBackgroundColor() > 2 && this.items.get(position).getLabel() != null) {
                    shapeIcon.setColorFilter(color.ColorParser.parse(this.items.get(position).getLabel()));
                } else {
                    shapeIcon.clearColorFilter();
                }
    
            } else if (this.items.get(position) instanceof ImageLayer) {
                ((TextView) layerViewHolder.binding.itemTextLayer).setVisibility(View.GONE);
                AppCompatImageView imageLayer = (AppCompatImageView) layerViewHolder.binding.itemImageLayer;
                imageLayer.setVisibility(View.VISIBLE);
                // Image layers show a 200 by 200 scaled bitmap and are tinted by the same
                // backgroundColor and label rule as shapes.
                imageLayer.setImageBitmap(((ImageLayer) this.items.get(position)).getScaledBitmap(200, 200));
                if (this.items.get(position).getBackgroundColor() > 2 && this.items.get(position).getLabel() != null) {
                    imageLayer.setColorFilter(color.ColorParser.parse(this.items.get(position).getLabel()));
                } else {
                    imageLayer.clearColorFilter();
                }
            }
    
        }
    
    }
    
    /**
     * Keeps the row's FeedbackBinding so binds reach child views without lookups; the binding's
     * root becomes the item view.
     */
    public static final class LayerViewHolder extends RecyclerView.ViewHolder {

        public final FeedbackBinding binding;
        public LayerViewHolder(FeedbackBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }
    
    }
    
    
}
